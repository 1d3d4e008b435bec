package com.transsion.weather.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.transsion.weather.app.ui.view.SubLineTextView;

/**
 * Binding for the second home realtime view, which holds two SubLineTextView lines under a plain
 * View root.
 */
public final class ViewSecondHomeRealtimeBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final SubLineTextView firstTextView;

  @NonNull
  public final SubLineTextView secondTextView;

  public ViewSecondHomeRealtimeBinding(@NonNull View rootView,
      @NonNull SubLineTextView firstTextView, @NonNull SubLineTextView secondTextView) {
    this.rootView = rootView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
