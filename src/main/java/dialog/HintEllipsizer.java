/*
 * Runnable that shortens a hint to fit the input field's inner width, cutting at the end with an
 * ellipsis, and then sets it as the field's hint.
 */
package dialog;

import android.text.TextPaint;
import android.text.TextUtils;

public final class HintEllipsizer implements Runnable {
    public final InputDialogBuilder owner;
    public final CharSequence text;

    public HintEllipsizer(InputDialogBuilder owner, CharSequence text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public final void run() {
        CharSequence hint = this.text;
        TextPaint paint = owner.editText.getPaint();
        // The available width excludes start and end padding. Before the field is laid out its
        // width is 0, which leaves no room for the hint.
        int maxWidth = owner.editText.getWidth() - owner.editText.getPaddingStart() - owner.editText.getPaddingEnd();
        TextUtils.TruncateAt lr_bound = TextUtils.TruncateAt.END;
        CharSequence ellipsizedText = TextUtils.ellipsize(hint,paint, maxWidth, lr_bound);
        String ellipsizedHint = ellipsizedText.toString();
        owner.editText.setHint(ellipsizedHint);
    }
}
