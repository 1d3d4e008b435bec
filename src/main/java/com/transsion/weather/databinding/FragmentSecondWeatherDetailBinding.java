package com.transsion.weather.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.transsion.weather.app.ui.secondhome.SecondHomeEmptyView;
import com.transsion.weather.app.ui.view.SecondDayView;
import com.transsion.weather.app.ui.view.SecondHourView;
import com.transsion.weather.app.ui.view.SecondTemperatureView;
import com.transsion.weather.app.view.WeatherRefreshLayout;

/**
 * Holds the views of the second weather detail fragment. The fields are final and are assigned
 * only in the constructor.
 */
public final class FragmentSecondWeatherDetailBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final SecondDayView dayView;

  @NonNull
  public final SecondHomeEmptyView emptyView;

  @NonNull
  public final SecondHourView hourView;

  @NonNull
  public final WeatherRefreshLayout refreshLayout;

  @NonNull
  public final SecondTemperatureView temperatureView;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * The arguments come in a different order from the fields. The day, hour and temperature views
   * come last, so callers must follow this order.
   */
  public FragmentSecondWeatherDetailBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull SecondHomeEmptyView emptyView,
      @NonNull WeatherRefreshLayout refreshLayout, @NonNull SecondDayView dayView,
      @NonNull SecondHourView hourView, @NonNull SecondTemperatureView temperatureView) {
    this.rootView = rootView;
    this.dayView = dayView;
    this.emptyView = emptyView;
    this.hourView = hourView;
    this.refreshLayout = refreshLayout;
    this.temperatureView = temperatureView;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the FrameLayout root rather than the inner LinearLayout.
    return rootView;
  }

}
