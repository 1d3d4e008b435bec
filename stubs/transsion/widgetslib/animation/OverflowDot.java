// Stand-in for one dot of the OS UI library's overflow-menu icon (transsion.widgetslib.animation, not
// served): a circle at its centre, drawn with the menu's paint.
package transsion.widgetslib.animation;

import android.graphics.Canvas;
import android.graphics.Paint;

public final class OverflowDot {
    public float x;
    public float y;
    public float radius;

    public void draw(Canvas canvas, Paint paint) {
        canvas.drawCircle(x, y, radius, paint);
    }
}
