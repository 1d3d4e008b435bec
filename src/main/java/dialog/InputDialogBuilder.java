/*
 * Builds an input dialog around a material edit text. The constructor inflates the input layout
 * into an OsAlertDialog.Builder, wires focus and text-change listeners, and loads the max-length
 * tip text. Its public fields are shared with helper listeners (FocusRequester, DismissHandler,
 * ConfirmClickListener, HintEllipsizer), which read the edit text and toggle focusRequested. The
 * positive button is enabled only while the input is non-empty, and this is checked both on focus
 * change and after each text change.
 */
package dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.transsion.weather.app.input.InputHintHelper;
import com.transsion.widgetslib.R;
import com.transsion.widgetslib.widget.editext.ExtendedEditText;
import com.transsion.widgetslib.widget.editext.OSMaterialEditText;

import java.lang.ref.WeakReference;

public final class InputDialogBuilder implements View.OnFocusChangeListener {

    public Context context;
    public OsAlertDialog.Builder builder;
    public InputHintHelper hintHelper;
    public String maxTipText;
    /**
     * Non-null while a FocusRequester is registered on the edit text's view tree; DismissHandler
     * removes it and nulls this field.
     */
    public FocusRequester layoutListener;
    public DialogInterface.OnDismissListener dismissListener;

    /**
     * True once focus and the keyboard have been requested for the current showing; DismissHandler
     * sets it back to false.
     */
    public boolean focusRequested;
    public View inputView;
    public TextView counterView;

    public boolean isLimited;
    public boolean showKeyboard;
    public ExtendedEditText editText;
    public TextView errorView;
    public OSMaterialEditText materialEdit;




    public InputDialogBuilder(Context context) {
        this.context = context;
        builder = new OsAlertDialog.Builder(context);
        builder.params.hasBottomDivider = true;

        ContextCompat.getColor(this.context, R.color.os_red_basic_color);
        ContextCompat.getColor(this.context, R.color.os_gray_secondary_color);
        ContextCompat.getColor(this.context, R.color.os_fill_primary_color);

        // Fields start null in a new instance, so the constructor always inflates the layout and
        // installs it as the dialog's custom view.
        if(inputView == null) {
            inputView  = LayoutInflater.from(this.context).inflate(R.layout.os_input_dialog_layout, null);
            builder.params.customView = inputView;
        }

        materialEdit = inputView.findViewById(R.id.input_edit_text);
        materialEdit.a(0, 0);

        editText = materialEdit.getEditText();
        // The builder itself listens for focus changes so it can refresh the positive button.
        editText.setOnFocusChangeListener(this);
        ExtendedEditText entry1 = editText;
        CounterWatcher counterWatcher = new CounterWatcher(this, 0);
        // Registered here so that every text change re-evaluates the positive button, the counter
        // and the error view.
        entry1.addTextChangedListener(counterWatcher);
        // Loaded once here and read later by MaxLengthFilter when it builds its toast.
        maxTipText = this.context.getString(R.string.os_dialog_input_tip_max);
        EditText edit = editText;
        new FocusHandler(edit);
        hintHelper = new InputHintHelper();
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (this.getPositiveButton()!= null) {
             // Enabled exactly when the field holds at least one character: "" disables the button
             // and "a" enables it.
             boolean hasstring = this.editText.getText().toString().length() > 0;
             this.getPositiveButton().setEnabled(hasstring);
        }
    }

    /**
     * Reads the button through the builder's dialog, so the result depends on that dialog having
     * been created.
     */
    public final Button getPositiveButton() {
        return builder.dialog.getPositiveButton();
    }


    /**
     * Length filter fixed at 50 characters that also shows the max-length tip as a toast.
     */
    public static final class MaxLengthFilter extends InputFilter.LengthFilter {
        public int maxLength;
        public Toast toast;
        /**
         * Held weakly so that the filter, kept by the edit text, does not by itself keep the
         * builder reachable.
         */
        public WeakReference<InputDialogBuilder> owner;

        public MaxLengthFilter(InputDialogBuilder dialogbuilder) {
            super(50);
            int maxlen = 50;
            this.owner = new WeakReference<>(dialogbuilder);
            maxLength = maxlen;
        }

