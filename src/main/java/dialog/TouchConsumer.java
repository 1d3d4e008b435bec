/*
 * Returns true for every touch, so the attached view consumes all touch events.
 */
package dialog;

import android.view.MotionEvent;
import android.view.View;

public final class TouchConsumer implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
