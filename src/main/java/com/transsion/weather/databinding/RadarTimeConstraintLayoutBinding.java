/*
 * Gives typed access to the radar time bar views that radar_time_constraint_layout adds to a
 * caller-supplied parent. inflate places the layout's views into the parent. bind then searches
 * that parent for the play button, scale view, seek bar and two text views, and keeps the parent
 * as the root.
 */
package com.transsion.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.velsatec.weathers.R;
import com.velsatec.weathers.ui.map.RadarScaleView;

/**
 * Binding for the radar time bar (a merge layout): the play button, the frame's day and time, the
 * seek bar and the time scale.
 */
public final class RadarTimeConstraintLayoutBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final RadarScaleView radarScale;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvHourMinute;

  @NonNull
  public final TextView tvTime;

  private RadarTimeConstraintLayoutBinding(@NonNull View rootView, @NonNull ImageView ivPlay,
      @NonNull RadarScaleView radarScale, @NonNull SeekBar seekBar,
      @NonNull TextView tvHourMinute, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivPlay = ivPlay;
    this.radarScale = radarScale;
    this.seekBar = seekBar;
    this.tvHourMinute = tvHourMinute;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RadarTimeConstraintLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The two-argument inflate attaches to parent, so the layout's views end up inside parent and
    // the binding's root is the parent itself, not a new view.
    inflater.inflate(R.layout.radar_time_constraint_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static RadarTimeConstraintLayoutBinding bind(@NonNull View rootView) {
    // No lookup is checked for null, so any ID absent under rootView leaves its field null instead
    // of throwing.
    return new RadarTimeConstraintLayoutBinding(rootView, rootView.findViewById(R.id.iv_play),
        rootView.findViewById(R.id.radar_scale), rootView.findViewById(R.id.seek_bar),
        rootView.findViewById(R.id.tv_hour_minute), rootView.findViewById(R.id.tv_time));
  }
}
