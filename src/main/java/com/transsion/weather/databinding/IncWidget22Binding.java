/*
 * Holds no views, and getRoot returns null, so callers receive no root view.
 */
package com.transsion.weather.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class IncWidget22Binding implements ViewBinding {
  @Override
  @NonNull
  public final View getRoot() {
    return null;
  }

}
