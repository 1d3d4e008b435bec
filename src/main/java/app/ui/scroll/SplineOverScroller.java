/*
 * Moves a one-dimensional scroll position in three ways: a fixed-duration scroll, a fling that
 * slows along a precomputed spline, and a spring that pulls the position back to 0. The outer
 * methods set up motion by writing into the nested SplineScroller, which holds all shared state
 * (start, current, finalPos, durations, mode, finished). Callers then poll SplineScroller.update()
 * to advance current by elapsed animation time. Spring motion runs on its own through a
 * SpringAnimation, which writes current via SpringValueProperty and marks the motion finished when
 * it ends.
 */
package app.ui.scroll;

import android.content.Context;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

import java.util.Objects;

public final class SplineOverScroller {
    /**
     * Quintic ease-out (t-1)^5+1 maps 0 to 0 and 1 to 1 and rises fast early; at t = 0.5 it gives
     * 1 - 0.03125 = 0.96875.
     */
    public static final Interpolator INTERPOLATOR = new Interpolator() {
        @Override // android.animation.TimeInterpolator
        public final float getInterpolation(float t) {
            float t2 = t - 1.0f;
            return (t2 * t2 * t2 * t2 * t2) + 1.0f;
        }
    };
    public int state;
    public final SplineScroller spline;

    public SplineOverScroller(Context context) {
        spline = new SplineScroller(context);
    }

    /**
     * Starts a fling from position scroll with velocity start in px/s, and stores end as the
     * distance that mode 1 travels. A nonzero scroll springs back to 0 instead. Otherwise it
     * derives a spline duration and distance from the velocity and clamps the landing point.
     */
    public final void fling(int scroll, int start, int end) {
        double velocityInterpolation;
        SplineScroller splineScroller = spline;
        // If a fling is still running and the new velocity points the same way, the current
        // velocity is added, so 2000 px/s still running plus a 3000 px/s fling gives 5000.
        if (!splineScroller.finished) {
            float currentVelocity = splineScroller.currVelocity;
            if (Math.signum(start) == Math.signum(currentVelocity)) {
                start = (int) (start + currentVelocity);
            }
        }
        this.state = 1;
        SplineScroller splineScroller2 = this.spline;
        splineScroller2.distance = end;
        splineScroller2.finished = false;
        // Velocities below density*1500 in size become ±1500 with their sign kept. With density 3
        // the threshold is 4500, so 2000 becomes 1500 and -100 becomes -1500; 0 counts as positive
        // and becomes 1500.
        if (Math.abs(start) < splineScroller2.density * 1500.0f) {
            start = start < 0 ? -1500 : 1500;
        }
        splineScroller2.velocity = start;
        float currentVelocity2 = start;
        splineScroller2.currVelocity = currentVelocity2;
        splineScroller2.splineDuration = 0;
        splineScroller2.startTime = AnimationUtils.currentAnimationTimeMillis();
        splineScroller2.duration = 0;
        splineScroller2.start = scroll;
        splineScroller2.current = scroll;
        // Starting off 0 goes straight to a spring toward 0 with zero start velocity; the computed
        // velocity stays in velocity and currVelocity.
        if (scroll > 0 || scroll < 0) {
            splineScroller2.startSpringBack(scroll, 0, 0);
            return;
        }
        splineScroller2.mode = 0;
        // getSplineDeceleration takes the log of |velocity|, so a zero velocity is kept out of it.
        if (start == 0) {
            velocityInterpolation = 0.0d;
        } else {
            // Duration is exp(decel/(SPLINE_EXPONENT-1)) seconds turned into ms, and distance is
            // exp(decel*SPLINE_EXPONENT/(SPLINE_EXPONENT-1)) times friction*physicalCoeff, so both
            // grow with velocity.
            splineScroller2.duration = splineScroller2.splineDuration = (int) (Math.exp(splineScroller2.getSplineDeceleration(start) / (SplineScroller.SPLINE_EXPONENT - 1.0d)) * 1000.0d);
            double splineDeceleration = splineScroller2.getSplineDeceleration(start);
            double d = SplineScroller.SPLINE_EXPONENT;
            velocityInterpolation = Math.exp((d / (d - 1.0d)) * splineDeceleration) * (splineScroller2.friction * splineScroller2.physicalCoeff);
        }
        // Distance takes the velocity's sign, so a negative fling heads toward smaller positions.
        splineScroller2.splineDistance = (int) (velocityInterpolation * Math.signum(currentVelocity2));
        splineScroller2.finalPos = splineScroller2.splineDistance + scroll;
        int i = splineScroller2.finalPos;
        // Clamps the landing point into the range 0..0: an overshoot either way scales duration
        // through adjustDuration, and finalPos always ends at 0 here.
        if (i < 0) {
            splineScroller2.adjustDuration(splineScroller2.start, i);
            splineScroller2.finalPos = 0;
        }
        int i2 = splineScroller2.finalPos;
        if (i2 > 0) {
            splineScroller2.adjustDuration(splineScroller2.start, i2);
            splineScroller2.finalPos = 0;
        }
    }

