package com.transsion.weather.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.transsion.weather.app.ui.secondhome.SecondHomeDetailEmptyAnimationView;
import com.transsion.weather.app.ui.view.LanguageTextview;

/**
 * Binding for the second home empty state. It holds an animation view, two image and layout pairs,
 * and two text views.
 */
public final class SecondHomeEmptyViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final SecondHomeDetailEmptyAnimationView animationView;

  @NonNull
  public final ImageView firstImageView;

  @NonNull
  public final ConstraintLayout firstLayout;

  @NonNull
  public final ImageView secondImageView;

  @NonNull
  public final ConstraintLayout secondLayout;

  @NonNull
  public final LanguageTextview languageTextView;

  @NonNull
  public final TextView textView;

  /**
   * The images come before their layouts, and the plain TextView comes before the
   * LanguageTextview, so callers must keep this order.
   */
  public SecondHomeEmptyViewBinding(@NonNull View rootView,
      @NonNull SecondHomeDetailEmptyAnimationView animationView,
      @NonNull ImageView firstImageView, @NonNull ImageView secondImageView,
      @NonNull ConstraintLayout firstLayout, @NonNull ConstraintLayout secondLayout,
      @NonNull TextView textView, @NonNull LanguageTextview languageTextView) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.firstImageView = firstImageView;
    this.secondImageView = secondImageView;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.textView = textView;
    this.languageTextView = languageTextView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
