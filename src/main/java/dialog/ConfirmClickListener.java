/*
 * Dialog button listener that, when a callback was supplied, reads the builder's current input
 * text at click time and passes it to that callback.
 */
package dialog;

import android.content.DialogInterface;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final InputDialogBuilder owner;
    public final InputDialogBuilder.Callback callback;

    public ConfirmClickListener(InputDialogBuilder owner, InputDialogBuilder.Callback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        InputDialogBuilder.Callback callback = this.callback;
        if (callback != null) {
            // The text is read when the button is pressed, so it reflects the user's final edits.
            String inputText = this.owner.editText.getText().toString();
            callback.onInput(inputText);
        }

    }
}