    /**
     * Places the scroller at scroll and, if that is off 0, springs it back to 0, returning true
     * while a spring is pending. When scroll is 0 no spring starts and finished keeps its previous
     * value, so the result reflects the last motion.
     */
    public final boolean springBack(int scroll) {
        this.state = 1;
        SplineScroller splineScroller = this.spline;
        splineScroller.finalPos = scroll;
        splineScroller.start = scroll;
        splineScroller.current = scroll;
        splineScroller.velocity = 0;
        splineScroller.startTime = AnimationUtils.currentAnimationTimeMillis();
        splineScroller.duration = 0;
        if (scroll < 0) {
            splineScroller.startSpringBack(scroll, 0, 0);
        } else if (scroll > 0) {
            splineScroller.startSpringBack(scroll, 0, 0);
        }
        return !splineScroller.finished;
    }

    /**
     * Plain scroll from scroll to scroll+scroll2 over duration ms; for example (40, -40, 250)
     * moves from 40 to 0. mode is left as is, so how update() advances depends on the mode the
     * last fling or spring set.
     */
    public final void startScroll(int scroll, int scroll2, int duration) {
        this.state = 0;
        SplineScroller splineScroller = this.spline;
        splineScroller.finished = false;
        splineScroller.start = scroll;
        splineScroller.current = scroll;
        splineScroller.finalPos = scroll + scroll2;
        splineScroller.startTime = AnimationUtils.currentAnimationTimeMillis();
        splineScroller.duration = duration;
        splineScroller.startVelocity = 0.0f;
        splineScroller.velocity = 0;
    }

    /**
     * Per-axis motion state shared by the outer setup methods, update(), the spring listeners and
     * SpringValueProperty. mode picks how update() moves current: 0 spline fling, 1 cubic ease
     * over distance, 2 constant acceleration, 3 spring.
     */
    public static final class SplineScroller {
        public static final float[] SPLINE_POSITION;
        public static final float[] SPLINE_VELOCITY;
        public static float SPLINE_EXPONENT = (float) (Math.log(0.78d) / Math.log(0.9d));
        public int start;
        public int current;
        public int finalPos;
        public int velocity;
        public float currVelocity;
        public float startVelocity;
        public long startTime;
        /**
         * Milliseconds after startTime during which update() keeps returning true in modes 0 to 2.
         */
        public int duration;
        public float friction = ViewConfiguration.getScrollFriction();
        public int splineDuration;
        public int splineDistance;
        public int distance;
        public int mode = 0;
        public float physicalCoeff;
        /**
         * The default of 3 is replaced by the display density in the constructor.
         */
        public float density = 3.0f;
        public final SpringValueProperty springProperty = new SpringValueProperty();
        public SpringAnimation springAnimation;
        /**
         * Starts true; fling(), startScroll() and startSpringBack() clear it, and only
         * finishSpring() sets it again.
         */
        public boolean finished = true;

