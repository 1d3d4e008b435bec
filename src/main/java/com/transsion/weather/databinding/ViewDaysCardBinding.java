package com.transsion.weather.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.transsion.weather.app.ui.view.DayChartView;
import com.transsion.weather.app.ui.view.SubLineTextView;
import com.transsion.widgetslib.view.OSLoadingView;

/**
 * Holds the day card views: a chart, its container, a loading view and a date line. The root is a
 * plain View.
 */
public final class ViewDaysCardBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final RelativeLayout chartContainer;

  @NonNull
  public final DayChartView chartView;

  @NonNull
  public final SubLineTextView dateText;

  @NonNull
  public final OSLoadingView loadingView;

  /**
   * The chart view comes before its container in this list. The arguments are all different types,
   * so a misordered call fails to compile.
   */
  public ViewDaysCardBinding(@NonNull View rootView, @NonNull DayChartView chartView,
      @NonNull OSLoadingView loadingView, @NonNull RelativeLayout chartContainer,
      @NonNull SubLineTextView dateText) {
    this.rootView = rootView;
    this.chartView = chartView;
    this.loadingView = loadingView;
    this.chartContainer = chartContainer;
    this.dateText = dateText;
  }

  /**
   * Returns the View passed as rootView.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
