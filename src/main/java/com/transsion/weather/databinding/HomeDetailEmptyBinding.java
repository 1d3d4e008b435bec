package com.transsion.weather.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.transsion.weather.app.ui.view.HomeDetailEmptyAnimationView;
import com.transsion.weather.app.ui.view.LanguageTextview;

/**
 * Holds the views of the empty state on the home detail screen. The root is a plain View.
 */
public final class HomeDetailEmptyBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final HomeDetailEmptyAnimationView animationView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final LanguageTextview titleText;

  /**
   * arrowIcon and iconImage are both ImageView, so their order decides which field gets which
   * view.
   */
  public HomeDetailEmptyBinding(@NonNull View rootView,
      @NonNull HomeDetailEmptyAnimationView animationView, @NonNull ImageView arrowIcon,
      @NonNull ImageView iconImage, @NonNull TextView messageText,
      @NonNull LanguageTextview titleText) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.arrowIcon = arrowIcon;
    this.iconImage = iconImage;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  /**
   * Returns the root View stored at construction.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
