/*
 * Binds the weather detail fragment: a FrameLayout root containing a content container, a mask
 * view, refresh, content and empty layouts, a warning view and a WeatherDetailView. inflate builds
 * R.layout.fragment_weather_detail and defers to bind, which checks seven ids in order and throws
 * on the first missing one. The constructor is private, so bind, directly or through inflate, is
 * the only way to create an instance.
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
import com.transsion.weather.app.ui.home.fragment.WeatherDetailView;
import com.transsion.weather.app.ui.home.fragment.detail.WeatherDetailContentView;
import com.transsion.weather.app.ui.home.fragment.detail.WeatherDetailEmptyView;
import com.transsion.weather.app.ui.view.MaskView;
import com.transsion.weather.app.ui.view.WarningView;
import com.transsion.weather.app.view.WeatherRefreshLayout;

public final class FragmentWeatherDetailBinding implements ViewBinding {
  /**
   * Private, unlike the children; callers reach the root through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final MaskView ivWaringMask;

  @NonNull
  public final WeatherDetailView layoutAll;

  @NonNull
  public final WeatherDetailContentView layoutContent;

  @NonNull
  public final WeatherDetailEmptyView layoutEmpty;

  @NonNull
  public final WeatherRefreshLayout layoutRefresh;

  @NonNull
  public final WarningView waringView;

  private FragmentWeatherDetailBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentContainer, @NonNull MaskView ivWaringMask,
      @NonNull WeatherDetailView layoutAll, @NonNull WeatherDetailContentView layoutContent,
      @NonNull WeatherDetailEmptyView layoutEmpty, @NonNull WeatherRefreshLayout layoutRefresh,
      @NonNull WarningView waringView) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.ivWaringMask = ivWaringMask;
    this.layoutAll = layoutAll;
    this.layoutContent = layoutContent;
    this.layoutEmpty = layoutEmpty;
    this.layoutRefresh = layoutRefresh;
    this.waringView = waringView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeatherDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeatherDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached during inflation, so the layout root is the value bind receives. addView
    // attaches it only if attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_weather_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeatherDetailBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it identifies the view that was absent.
    int id;
    missingId: {
      id = R.id.content_container;
      FrameLayout contentContainer = rootView.findViewById(id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.iv_waring_mask;
      MaskView ivWaringMask = rootView.findViewById(id);
      if (ivWaringMask == null) {
        break missingId;
      }

      id = R.id.layout_all;
      WeatherDetailView layoutAll = rootView.findViewById(id);
      if (layoutAll == null) {
        break missingId;
      }

      id = R.id.layout_content;
      WeatherDetailContentView layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      WeatherDetailEmptyView layoutEmpty = rootView.findViewById(id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.layout_refresh;
      WeatherRefreshLayout layoutRefresh = rootView.findViewById(id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.waring_view;
      WarningView waringView = rootView.findViewById(id);
      if (waringView == null) {
        break missingId;
      }

      // Only reached when all seven views were found. The root cast throws ClassCastException for
      // a root that is not a FrameLayout.
      return new FragmentWeatherDetailBinding((FrameLayout) rootView, contentContainer,
          ivWaringMask, layoutAll, layoutContent, layoutEmpty, layoutRefresh, waringView);
    }
    // Example: with layout_all missing, the first two lookups succeed, id is R.id.layout_all, and
    // the message reports its full resource name. layout_content and the later ids are not looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
