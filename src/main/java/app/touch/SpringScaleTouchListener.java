/*
 * Shrinks a view while it is pressed and springs it back on release, using two spring animations
 * that drive one shared FloatValueHolder and copy each frame into the view's scaleX and scaleY. A
 * Builder supplies the scales, stiffness, damping, listeners and a weak reference to the view.
 * currentScale and targetScale are the shared state: each animation runs from currentScale toward
 * targetScale. Its end listener stores where it stopped and switches targetScale to the other end,
 * so the next animation runs the opposite way. onTouch starts the press on down, and the release
 * on up, on cancel, or on a move that leaves the view or the touch slop.
 */
package app.touch;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.FloatValueHolder;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

import com.transsion.widgetslib.widget.shadow.SpringFloatingOvalButton.PressCallback;
import com.transsion.widgetslib.widget.shadow.SpringFloatingOvalButton.ScaleEndCallback;
import com.transsion.widgetslib.widget.shadow.SpringFloatingOvalButton.ScaleUpdateCallback;

import java.lang.ref.WeakReference;

import app.home.task.ActionClickListener;
import z5.DensityUtils;

public final class SpringScaleTouchListener implements View.OnTouchListener {

    /**
     * Position of the last down event, used to measure how far a later move has drifted.
     */
    public float downX;

    public float downY;

    public SpringAnimation pressAnimation;

    public SpringAnimation releaseAnimation;

    /**
     * Set once a gesture is abandoned by a cancel event or an out-of-range move. It prevents a
     * second release and the press-ended callback, and is reset on each down.
     */
    public boolean pressCancelled = false;

    /**
     * While true, onTouch only forwards events to the view. A release that finishes without being
     * cancelled sets it back to false.
     */
    public boolean touchLocked = false;

    /**
     * When false, the next up or cancel only sets it back to true.
     */
    public boolean releaseEnabled = true;

    public final float normalScale;

    public final float pressedScale;

    public final float releaseStiffness;

    public final float pressStiffness;

    public final float pressDamping;

    public final float releaseDamping;

    /**
     * Both springs drive this holder, so the touch paths cancel the opposing animation before
     * starting one.
     */
    public final FloatValueHolder scaleHolder;

    /**
     * Weak, so this listener does not keep the view alive; each update callback cancels its
     * animation once the view is gone.
     */
    public WeakReference<View> targetView;

    public SpringPressListener pressListener;

    public View.OnTouchListener touchListener;

    public SpringEndListener endListener;

    public SpringUpdateListener updateListener;

    /**
     * Pixels for 20dp, truncated to a whole number. It stays 0 when no view reference was given,
     * so any move away from the down point then abandons the press.
     */
    public float touchSlop;

    /**
     * Scale where the last animation stopped, and the start value of the next one; it is not
     * updated while an animation runs.
     */
    public float currentScale;

    /**
     * End value of the next animation: pressedScale after a release ends, normalScale after a
     * press ends.
     */
    public float targetScale;

    public SpringStrategyTask pressTask;

