/*
 * A clickable view that draws the toolbar's overflow button as a set of OverflowDot shapes, all
 * painted with one shared Paint. An OverflowMenuAnimator positions and animates those dots. On the
 * first measure, the width is cached and the animator is given the center point, the layout
 * direction and the dot list. setSelected asks it to animate toward the selected or unselected
 * look. Each draw paints every dot and advances the animator while its state is 4.
 */
package transsion.widgetslib.widget.toolbar;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

import transsion.widgetslib.R;
import transsion.widgetslib.animation.OverflowDot;
import transsion.widgetslib.widget.elasticitylistView.OverflowMenuAnimator;

public class ToolBarOverflowMenu extends View {

    private Activity activity;
    private Paint paint;
    /**
     * Default dot color; setEnabled(true) restores this value and discards any color set by
     * setOverMenuColor.
     */
    private int menuColor = 0xff606060;

    /**
     * Shared with the animator in layoutIndicator; onDraw paints whatever this list holds at draw
     * time.
     */
    private ArrayList<OverflowDot> overflowItems;
    private int cachedWidth;
    private int layoutDirection;
    private OverflowMenuAnimator indicator;
    private final Resources resources;
    private int itemHeight;

    public ToolBarOverflowMenu(Context context) {
        this(context, null);
    }

    public ToolBarOverflowMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToolBarOverflowMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ToolBarOverflowMenu(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.setClickable(true);
        this.setFocusable(true);
        resources = context.getResources();
        itemHeight = resources.getDimensionPixelSize(R.dimen.os_list_item_height_small);
        overflowItems = new ArrayList<OverflowDot>(3);
        indicator = new OverflowMenuAnimator(this);
        initPaint();
    }

    public void setOverMenuColor(int color) {
        menuColor = color;
        paint.setColor(menuColor);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (!enabled) {
            // Clearing the top bit roughly halves the alpha: 0xff606060 becomes 0x7f606060, and
            // repeating this leaves it unchanged.
            setOverMenuColor(menuColor & 0x7FFFFFFF);
        } else {
            setOverMenuColor(0xff606060);
        }
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(menuColor);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Centers the dots at (width/2, width/2), so they sit in a square at the top of the view
     * rather than at its vertical middle.
     */
    private void layoutIndicator(int width) {
        layoutDirection = getLayoutDirection();
        indicator.setLayoutDirection(layoutDirection);
        indicator.setCenter(width / 2, width / 2);
        indicator.setDots(overflowItems);
    }


    @Override
    public void setSelected(boolean selected) {
        // The animation uses the layout direction captured at the first measure, not the current
        // one.
        if (selected) {
            indicator.animateSelected(true, layoutDirection);
        } else {
            indicator.animateSelected(false, layoutDirection);
        }
        super.setSelected(selected);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A zero cachedWidth means the layout has not happened yet, so the dots are placed once;
        // later size or direction changes do not move them.
        if (cachedWidth == 0) {
            cachedWidth = getMeasuredWidth();
            layoutIndicator(cachedWidth);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (OverflowDot item : overflowItems) {
            item.draw(canvas, paint);
        }
        // Calls update only in this animator state; the animator keeps the view redrawing while
        // animating.
        if (indicator.state == 4) {
            indicator.update();
        }
    }
}
