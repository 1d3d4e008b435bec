package com.transsion.weather.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of the dev screen: a spinner, a toolbar and two text views.
 */
public final class ActivityDevBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatSpinner citySpinner;

  @NonNull
  public final AppCompatTextView firstText;

  @NonNull
  public final AppCompatTextView secondText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * firstText and secondText are both AppCompatTextView, so their order here decides which view
   * each field names.
   */
  public ActivityDevBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatSpinner citySpinner, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView firstText, @NonNull AppCompatTextView secondText) {
    this.rootView = rootView;
    this.citySpinner = citySpinner;
    this.toolbar = toolbar;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
