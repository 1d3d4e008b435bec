/*
 * Binds the developer screen's four views, a toolbar, two text views and a spinner, under a
 * LinearLayout root. inflate builds R.layout.activity_dev and defers to bind. bind requires every
 * child id to be present and otherwise throws before any binding is built. The constructor is
 * private, so bind is the only way to obtain an instance.
 */
package com.transsion.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import com.velsatec.weathers.R;

/**
 * The dev screen: toolbar, app info, base URL and the environment spinner.
 */
public final class ActivityDevBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAppInfo;

  @NonNull
  public final TextView tvBaseUrl;

  @NonNull
  public final AppCompatSpinner spSelectEnv;

  private ActivityDevBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull TextView tvAppInfo, @NonNull TextView tvBaseUrl, @NonNull AppCompatSpinner spSelectEnv) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvAppInfo = tvAppInfo;
    this.tvBaseUrl = tvBaseUrl;
    this.spSelectEnv = spSelectEnv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDevBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_dev, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDevBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; when a check breaks out of the labeled block, it still names
    // the view that was not found.
    int id;
    missingId: {
    id = R.id.toolbar;
    Toolbar toolbar = rootView.findViewById(id);
    if (toolbar == null) {
      break missingId;
    }

    id = R.id.tv_app_info;
    TextView tvAppInfo = rootView.findViewById(id);
    if (tvAppInfo == null) {
      break missingId;
    }

    id = R.id.tv_base_url;
    TextView tvBaseUrl = rootView.findViewById(id);
    if (tvBaseUrl == null) {
      break missingId;
    }

    id = R.id.sp_select_env;
    AppCompatSpinner spSelectEnv = rootView.findViewById(id);
    if (spSelectEnv == null) {
      break missingId;
    }

      // Reached only when all four lookups returned non-null. The root cast still throws
      // ClassCastException if the root is not a LinearLayout.
      return new ActivityDevBinding((LinearLayout) rootView, toolbar, tvAppInfo, tvBaseUrl, spSelectEnv);
    }
    // Example: if toolbar and tv_app_info are found but tv_base_url is not, id is R.id.tv_base_url
    // and the message ends with its full resource name in package:id/tv_base_url form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
