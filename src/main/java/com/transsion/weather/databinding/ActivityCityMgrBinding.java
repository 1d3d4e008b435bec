/*
 * Binds the city manager screen's views to typed fields, with the same flow as the other bindings.
 * inflate builds the root from R.layout.activity_city_mgr and passes it to bind. bind resolves
 * eight child ids, including the toolbar layout, check box, foot bar and draggable list, before
 * calling the constructor. bind casts the root to ConstraintLayout, so another root type fails
 * with ClassCastException.
 */
package com.transsion.weather.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.velsatec.weathers.R;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.transsion.weather.app.ui.view.DragRecyclerView;
import com.transsion.weather.app.ui.view.LanguageTextview;
import com.transsion.widgetslib.view.OSCheckBox;
import com.transsion.widgetslib.widget.FootOperationBar;

/**
 * Holds the views of the city manager screen. It has two ConstraintLayout fields: rootView and
 * clToolbar.
 */
public final class ActivityCityMgrBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final DragRecyclerView rvCitys;

  @NonNull
  public final FootOperationBar footBar;

  @NonNull
  public final ConstraintLayout clToolbar;

  @NonNull
  public final FrameLayout layoutCheckBox;

  @NonNull
  public final OSCheckBox checkBox;

  @NonNull
  public final LanguageTextview tvTitle;

  /**
   * Parameters follow this order, not the field order. ivRight and ivBack share a type, as do
   * rootView and clToolbar, so a swapped argument compiles unnoticed.
   */
  public ActivityCityMgrBinding(@NonNull ConstraintLayout rootView,
      @NonNull OSCheckBox checkBox, @NonNull ConstraintLayout clToolbar,
      @NonNull FootOperationBar footBar, @NonNull ImageView ivRight,
      @NonNull ImageView ivBack, @NonNull FrameLayout layoutCheckBox,
      @NonNull DragRecyclerView rvCitys, @NonNull LanguageTextview tvTitle) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.clToolbar = clToolbar;
    this.footBar = footBar;
    this.ivRight = ivRight;
    this.ivBack = ivBack;
    this.layoutCheckBox = layoutCheckBox;
    this.rvCitys = rvCitys;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the outer ConstraintLayout, not clToolbar.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCityMgrBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither given container layout params nor
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCityMgrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root itself; addView then
    // attaches it when asked. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_city_mgr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCityMgrBinding bind(@NonNull View rootView) {
    // The ids are passed in constructor order, with iv_right before iv_back. Those two are both
    // ImageView, and clToolbar shares rootView's type, so reordering these lookups still compiles.
    // Lookups are not null-checked, so a missing id gives a null field.
    return new ActivityCityMgrBinding((ConstraintLayout) rootView,
        rootView.findViewById(R.id.check_box), rootView.findViewById(R.id.cl_toolbar),
        rootView.findViewById(R.id.foot_bar), rootView.findViewById(R.id.iv_right),
        rootView.findViewById(R.id.iv_back), rootView.findViewById(R.id.layout_check_box),
        rootView.findViewById(R.id.rv_citys), rootView.findViewById(R.id.tv_title));
  }
}
