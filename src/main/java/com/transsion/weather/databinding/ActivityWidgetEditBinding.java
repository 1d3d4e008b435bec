/*
 * Binds the widget edit screen: a ConstraintLayout root holding a close icon and a
 * WidgetEditRecyclerView. inflate builds R.layout.activity_widget_edit and passes the root to
 * bind, which looks up both children by id.
 */
package com.transsion.weather.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.velsatec.weathers.R;

import com.velsatec.weathers.widget.edit.WidgetEditRecyclerView;

public final class ActivityWidgetEditBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final WidgetEditRecyclerView widgetRecyclerView;

  public ActivityWidgetEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIcon, @NonNull WidgetEditRecyclerView widgetRecyclerView) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.widgetRecyclerView = widgetRecyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWidgetEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWidgetEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root is returned; addView attaches it only on request, and
    // that request needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_widget_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWidgetEditBinding bind(@NonNull View rootView) {
    // The root is cast to ConstraintLayout. The two lookups are not null-checked, so a missing id
    // leaves its field null.
    return new ActivityWidgetEditBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.close_icon), rootView.findViewById(R.id.widget_recycler_view));
  }
}
