/*
 * Global-layout listener that focuses the input field on the first layout pass, guarded by the
 * builder's focusRequested flag. It then posts a request to the input method service to show the
 * keyboard 200 ms later. DismissHandler removes this listener and clears the flag.
 */
package dialog;

import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import com.transsion.widgetslib.widget.editext.ExtendedEditText;

public final class FocusRequester implements ViewTreeObserver.OnGlobalLayoutListener {
    public final InputDialogBuilder owner;

    public FocusRequester(InputDialogBuilder owner) {
        this.owner = owner;
    }

    // On the first layout, focuses the input and shows the keyboard shortly after.
    @Override
    public final void onGlobalLayout() {
        InputDialogBuilder builder = this.owner;
        // Layout callbacks fire many times, so the flag limits this work to once per showing.
        if (!builder.focusRequested) {
            builder.focusRequested = true;
            builder.editText.requestFocus();
            ExtendedEditText editText = owner.editText;
            Runnable setpad = new Runnable() {
                @Override
                public final void run() {
                    InputMethodManager imm = (InputMethodManager)(owner.context.getSystemService("input_method"));
                    imm.showSoftInput(FocusRequester.this.owner.editText,0);
                }
            };
            // The keyboard request is posted on the field rather than made at once, which gives
            // the focus request a 200 ms head start.
            long delayMillis = 200;
            editText.postDelayed(setpad, delayMillis);
        }
    }
}
