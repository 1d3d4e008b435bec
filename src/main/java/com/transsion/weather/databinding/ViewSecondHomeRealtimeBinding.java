/*
 * Binds the name and temperature SubLineTextViews of view_second_home_realtime, a layout merged
 * into the parent given to inflate. inflate refuses a null parent, inflates into it and binds from
 * the parent, which becomes the root. bind throws with the missing view's resource name if either
 * ID is absent.
 */
package com.transsion.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.transsion.weather.app.ui.view.SubLineTextView;
import com.velsatec.weathers.R;

/**
 * Binding for the second home realtime view; the view is the parent the merge layout was inflated into.
 */
public final class ViewSecondHomeRealtimeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SubLineTextView tvName;

  @NonNull
  public final SubLineTextView tvTemperature;

  private ViewSecondHomeRealtimeBinding(@NonNull View rootView, @NonNull SubLineTextView tvName, @NonNull SubLineTextView tvTemperature) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvTemperature = tvTemperature;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSecondHomeRealtimeBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Fails with the message parent before the inflater is touched.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_second_home_realtime, parent);
    // Binding from the parent means getRoot later returns the caller's container, not a view this
    // layout created.
    return bind(parent);
  }

  @NonNull
  public static ViewSecondHomeRealtimeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tv_name is checked first, so when both views are missing the exception names tv_name.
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

      return new ViewSecondHomeRealtimeBinding(rootView, tvName, tvTemperature);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
