/*
 * Gives typed access to the views of the fragment_second_home layout: the background image, empty
 * view, realtime view, tab layout and ViewPager2. inflate inflates the layout without attaching
 * it, adds it to the parent only when asked, then hands the new root to bind. bind looks each view
 * up by ID in a fixed order and builds the binding only if all five are found. Otherwise it throws
 * a NullPointerException carrying the resource name of the first ID that was missing.
 */
package com.transsion.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.transsion.weather.app.ui.home.fragment.home.HomeTabLayout;
import com.transsion.weather.app.ui.secondhome.SecondHomeBackgroundImageView;
import com.transsion.weather.app.ui.secondhome.SecondHomeEmptyView;
import com.transsion.weather.app.ui.secondhome.SecondHomeRealTimeView;
import com.velsatec.weathers.R;

/**
 * Holds the views of the second home fragment layout (fragment_second_home).
 */
public final class FragmentSecondHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SecondHomeBackgroundImageView secondBackgroundIv;

  @NonNull
  public final SecondHomeEmptyView emptyView;

  @NonNull
  public final SecondHomeRealTimeView layoutRealtime;

  @NonNull
  public final HomeTabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPage;

  private FragmentSecondHomeBinding(@NonNull ConstraintLayout rootView, @NonNull SecondHomeBackgroundImageView secondBackgroundIv, @NonNull SecondHomeEmptyView emptyView, @NonNull SecondHomeRealTimeView layoutRealtime, @NonNull HomeTabLayout tabLayout, @NonNull ViewPager2 viewPage) {
    this.rootView = rootView;
    this.secondBackgroundIv = secondBackgroundIv;
    this.emptyView = emptyView;
    this.layoutRealtime = layoutRealtime;
    this.tabLayout = tabLayout;
    this.viewPage = viewPage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSecondHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSecondHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root rather than the parent,
    // which is what bind needs, while the parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_second_home, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSecondHomeBinding bind(@NonNull View rootView) {
    // id is set before every lookup, so after a break it still holds the ID of the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.second_background_iv;
      SecondHomeBackgroundImageView secondBackgroundIv = rootView.findViewById(id);
      if (secondBackgroundIv == null) {
        break missingId;
      }

      id = R.id.empty_view;
      SecondHomeEmptyView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.layout_realtime;
      SecondHomeRealTimeView layoutRealtime = rootView.findViewById(id);
      if (layoutRealtime == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      HomeTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_page;
      ViewPager2 viewPage = rootView.findViewById(id);
      if (viewPage == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentSecondHomeBinding((ConstraintLayout) rootView, secondBackgroundIv, emptyView, layoutRealtime, tabLayout, viewPage);
    }
    // For instance, if tab_layout is absent, id is R.id.tab_layout at this point and the message
    // ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
