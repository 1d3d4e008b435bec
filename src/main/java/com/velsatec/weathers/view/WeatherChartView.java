/*
 * Draws a horizontal forecast chart: one circle per item, with a label above it, lines linking
 * neighbouring circles, and an icon and time label in a row below. setTempDay stores the items and
 * the temperature range and allocates the point arrays. onMeasure sizes the view from the item
 * count and the text and icon metrics, and sets the left offset xOffset. onDraw recomputes every
 * point from that offset before painting, and draws only when the item count matches both array
 * lengths. In right-to-left layouts the x positions are mirrored, so the first item sits on the
 * right.
 */
package com.velsatec.weathers.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.velsatec.weathers.R;
import com.velsatec.weathers.attr.Styleable;
import com.velsatec.weathers.activity.DayForecast;
import com.velsatec.weathers.util.Logger;
import com.velsatec.weathers.util.image.BitmapScaler;

import java.util.ArrayList;
import java.util.List;

public class WeatherChartView extends View {
	/**
	 * The same list object is emptied and refilled by setTempDay rather than replaced.
	 */
	private volatile List<DayForecast> forecastItems = new ArrayList<DayForecast>();
	private Paint linePaint;
	private Paint circlePaint;
	private Paint textPaint;
	private Paint iconPaint;
	private float circleRadius;
	// 圆圈边缘的padding
	private float circlePadding;
	private float textSpace;
	private float xOffset;
	private float edgePadding;
	private float lineXDistance;
	private int minTemp;
	private int maxTemp;
	/**
	 * One slot per item, allocated in setTempDay and refilled by computePoints on every draw.
	 */
	private float[] pointX;
	private float[] pointY;
	/**
	 * Ascent-to-descent height of textPaint, taken once in the constructor; both the label rows
	 * and the measured height are built from it.
	 */
	private float textHeight;

	public WeatherChartView(Context context) {
		this(context, null);
	}

	public WeatherChartView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WeatherChartView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setWillNotDraw(false);
		// Index 1 gives the text size, defaulting to a dimension resource; index 0 gives the text
		// colour, defaulting to opaque white.
		TypedArray a = context.getApplicationContext().obtainStyledAttributes(attrs, Styleable.WeatherChartView);
		int textSize = a.getDimensionPixelSize(1, getResources().getDimensionPixelOffset(R.dimen.weather_char_default_text_size));
		int textColor = a.getColor(0, 0xFFFFFFFF);
		a.recycle();

		float lineWidth = getResources().getDimension(R.dimen.weather_char_line_width);
		linePaint = new Paint();
		linePaint.setStrokeWidth(lineWidth);
		linePaint.setAntiAlias(true);
		linePaint.setColor(0xFFFFFFFF);
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setPathEffect(null);

		circlePaint = new Paint();
		circlePaint.setStrokeWidth(getResources().getDimension(R.dimen.weather_char_circle_width));
		circlePaint.setAntiAlias(true);
		circlePaint.setColor(0xFFFFFFFF);
		circlePaint.setStyle(Paint.Style.STROKE);

		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setColor(textColor);
		textPaint.setTextSize(textSize);
		textPaint.setTextAlign(Paint.Align.CENTER);

		iconPaint = new Paint();
		iconPaint.setAntiAlias(false);

		circleRadius = getResources().getDimension(R.dimen.weather_char_circle_radius);
		// With the padding equal to the radius, the point step lineXDistance + 2r + 2p becomes
		// lineXDistance + 4r, which is the step the width formula in updateMeasuredSize uses.
		circlePadding = circleRadius;
		textSpace = getResources().getDimension(R.dimen.weather_char_text_space);
		edgePadding = getResources().getDimension(R.dimen.weather_char_padding);
		lineXDistance = getResources().getDimension(R.dimen.weather_char_line_xdistance);

