/*
 * Draws a single-choice tick that appears and disappears with the view's checked state, with no
 * animation.
 */
package app.animation2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/** Single choice mark: a tick drawn only while the row is checked. */
public final class CheckMarkDrawable extends Drawable {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path tick = new Path();
    public final int size;
    public boolean checked;

    public CheckMarkDrawable(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // The side is 24 dp in whole pixels; at density 2 it is 48 px.
        size = (int) (24 * density);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * density);
        paint.setColor(context.getColor(com.velsatec.weathers.R.color.os_platform_basic_color_xos));
        // Points are fractions of size, so the tick scales with density: at 48 px it runs from
        // (9.6, 24) down to (20.16, 34.56) and up to (38.4, 14.4).
        tick.moveTo(size * 0.2f, size * 0.5f);
        tick.lineTo(size * 0.42f, size * 0.72f);
        tick.lineTo(size * 0.8f, size * 0.3f);
    }

    @Override
    public boolean isStateful() {
        // Returning true makes the framework pass state changes to onStateChange.
        return true;
    }

    @Override
    protected boolean onStateChange(int[] state) {
        // The mark counts as checked when any entry of the state set is state_checked.
        boolean now = false;
        for (int s : state) {
            now |= s == android.R.attr.state_checked;
        }
        // An unchanged state returns false, so no redraw is asked for.
        if (now == checked) {
            return false;
        }
        checked = now;
        invalidateSelf();
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        if (checked) {
            canvas.save();
            // The tick is built from the origin, so it is moved to the bounds' top-left; in bounds
            // larger than size it stays in that corner.
            canvas.translate(getBounds().left, getBounds().top);
            canvas.drawPath(tick, paint);
            canvas.restore();
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Only strokes are drawn, so the rest of the bounds stays see-through.
        return PixelFormat.TRANSLUCENT;
    }
}
