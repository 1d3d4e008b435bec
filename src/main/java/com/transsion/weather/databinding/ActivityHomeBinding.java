/*
 * Binds the home activity layout, whose FrameLayout root also serves as rootLayout and contains
 * the fg_content container. inflate builds R.layout.activity_home and defers to bind, which
 * requires fg_content and throws otherwise.
 */
package com.transsion.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velsatec.weathers.R;

/**
 * The home activity's views: the root, which is also rootLayout, and the fragment container.
 */
public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final FrameLayout fgContent;

  public ActivityHomeBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout fgContent) {
    this.rootView = rootView;
    // rootLayout is the same object as rootView, not a separate lookup, so both fields refer to
    // one view.
    this.rootLayout = rootView;
    this.fgContent = fgContent;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // This is the only child checked. A layout lacking fg_content fails here, with that id's
    // resource name in the message.
    FrameLayout fgContent = rootView.findViewById(R.id.fg_content);
    if (fgContent == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.fg_content));
    }
    return new ActivityHomeBinding((FrameLayout) rootView, fgContent);
  }
}