		textHeight = textPaint.descent() - textPaint.ascent();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The measure specs are ignored, so the size depends only on the content and the dimension
		// resources.
		updateMeasuredSize();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if(forecastItems != null && pointX != null && pointY != null && forecastItems.size() > 0 && forecastItems.size() == pointX.length
				&& pointX.length == pointY.length) {
			// Points are rebuilt on each draw, so they follow the xOffset from the latest measure
			// and the current layout direction.
			computePoints();
			Logger.e(this, "----- onDraw -----");
			List<DayForecast> items = forecastItems;
			float[] pointXs = pointX;
			float[] pointYs = pointY;
			for (int i = 0; i < items.size() && i < pointXs.length && i < pointYs.length; i++) {
				DayForecast item = items.get(i);
				if(item != null) {
					// Sunrise and sunset labels (type 1 and above) sit one extra circlePadding
					// higher than temperature labels.
					if (item.getType() >= 1)
						canvas.drawText(formatLabel(item), pointXs[i], pointYs[i] - circlePadding * 2 - circleRadius, textPaint);
					else
						canvas.drawText(formatLabel(item), pointXs[i], pointYs[i] - circlePadding - circleRadius, textPaint);

					canvas.drawCircle(pointXs[i], pointYs[i], circleRadius, circlePaint);
					// The line starts r + p past this centre and, because the step is
					// lineXDistance + 2r + 2p, ends r + p before the next centre; in RTL it runs
					// leftwards to match the mirrored x order.
					if (i != items.size() - 1){
						if (getLayoutDirection() == LAYOUT_DIRECTION_RTL)
							canvas.drawLine(pointXs[i] - circleRadius - circlePadding, pointYs[i], pointXs[i] - lineXDistance - circleRadius - circlePadding, pointYs[i + 1], linePaint);
						else
							canvas.drawLine(pointXs[i] + circleRadius + circlePadding, pointYs[i], pointXs[i] + lineXDistance + circleRadius + circlePadding, pointYs[i + 1], linePaint);
					}

					Bitmap icon = BitmapScaler.getIconBitmap(getContext(),item.getIcon());
					// Icons sit in a fixed row below the chart, centred on each point's x, and the
					// time label's baseline is one text height below the icon.
					canvas.drawBitmap(icon, pointXs[i] - icon.getWidth() / 2, (textHeight + circlePadding + circleRadius * 2) * 2 + textSpace, iconPaint);
					canvas.drawText(item.getTimeLabel(), pointXs[i], (textHeight + circlePadding + circleRadius * 2) * 2 + textSpace + icon.getHeight() + textHeight, textPaint);
				}
			}
		}
	}

	// 计算圆点坐标：x 按序号等距排列，y 按与最高温度的差值换算
	private void computePoints() {
		try {
			float textRadiusHeight = textHeight + circlePadding + circleRadius;
			// The full temperature range spans a quarter of (textRadiusHeight + circleRadius);
			// with textHeight 20, r = p = 5, max 30 and min 20 this gives yStep = 35 / 40 = 0.875.
			// Equal min and max give a step of 0, so every point sits on one row.
			float yStep = maxTemp == minTemp ? 0 : (textRadiusHeight + circleRadius) / ((maxTemp - minTemp) * 4);

			for (int i = 0; i < forecastItems.size(); i++) {
				DayForecast item = forecastItems.get(i);
				if (item != null) {
					pointX[i] = xOffset + i * (lineXDistance + circleRadius * 2 + circlePadding * 2);
					// The hottest item is placed highest: with the numbers above, 30° gives y = 0
					// + 30 + 5 = 35 and 20° gives 10 × 0.875 + 35 = 43.75.
					pointY[i] = Math.abs(maxTemp - item.getTemperature()) * yStep + textRadiusHeight + circlePadding;
				}
			}
			// Swapping the array end-for-end mirrors the x positions; the middle element of an odd
			// count stays in place.
			if(getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
				if(forecastItems.size() > 0)
					for (int i = 0; i < pointX.length / 2; i++) {
						float f = pointX[i];
						pointX[i] = pointX[pointX.length - i - 1];
						pointX[pointX.length - i - 1] = f;
					}
			}

        } catch(Exception e) {
            Log.e("", "computeXY: e = " + e.toString());
        }
	}

	/**
	 * 更新控件大小
	 */
	private void updateMeasuredSize() {
		// The icon is loaded only for its height, which sets the icon row in the view's height.
		Bitmap icon = BitmapScaler.loadBitmap(getContext(), 1, null);

		int height = (int)((textHeight + circlePadding + circleRadius * 2) * 2 + textSpace + icon.getHeight() + textHeight + circlePadding * 2);
		if (forecastItems == null || forecastItems.size() == 0) {
			setMeasuredDimension(0, height);
		} else {
			// When the first or last item is a sunrise or sunset point, the offset grows by half
			// the width of the sunrise text, since these labels are drawn centred on the point.
			if(forecastItems.get(0) != null && forecastItems.get(forecastItems.size() - 1) != null
					&& (forecastItems.get(0).getType() >= 1
						|| forecastItems.get(forecastItems.size() - 1).getType() >= 1))
				xOffset = edgePadding + textPaint.measureText(getResources().getString(R.string.sunrise)) / 2;
			else
				xOffset = edgePadding;

			// Example: 3 items, xOffset 10, edgePadding 10, lineXDistance 40, r 5 give 10 + 10 + 2
			// × 60 = 140 px.
			int width = (int) (xOffset + edgePadding + (forecastItems.size() - 1) * (lineXDistance + circleRadius * 2 * 2));

			setMeasuredDimension(width, height);
		}
	}
	
	private String formatLabel(DayForecast item) {
		// Type above 1 is shown as sunset, type 1 as sunrise, and any other type as the
		// temperature followed by the Celsius suffix.
		if(item.getType() > 1)
			return getResources().getString(R.string.sunset);
		else if(item.getType() == 1)
			return getResources().getString(R.string.sunrise);
		return item.getTemperature() + getResources().getString(R.string.Celsius_c);
	}

	/**
	 * The min and max are used for vertical scaling only and are not checked against the items.
	 * The arrays are reallocated to the new size, so onDraw's size check passes after this call.
	 */
	public void setTempDay(List<DayForecast> tempDays, int min, int max) {
		if(forecastItems != null) {
			forecastItems.clear();
			forecastItems.addAll(tempDays);
		}

		minTemp = min;
		maxTemp = max;

		pointX = new float[tempDays.size()];
		pointY = new float[tempDays.size()];
	}

	/**
	 * The item list is cleared before the paints are dropped, so onDraw's size check fails and it
	 * does not reach the drawing calls that use the paints.
	 */
	public void onDestroyView() {
		if (forecastItems != null) {
            forecastItems.clear();
        }
		if(linePaint != null) linePaint = null;
		if(circlePaint != null) circlePaint = null;
		if(textPaint != null) textPaint = null;
		if(iconPaint != null) iconPaint = null;
	}
}
