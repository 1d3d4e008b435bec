/*
 * Base SurfaceView for the weather animations: it keeps the view size given at construction,
 * forwards first-frame and fade-out events to an optional listener, and offers paint and
 * alpha-step helpers that a subclass's draw loop calls once per frame.
 */
package com.velsatec.weathers.animation;

import android.content.Context;
import android.graphics.Paint;
import android.view.SurfaceView;

public class SurfaceViewBase extends SurfaceView {
    // View dimensions in px
    protected int width = 0;
    protected int height = 0;
    /**
     * Null until set; both notify methods skip the call while it is null.
     */
    public DrawCompletedListener drawCompletedListener;

    public SurfaceViewBase(Context context) {
        super(context);
    }

    public SurfaceViewBase(Context context, int width, int height) {
        super(context);
        this.width = width;
        this.height = height;
    }

    public void notifyFirstFrame() {
        if (this.drawCompletedListener != null) {
            drawCompletedListener.onFirstFrame();
        }
    }

    public void notifyFadeOut() {
        if (this.drawCompletedListener != null) {
            drawCompletedListener.onFadeOut();
        }
    }

    public void onResume() {
    }

    /**
     * @param drawCompletedListener the drawCompletedListener to set
     */
    public void setDrawCompletedListener(
            DrawCompletedListener drawCompletedListener) {
        this.drawCompletedListener = drawCompletedListener;
    }

    public void onStop() {
        // Clearing the listener means events raised after a stop are not delivered.
        this.drawCompletedListener = null;
    }

    public Paint createPaint() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        return paint;
    }

    public int stepAlphaUp(int _alpha) {
        // Steps alpha up by 2 and caps it at 250: from 0 it reaches exactly 250 after 125 calls,
        // while an odd start such as 249 yields 251.
        return (250 > _alpha) ? _alpha + 2 : 250;
    }

    public int stepAlphaDown(int _alpha) {
        // Steps alpha down by 3 and clamps at 0: from 250 it goes 247, 244 and on to 1, then 0.
        _alpha -= 3;
        return (0 > _alpha) ? 0 : _alpha;
    }

    /**
     * The callback that will be notified when drawing of the first frame
     * happened.
     */
    public interface DrawCompletedListener {
        /**
         * The drawing of the first frame happened.
         */
        public void onFirstFrame();

        /**
         * The fade out has completed.
         */
        public void onFadeOut();
    }
}
