/*
 * Binds the seven views of the second temperature card: the large weather icon, the description,
 * and the temperature, unit, range, air quality and info texts. inflate requires a parent, merges
 * view_second_temperature_card into it and binds from that parent, which becomes the root. bind
 * checks each ID in field order and throws, naming the first absent view, before any binding
 * exists.
 */
package com.transsion.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.transsion.weather.app.ui.view.SubLineTextView;
import com.velsatec.weathers.R;

/**
 * Binding for the second temperature card; the view is the parent the merge layout was inflated into.
 */
public final class ViewSecondTemperatureCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivWeatherLargeIcon;

  @NonNull
  public final SubLineTextView tvDesc;

  @NonNull
  public final TextView tvTemperature;

  @NonNull
  public final TextView tvTemperatureUnit;

  @NonNull
  public final TextView tvTemperatureRange;

  @NonNull
  public final TextView tvAirQuality;

  @NonNull
  public final TextView tvInfo;

  private ViewSecondTemperatureCardBinding(@NonNull View rootView, @NonNull ImageView ivWeatherLargeIcon, @NonNull SubLineTextView tvDesc, @NonNull TextView tvTemperature, @NonNull TextView tvTemperatureUnit, @NonNull TextView tvTemperatureRange, @NonNull TextView tvAirQuality, @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.ivWeatherLargeIcon = ivWeatherLargeIcon;
    this.tvDesc = tvDesc;
    this.tvTemperature = tvTemperature;
    this.tvTemperatureUnit = tvTemperatureUnit;
    this.tvTemperatureRange = tvTemperatureRange;
    this.tvAirQuality = tvAirQuality;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSecondTemperatureCardBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Guards against a null parent up front so the failure names parent instead of coming from the
    // inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_second_temperature_card, parent);
    // The returned binding's root is the parent, so getRoot gives the caller's container rather
    // than a view created by this layout.
    return bind(parent);
  }

  @NonNull
  public static ViewSecondTemperatureCardBinding bind(@NonNull View rootView) {
    // Holds the ID most recently looked up; the break leaves it pointing at the missing view.
    int id;
    missingId: {
      id = R.id.iv_weather_large_icon;
      ImageView ivWeatherLargeIcon = rootView.findViewById(id);
      if (ivWeatherLargeIcon == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      SubLineTextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_temperature;
      TextView tvTemperature = rootView.findViewById(id);
      if (tvTemperature == null) {
        break missingId;
      }

      id = R.id.tv_temperature_unit;
      TextView tvTemperatureUnit = rootView.findViewById(id);
      if (tvTemperatureUnit == null) {
        break missingId;
      }

      id = R.id.tv_temperature_range;
      TextView tvTemperatureRange = rootView.findViewById(id);
      if (tvTemperatureRange == null) {
        break missingId;
      }

      id = R.id.tv_air_quality;
      TextView tvAirQuality = rootView.findViewById(id);
      if (tvAirQuality == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      // No cast on the root here, because it is stored as a plain View and can be any container.
      return new ViewSecondTemperatureCardBinding(rootView, ivWeatherLargeIcon, tvDesc, tvTemperature, tvTemperatureUnit, tvTemperatureRange, tvAirQuality, tvInfo);
    }
    // For example, with tv_temperature_unit absent, the first three lookups pass and the message
    // names tv_temperature_unit by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
