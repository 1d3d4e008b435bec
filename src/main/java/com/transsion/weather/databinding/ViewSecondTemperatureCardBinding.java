package com.transsion.weather.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.transsion.weather.app.ui.view.LanguageTextview;

/**
 * Binding for the second temperature card. It holds an image, a title, and two language-aware text
 * views alongside three plain text views.
 */
public final class ViewSecondTemperatureCardBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LanguageTextview firstLanguageTextView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final LanguageTextview secondLanguageTextView;

  @NonNull
  public final TextView titleTextView;
  @NonNull
  public final TextView thirdTextView;

  /**
   * The title comes right after the image, ahead of the language text views, so callers must keep
   * this positional order.
   */
  public ViewSecondTemperatureCardBinding(@NonNull View rootView,
      @NonNull ImageView imageView, @NonNull TextView titleTextView,
      @NonNull LanguageTextview firstLanguageTextView,
      @NonNull LanguageTextview secondLanguageTextView,
      @NonNull TextView firstTextView, @NonNull TextView secondTextView, @NonNull TextView thirdTextView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.titleTextView = titleTextView;
    this.firstLanguageTextView = firstLanguageTextView;
    this.secondLanguageTextView = secondLanguageTextView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
