/*
 * Draws a vertical A to Z index strip with one highlighted letter and turns touches on it into
 * letter choices. Each letter sits in a row of fixed pixel height. onTouchEvent finds the touched
 * row by dividing the touch Y by that height, hands the letter to the listener, stores the row and
 * redraws. setScrollItem moves the highlight from outside, using the initials given to setItems to
 * turn a list index into a row. Under a right-to-left default locale the letters are drawn against
 * the right edge.
 */
package com.velsatec.weathers.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.velsatec.weathers.R;

import java.util.Locale;

public class BladeView extends View {
    /**
     * Row order of the strip: letter i is drawn in row i, and i is the value kept in currentIndex.
     */
    private final String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O",
            "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private final int letterCount = letters.length;
    /**
     * Initial of each entry of an outside list, by entry position. It is null until setItems is
     * called, and while null setScrollItem uses the index only as a row.
     */
    private String[] items;
    private OnLetterChangedListener listener;
    /**
     * Row height in pixels, used by onDraw for baselines and by onTouchEvent to map Y to a row,
     * which keeps drawn and touched rows aligned.
     */
    private int charHeight;
    private Paint unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int currentIndex = 0;

    public BladeView(Context context) {
        super(context);
        init(context);
    }

    public BladeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BladeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Both paints get the same 11 sp size, so a letter measures the same whether selected or not;
     * only the colours differ.
     */
    private void init(Context context) {
        // 将sp转化为px
        float nameLabelSize = toPixels(TypedValue.COMPLEX_UNIT_SP, 11);
        unselectedPaint.setTextSize(nameLabelSize);
        unselectedPaint.setColor(ContextCompat.getColor(context, R.color.blade_view_unselected_color));
        unselectedPaint.setStyle(Paint.Style.FILL);
        selectedPaint.setColor(ContextCompat.getColor(context, R.color.blade_view_selected_color));
        selectedPaint.setTextSize(nameLabelSize);
        charHeight = getResources().getDimensionPixelOffset(R.dimen.blade_char_height);
    }

    /**
     * A null listener turns off letter callbacks; touches still move the highlight.
     */
    public void setOnScollLister(OnLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Keeps a scrolling parent from taking over the gesture while the finger slides
                // along the strip.
                getParent().requestDisallowInterceptTouchEvent(true);
                // The cast truncates toward zero. With charHeight 40, Y 95 gives row 2 (C), Y -10
                // still gives row 0, and Y 1040 gives 26, which the range check drops while still
                // consuming the event.
                int item = (int) (event.getY() / charHeight);
                if (item < 0 || item >= letterCount) {
                    return true;
                }
                Log.d("BladeViewTag", "onTouchEvent item:" + item);
                // The listener is called on every down or move inside the strip, even when the row
                // has not changed.
                moveToSelection(item);
                currentIndex = item;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            default:
                Log.d("BladeViewTag", "onTouchEvent up");
                break;
        }
        return true;
    }

    /**
     * 各项对应的首字母
     */
    public void setItems(String[] items) {
        this.items = items;
    }

    /**
     * 滚动到某项
     */
    public void setScrollItem(int index) {
        // A negative index leaves selection and drawing unchanged; an entry past the 26th is
        // matched by its first letter, and only an index within the 26 letters is set directly.
        if (index <= -1) {
            return;
        }
        boolean setNameKK = false;
        // 首字母命中，直接设
        if (items != null && index > -1 && index >= 0 && index < items.length) {
            String name = items[index];
            for (int i = 0; i < letterCount; i++) {
                if (letters[i].equals(name)) {
                    currentIndex = i;
                    setNameKK = true;
                    Log.d("BladeViewTag", "setScrollItem choose set name--kk=" + name + "--" + i);
                    break;
                }
            }
        }
        // 未命中，设下标
        if (!setNameKK && index < letterCount) {
            currentIndex = index;
        }
        invalidate();
    }

    private void moveToSelection(int item) {
        Log.d("BladeViewTag", "moveToSelection item:" + letters[item]);
        if (null != listener) {
            listener.onLetterChanged(letters[item]);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Letter i has its baseline at charHeight * (i + 1), the bottom of row i. With charHeight
        // 40, A sits at 40 and Z at 1040, the same rows onTouchEvent maps to.
        for (int i = 0; i < letterCount; i++) {
            if (currentIndex == i) {
                // The measured width is subtracted so the letter's right edge ends one
                // left-padding width inside the view's right edge.
                if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                    float x = selectedPaint.measureText(letters[i]);
                    canvas.drawText(letters[i], getWidth() - getPaddingLeft() - x, charHeight * (i + 1),
                            selectedPaint);
                } else {
                    canvas.drawText(letters[i], getPaddingLeft(), charHeight * (i + 1), selectedPaint);
                }
            } else {
                if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                    float x = unselectedPaint.measureText(letters[i]);
                    canvas.drawText(letters[i], getWidth() - getPaddingLeft() - x, charHeight * (i + 1),
                            unselectedPaint);
                } else {
                    canvas.drawText(letters[i], getPaddingLeft(), charHeight * (i + 1), unselectedPaint);
                }
            }
        }
    }

    /**
     * 将给定单位的数值转化为px
     * @param unit 单位
     * @param fontSize 数值
     * @return px
     */
    private int toPixels(int unit, int fontSize) {
        // The float result is truncated, so 16.5 px becomes 16.
        return (int) TypedValue.applyDimension(unit, fontSize, getResources().getDisplayMetrics());
    }

    public interface OnLetterChangedListener {
        void onLetterChanged(String s);
    }
}
