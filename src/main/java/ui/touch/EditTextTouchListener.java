/*
 * Touch listener that lets a scrolling EditText inside a ViewGroup keep its touch events. While
 * the field holds more lines than its maximum, the parent is asked not to intercept, and that
 * request is lifted when the gesture ends. It always returns false, so the EditText still handles
 * each event itself.
 */
package ui.touch;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

public final class EditTextTouchListener implements View.OnTouchListener {
    public final EditText $this_protect;
    public final ViewGroup $view;

    public EditTextTouchListener(EditText editText, ViewGroup viewGroup) {
        this.$this_protect = editText;
        this.$view = viewGroup;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent motionEvent) {
        EditText $this_protect = this.$this_protect;
        ViewGroup $view = this.$view;
        // Keep the parent from stealing the touch while the text is scrollable
        if (v.getId() == $this_protect.getId() &&
                $this_protect.getLineCount() > $this_protect.getMaxLines()) {
            $view.requestDisallowInterceptTouchEvent(true);
        }
        // Up, cancel and outside all end the gesture, so the request not to intercept is released.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP ||
                motionEvent.getAction() == MotionEvent.ACTION_CANCEL ||
                motionEvent.getAction() == MotionEvent.ACTION_OUTSIDE) {
            $view.requestDisallowInterceptTouchEvent(false);
        }
        return false;
    }

}
