package com.transsion.weather.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.transsion.weather.app.ui.home.fragment.home.HomeEffectView;
import com.transsion.weather.app.ui.home.fragment.home.HomeRealTimeView;
import com.transsion.weather.app.ui.home.fragment.home.HomeRedDotView;
import com.transsion.weather.app.ui.home.fragment.home.HomeTabLayout;
import com.transsion.weather.app.ui.home.fragment.home.SettingImageView;
import com.transsion.weather.app.ui.view.HomeLayout;

/**
 * Holds the views of the home fragment. The root is a HomeLayout, so getRoot's View hides that
 * type unless the field is read directly.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  public final HomeLayout rootView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final HomeEffectView effectView;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final HomeRealTimeView realTimeView;

  @NonNull
  public final HomeRedDotView redDotView;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final SettingImageView settingImageView;

  @NonNull
  public final HomeTabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Ten views in a fixed order that differs from the fields. menuIcon and searchIcon are both
   * ImageView, so swapping them still compiles. dividerView is a plain View.
   */
  public FragmentHomeBinding(@NonNull HomeLayout rootView, @NonNull HomeRedDotView redDotView,
      @NonNull ImageView menuIcon, @NonNull ImageView searchIcon,
      @NonNull SettingImageView settingImageView, @NonNull HomeRealTimeView realTimeView,
      @NonNull View dividerView, @NonNull HomeTabLayout tabLayout,
      @NonNull HomeEffectView effectView, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.redDotView = redDotView;
    this.menuIcon = menuIcon;
    this.searchIcon = searchIcon;
    this.settingImageView = settingImageView;
    this.realTimeView = realTimeView;
    this.dividerView = dividerView;
    this.tabLayout = tabLayout;
    this.effectView = effectView;
    this.viewPager = viewPager;
  }

  /**
   * Returns the HomeLayout stored as rootView.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
