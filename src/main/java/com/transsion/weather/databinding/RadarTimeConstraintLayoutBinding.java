package com.transsion.weather.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.transsion.weather.app.ui.map.RadarScaleView;

/**
 * Binding for the radar time bar: a seek bar, a scale view, an image and the start and end labels.
 */
public final class RadarTimeConstraintLayoutBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView endTextView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final RadarScaleView scaleView;

  @NonNull
  public final TextView startTextView;

  /**
   * The start and end text views are the last two arguments, with the end label first, so callers
   * must match this order.
   */
  public RadarTimeConstraintLayoutBinding(@NonNull View rootView, @NonNull ImageView imageView,
      @NonNull RadarScaleView scaleView, @NonNull SeekBar seekBar, @NonNull TextView endTextView,
      @NonNull TextView startTextView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.scaleView = scaleView;
    this.seekBar = seekBar;
    this.endTextView = endTextView;
    this.startTextView = startTextView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
