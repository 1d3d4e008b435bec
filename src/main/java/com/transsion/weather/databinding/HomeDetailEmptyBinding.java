/*
 * Binds the empty-state views for the home detail screen to typed fields. No inflate method exists
 * here, so the layout must already be in the view tree and the caller passes its parent to bind.
 * bind checks five ids in order and throws on the first missing one.
 */
package com.transsion.weather.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.velsatec.weathers.R;
import com.transsion.weather.app.ui.secondhome.SecondHomeDetailEmptyAnimationView;
import com.transsion.weather.app.ui.view.LanguageTextview;

/**
 * Holds the views of the empty state on the home detail screen. The root is the view the merge
 * layout home_detail_empty was inflated into.
 */
public final class HomeDetailEmptyBinding implements ViewBinding {
  /**
   * Private and never cast, so it keeps whatever View was given to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final SecondHomeDetailEmptyAnimationView ivEmpty;

  @NonNull
  public final ImageView ivEmptyImage;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final TextView tvEmptyAction;

  @NonNull
  public final LanguageTextview tvEmptyInfo;

  /**
   * ivEmptyImage and ivMore are both ImageView, so their order decides which field gets which
   * view.
   */
  public HomeDetailEmptyBinding(@NonNull View rootView,
      @NonNull SecondHomeDetailEmptyAnimationView ivEmpty, @NonNull ImageView ivEmptyImage,
      @NonNull ImageView ivMore, @NonNull TextView tvEmptyAction,
      @NonNull LanguageTextview tvEmptyInfo) {
    this.rootView = rootView;
    this.ivEmpty = ivEmpty;
    this.ivEmptyImage = ivEmptyImage;
    this.ivMore = ivMore;
    this.tvEmptyAction = tvEmptyAction;
    this.tvEmptyInfo = tvEmptyInfo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeDetailEmptyBinding bind(@NonNull View rootView) {
    // Set before each lookup, so a break leaves it naming the absent view.
    int id;
    missingId: {
      id = R.id.iv_empty;
      SecondHomeDetailEmptyAnimationView ivEmpty = rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.iv_empty_image;
      ImageView ivEmptyImage = rootView.findViewById(id);
      if (ivEmptyImage == null) {
        break missingId;
      }

      // Both this view and ivEmptyImage are ImageView, so which field gets which view rests only
      // on the id used here.
      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tv_empty_action;
      TextView tvEmptyAction = rootView.findViewById(id);
      if (tvEmptyAction == null) {
        break missingId;
      }

      id = R.id.tv_empty_info;
      LanguageTextview tvEmptyInfo = rootView.findViewById(id);
      if (tvEmptyInfo == null) {
        break missingId;
      }

      // Arguments follow the constructor order. rootView is passed uncast, so any container type
      // works.
      return new HomeDetailEmptyBinding(rootView, ivEmpty, ivEmptyImage, ivMore, tvEmptyAction,
          tvEmptyInfo);
    }
    // Example: if iv_empty and iv_empty_image are found but iv_more is not, id is R.id.iv_more and
    // the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
