/*
 * Binds the refresh header layout. inflate creates the tree, using the parent only for layout
 * params, optionally attaches it, then calls bind. bind finds the icon, the loading animation and
 * the info text by ID and wraps them with the ConstraintLayout root.
 */
package com.transsion.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velsatec.weathers.R;
import com.transsion.weather.app.view.RefreshAnimView;

/**
 * Refresh header of WeatherRefreshLayout: the result icon, the loading animation and the text share
 * one row; the root is a ConstraintLayout.
 */
public final class ViewRefreshBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RefreshAnimView loadingView;

  @NonNull
  public final TextView tvInfo;

  private ViewRefreshBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon, @NonNull RefreshAnimView loadingView, @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.loadingView = loadingView;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRefreshBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order icon, loading view, text, and id is set before each one. The
    // exception therefore names the first view not found, for example tv_info when only the text
    // view is absent.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.loading_view;
      RefreshAnimView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new ViewRefreshBinding((ConstraintLayout) rootView, ivIcon, loadingView, tvInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
