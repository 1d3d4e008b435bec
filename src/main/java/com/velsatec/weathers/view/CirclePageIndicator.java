/*
 * Draws one small bitmap per ViewPager page in a row or column, plus a second bitmap over the
 * current page. setViewPager binds a pager that has an adapter and passes this view to it. The
 * adapter's page count then drives measuring and drawing, and onDraw does nothing while no pager
 * is bound. dW, a and dV record the values they receive, redraw, and pass the same arguments on to
 * an optional pageListener. With snap on, the highlight sits on snapPage; with it off, it follows
 * currentPage plus the scroll fraction.
 */
package com.velsatec.weathers.view;

import static android.widget.LinearLayout.HORIZONTAL;
import static android.widget.LinearLayout.VERTICAL;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.velsatec.weathers.R;
import com.velsatec.weathers.res.Styleable;

public class CirclePageIndicator extends View implements PageIndicator {
    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Page the highlight is drawn from when snap is off; set by a, dV, setCurrentItem and state
     * restore.
     */
    private int currentPage;
    /**
     * Page the highlight is drawn on when snap is on; only dV and state restore set it.
     */
    private int snapPage;
    /**
     * Fraction of the way from currentPage toward the next page, as last passed to a.
     */
    private float pageOffset;
    /**
     * Last value passed to dW. Unless snap is on, dV moves the highlight only while this is 0.
     */
    private int scrollState;
    /**
     * Any value other than HORIZONTAL lays the dots out vertically; only setOrientation rejects
     * other values, the styled attribute is not checked.
     */
    private int orientation;
    private boolean centered;
    private boolean snap;
    /**
     * Spacing unit: dot centres are 3 radii apart and measuring reserves 2 radii per dot. The
     * bitmaps are drawn at their own size, not scaled to it.
     */
    private float radius;
    private ViewPager viewPager;
    private ViewPager.f pageListener;
    /**
     * 设置小圆点
     */
    private Bitmap normalBitmap;
    /**
     * Drawn once over the current page, centred on that page's dot position, on top of the normal
     * bitmap drawn for every page.
     */
    private Bitmap selectedBitmap;
    private Paint bitmapPaint; // 作画笔

    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // In a layout editor preview nothing is loaded; onDraw then returns at once because no
        // pager is bound.
        if (isInEditMode()) {
            return;
        }
        int defaultPageColor = ContextCompat.getColor(context, R.color.default_circle_indicator_page_color);
        int defaultFillColor = ContextCompat.getColor(context, R.color.default_circle_indicator_fill_color);
        int defaultOrientation = context.getResources().getInteger(R.integer.default_circle_indicator_orientation);
        int defaultStrokeColor = ContextCompat.getColor(context, R.color.default_circle_indicator_stroke_color);
        float defaultStrokeWidth = context.getResources().getDimension(R.dimen.default_circle_indicator_stroke_width);
        float defaultRadius = context.getResources().getDimension(R.dimen.default_circle_indicator_radius);
        boolean defaultCentered = context.getResources().getBoolean(R.bool.default_circle_indicator_centered);
        boolean defaultSnap = context.getResources().getBoolean(R.bool.default_circle_indicator_snap);
        // Retrieve styles attributes
        TypedArray a = context.obtainStyledAttributes(attrs, Styleable.CirclePageIndicator, defStyle, 0);
        // Each attribute read below falls back to the resource default loaded above when the
        // layout does not set it.
        centered = a.getBoolean(2, defaultCentered);
        orientation = a.getInt(0, defaultOrientation);
        pagePaint.setStyle(Paint.Style.FILL);
        pagePaint.setColor(a.getColor(4, defaultPageColor));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(a.getColor(7, defaultStrokeColor));
        strokePaint.setStrokeWidth(a.getDimension(8, defaultStrokeWidth));
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(a.getColor(3, defaultFillColor));
        radius = a.getDimension(5, defaultRadius);
        snap = a.getBoolean(6, defaultSnap);
        Drawable background = a.getDrawable(1);
        if (background != null) {
            setBackground(background);
        }
        // Recycling hands the TypedArray back, so no attribute may be read from it after this
        // line.
        a.recycle();

        normalBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.index_normal);
        selectedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.index_select);
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);

        ViewConfiguration.get(context);
    }

    public CirclePageIndicator(Context context) {
        // Goes through the two-argument constructor so the default style attribute applies.
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.vpiCirclePageIndicatorStyle);
    }

    public void setBitmapNor(int resId) {
        normalBitmap = BitmapFactory.decodeResource(getResources(), resId);
        invalidate();
    }

    public void setBitmapSel(int resId) {
        selectedBitmap = BitmapFactory.decodeResource(getResources(), resId);
        invalidate();
    }

    public void setCentered(boolean centered) {
        this.centered = centered;
        invalidate();
    }

    public int getPageColor() {
        return pagePaint.getColor();
    }

    public void setPageColor(int pageColor) {
        pagePaint.setColor(pageColor);
        invalidate();
    }

    public int getFillColor() {
        return fillPaint.getColor();
    }

    public void setFillColor(int fillColor) {
        fillPaint.setColor(fillColor);
        invalidate();
    }

    public int getOrientation() {
        return orientation;
    }

    /**
     * Calls requestLayout rather than only invalidate, because onMeasure swaps which axis is sized
     * from the page count.
     */
    public void setOrientation(int orientation) {
        switch (orientation) {
            case HORIZONTAL:
            case VERTICAL:
                this.orientation = orientation;
                requestLayout();
                break;

            default:
                throw new IllegalArgumentException("Orientation must be either HORIZONTAL or VERTICAL.");
        }
    }

    public int getStrokeColor() {
        return strokePaint.getColor();
    }

    public void setStrokeColor(int strokeColor) {
        strokePaint.setColor(strokeColor);
        invalidate();
    }

    public float getStrokeWidth() {
        return strokePaint.getStrokeWidth();
    }

    public void setStrokeWidth(float strokeWidth) {
        strokePaint.setStrokeWidth(strokeWidth);
        invalidate();
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    public void setSnap(boolean snap) {
        this.snap = snap;
        invalidate();
    }

    /**
     * Both bitmaps end up recycled and null, so a view bound again with setViewPager needs
     * setBitmapNor and setBitmapSel before it can draw.
     */
    public void onStop() {
        if (pageListener != null) {
            pageListener = null;
        }
        if (viewPager != null) {
            viewPager = null;
        }
        if (selectedBitmap != null) {
            selectedBitmap.recycle();
            selectedBitmap = null;
        }
        if (normalBitmap != null) {
            normalBitmap.recycle();
            normalBitmap = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewPager == null) {
            return;
        }
        // The adapter was checked for null only when binding; zero pages draw nothing.
        final int count = viewPager.getAdapter().getCount();
        if (count == 0) {
            return;
        }

        // If the adapter shrank below the stored page, for example page 5 of 3, pager and
        // indicator move to page 2. This pass draws nothing; the invalidate in setCurrentItem
        // brings the next frame.
        if (currentPage >= count) {
            setCurrentItem(count - 1);
            return;
        }

        // The long axis runs along the dots and the short axis across them; which size and
        // paddings are used depends on orientation.
        int longSize;
        int longPaddingBefore;
        int longPaddingAfter;
        int shortPaddingBefore;
        if (orientation == HORIZONTAL) {
            longSize = getWidth();
            longPaddingBefore = getPaddingLeft();
            longPaddingAfter = getPaddingRight();
            shortPaddingBefore = getPaddingTop();
        } else {
            longSize = getHeight();
            longPaddingBefore = getPaddingTop();
            longPaddingAfter = getPaddingBottom();
            shortPaddingBefore = getPaddingLeft();
        }

        final float threeRadius = 3 * radius;
        final float shortOffset = shortPaddingBefore + radius;
        // Uncentred, the first centre is one radius past the leading padding. Centred, it shifts
        // so the middle sits midway: width 300, no padding, radius 10 and three pages give 150 -
        // 30 = 120, so the dots fall at 120, 150 and 180.
        float longOffset = longPaddingBefore + (centered ? 0 : radius);
        if (centered) {
            longOffset += ((longSize - longPaddingBefore - longPaddingAfter) / 2.0f) - ((count - 1) * threeRadius / 2.0f);
        }

        float dX;
        float dY;

        final float pageFillRadius = radius;
        if (strokePaint.getStrokeWidth() > 0) {
            //noinspection unused
            final float strokeWidth = strokePaint.getStrokeWidth();
        }

        // Dot i is centred at longOffset + i * 3 radius along the dots, and one radius past the
        // short padding across them.
        for (int iLoop = 0; iLoop < count; iLoop++) {
            float drawLong = longOffset + (iLoop * threeRadius);
            if (orientation == HORIZONTAL) {
                dX = drawLong;
                dY = shortOffset;
            } else {
                dX = shortOffset;
                dY = drawLong;
            }
            // 画小圆点
            canvas.drawBitmap(normalBitmap, dX - normalBitmap.getWidth() / 2f, dY - normalBitmap.getHeight() / 2f, bitmapPaint);
        }

        // 画大圆点
        Log.d("pageindicationtag", "onDraw mCurrentPage--mSnapPage:" + currentPage + "--" + snapPage);
        // With snap off the highlight slides with the scroll fraction: currentPage 1, pageOffset
        // 0.5 and radius 10 give 45, halfway between the dots at 30 and 60 past longOffset.
        float cx = (snap ? snapPage : currentPage) * threeRadius;
        if (!snap) {
            cx += pageOffset * threeRadius;
        }
        if (orientation == HORIZONTAL) {
            dX = longOffset + cx;
            dY = shortOffset;
        } else {
            dX = shortOffset;
            dY = longOffset + cx;
        }
        canvas.drawBitmap(selectedBitmap, dX - selectedBitmap.getWidth() / 2f, dY - selectedBitmap.getHeight() / 2f, bitmapPaint);
    }

    /**
     * Rebinding the same pager does nothing. A different pager must have an adapter or this
     * throws, and the previous pager has pq called first.
     */
    public void setViewPager(ViewPager view) {
        if (viewPager == view) {
            return;
        }
        if (viewPager != null) {
            viewPager.pq();
        }
        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }

        viewPager = view;
        viewPager.a(this);
        invalidate();
    }

    /**
     * Binds first, because setCurrentItem throws while no pager is bound.
     */
    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        setCurrentItem(initialPosition);
    }

    public void setCurrentItem(int item) {
        if (viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        // Moves the pager and currentPage together. snapPage is left unchanged, so in snap mode
        // the highlight moves only when dV runs.
        viewPager.setCurrentItem(item);
        currentPage = item;
        Log.d("pageindicationtag", "setCurrentItem mCurrentPage:" + currentPage);
        invalidate();
    }

    @Override
    public void dW(int state) {
        scrollState = state;

        if (pageListener != null) {
            pageListener.dW(state);
        }
    }

    @Override
    public void a(int position, float positionOffset,
                                  int positionOffsetPixels) {
        // Updates currentPage even in snap mode, where onDraw ignores it and uses snapPage.
        currentPage = position;
        pageOffset = positionOffset;
        Log.d("pageindicationtag", "onPageScrolled mCurrentPage:" + currentPage);
        invalidate();

        if (pageListener != null) {
            pageListener.a(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void dV(int position) {
        // 0 为空闲状态
        if (snap || scrollState == 0) {
            currentPage = position;
            Log.d("pageindicationtag", "onPageSelected mCurrentPage:" + currentPage);
            snapPage = position;
            invalidate();
        }

        if (pageListener != null) {
            pageListener.dV(position);
        }
    }

    public void setOnPageChangeListener(ViewPager.f listener) {
        pageListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For VERTICAL the specs are swapped so measureWidth sizes the axis that holds the dots.
        if (orientation == HORIZONTAL) {
            setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
        } else {
            setMeasuredDimension(measureHeight(widthMeasureSpec), measureWidth(heightMeasureSpec));
        }
    }

    private int measureWidth(int measureSpec) {
        int result;
        final int specMode = MeasureSpec.getMode(measureSpec);
        final int specSize = MeasureSpec.getSize(measureSpec);

        // An exact size, or no bound pager, takes the spec size as it is, which can be 0 under
        // UNSPECIFIED.
        if (specMode == MeasureSpec.EXACTLY || viewPager == null) {
            //We were told how big to be
            result = specSize;
        } else {
            //Calculate the width according the views count
            final int count = viewPager.getAdapter().getCount();
            // Each dot takes 2 radii with 1 radius between dots, plus 1 px for the truncation.
            // Three pages at radius 10 with no padding give 60 + 20 + 1 = 81, covering the 80 px
            // that onDraw spans.
            result = (int) (getPaddingLeft() + getPaddingRight()
                            + (count * 2 * radius) + (count - 1) * radius + 1);
            //Respect AT_MOST value if that was what is called for by measureSpec
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    private int measureHeight(int measureSpec) {
        int result;
        final int specMode = MeasureSpec.getMode(measureSpec);
        final int specSize = MeasureSpec.getSize(measureSpec);

        // Across the dots the view needs one dot diameter plus top and bottom padding and 1 px,
        // capped by an AT_MOST size.
        if (specMode == MeasureSpec.EXACTLY) {
            //We were told how big to be
            result = specSize;
        } else {
            //Measure the height
            result = (int) (2 * radius + getPaddingTop()
                            + getPaddingBottom() + 1);
            //Respect AT_MOST value if that was what is called for by measureSpec
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The cast holds for state produced by onSaveInstanceState; any other Parcelable throws
        // ClassCastException.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        // Both pages take the saved value so the highlight returns to it whether snap is on or
        // off.
        currentPage = savedState.savedPage;
        snapPage = savedState.savedPage;
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        savedState.savedPage = currentPage;
        return savedState;
    }

    static class SavedState extends BaseSavedState {
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            public SavedState createFromParcelImpl(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArrayImpl(int size) {
                return new SavedState[size];
            }

            @Override
            public SavedState createFromParcel(Parcel in) {
                return createFromParcelImpl(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return newArrayImpl(size);
            }
        };
        int savedPage;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * Reads in the order writeToParcel writes: base state first, then the page.
         */
        private SavedState(Parcel in) {
            super(in);
            savedPage = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(savedPage);
        }
    }
}
