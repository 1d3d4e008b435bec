/*
 * Binds a day card under a LinearLayout root: a title, a DayChartView, an OSLoadingView and a
 * RelativeLayout row. inflate builds R.layout.view_days_card and defers to bind, which checks four
 * ids and throws on the first missing one. The constructor is private, so bind is the only
 * factory.
 */
package com.transsion.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velsatec.weathers.R;
import com.transsion.weather.app.ui.view.DayChartView;
import com.transsion.widgetslib.view.OSLoadingView;

/**
 * Holds the day card views: the title, the day chart, the loading view shown while the "more"
 * link is fetched, and the "more" row.
 */
public final class ViewDaysCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DayChartView chartView;

  @NonNull
  public final OSLoadingView loadingView;

  @NonNull
  public final RelativeLayout rlWeatherMore;

  @NonNull
  public final TextView tvTitle;

  private ViewDaysCardBinding(@NonNull LinearLayout rootView, @NonNull DayChartView chartView, @NonNull OSLoadingView loadingView, @NonNull RelativeLayout rlWeatherMore, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.chartView = chartView;
    this.loadingView = loadingView;
    this.rlWeatherMore = rlWeatherMore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDaysCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDaysCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached while inflating, so bind gets the LinearLayout root. addView attaches it when
    // requested and then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_days_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDaysCardBinding bind(@NonNull View rootView) {
    // Set ahead of each lookup so that after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.chart_view;
      DayChartView chartView = rootView.findViewById(id);
      if (chartView == null) {
        break missingId;
      }

      id = R.id.loading_view;
      OSLoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rl_weather_more;
      RelativeLayout rlWeatherMore = rootView.findViewById(id);
      if (rlWeatherMore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only if all four were found. The root cast fails with ClassCastException for a
      // root that is not a LinearLayout.
      return new ViewDaysCardBinding((LinearLayout) rootView, chartView, loadingView, rlWeatherMore, tvTitle);
    }
    // Example: if chart_view and loading_view are found but rl_weather_more is not, id is
    // R.id.rl_weather_more and its full resource name ends the message. tv_title is never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
