/*
 * Binds a widget edit list item: a ConstraintLayout root with a title and a subtitle text view.
 * inflate builds R.layout.item_widget_edit and passes the root to bind.
 */
package com.transsion.weather.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.velsatec.weathers.R;

public final class ItemWidgetEditBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  public ItemWidgetEditBinding(@NonNull ConstraintLayout rootView, @NonNull TextView subtitleText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; addView attaches it only when attachToParent is true, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_widget_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetEditBinding bind(@NonNull View rootView) {
    // subtitle_text goes before title_text to match the constructor. Both are TextView, so
    // swapping them compiles and exchanges the texts. Results are not null-checked.
    return new ItemWidgetEditBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.subtitle_text), rootView.findViewById(R.id.title_text));
  }
}
