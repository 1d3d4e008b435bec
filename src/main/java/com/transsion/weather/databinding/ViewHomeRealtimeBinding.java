/*
 * Binds two SubLineTextView children, tv_name and tv_temperature, under a view the caller already
 * holds. There is no inflate method: bind takes the existing view, requires both ids and throws on
 * the first one missing.
 */
package com.transsion.weather.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.velsatec.weathers.R;

import com.transsion.weather.app.ui.view.SubLineTextView;

public final class ViewHomeRealtimeBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final SubLineTextView tvName;

  @NonNull
  public final SubLineTextView tvTemperature;

  /**
   * tvName and tvTemperature share a type, so passing them in reverse compiles and swaps
   * the lines.
   */
  public ViewHomeRealtimeBinding(@NonNull View rootView, @NonNull SubLineTextView tvName,
      @NonNull SubLineTextView tvTemperature) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvTemperature = tvTemperature;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** The view is the parent the merge layout view_home_realtime was inflated into. */
  @NonNull
  public static ViewHomeRealtimeBinding bind(@NonNull View rootView) {
    // Holds the current lookup's id so the message after the block can name the missing view.
    int id;
    missingId: {
    id = R.id.tv_name;
    SubLineTextView tvName = rootView.findViewById(id);
    if (tvName == null) {
      break missingId;
    }

    id = R.id.tv_temperature;
    SubLineTextView tvTemperature = rootView.findViewById(id);
    if (tvTemperature == null) {
      break missingId;
    }

      return new ViewHomeRealtimeBinding(rootView, tvName, tvTemperature);
    }
    // Example: when tv_name is found but tv_temperature is not, id is R.id.tv_temperature and its
    // full resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
