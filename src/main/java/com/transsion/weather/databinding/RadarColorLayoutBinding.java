/*
 * Holds the root view of the radar color layout together with its RadarColorView, FocusTextview
 * and legend LinearLayout, and getRoot returns the stored root. It has no inflate or bind method,
 * so whoever creates it must find these views first and pass them to the public constructor.
 */
package com.transsion.weather.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velsatec.weathers.view.FocusTextview;
import com.transsion.weather.app.ui.map.RadarColorView;

public final class RadarColorLayoutBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final RadarColorView colorView;

  @NonNull
  public final FocusTextview focusText;

  @NonNull
  public final LinearLayout legendLayout;

  public RadarColorLayoutBinding(@NonNull View rootView, @NonNull RadarColorView colorView,
      @NonNull LinearLayout legendLayout, @NonNull RecyclerView legendContentList,
      @NonNull FocusTextview focusText) {
    this.rootView = rootView;
    this.colorView = colorView;
    this.legendLayout = legendLayout;
    this.focusText = focusText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
