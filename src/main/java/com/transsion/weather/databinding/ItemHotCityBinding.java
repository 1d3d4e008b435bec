package com.transsion.weather.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Declares a ViewBinding that has no view fields and no inflate or bind factory.
 */
public final class ItemHotCityBinding implements ViewBinding {
  @NonNull
  @Override
  public final View getRoot() {
    return null;
  }
}
