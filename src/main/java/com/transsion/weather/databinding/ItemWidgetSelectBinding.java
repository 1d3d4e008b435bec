/*
 * Binds a widget selection item: a ConstraintLayout root with an icon, a CheckedTextView, title
 * and subtitle lines and a hint text. inflate builds R.layout.item_widget_select and defers to
 * bind, which resolves all five children by id and hands them to the constructor.
 */
package com.transsion.weather.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.velsatec.weathers.R;

import com.transsion.weather.app.ui.view.SubLineTextView;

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
   * Parameter order differs from field order. titleView and subtitleView share the SubLineTextView
   * type, so a swap between them compiles without error.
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

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself; a true attachToParent then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.item_widget_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetSelectBinding bind(@NonNull View rootView) {
    // Lookups run in constructor order and are not null-checked, so an id absent from the layout
    // leaves its field null. The root must be a ConstraintLayout for the cast.
    return new ItemWidgetSelectBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.icon_image), rootView.findViewById(R.id.check_text), rootView.findViewById(R.id.subtitle_view), rootView.findViewById(R.id.hint_text), rootView.findViewById(R.id.title_view));
  }
}
