/*
 * Draws a horizontally scrolling row of text tabs with an underline under the selected label and a
 * thin separator along the bottom. Labels passed to setTabs become TextViews inside an inner
 * LinearLayout, and their measured text widths are cached in tabTextWidths so onDraw can size the
 * underline to the text rather than the whole tab. The selected tab is drawn at full size in its
 * selected color, while the others are scaled down by the ratio of unselected to selected text
 * size. When positionOffset is above zero, onDraw blends scale, text color and underline between
 * the selected tab and its trailing neighbour. Indexes reported to callers are mirrored for
 * right-to-left locales, and the selected index is saved and restored with the view state.
 */
package transsion.widgetslib.view;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

import transsion.widgetslib.R;

public class ViewPagerTabs extends HorizontalScrollView {
  private int tabHeight;

  private int selectTextColor;
  private int unselectTextColor;
  private int separateLineColor;
  private int selectTextSize;
  private int unselectTextSize;

  private int separateLineHeight;
  private int movingLineHeight;
  private int tabPadding;
  /**
   * Horizontal padding on each side of a tab when tabBalanced is on; tabPadding is used otherwise.
   */
  private int averageTabPadding;
  /**
   * Ratio of unselectTextSize to selectTextSize, set in populateTabs; text is always sized at
   * selectTextSize and unselected tabs are shrunk by this scale instead of getting a smaller font.
   */
  private float unselectScale;

  /**
   * Only when this is true are the per-tab colors below consulted; an entry of -1 there means fall
   * back to selectTextColor.
   */
  private boolean hasSelectedTabColors;
  private int[] selectedTabColors;
  private OnItemClickListener itemClickListener;

  /**
   * Unpadded pixel width of each label as measured at populate time, in child order; onDraw reads
   * it so the underline spans the text only.
   */
  private ArrayList<Float> tabTextWidths;
  private TabContainer tabContainer;

  /**
   * Reusable [left, right] buffers filled by computeLinePositions, kept as fields so onDraw
   * allocates none.
   */
  private int[] linePositions = new int[2];
  private int[] nextLinePositions = new int[2];
  private Context mContext;

  /**
   * Stays -1 until setTabs runs; setSelectedTabColors then sizes its array to this count.
   */
  private int tabCount = -1;
  // 根据剩余空间，自动调整tab宽度
  private boolean tabBalanced;
  /**
   * Sampled from the default locale here and again on attach; it drives index mirroring, which
   * side gets the two-tab margin, and which neighbour the underline moves toward.
   */
  private boolean isRtl;