        // Precomputes the spline lookup tables by bisection.
        static {
            // x_min and y_min are not reset between samples, so each search starts at the previous
            // sample's root, while x_max and y_max restart at 1.
            float x_min = 0.0f;
            float y_min = 0.0f;
            float[] fArr = new float[101];
            SPLINE_POSITION = fArr;
            float[] fArr2 = new float[101];
            SPLINE_VELOCITY = fArr2;
            int i2 = 0;
            outer:
            while (i2 < 100) {
                // For each alpha = i/100 from 0 to 0.99, bisects for the x at which the first
                // cubic reaches alpha within 1e-5 and stores the second cubic at x in
                // SPLINE_POSITION. The y search swaps the two cubics and fills SPLINE_VELOCITY.
                float alpha = i2 / 100.0f;
                float x_max = 1.0f;
                while (true) {
                    float x = (((x_max - x_min) / 2.0f) + x_min);
                    float coef = 1.0f - x;
                    float tx = x * 3.0f * coef;
                    float xEst = (((coef * 0.175f) + (0.35000002f * x)) * tx) + (x * x * x);
                    if (Math.abs(xEst - alpha) < 1.0E-5d) {
                        fArr[i2] = (((coef * 0.5f) + x) * tx) + (x * x * x);
                        float y_max = 1.0f;
                        while (true) {
                            float y = (((y_max - y_min) / 2.0f) + y_min);
                            float coef2 = 1.0f - y;
                            float tx2 = 3.0f * y * coef2;
                            float yEst = (((coef2 * 0.5f) + y) * tx2) + (y * y * y);
                            if (Math.abs(yEst - alpha) < 1.0E-5d) {
                                fArr2[i2] = (((coef2 * 0.175f) + (0.35000002f * y)) * tx2) + (y * y * y);
                                i2++;
                                continue outer;
                            } else {
                                if (yEst > alpha) {
                                    y_max = y;
                                } else {
                                    y_min = y;
                                }
                            }
                        }
                    } else {
                        if (xEst > alpha) {
                            x_max = x;
                        } else {
                            x_min = x;
                        }
                    }
                }
            }
            // Index 100 is not bisected; setting it to 1 lets update() and adjustDuration read
            // index i+1 when i is 99.
            fArr2[100] = 1.0f;
            fArr[100] = 1.0f;
        }

        /**
         * Reads the real display density, derives physicalCoeff from it, and wires a
         * SpringAnimation that writes current through springProperty. The end listener runs
         * finishSpring and then overwrites current with the animation's final value, so current
         * holds where the spring stopped rather than finalPos.
         */
        public SplineScroller(Context context) {
            this.density = context.getResources().getDisplayMetrics().density;
            this.physicalCoeff = this.density * 160.0f * 386.0878f * 0.84f;
            this.springAnimation = new SpringAnimation(this, this.springProperty);
            this.springAnimation.addUpdateListener(new DynamicAnimation.OnAnimationUpdateListener() {
                @Override
                public final void onAnimationUpdate(DynamicAnimation animation, float value, float velocity) {
                    Objects.requireNonNull(SplineOverScroller.SplineScroller.this);
                }
            });
            this.springAnimation.addEndListener(new DynamicAnimation.OnAnimationEndListener() {
                @Override
                public final void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
                    SplineScroller.this.finishSpring();
                    SplineOverScroller.SplineScroller.this.mode = 0;
                    SplineOverScroller.SplineScroller.this.current = (int) value;
                }
            });
        }

        /**
         * Cancels a running spring, snaps current to finalPos and marks the motion finished.
         */
        public final void finishSpring() {
            if (this.springAnimation != null && this.springAnimation.isRunning()) {
                this.springAnimation.cancel();
            }
            this.current = this.finalPos;
            this.finished = true;
        }

        /**
         * Cancels a running spring before its force and start velocity are replaced, then animates
         * current from start toward end, which becomes both finalPos and the rest position. A
         * damping ratio of 1 is critical damping, so it settles without overshoot.
         */
        public final void startSpringBack(int start, int end, int velocity) {
            if (this.springAnimation != null && this.springAnimation.isRunning()) {
                this.springAnimation.cancel();
            }
            this.finished = false;
            this.mode = 3;
            this.start = start;
            this.current = start;
            this.finalPos = end;
            SpringForce mBouncyForce = new SpringForce(
                    this.finalPos).setStiffness(200.0f).setDampingRatio(1.0f);

            this.springAnimation.setSpring(mBouncyForce);
            this.springAnimation.setStartVelocity(velocity);
            this.springAnimation.start();
        }

