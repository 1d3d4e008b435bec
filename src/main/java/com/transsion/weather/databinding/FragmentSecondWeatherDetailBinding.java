/*
 * Gives typed access to one city page of the second home: the refresh layout, content layout,
 * empty view, and the temperature, hour and day views of fragment_second_weather_detail. Both
 * inflate overloads inflate the layout unattached, attach it to the parent only when asked, and
 * finish in bind. bind resolves the six views by ID in declaration order and returns a binding
 * only when every one is present. The first absent view stops it with a NullPointerException
 * carrying that view's resource name.
 */
package com.transsion.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.transsion.weather.app.ui.secondhome.SecondHomeEmptyView;
import com.transsion.weather.app.ui.view.SecondDayView;
import com.transsion.weather.app.ui.view.SecondHourView;
import com.transsion.weather.app.ui.view.SecondTemperatureView;
import com.transsion.weather.app.view.WeatherRefreshLayout;
import com.velsatec.weathers.R;

/**
 * Holds the views of a city page of the second home (fragment_second_weather_detail).
 */
public final class FragmentSecondWeatherDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WeatherRefreshLayout layoutRefresh;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final SecondHomeEmptyView layoutEmpty;

  @NonNull
  public final SecondTemperatureView secondTemperatureView;

  @NonNull
  public final SecondHourView secondHourView;

  @NonNull
  public final SecondDayView secondDayView;

  private FragmentSecondWeatherDetailBinding(@NonNull FrameLayout rootView, @NonNull WeatherRefreshLayout layoutRefresh, @NonNull LinearLayout layoutContent, @NonNull SecondHomeEmptyView layoutEmpty, @NonNull SecondTemperatureView secondTemperatureView, @NonNull SecondHourView secondHourView, @NonNull SecondDayView secondDayView) {
    this.rootView = rootView;
    this.layoutRefresh = layoutRefresh;
    this.layoutContent = layoutContent;
    this.layoutEmpty = layoutEmpty;
    this.secondTemperatureView = secondTemperatureView;
    this.secondHourView = secondHourView;
    this.secondDayView = secondDayView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSecondWeatherDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSecondWeatherDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the parent build the layout parameters, while
    // the returned view stays the layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_second_weather_detail, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSecondWeatherDetailBinding bind(@NonNull View rootView) {
    // Tracks the ID of the current lookup so the error path can name it.
    int id;
    missingId: {
      id = R.id.layout_refresh;
      WeatherRefreshLayout layoutRefresh = rootView.findViewById(id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      SecondHomeEmptyView layoutEmpty = rootView.findViewById(id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.second_temperature_view;
      SecondTemperatureView secondTemperatureView = rootView.findViewById(id);
      if (secondTemperatureView == null) {
        break missingId;
      }

      id = R.id.second_hour_view;
      SecondHourView secondHourView = rootView.findViewById(id);
      if (secondHourView == null) {
        break missingId;
      }

      id = R.id.second_day_view;
      SecondDayView secondDayView = rootView.findViewById(id);
      if (secondDayView == null) {
        break missingId;
      }

      // The cast assumes a FrameLayout root; a layout with another root type fails here with
      // ClassCastException.
      return new FragmentSecondWeatherDetailBinding((FrameLayout) rootView, layoutRefresh, layoutContent, layoutEmpty, secondTemperatureView, secondHourView, secondDayView);
    }
    // Worked case: if only second_hour_view is missing, the first four lookups pass, id stays
    // R.id.second_hour_view, and the message reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
