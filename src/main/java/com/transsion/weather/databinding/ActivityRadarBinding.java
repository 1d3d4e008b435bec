/*
 * Wraps the radar screen layout so callers reach its map overlay views through typed fields
 * instead of repeated lookups. A caller either calls inflate, which creates the view tree and
 * passes its root to bind, or calls bind on a tree it already holds. bind looks up every view
 * once. After that the instance only hands out the references it stored.
 */
package com.transsion.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velsatec.weathers.R;
import com.velsatec.weathers.ui.map.RadarColorLayout;
import com.velsatec.weathers.ui.map.RadarTimeLayout;

/**
 * Binding for activity_radar: the map with the type tabs, the legend and the timeline over it.
 */
public final class ActivityRadarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View layoutBack;

  @NonNull
  public final RadarColorLayout layoutColor;

  @NonNull
  public final View layoutFocus;

  @NonNull
  public final RadarTimeLayout layoutTime;

  @NonNull
  public final View layoutType;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvRain;

  @NonNull
  public final TextView tvTemperature;

  @NonNull
  public final TextView tvWind;

  private ActivityRadarBinding(@NonNull FrameLayout rootView, @NonNull View layoutBack,
      @NonNull RadarColorLayout layoutColor, @NonNull View layoutFocus,
      @NonNull RadarTimeLayout layoutTime, @NonNull View layoutType, @NonNull TextView tvMore,
      @NonNull TextView tvRain, @NonNull TextView tvTemperature, @NonNull TextView tvWind) {
    this.rootView = rootView;
    this.layoutBack = layoutBack;
    this.layoutColor = layoutColor;
    this.layoutFocus = layoutFocus;
    this.layoutTime = layoutTime;
    this.layoutType = layoutType;
    this.tvMore = tvMore;
    this.tvRain = tvRain;
    this.tvTemperature = tvTemperature;
    this.tvWind = tvWind;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRadarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRadarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the new root rather than the parent;
    // parent is still passed so the root's layout params are generated from it. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_radar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRadarBinding bind(@NonNull View rootView) {
    // The root must be a FrameLayout or the cast throws ClassCastException. Each field then comes
    // from a single findViewById on that root, which searches its whole subtree and returns the
    // first match.
    return new ActivityRadarBinding((FrameLayout) rootView,
        rootView.findViewById(R.id.layout_back), rootView.findViewById(R.id.layout_color),
        rootView.findViewById(R.id.layout_focus), rootView.findViewById(R.id.layout_time),
        rootView.findViewById(R.id.layout_type), rootView.findViewById(R.id.tv_more),
        rootView.findViewById(R.id.tv_rain), rootView.findViewById(R.id.tv_temperature),
        rootView.findViewById(R.id.tv_wind));
  }
}