        /**
         * In mode 3 the spring moves current by itself, so this only reports !finished. At 0 ms
         * elapsed it reports whether a duration was set; past duration it returns false without
         * touching current.
         */
        public final boolean update() {
            if (this.mode == 3) {
                return !this.finished;
            }
            long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis() - this.startTime;
            if (currentAnimationTimeMillis == 0) {
                return this.duration > 0;
            } else if (currentAnimationTimeMillis > this.duration) {
                return false;
            } else {
                double d = 0.0d;
                switch (this.mode) {
                    // t = elapsed/splineDuration, index = floor(100t), interpolated between
                    // neighbours: 250 of 1000 ms gives t 0.25 and SPLINE_POSITION[25]. The slope
                    // also gives currVelocity in px/s, and an index of 100 or more yields fraction
                    // 1 with velocity 0.
                    case 0:
                        float f = this.splineDuration;
                        float t = ((float) currentAnimationTimeMillis) / f;
                        int i = (int) (100.0f * t);
                        float f2 = 1.0f;
                        float f3 = 0.0f;
                        if (i < 100) {
                            float f4 = i / 100.0f;
                            float f5 = (i + 1) / 100.0f;
                            float f6 = SPLINE_POSITION[i];
                            f3 = (SPLINE_POSITION[i + 1] - f6) / (f5 - f4);
                            f2 = ((t - f4) * f3) + f6;
                        }
                        this.currVelocity = f3 * this.splineDistance / f * 1000.0f;
                        d = f2 * this.splineDistance;
                        break;
                    // Cubic ease 3t^2 - 2t^3 over distance in the velocity's direction, so at t =
                    // 0.5 it covers half the distance.
                    case 1:
                        float t2 = ((float) currentAnimationTimeMillis) / this.duration;
                        float f7 = t2 * t2;
                        float f8 = Math.signum(this.velocity);
                        d = f8 * this.distance * ((3.0f * f7) - ((2.0f * t2) * f7));
                        this.currVelocity = ((-t2) + f7) * (f8 * this.distance * 6.0f);
                        break;
                    // velocity is the start speed and startVelocity acts as acceleration, both per
                    // second: 100 and 40 after 0.5 s give 100*0.5 + 40*0.25/2 = 55.
                    case 2:
                        float t3 = ((float) currentAnimationTimeMillis) / 1000.0f;
                        int i2 = this.velocity;
                        float f9 = this.startVelocity;
                        this.currVelocity = i2 + (f9 * t3);
                        d = (f9 * t3 * t3 / 2.0f) + (i2 * t3);
                        break;
                }
                // Each mode yields an offset from start, rounded to the nearest pixel.
                this.current = this.start + ((int) Math.round(d));
                return true;
            }
        }

        /**
         * Scales duration by the interpolated SPLINE_VELOCITY at the fraction
         * |(0-start)/(end-start)|. Start 100 and end -100 give 0.5, so duration is multiplied by
         * SPLINE_VELOCITY[50]; a fraction of 1 or more leaves duration as it is.
         */
        public final void adjustDuration(int start, int end) {
            float abs = Math.abs((float) (0 - start) / (end - start));
            int i = (int) (abs * 100.0f);
            if (i < 100) {
                float f = i / 100.0f;
                float f2 = (i + 1) / 100.0f;
                float f3 = SPLINE_VELOCITY[i];
                this.duration = (int) (this.duration * (((SPLINE_VELOCITY[i + 1] - f3) * ((abs - f) / (f2 - f))) + f3));
            }
        }

        /**
         * Natural log of |velocity|*0.35 over friction*physicalCoeff, which grows with speed;
         * fling() feeds it into exp().
         */
        public final double getSplineDeceleration(int velocity) {
            return Math.log((Math.abs(velocity) * 0.35f) / (this.friction * this.physicalCoeff));
        }
    }
}
