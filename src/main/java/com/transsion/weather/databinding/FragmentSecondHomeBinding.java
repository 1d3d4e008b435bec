package com.transsion.weather.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.transsion.weather.app.ui.home.fragment.home.HomeTabLayout;
import com.transsion.weather.app.ui.secondhome.SecondHomeBackgroundImageView;
import com.transsion.weather.app.ui.secondhome.SecondHomeEmptyView;
import com.transsion.weather.app.ui.secondhome.SecondHomeRealTimeView;

/**
 * Holds the views of the second home fragment layout. Every field is set once in the constructor
 * and never changes.
 */
public final class FragmentSecondHomeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SecondHomeEmptyView emptyView;

  @NonNull
  public final SecondHomeBackgroundImageView backgroundImageView;

  @NonNull
  public final HomeTabLayout tabLayout;

  @NonNull
  public final SecondHomeRealTimeView realTimeView;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The argument order differs from the field order, so callers must pass the views by type and
   * position exactly as declared here.
   */
  public FragmentSecondHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull SecondHomeEmptyView emptyView, @NonNull SecondHomeRealTimeView realTimeView,
      @NonNull SecondHomeBackgroundImageView backgroundImageView,
      @NonNull HomeTabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.realTimeView = realTimeView;
    this.backgroundImageView = backgroundImageView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // The root is the ConstraintLayout that contains all the other views held here.
    return rootView;
  }

}
