package com.transsion.weather.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velsatec.weathers.widget.edit.WidgetEditRecyclerView;

/**
 * Holds the views of the widget edit screen: a close icon and the widget list.
 */
public final class ActivityWidgetEditBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final WidgetEditRecyclerView widgetRecyclerView;

  /**
   * Arguments are stored unchanged. The root is kept separate from its child views.
   */
  public ActivityWidgetEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIcon, @NonNull WidgetEditRecyclerView widgetRecyclerView) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.widgetRecyclerView = widgetRecyclerView;
  }

  /**
   * Returns the ConstraintLayout passed to the constructor.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
