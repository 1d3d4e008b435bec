/*
 * Eases a float from its current value toward a target, one advance call per frame. setTarget
 * fixes the target and a minimum step equal to stepRatio of the remaining gap, one eighth by
 * default. Each advance then moves a smoothing fraction of the gap, but never less than that
 * minimum step. Once the gap fits within the minimum step it snaps to the target, which clears
 * moving.
 */
package app.touch;

/**
 * 平滑值工具类
 */
public final class SmoothedValue {
    /**
     * 平滑系数，值越大过渡越快
     */
    public float smoothing = 0.2f;
    /**
     * 最小变化阈值，低于此值直接更新
     */
    public float minStep;
    /**
     * 当前平滑值
     */
    public volatile float current;
    /**
     * 目标值
     */
    public float target;
    /**
     * 平滑步长比例，用于计算最小步长
     */
    public float stepRatio = 0.125f;
    /**
     * 标记是否还在动画中
     */
    public volatile boolean moving;

    /**
     * 设置目标值
     *
     * @param value 目标值
     */
    public final void setTarget(float value) {
        // Setting the same target again does nothing, so the step size and the moving flag stay as
        // they are.
        if (target != value) {
            target = value;
            float diff = target - current;
            if (diff != 0f) {
                // E.g. current 0 and target 10 give minStep = 10 * 0.125 = 1.25. When the gap is
                // zero, minStep keeps its old value and advance then snaps straight to the target.
                minStep = Math.abs(diff * stepRatio);
                // 确保最小步长不为零
                if (minStep < 0.0001f) minStep = 0.0001f;
            }
            moving = true;
        }
    }

    /**
     * 推进动画一帧
     *
     * @param delta 时间差
     * @return 是否还在动画中
     */
    public final boolean advance(float delta) {
        if (moving) {
            float previous = current;
            float newValue = target;
            float diffToTarget = newValue - previous;
            // A gap within minStep skips straight to the target: at 9 heading for 10, the gap 1 is
            // at most 1.25, so current becomes 10.
            if (!(Math.abs(diffToTarget) <= minStep)) {
                // Moves by the smoothing fraction of the gap, e.g. from 0 toward 10 gives 0.2 * 10
                // + 0 = 2.
                newValue = smoothing * diffToTarget + previous;
                if (previous != newValue) {
                    float scaled = androidx.appcompat.graphics.drawable.InterpolationUtils.interpolate(newValue, previous, delta, previous);
                    // The interpolated value is used only if it differs from previous by at least
                    // 0.0001 and does not pass the smoothed point in the direction of travel;
                    // otherwise the plain smoothed value stays.
                    if (!(Math.abs(scaled - previous) < 0.0001f) && scaled != previous
                            && (!(previous > newValue) || !(scaled < newValue))
                            && (!(previous < newValue) || !(scaled > newValue))) {
                        newValue = scaled;
                    }
                }
                // Steps shorter than minStep are lengthened: at 8.5 toward 10 the smoothed step is
                // only 0.3, so the value jumps by 1.25 to 9.75 instead.
                if (Math.abs(newValue - previous) < minStep) {
                    newValue = Math.signum(diffToTarget) * minStep + previous;
                    // A step below float precision at this magnitude goes straight to the target.
                    if (newValue == previous) newValue = target;
                }
            }
            current = newValue;
            // moving clears only on exact equality; the snap branches above are what make that
            // equality reachable.
            moving = current != target;
        }
        return moving;
    }
}
