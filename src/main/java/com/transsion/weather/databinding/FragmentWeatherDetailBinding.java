package com.transsion.weather.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.transsion.weather.app.ui.home.fragment.WeatherDetailView;
import com.transsion.weather.app.ui.home.fragment.detail.WeatherDetailContentView;
import com.transsion.weather.app.ui.home.fragment.detail.WeatherDetailEmptyView;
import com.transsion.weather.app.ui.view.MaskView;
import com.transsion.weather.app.ui.view.WarningView;
import com.transsion.weather.app.view.WeatherRefreshLayout;

/**
 * Holds the views of the weather detail fragment. rootView and contentContainer are both
 * FrameLayout and must not be confused.
 */
public final class FragmentWeatherDetailBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final WeatherDetailContentView contentView;

  @NonNull
  public final WeatherDetailView detailView;

  @NonNull
  public final WeatherDetailEmptyView emptyView;

  @NonNull
  public final MaskView maskView;

  @NonNull
  public final WeatherRefreshLayout refreshLayout;

  @NonNull
  public final WarningView warningView;

  /**
   * The order here is root, mask, detail, content, empty, refresh, container, warning. Two
   * FrameLayout parameters, rootView and contentContainer, can be swapped without a compile error.
   */
  public FragmentWeatherDetailBinding(@NonNull FrameLayout rootView, @NonNull MaskView maskView,
      @NonNull WeatherDetailView detailView, @NonNull WeatherDetailContentView contentView,
      @NonNull WeatherDetailEmptyView emptyView, @NonNull WeatherRefreshLayout refreshLayout,
      @NonNull FrameLayout contentContainer, @NonNull WarningView warningView) {
    this.rootView = rootView;
    this.maskView = maskView;
    this.detailView = detailView;
    this.contentView = contentView;
    this.emptyView = emptyView;
    this.refreshLayout = refreshLayout;
    this.contentContainer = contentContainer;
    this.warningView = warningView;
  }

  /**
   * Returns the outer FrameLayout, not contentContainer.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