        // Shows the max-length tip once the existing text has reached the limit.
        @Override
        public final CharSequence filter(CharSequence source, int start, int end, Spanned spd, int dstart, int dend) {
            // LengthFilter returns null when the input is accepted unchanged, and a non-null
            // sequence (possibly empty) when the input was cut to fit.
            CharSequence superfilter = super.filter(source, start, end, spd, dstart, dend);
            if(spd==null){
                return superfilter;
            }
            int len = spd.length();
            InputDialogBuilder builder = owner.get();
            // Example: with 50 characters already in the field, typing one more makes super return
            // "" with len 50, so the tip shows. At 49 characters the input fits, super returns
            // null, and no toast appears.
            if (builder != null && len >= maxLength && len != 0 && superfilter!=null) {
                String tiptext = builder.maxTipText;
                if(tiptext!=null && !tiptext.isEmpty()) {
                    // One Toast is created lazily and reused, so repeated attempts re-show the
                    // same toast.
                    if (toast == null) {
                        int toastlon = Toast.LENGTH_LONG;
                        toast = Toast.makeText(builder.context, tiptext, toastlon);
                    }
                    toast.show();
                }
            }
            return superfilter;
        }


    }

    /**
     * Receives the entered text when the confirm button is pressed, via ConfirmClickListener.
     */
    public interface Callback {
        void onInput(String text);
    }

    /**
     * TextWatcher that, after each change, refreshes the positive button, writes the counter as
     * "count/max", and clears the error view.
     */
    public static final class CounterWatcher implements TextWatcher {
        public WeakReference<InputDialogBuilder> owner;
        public int maxLength;

        public CounterWatcher(InputDialogBuilder dialogbuilder, int maxLen) {
            if (dialogbuilder != null) {
                this.owner = new WeakReference<>(dialogbuilder);
                this.maxLength = maxLen;
            }
        }

        @Override
        @SuppressLint("DefaultLocale")
        public final void afterTextChanged(Editable edit) {
            String emp = "";
            String num = "%d";
            InputDialogBuilder builder = this.owner.get();
            if (builder != null) {
                if (builder.getPositiveButton()!= null) {
                    boolean hasstring = edit.toString().length() > 0;
                    builder.getPositiveButton().setEnabled(hasstring);
                }

                // Visibility 0 is View.VISIBLE, so a hidden counter is left untouched.
                if (builder.counterView != null && builder.counterView.getVisibility() == 0) {
                    int editlen = edit.length();
                    String current;
                    // Example: with maxLength 20, 7 characters show "7/20" and exactly 20 show
                    // "20/20"; text beyond the limit leaves the counter unchanged.
                    if (editlen < this.maxLength) {
                        current = String.format(num, editlen);
                        String max = String.format(num, this.maxLength);
                        builder.counterView.setText(current + "/" + max);
                    } else if (editlen == this.maxLength && editlen != 0) {
                        current = String.format(num, this.maxLength);
                        String max = String.format(num, this.maxLength);
                        builder.counterView.setText(current + "/" + max);
                    }
                }

                // Because the message is always empty, this branch clears the error text, hides
                // the view and reports no error to the material edit.
                if (builder.errorView != null && builder.errorView.getVisibility() == 0) {
                    builder.errorView = builder.inputView.findViewById(R.id.error_text);
                    builder.errorView.setText(emp);
                    if (TextUtils.isEmpty(emp)) {
                        builder.errorView.setVisibility(View.GONE);
                    } else {
                        builder.errorView.setVisibility(View.VISIBLE);
                    }
                    boolean hasError = !TextUtils.isEmpty(emp);
                    if (builder.materialEdit != null) {
                        OSMaterialEditText materialEdit = builder.materialEdit;
                        materialEdit.d(materialEdit.M, hasError);
                    }
                    return;
                }
            }
        }

        @Override
        public final void beforeTextChanged(CharSequence text, int start, int count, int after) {

        }

        @Override
        public final void onTextChanged(CharSequence text, int start, int before, int count) {

        }
    }

    /**
     * Handler bound to the main looper, whichever thread constructs it.
     */
    public static final class FocusHandler extends Handler {

        public FocusHandler(EditText editText) {
            super(Looper.getMainLooper());
            new WeakReference<EditText>(editText);
        }

    }
}
