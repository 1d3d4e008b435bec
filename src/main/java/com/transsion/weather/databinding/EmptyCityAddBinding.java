/*
 * Binds the city-add empty state: a Lottie animation view and an image view from
 * R.layout.empty_city_add. inflate builds that layout and hands the root to bind, which looks up
 * both children by id.
 */
package com.transsion.weather.databinding;

import android.view.View;
import android.widget.ImageView;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.velsatec.weathers.R;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

public final class EmptyCityAddBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final LottieAnimationView lottieEmpty;

  @NonNull
  public final ImageView ivEmpty;

  public EmptyCityAddBinding(@NonNull View rootView, @NonNull LottieAnimationView lottieEmpty,
      @NonNull ImageView ivEmpty) {
    this.rootView = rootView;
    this.lottieEmpty = lottieEmpty;
    this.ivEmpty = ivEmpty;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyCityAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyCityAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached at inflation; the explicit addView below does that when attachToParent is true.
    View root = inflater.inflate(R.layout.empty_city_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyCityAddBinding bind(@NonNull View rootView) {
    // The root is kept as a plain View with no cast, so any root type is accepted. The two lookups
    // are unchecked and may yield null fields.
    return new EmptyCityAddBinding(rootView, rootView.findViewById(R.id.lottie_empty),
        rootView.findViewById(R.id.iv_empty));
  }
}
