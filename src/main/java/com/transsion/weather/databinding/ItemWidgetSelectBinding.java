package com.transsion.weather.databinding;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.transsion.weather.app.ui.view.SubLineTextView;

/**
 * Holds one widget select row with an icon, a check mark, a hint and two SubLineTextView lines.
 */
public final class ItemWidgetSelectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckedTextView checkText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final SubLineTextView subtitleView;

  @NonNull
  public final SubLineTextView titleView;

  /**
   * subtitleView and titleView share a type and are not adjacent. Getting them out of order binds
   * the wrong line without any error.
   */
  public ItemWidgetSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconImage, @NonNull CheckedTextView checkText,
      @NonNull SubLineTextView subtitleView, @NonNull TextView hintText,
      @NonNull SubLineTextView titleView) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.checkText = checkText;
    this.subtitleView = subtitleView;
    this.hintText = hintText;
    this.titleView = titleView;
  }

  /**
   * Returns the row's ConstraintLayout.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
