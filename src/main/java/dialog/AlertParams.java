/*
 * Holds the settings a dialog builder collects before it builds the dialog: texts, icon, custom
 * view, button and list listeners, choice mode and cancel behaviour. All of them are public fields
 * that are read once, when the dialog is created.
 */
package dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;

public final class AlertParams {
    public boolean[] checkedItems;
    public boolean hasBottomDivider;
    public boolean canceledOnTouchOutside;
    public View customView;
    public DialogInterface.OnClickListener negativeButtonListener;
    public DialogInterface.OnClickListener positiveButtonListener;
    public Drawable icon;
    public final Context context;
    public CharSequence title;
    public CharSequence message;
    public CharSequence positiveButtonText;
    public CharSequence negativeButtonText;
    public int checkedItem;
    public CharSequence[] items;
    public DialogInterface.OnClickListener itemsListener;
    public DialogInterface.OnMultiChoiceClickListener multiChoiceListener;
    public boolean cancelable;
    public boolean hasDivider;
    public boolean isMultiChoice;
    public boolean isSingleChoice;

    /**
     * Defaults are no single-choice item selected (-1), the divider on, and the dialog cancelable
     * both by back and by touching outside.
     */
    public AlertParams(Context context) {
        this.checkedItem = -1;
        this.hasDivider = true;
        this.context = context;
        this.cancelable = true;
        this.canceledOnTouchOutside = true;
    }
}