  public ViewPagerTabs(Context context, AttributeSet attrs) {
    super(context, attrs);

    mContext = context;
    // Must run before addView below, because initAttributes is where tabContainer is created and
    // tabHeight is resolved.
    initAttributes(attrs);

    isRtl = isRtlLocale();

    // Make sure that the Tab Strips fills this View
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, tabHeight);
    addView(tabContainer, params);
    // Lets the container stretch to the full width when the tabs are narrower than this view.
    setFillViewport(true);
  }

  public ViewPagerTabs(Context context) {
    this(context, null);
  }

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    isRtl = isRtlLocale();
    // Resets scale and color of every existing tab to the look for the current selection.
    refreshTabStates(0);
  }

  @Override protected void onRestoreInstanceState(Parcelable state) {
    // States not written by onSaveInstanceState are passed straight to the superclass.
    if (!(state instanceof SavedState)) {
      super.onRestoreInstanceState(state);
      return;
    }
    SavedState ss = (SavedState) state;
    super.onRestoreInstanceState(ss.getSuperState());
    // The selection is restored before refreshing so the restored tab is drawn as selected.
    tabContainer.selectedIndex = ss.selectedPosition;
    refreshTabStates(0);
  }

  @Override protected Parcelable onSaveInstanceState() {
    Parcelable superState = super.onSaveInstanceState();
    SavedState ss = new SavedState(superState);
    ss.selectedPosition = tabContainer.selectedIndex;
    return ss;
  }

  /**
   * 初始化自定义属性
   *
   * @param attrs
   */
  private void initAttributes(AttributeSet attrs) {
    Resources resources = getResources();
    Resources.Theme theme = mContext.getTheme();
    // Resource values are read first; the styled attributes below override only the two text
    // colors and the height, so the other values come from resources alone.
    selectTextColor = resources.getColor(R.color.os_viewpager_tab_select_title_color, theme);
    unselectTextColor =
        resources.getColor(R.color.os_viewpager_tab_unselect_title_color, theme);
    separateLineColor =
        resources.getColor(R.color.os_viewpager_tab_separate_line_color, theme);

    tabPadding = resources.getDimensionPixelOffset(R.dimen.os_viewpager_tab_text_padding);
    averageTabPadding =
        resources.getDimensionPixelOffset(R.dimen.os_viewpager_average_tab_text_padding);
    selectTextSize =
        resources.getDimensionPixelOffset(R.dimen.os_viewpager_tab_title_select_size);
    unselectTextSize =
        resources.getDimensionPixelOffset(R.dimen.os_viewpager_tab_title_unselect_size);
    tabHeight = resources.getDimensionPixelOffset(R.dimen.os_viewpager_tab_height);
    movingLineHeight =
        resources.getDimensionPixelOffset(R.dimen.os_viewpager_tab_moving_line_height);
    separateLineHeight =
        resources.getDimensionPixelSize(R.dimen.os_viewpager_tab_separate_line_height);
    final TypedArray a =
        mContext.obtainStyledAttributes(attrs, R.styleable.ViewPagerTabs);
    selectTextColor = a.getColor(R.styleable.ViewPagerTabs_osTabSelectTitleColor, selectTextColor);
    unselectTextColor =
        a.getColor(R.styleable.ViewPagerTabs_osTabUnSelectTitleColor, unselectTextColor);
    tabHeight = a.getDimensionPixelOffset(R.styleable.ViewPagerTabs_osTabHeight, tabHeight);
    a.recycle();
    // Created last because the TabContainer constructor reads selectTextColor, movingLineHeight,
    // separateLineColor and separateLineHeight when it builds its paints.
    tabContainer = new TabContainer(mContext);
  }

  public int getDefaultViewPagerItemIndex() {
    // Converts the stored selection from child order into the index reported to callers, mirrored
    // in RTL.
    return toViewIndex(tabContainer.selectedIndex);
  }

  public void setItemClickListener(OnItemClickListener itemClickListener) {
    this.itemClickListener = itemClickListener;
  }

  /**
   * 设置选中字体的颜色
   *
   * @param color
   */
  public void setSelectTextColor(int color) {
    // Nothing is invalidated here; the new color shows up when tabs are next populated, refreshed
    // or drawn.
    selectTextColor = color;
  }

  /**
   * 设置未选择字体的颜色
   */
  public void setUnSelectTextColor(int color) {
    // Like setSelectTextColor, this only stores the value for later populate, refresh and draw
    // passes.
    unselectTextColor = color;
  }

  /**
   * 设置选中标签的颜色
   *
   * @param colors
   */
  public void setSelectedTabColors(int[] colors) {
    if (colors == null || colors.length == 0) return;

    int count = colors.length;
    // Once setTabs has fixed the tab count, the color array is sized to it: extra colors are
    // dropped and missing ones become -1; e.g. 3 tabs with colors {A} gives {A, -1, -1}.
    if (tabCount != -1 && count != tabCount) {
      count = tabCount;
    }

    if (selectedTabColors == null || selectedTabColors.length != count) {
      selectedTabColors = new int[count];
    }

    for (int i = 0; i < count; i++) {
      selectedTabColors[i] = i <= colors.length - 1 ? colors[i] : -1;
    }
    hasSelectedTabColors = true;
    // The underline takes tab 0's color here, whatever the current selection is.
    tabContainer.selectedLinePaint.setColor(tabColorAt(0));
    tabContainer.invalidate();
  }

  /**
   * 设置TAB 高度
   *
   * @param height
   */
  public void setTabHeight(int height) {
    if (tabContainer == null) return;
    // The argument is taken in dp and converted to pixels; e.g. 48 at density 2.0 gives 96 px.
    tabHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height,
        getResources().getDisplayMetrics());
    FrameLayout.LayoutParams params =
        (FrameLayout.LayoutParams) tabContainer.getLayoutParams();
    // The constructor's addView gives the container params; the else branch covers a container
    // that has none.
    if (params != null) {
      params.height = tabHeight;
      tabContainer.setLayoutParams(params);
    } else {
      params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tabHeight);
      tabContainer.setLayoutParams(params);
    }
  }

  /**
   * 填充标签文字
   *
   * @param strings
   */
  public void setTabs(CharSequence[] strings) {
    if (strings == null || strings.length == 0) return;

    tabCount = strings.length;

    // Resizes colors set before the tabs, keeping existing entries and padding with -1, so
    // tabColorAt can index every tab.
    if (selectedTabColors != null && selectedTabColors.length != tabCount) {
      int[] colors = new int[tabCount];
      for (int i = 0; i < tabCount; i++) {
        colors[i] = i <= selectedTabColors.length - 1 ? selectedTabColors[i] : -1;
      }
      selectedTabColors = colors;
    }
    populateTabs(strings);

    setHorizontalScrollBarEnabled(false);
  }

  public void setTabBalanced(boolean balanced) {
    tabBalanced = balanced;
  }

  private void updateBalancedState(int tabCounts) {
    // Balanced layout only applies to 2 to 4 tabs; outside that range the flag is cleared and
    // stays off until setTabBalanced is called again.
    if (tabCounts < 2 || tabCounts > 4) {
      tabBalanced = false;
    }
  }

  private LinearLayout.LayoutParams createTabParams(int tabCounts) {
    if (tabCounts <= 0) return null;
    LinearLayout.LayoutParams params = null;
    // Two tabs or unbalanced mode make each tab wrap its content; otherwise each tab takes weight
    // 1 of the row. Returns null only for a count of zero or less.
    if (tabCounts == 2 || !tabBalanced) {
      params = new LinearLayout.LayoutParams(
          ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    } else {
      if (tabBalanced) params = new LinearLayout.LayoutParams
          (0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
    }
    return params;
  }

  private void ellipsizeText(TextView v, float maxWidth) {
    if (v == null) return;

    String text = (String) v.getText();
    if (text == null) return;
    TextPaint paint = v.getPaint();
    // When the text overflows maxWidth, keeps the characters that fit minus one and appends two
    // dots; e.g. if 10 characters fit, the result is the first 9 plus "..".
    if (paint.measureText(text) > maxWidth) {
      int endPos = paint.breakText(text, 0, text.length(), true, maxWidth, null);
      String ellipsizeText = text.substring(0, Math.max(endPos - 1, 0)) + "..";
      v.setText(ellipsizeText);
    }
  }

  private void populateTabs(CharSequence[] labels) {
    // Rebuilds every tab from scratch; tabTextWidths is refilled in the same order as the children
    // are added.
    tabContainer.removeAllViews();

    int tabCounts = labels.length;
    boolean isTwoTabs = tabCounts == 2;

    updateBalancedState(tabCounts);

    if (tabTextWidths != null) {
      tabTextWidths.clear();
    } else {
      tabTextWidths = new ArrayList<>(tabCounts);
    }

    LinearLayout.LayoutParams params = createTabParams(tabCounts);
    if (params == null) return;

    // E.g. unselected 14 px and selected 18 px give a scale of about 0.78.
    unselectScale = unselectTextSize * 1f / selectTextSize;

    for (int i = 0; i < tabCounts; i++) {
      TextView tabView = new TextView(mContext);
      if (labels[i] == null) labels[i] = "";
      String valueText = labels[i].toString().trim();
      tabView.setText(valueText);
      // All tabs use the selected size and are then scaled down, so the width measured below is
      // the full-size text width.
      tabView.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectTextSize);
      tabView.setTextColor(unselectTextColor);
      tabView.setSingleLine(true);
      tabView.setGravity(Gravity.CENTER);
      tabView.setScaleX(unselectScale);
      tabView.setScaleY(unselectScale);
      final int index = i;
      int tabFixedWidth;
      if (isTwoTabs) {
        // Target width comes from the container's measured width: 35% of it per tab with two tabs,
        // an equal share otherwise; e.g. 1080 px gives 378 px for two tabs or 270 px for four.
        // Before the container is measured this width reads as 0.
        tabFixedWidth = (int) (tabContainer.getMeasuredWidth() * 0.35f);
      } else {
        tabFixedWidth = tabContainer.getMeasuredWidth() / tabCounts;
      }
      if (tabBalanced) {
        // In balanced mode the label is shortened to fit the fixed width minus both paddings
        // before it is measured.
        ellipsizeText(tabView, tabFixedWidth - averageTabPadding * 2);
      }
      float tabWidth = measureTextWidth(tabView);
      tabTextWidths.add(tabWidth);
      if (tabBalanced) {
        tabView.setWidth(tabFixedWidth);
        tabView.setPadding(averageTabPadding, 0, averageTabPadding, 0);
      } else {
        // Unbalanced tabs are exactly the text width plus padding on both sides.
        tabView.setWidth((int) (tabWidth + tabPadding * 2));
        tabView.setPadding(tabPadding, 0, tabPadding, 0);
      }
      tabView.setTypeface(Typeface.SANS_SERIF);

      tabView.setOnClickListener(new OnClickListener() {
        @Override public void onClick(View v) {
          if (itemClickListener != null) {
            // Reports the mirrored index in RTL, matching getDefaultViewPagerItemIndex.
            itemClickListener.onTabClick(toViewIndex(index));
          }
        }
      });

      // The selected child is shown at full scale in its own color.
      if (i == tabContainer.selectedIndex) {
        tabView.setScaleX(1.0f);
        tabView.setScaleY(1.0f);
        tabView.setTextColor(tabColorAt(i));
      }

      // With two tabs each tab gets fresh wrap-content params, and only the first gets a
      // start-side margin of width/3/2, e.g. 180 px for 1080 px, placed on the right in RTL.
      if (isTwoTabs) {
        params = new LinearLayout.LayoutParams
            (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (i == 0) {
          if (isRtl) {
            params.rightMargin = tabContainer.getMeasuredWidth() / (tabCounts + 1) / 2;
          } else {
            params.leftMargin = tabContainer.getMeasuredWidth() / (tabCounts + 1) / 2;
          }
        }
      }
      tabContainer.addView(tabView, params);
    }
  }

  private int tabColorAt(int index) {
    // Falls back to selectTextColor when no per-tab colors were set or the entry is -1.
    if (hasSelectedTabColors && selectedTabColors[index] != -1) {
      return selectedTabColors[index];
    }
    return selectTextColor;
  }

  private float measureTextWidth(TextView v) {
    TextPaint paint = v.getPaint();
    // Width of the label at its current text size, ignoring padding and view scale.
    return paint.measureText((String) v.getText());
  }

  private int toViewIndex(int index) {
    // Reverses child order in RTL; e.g. with 4 tabs, child 0 maps to 3 and child 3 to 0.
    return isRtl ? (tabContainer.getChildCount() - 1) - index : index;
  }

  public interface OnItemClickListener {
    void onTabClick(int position);
  }

  private boolean isRtlLocale() {
    return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault())
        == View.LAYOUT_DIRECTION_RTL;
  }

  /**
   * Holds the tab TextViews and draws the separator and underline in its onDraw; selectedIndex
   * here is in child order, not the mirrored caller order.
   */
  private class TabContainer extends LinearLayout {
    private Paint selectedLinePaint;
    private Paint separateLinePaint;
    private int selectedIndex;
    /**
     * Fraction of movement toward the neighbouring tab; at 0 the underline sits under the selected
     * tab alone.
     */
    private float positionOffset;

    private LinearInterpolator interpolator;
    private ArgbEvaluator argbEvaluator;

    /**
     * Makes the RTL jump to the far right happen on the first draw only.
     */
    private boolean firstLayout = true;

    public TabContainer(Context context) {
      super(context);
      selectedLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      selectedLinePaint.setColor(selectTextColor);
      selectedLinePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
      selectedLinePaint.setStyle(Paint.Style.STROKE);

      selectedLinePaint.setStrokeWidth(movingLineHeight);
      selectedLinePaint.setStrokeCap(Paint.Cap.ROUND);
      selectedLinePaint.setDither(true);

      separateLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      separateLinePaint.setColor(separateLineColor);
      separateLinePaint.setStyle(Paint.Style.STROKE);
      separateLinePaint.setStrokeWidth(separateLineHeight);
      separateLinePaint.setStrokeCap(Paint.Cap.ROUND);
      separateLinePaint.setDither(true);

      interpolator = new LinearInterpolator();
      argbEvaluator = new ArgbEvaluator();

      // LinearLayout skips onDraw by default; this enables the custom drawing.
      setWillNotDraw(false);
    }

    private void computeLinePositions(TextView selectedTextView,
        int textWidth, int[] outPositions) {
      if (selectedTextView == null || outPositions == null) return;
      if (outPositions.length != 2) {
        throw new IllegalArgumentException("Wrong arguments, array's length must be 2!");
      }

      // 计算选中项指示器位置
      int selectedTabViewLeftPos = selectedTextView.getLeft();
      int selectedTabViewRightPos = selectedTextView.getRight();
      int paddings = selectedTextView.getPaddingLeft() + selectedTextView.getPaddingRight();
      int folderLineWidth = selectedTabViewRightPos - selectedTabViewLeftPos - paddings;

      // Centers a span of textWidth inside the view's content area; e.g. left 100, right 300 and
      // paddings of 20 give content 160, so text 100 gets margin 30 and the span runs from 150 to
      // 250.
      int leftMargin = (folderLineWidth - textWidth) / 2;

      outPositions[0] = selectedTabViewLeftPos + selectedTextView.getPaddingLeft() + leftMargin;
      outPositions[1] = selectedTabViewRightPos - selectedTextView.getPaddingRight() - leftMargin;
    }

    @Override protected void onDraw(Canvas canvas) {
      super.onDraw(canvas);

      if (firstLayout && isRtl) {
        // In RTL the first tab sits at the right end, so the first draw scrolls there.
        fullScroll(View.FOCUS_RIGHT);
        firstLayout = false;
      }

      int tabCount = getChildCount();
      if (tabCount > 0) {
        TextView selectedTextView = (TextView) getChildAt(selectedIndex);
        int selectedColor = tabColorAt(selectedIndex);
        float selectedTextWidth = tabTextWidths.get(selectedIndex);

        // 默认不绘制滑动线
        boolean drawDraggingLine = false;
        computeLinePositions(selectedTextView, (int) selectedTextWidth, linePositions);

        // 判断需不需要绘制滑动线
        if ((isRtl && selectedIndex > 0) || (!isRtl && selectedIndex < tabCount - 1)) {
          drawDraggingLine = true;
        }

        if (positionOffset > 0 && drawDraggingLine) {// 绘制滑动线
          // The interpolator is linear, so pos equals positionOffset.
          float pos = interpolator.getInterpolation(positionOffset);
          TextView nextTabView = (TextView) getChildAt(selectedIndex + (isRtl ? -1 : 1));
          float nextTabWidth = tabTextWidths.get(selectedIndex + (isRtl ? -1 : 1));
          computeLinePositions(nextTabView, (int) nextTabWidth, nextLinePositions);
          // Both ends of the underline move linearly from the current span to the neighbour's;
          // e.g. pos 0.25 from a left of 150 toward 450 gives 225.
          linePositions[0] = (int) (pos * nextLinePositions[0] + (1f - pos) * linePositions[0]);
          linePositions[1] = (int) (pos * nextLinePositions[1] + (1f - pos) * linePositions[1]);
          // Scales blend between the two sizes; with sizes 18 and 14 at pos 0.5, tempPos is 16,
          // the selected tab scales to 16/18 and the neighbour to (18-16+14)/18, also 16/18, so
          // the two meet halfway.
          float tempPos = (pos * unselectTextSize + (1f - pos) * selectTextSize);
          float selectScaleX = tempPos * 1f / selectTextSize;
          float unSelectScaleX = (selectTextSize - tempPos + unselectTextSize) * 1f / selectTextSize;
          selectedTextView.setScaleX(selectScaleX);
          selectedTextView.setScaleY(selectScaleX);
          nextTabView.setScaleX(unSelectScaleX);
          nextTabView.setScaleY(unSelectScaleX);
          // Text colors cross-fade, the selected tab toward unselectTextColor and the neighbour
          // toward its own selected color.
          selectedColor = (int) argbEvaluator.evaluate(pos,
              tabColorAt(selectedIndex), unselectTextColor);
          nextTabView.setTextColor((int) argbEvaluator.evaluate(
              pos,
              unselectTextColor,
              tabColorAt(selectedIndex + (isRtl ? -1 : 1))));

          // Without per-tab colors the underline keeps one color and only moves.
          if (hasSelectedTabColors) {
            selectedLinePaint.setColor((int) argbEvaluator.evaluate(
                pos,
                tabColorAt(selectedIndex),
                tabColorAt(selectedIndex + (isRtl ? -1 : 1))));
          }
        }
        selectedTextView.setTextColor(selectedColor);
        // Each stroke is centered half its width above the bottom, so its lower edge meets the
        // bottom.
        final int separateLineY = getBottom() - separateLineHeight / 2;
        final int folderLineY = getBottom() - movingLineHeight / 2;
        canvas.drawLine(getLeft(), separateLineY, getRight(), separateLineY, separateLinePaint);
        canvas.drawLine(linePositions[0], folderLineY, linePositions[1],
            folderLineY, selectedLinePaint);
      }
    }
  }

  /**
   * Carries the selected child index through state save and restore; the field order in the parcel
   * must match between writeToParcel and the Parcel constructor.
   */
  static class SavedState extends BaseSavedState {
    public int selectedPosition;

    SavedState(Parcelable superState) {
      super(superState);
    }

    public SavedState(Parcel source) {
      super(source);
      // Read after the superclass state, mirroring the order in writeToParcel.
      selectedPosition = source.readInt();
    }

    @Override public void writeToParcel(Parcel out, int flags) {
      super.writeToParcel(out, flags);
      out.writeInt(selectedPosition);
    }

    public static final Creator<SavedState> CREATOR =
        new Creator<SavedState>() {
          @Override public SavedState createFromParcel(Parcel source) {
            return new SavedState(source);
          }

          @Override public SavedState[] newArray(int size) {
            return new SavedState[size];
          }
        };
  }

  public void refreshTabStates(int scrollState) {
    // Only scroll state 0 is acted on; at 0 the selected child gets full scale and its selected
    // color, and every other tab gets the unselected scale and color.
    if (scrollState == 0) {
      for (int i = 0; i < tabContainer.getChildCount(); i++) {
        if (i != tabContainer.selectedIndex) {
          TextView v = (TextView) tabContainer.getChildAt(i);
          v.setScaleY(unselectScale);
          v.setScaleX(unselectScale);
          v.setTextColor(unselectTextColor);
        } else {
          TextView v = (TextView) tabContainer.getChildAt(i);
          v.setScaleY(1.0f);
          v.setScaleX(1.0f);
          v.setTextColor(tabColorAt(i));
        }
      }
    }
  }
}
