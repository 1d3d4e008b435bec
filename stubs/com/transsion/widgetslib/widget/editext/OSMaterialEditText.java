// Stand-in for the OS UI library's outlined text field (com.transsion.widgetslib, not served): a
// FrameLayout holding one ExtendedEditText, with the members the app calls.
package com.transsion.widgetslib.widget.editext;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class OSMaterialEditText extends FrameLayout {
    private final ExtendedEditText editText;
    /** The error text shown by d. */
    public CharSequence M;

    public OSMaterialEditText(Context context) {
        this(context, null);
    }

    public OSMaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new ExtendedEditText(context);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public ExtendedEditText getEditText() {
        return editText;
    }

    /** Sets the field's start and end padding. */
    public void a(int start, int end) {
        editText.setPaddingRelative(start, editText.getPaddingTop(), end, editText.getPaddingBottom());
    }

    /** Shows error as the field's error, or clears it. */
    public void d(CharSequence error, boolean show) {
        editText.setError(show ? error : null);
    }
}
