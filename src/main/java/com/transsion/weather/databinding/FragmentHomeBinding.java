/*
 * Binds the home fragment layout, a HomeLayout root holding nine required children such as the tab
 * layout, pager, effect view and real-time panel. inflate builds R.layout.fragment_home and
 * delegates to bind. bind looks up each id in a fixed sequence inside a labeled block. The first
 * id not found ends the sequence and is reported in a NullPointerException, so a binding exists
 * only when all nine were found.
 */
package com.transsion.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.transsion.weather.app.ui.home.fragment.home.HomeEffectView;
import com.transsion.weather.app.ui.home.fragment.home.HomeRealTimeView;
import com.transsion.weather.app.ui.home.fragment.home.HomeRedDotView;
import com.transsion.weather.app.ui.home.fragment.home.HomeTabLayout;
import com.transsion.weather.app.ui.home.fragment.home.SettingImageView;
import com.velsatec.weathers.R;
import com.velsatec.weathers.views.HomeLayout;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  public final HomeLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final HomeEffectView textureView;

  @NonNull
  public final ImageView ivCityMgr;

  @NonNull
  public final HomeRealTimeView layoutRealtime;

  @NonNull
  public final HomeRedDotView dot;

  @NonNull
  public final ImageView ivGaussian;

  @NonNull
  public final SettingImageView ivSetting;

  @NonNull
  public final HomeTabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPage;

  /**
   * Ten views in a fixed order that differs from the fields. ivCityMgr and ivGaussian are both
   * ImageView, so swapping them still compiles. line is a plain View.
   */
  public FragmentHomeBinding(@NonNull HomeLayout rootView, @NonNull HomeRedDotView dot,
      @NonNull ImageView ivCityMgr, @NonNull ImageView ivGaussian,
      @NonNull SettingImageView ivSetting, @NonNull HomeRealTimeView layoutRealtime,
      @NonNull View line, @NonNull HomeTabLayout tabLayout,
      @NonNull HomeEffectView textureView, @NonNull ViewPager2 viewPage) {
    this.rootView = rootView;
    this.dot = dot;
    this.ivCityMgr = ivCityMgr;
    this.ivGaussian = ivGaussian;
    this.ivSetting = ivSetting;
    this.layoutRealtime = layoutRealtime;
    this.line = line;
    this.tabLayout = tabLayout;
    this.textureView = textureView;
    this.viewPage = viewPage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root comes back detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the HomeLayout root that bind needs for its
    // cast. addView attaches it afterwards when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so that the code after the block can name the missing
    // view.
    int id;
    missingId: {
    id = R.id.dot;
    HomeRedDotView dot = rootView.findViewById(id);
    if (dot == null) {
      break missingId;
    }

    id = R.id.iv_city_mgr;
    ImageView ivCityMgr = rootView.findViewById(id);
    if (ivCityMgr == null) {
      break missingId;
    }

    id = R.id.iv_gaussian;
    ImageView ivGaussian = rootView.findViewById(id);
    if (ivGaussian == null) {
      break missingId;
    }

    id = R.id.iv_setting;
    SettingImageView ivSetting = rootView.findViewById(id);
    if (ivSetting == null) {
      break missingId;
    }

    id = R.id.layout_realtime;
    HomeRealTimeView layoutRealtime = rootView.findViewById(id);
    if (layoutRealtime == null) {
      break missingId;
    }

    // line is typed as a plain View, so any view type under this id passes the lookup.
    id = R.id.line;
    View line = rootView.findViewById(id);
    if (line == null) {
      break missingId;
    }

    id = R.id.tab_layout;
    HomeTabLayout tabLayout = rootView.findViewById(id);
    if (tabLayout == null) {
      break missingId;
    }

    id = R.id.texture_view;
    HomeEffectView textureView = rootView.findViewById(id);
    if (textureView == null) {
      break missingId;
    }

    id = R.id.view_page;
    ViewPager2 viewPage = rootView.findViewById(id);
    if (viewPage == null) {
      break missingId;
    }

      // Arguments follow the constructor's parameter order. ivCityMgr and ivGaussian are both
      // ImageView, so a swap here would compile. The cast fails with ClassCastException if the
      // root is not a HomeLayout.
      return new FragmentHomeBinding((HomeLayout) rootView, dot, ivCityMgr, ivGaussian, ivSetting,
          layoutRealtime, line, tabLayout, textureView, viewPage);
    }
    // Example: if dot through layout_realtime are found but line is not, id is R.id.line and the
    // message ends with its full package:id/line name. Later ids are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
