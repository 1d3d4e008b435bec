package com.transsion.weather.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.transsion.weather.app.ui.view.DragRecyclerView;
import com.transsion.weather.app.ui.view.LanguageTextview;
import com.transsion.widgetslib.view.OSCheckBox;
import com.transsion.widgetslib.widget.FootOperationBar;

/**
 * Holds the views of the city manager screen. It has two ConstraintLayout fields: rootView and
 * contentLayout.
 */
public final class ActivityCityMgrBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView addIcon;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final DragRecyclerView cityRecyclerView;

  @NonNull
  public final FootOperationBar footBar;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout emptyContainer;

  @NonNull
  public final OSCheckBox selectAllCheckBox;

  @NonNull
  public final LanguageTextview titleText;

  /**
   * Parameters follow this order, not the field order. addIcon and backIcon share a type, as do
   * rootView and contentLayout, so a swapped argument compiles unnoticed.
   */
  public ActivityCityMgrBinding(@NonNull ConstraintLayout rootView,
      @NonNull OSCheckBox selectAllCheckBox, @NonNull ConstraintLayout contentLayout,
      @NonNull FootOperationBar footBar, @NonNull ImageView addIcon,
      @NonNull ImageView backIcon, @NonNull FrameLayout emptyContainer,
      @NonNull DragRecyclerView cityRecyclerView, @NonNull LanguageTextview titleText) {
    this.rootView = rootView;
    this.selectAllCheckBox = selectAllCheckBox;
    this.contentLayout = contentLayout;
    this.footBar = footBar;
    this.addIcon = addIcon;
    this.backIcon = backIcon;
    this.emptyContainer = emptyContainer;
    this.cityRecyclerView = cityRecyclerView;
    this.titleText = titleText;
  }

  /**
   * Returns the outer ConstraintLayout, not contentLayout.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
