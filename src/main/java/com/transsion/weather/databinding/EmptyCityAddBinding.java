package com.transsion.weather.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * The root is typed as a plain View rather than a layout class, so getRoot gives no container
 * type.
 */
public final class EmptyCityAddBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ImageView emptyIcon;

  /**
   * The animation view comes before the icon in this parameter list.
   */
  public EmptyCityAddBinding(@NonNull View rootView, @NonNull LottieAnimationView animationView,
      @NonNull ImageView emptyIcon) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.emptyIcon = emptyIcon;
  }

  /**
   * Returns the plain View root unchanged.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
