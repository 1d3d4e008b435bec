/*
 * Holds the FrameLayout root of a weather detail page together with its detail view, detail
 * content view, refresh layout and content container. It has no inflate or bind method. A caller
 * builds it through the public constructor from views it already holds, and getRoot returns the
 * stored FrameLayout.
 */
package com.transsion.weather.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.transsion.weather.app.ui.home.fragment.WeatherDetailView;
import com.transsion.weather.app.ui.home.fragment.detail.WeatherDetailContentView;
import com.transsion.weather.app.view.WeatherRefreshLayout;

public final class FragmentWeatherDetailInflateBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final WeatherDetailView detailView;

  @NonNull
  public final WeatherDetailContentView detailContentView;

  @NonNull
  public final WeatherRefreshLayout refreshLayout;

  @NonNull
  public final FrameLayout contentContainer;

  public FragmentWeatherDetailInflateBinding(@NonNull FrameLayout rootView,
      @NonNull WeatherDetailView detailView, @NonNull WeatherDetailContentView detailContentView,
      @NonNull WeatherRefreshLayout refreshLayout, @NonNull FrameLayout contentContainer) {
    this.rootView = rootView;
    this.detailView = detailView;
    this.detailContentView = detailContentView;
    this.refreshLayout = refreshLayout;
    this.contentContainer = contentContainer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
