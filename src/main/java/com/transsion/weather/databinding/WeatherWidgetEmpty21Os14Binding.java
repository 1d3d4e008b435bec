/*
 * Holds no views; getRoot returns null, so callers of this binding receive no root view.
 */
package com.transsion.weather.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class WeatherWidgetEmpty21Os14Binding implements ViewBinding {
  @Override
  @NonNull
  public final View getRoot() {
    return null;
  }

}