    public SpringScaleTouchListener(Builder builder) {
        this.normalScale = builder.normalScale;
        this.pressedScale = builder.pressedScale;
        this.releaseStiffness = builder.releaseStiffness;
        this.pressStiffness = builder.pressStiffness;
        this.pressDamping = builder.pressDamping;
        this.releaseDamping = builder.releaseDamping;
        this.scaleHolder = builder.scaleHolder;
        WeakReference<View> reference = this.targetView = builder.targetView;
        this.pressListener = builder.pressListener;
        this.touchListener = builder.touchListener;
        this.endListener = builder.endListener;
        this.updateListener = builder.updateListener;
        if (reference != null) {
            // applyDimension multiplies by the display density, e.g. 20dp at density 3.0 gives 60
            // px.
            this.touchSlop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, Resources.getSystem().getDisplayMetrics());
        }
        // Starts at rest at normal scale, with the press as the first target.
        this.currentScale = this.normalScale;
        this.targetScale = this.pressedScale;
        WeakReference<View> weakReference = this.targetView;
        if (weakReference != null && weakReference.get() != null) {
            View view = this.targetView.get();
            // When this flag is set, the view gets a click listener built from this object
            // instead, so onTouch is not installed as the view's touch listener.
            if (DensityUtils.useClickListener) {
                view.setOnClickListener(new ActionClickListener(this, 5));
            } else {
                view.setOnTouchListener(this);
            }
            new Handler(Looper.getMainLooper());
            // The task keeps only a weak reference to this listener, so it cannot keep the
            // listener alive.
            this.pressTask = new SpringStrategyTask(view, this);
        }
    }

    /**
     * Builds, but does not start, the spring that carries the scale to finalPosition with the
     * release stiffness and damping, starting at rest.
     */
    public final SpringAnimation createReleaseAnimation(float startValue, float finalPosition) {
        SpringForce springForce = new SpringForce().setStiffness(this.releaseStiffness).setDampingRatio(this.releaseDamping);
        springForce.setFinalPosition(finalPosition);
        SpringAnimation animation = new SpringAnimation(this.scaleHolder);
        animation.setSpring(springForce);
        animation.setStartValue(startValue);
        animation.setStartVelocity(0.0f);
        // The threshold is in scale units, so a change below 0.002 counts as invisible and lets
        // the spring settle.
        animation.setMinimumVisibleChange(0.002f);
        animation.addUpdateListener(new DynamicAnimation.OnAnimationUpdateListener() {
            @Override
            public final void onAnimationUpdate(DynamicAnimation animation, float value, float velocity) {
                // Reads the outer field on every frame, so once the view is gone the spring stops
                // at its next update.
                WeakReference<View> reference = targetView;
                if (reference != null && reference.get() != null) {
                    View view = targetView.get();
                    view.setScaleX(value);
                    view.setScaleY(value);
                    SpringUpdateListener listener = updateListener;
                    // updateListener must be a ScaleUpdateCallback or the cast throws
                    // ClassCastException; false marks this as a release update.
                    if (listener != null) {
                        ((ScaleUpdateCallback) listener).onScaleUpdate(false, animation, value, velocity);
                    }
                    return;
                }
                if (animation != null && animation.isRunning()) {
                    animation.cancel();
                }
            }
        });
        animation.addEndListener(new DynamicAnimation.OnAnimationEndListener() {
            @Override
            public final void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
                // Only an uninterrupted release unlocks touch and records the exact normal scale.
                // A cancelled one keeps the value it was stopped at, so the next press starts from
                // there.
                if (!canceled) {
                    touchLocked = false;
                    currentScale = normalScale;
                } else {
                    currentScale = value;
                }
                // Whether the release finished or was stopped, the next animation is a press.
                targetScale = pressedScale;
                SpringEndListener listener = endListener;
                if (listener != null) {
                    // pressCancelled tells the callback whether the gesture was abandoned, which
                    // is separate from whether this animation was cancelled.
                    boolean cancelled = pressCancelled;
                    ((ScaleEndCallback) listener).onScaleEnd(false, animation, canceled, cancelled, value, velocity);
                }
            }
        });
        return animation;
    }

    /**
     * Mirrors createReleaseAnimation with the press stiffness and damping, reports true to the
     * callbacks, and keeps its own end bookkeeping.
     */
    public final SpringAnimation createPressAnimation(float startValue, float finalPosition) {
        SpringForce springForce = new SpringForce().setStiffness(this.pressStiffness).setDampingRatio(this.pressDamping);
        springForce.setFinalPosition(finalPosition);
        SpringAnimation animation = new SpringAnimation(this.scaleHolder);
        animation.setSpring(springForce);
        animation.setStartValue(startValue);
        animation.setStartVelocity(0.0f);
        animation.setMinimumVisibleChange(0.002f);
        animation.addUpdateListener(new DynamicAnimation.OnAnimationUpdateListener() {
            @Override
            public final void onAnimationUpdate(DynamicAnimation animation, float value, float velocity) {
                WeakReference<View> reference = targetView;
                if (reference != null && reference.get() != null) {
                    View view = targetView.get();
                    view.setScaleX(value);
                    view.setScaleY(value);
                    SpringUpdateListener listener = updateListener;
                    if (listener != null) {
                        ((ScaleUpdateCallback) listener).onScaleUpdate(true, animation, value, velocity);
                    }
                    return;
                }
                if (animation != null && animation.isRunning()) {
                    animation.cancel();
                }
            }
        });
        animation.addEndListener(new DynamicAnimation.OnAnimationEndListener() {
            @Override
            public final void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
                // A completed press settles at its spring's final position. A cancelled one keeps
                // its interrupted value.
                if (!canceled) {
                    currentScale = ((SpringAnimation) animation).getSpring().getFinalPosition();
                } else {
                    currentScale = value;
                }
                // After any press end, the next animation is the release toward normalScale.
                targetScale = normalScale;
                SpringEndListener listener = endListener;
                if (listener != null) {
                    boolean cancelled = pressCancelled;
                    ((ScaleEndCallback) listener).onScaleEnd(true, animation, canceled, cancelled, value, velocity);
                }
            }
        });
        return animation;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The extra listener sees every event first, but its return value is ignored.
        View.OnTouchListener onTouchListener = this.touchListener;
        if (onTouchListener != null) {
            onTouchListener.onTouch(view, motionEvent);
        }
        if (!this.touchLocked) {
            int action = motionEvent.getAction();
            // Action codes: 0 down, 1 up, 2 move, 3 cancel.
            if (action == 0) {
                this.downX = motionEvent.getX();
                this.downY = motionEvent.getY();
                // Stopping the release first keeps two springs off the shared holder, and its end
                // listener stores the interrupted scale in currentScale. E.g. with normal 1.0 and
                // pressed 0.9, a release stopped at 0.95 leads to a press from 0.95 to 0.9.
                SpringAnimation release = this.releaseAnimation;
                if (release != null && release.isRunning()) {
                    this.releaseAnimation.cancel();
                }
                (this.pressAnimation = createPressAnimation(this.currentScale, this.targetScale)).start();
                SpringPressListener springPressListener = this.pressListener;
                if (springPressListener != null && view != null) {
                    ((PressCallback) springPressListener).onPressChanged(view, true);
                }
                // Cleared after the press callback, so each gesture starts out not abandoned.
                this.pressCancelled = false;
            } else if (motionEvent.getAction() != 1 && motionEvent.getAction() != 3) {
                if (motionEvent.getAction() == 2) {
                    // A move stays a press only while the point is inside the view and within
                    // touchSlop of the down point. E.g. a down at (10,10) and a move to (40,50)
                    // are 50 px apart, which is still a press with a 60 px slop.
                    if (!(motionEvent.getX() < 0.0f) && !(motionEvent.getY() < 0.0f) && !(motionEvent.getX() > ((float) view.getWidth())) && !(motionEvent.getY() > ((float) view.getHeight()))) {
                        double dxSquared = Math.pow(motionEvent.getX() - this.downX, 2.0d);
                        // 仍在按下点的触摸阈值内
                        if (!(Math.sqrt(Math.pow(motionEvent.getY() - this.downY, 2.0d) + dxSquared) > this.touchSlop)) {
                            return view.onTouchEvent(motionEvent);
                        }
                    }
                    // Runs once per gesture; later moves find pressCancelled already set and do
                    // nothing more.
                    if (!this.pressCancelled) {
                        this.pressCancelled = true;
                        SpringAnimation press = this.pressAnimation;
                        if (press != null && press.isRunning()) {
                            this.pressAnimation.cancel();
                        }
                        float f10 = this.currentScale;
                        // No release starts when the scale already sits at normalScale.
                        if (f10 != this.normalScale) {
                            (this.releaseAnimation = createReleaseAnimation(f10, this.targetScale)).start();
                        }
                    }
                }
            } else if (!this.releaseEnabled) {
                // A disabled release swallows one up or cancel: it re-enables itself and skips
                // both the release animation and the press-ended callback.
                this.releaseEnabled = true;
            } else {
                if (!this.pressCancelled) {
                    // A cancel marks the gesture abandoned, so no press-ended callback follows; an
                    // up leaves the flag unset.
                    if (motionEvent.getAction() == 3) {
                        this.pressCancelled = true;
                    }
                    SpringAnimation press = this.pressAnimation;
                    if (press != null && press.isRunning()) {
                        this.pressAnimation.cancel();
                    }
                    float f13 = this.currentScale;
                    if (f13 != this.normalScale) {
                        (this.releaseAnimation = createReleaseAnimation(f13, this.targetScale)).start();
                    }
                }
                // The press-ended callback fires only for an up that was not abandoned earlier by
                // a move or a cancel.
                if (motionEvent.getAction() == 1) {
                    SpringPressListener springPressListener2 = this.pressListener;
                    if (springPressListener2 != null && view != null && !this.pressCancelled) {
                        ((PressCallback) springPressListener2).onPressChanged(view, false);
                    }
                }
            }
        }
        // The view still receives every event, so its own click and state handling keeps working.
        return view.onTouchEvent(motionEvent);
    }

    /**
     * Empty marker types; the callbacks cast each listener to a concrete callback type before
     * calling it, so any other implementation throws ClassCastException.
     */
    public interface SpringEndListener {
    }

    public interface SpringUpdateListener {
    }

    /**
     * Defaults give both springs stiffness 350 and damping ratio 1.2, which is overdamped so
     * neither spring overshoots, and a resting scale of 1.0. pressedScale has no default and stays
     * 0 unless set.
     */
    public static final class Builder {

        public float pressedScale;

        public FloatValueHolder scaleHolder;

        public SpringUpdateListener updateListener;

        public SpringEndListener endListener;

        public View.OnTouchListener touchListener;

        public WeakReference<View> targetView;

        public SpringPressListener pressListener;

        public float pressStiffness = 350.0f;

        public float releaseStiffness = 350.0f;

        public float pressDamping = 1.2f;

        public float releaseDamping = 1.2f;

        public float normalScale = 1.0f;
    }

    public interface SpringPressListener {
    }

    /**
     * Restarts the press for a listener that may already have been collected. It does nothing if
     * the listener is gone, and otherwise cancels any running release first.
     */
    public static final class SpringStrategyTask implements Runnable {

        public WeakReference<SpringScaleTouchListener> listenerRef;

        public SpringStrategyTask(View target, SpringScaleTouchListener touchListener) {
            new WeakReference<>(target);
            this.listenerRef = new WeakReference<>(touchListener);
        }

        @Override
        public final void run() {
            if (this.listenerRef.get() != null) {
                SpringScaleTouchListener touchListener = this.listenerRef.get();
                SpringAnimation release = touchListener.releaseAnimation;
                if (release != null && release.isRunning()) {
                    touchListener.releaseAnimation.cancel();
                }
                float f10 = touchListener.currentScale;
                // When the scale already equals the target, the target switches to pressedScale,
                // so the restarted spring heads for the pressed size.
                if (f10 == touchListener.targetScale) {
                    touchListener.targetScale = touchListener.pressedScale;
                }
                (touchListener.pressAnimation = touchListener.createPressAnimation(f10, touchListener.targetScale)).start();
            }
        }
    }
}
