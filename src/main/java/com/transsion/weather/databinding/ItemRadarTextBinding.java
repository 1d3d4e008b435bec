/*
 * Pairs a radar legend item's ConstraintLayout root with its value TextView, built only through
 * bind or the public constructor.
 */
package com.transsion.weather.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velsatec.weathers.R;

/**
 * Binding for a radar legend value: a ConstraintLayout root and its value text.
 */
public final class ItemRadarTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvValue;

  public ItemRadarTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRadarTextBinding bind(@NonNull View rootView) {
    // tv_value is stored without a null check, so a layout lacking it leaves tvValue null; the
    // root must be a ConstraintLayout or the cast throws.
    return new ItemRadarTextBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.tv_value));
  }
}
