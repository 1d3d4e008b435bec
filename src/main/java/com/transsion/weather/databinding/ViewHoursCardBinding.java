/*
 * Turns the hourly forecast card layout into typed fields. inflate builds the view tree and passes
 * its root to bind, which finds the hour chart and the recycler view by ID and wraps them with the
 * LinearLayout root. bind can also be called directly on a tree inflated elsewhere.
 */
package com.transsion.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velsatec.weathers.R;
import com.transsion.weather.app.ui.view.CustomRecyclerView;
import com.transsion.weather.app.ui.view.HourChartView;

/**
 * Holds the views of the hourly forecast card: the day tabs (recyclerView) above the hour chart, so
 * each can be updated on its own.
 */
public final class ViewHoursCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HourChartView hourChart;

  @NonNull
  public final CustomRecyclerView recyclerView;

  private ViewHoursCardBinding(@NonNull LinearLayout rootView, @NonNull HourChartView hourChart, @NonNull CustomRecyclerView recyclerView) {
    this.rootView = rootView;
    this.hourChart = hourChart;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHoursCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHoursCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it. Attaching is done
    // by hand below, so attachToParent set to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_hours_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHoursCardBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a view is absent the break leaves id naming the first
    // one missing; a missing recycler view gives a message ending in id/recycler_view.
    missingId: {
      id = R.id.hour_chart;
      HourChartView hourChart = rootView.findViewById(id);
      if (hourChart == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      CustomRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ViewHoursCardBinding((LinearLayout) rootView, hourChart, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
