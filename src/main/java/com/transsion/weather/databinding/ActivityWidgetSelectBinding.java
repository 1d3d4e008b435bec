/*
 * Holds the widget city select screen's views for the code that drives it. Unlike bindings built
 * only through bind, its constructor and rootView field are public, so a caller that already holds
 * the views can build one directly. bind fills all fields with plain lookups on a ConstraintLayout
 * root.
 */
package com.transsion.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velsatec.weathers.R;
import com.velsatec.weathers.widget.select.WidgetSelectRecyclerView;

/**
 * Holds the views of the widget city select screen: close and add icons, the slot tip and the
 * city list.
 */
public final class ActivityWidgetSelectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final TextView tvCityTip;

  @NonNull
  public final WidgetSelectRecyclerView recyclerView;

  public ActivityWidgetSelectBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivFinish,
      @NonNull ImageView ivAdd, @NonNull TextView tvCityTip,
      @NonNull WidgetSelectRecyclerView recyclerView) {
    this.rootView = rootView;
    this.ivFinish = ivFinish;
    this.ivAdd = ivAdd;
    this.tvCityTip = tvCityTip;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWidgetSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWidgetSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the returned view the new root for bind; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_widget_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWidgetSelectBinding bind(@NonNull View rootView) {
    // The root must be a ConstraintLayout, and recycler_view must be a WidgetSelectRecyclerView in
    // this tree, or the casts throw ClassCastException.
    return new ActivityWidgetSelectBinding((ConstraintLayout) rootView,
        rootView.findViewById(R.id.iv_finish), rootView.findViewById(R.id.iv_add),
        rootView.findViewById(R.id.tv_city_tip), rootView.findViewById(R.id.recycler_view));
  }
}
