package com.transsion.weather.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.transsion.weather.app.ui.view.SubLineTextView;

/**
 * Holds two text lines of the home real-time view under a plain View root.
 */
public final class ViewHomeRealtimeBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final SubLineTextView firstLineText;

  @NonNull
  public final SubLineTextView secondLineText;

  /**
   * firstLineText and secondLineText share a type, so passing them in reverse compiles and swaps
   * the lines.
   */
  public ViewHomeRealtimeBinding(@NonNull View rootView, @NonNull SubLineTextView firstLineText,
      @NonNull SubLineTextView secondLineText) {
    this.rootView = rootView;
    this.firstLineText = firstLineText;
    this.secondLineText = secondLineText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
