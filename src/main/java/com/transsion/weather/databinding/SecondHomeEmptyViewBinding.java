/*
 * Binds the seven views of the second_home_empty_view layout, which inflate merges into a given
 * parent. inflate rejects a null parent, inflates into it and passes the parent to bind, so the
 * parent becomes the root. bind fetches the animation view, two images, two ConstraintLayouts and
 * two text views by ID in a fixed order. It throws on the first view that is missing.
 */
package com.transsion.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.transsion.weather.app.ui.secondhome.SecondHomeDetailEmptyAnimationView;
import com.transsion.weather.app.ui.view.LanguageTextview;
import com.velsatec.weathers.R;

/**
 * Binding for the second home empty state; the view is the parent the merge layout was inflated into.
 */
public final class SecondHomeEmptyViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SecondHomeDetailEmptyAnimationView ivEmpty;

  @NonNull
  public final ImageView ivEmptyImage;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ConstraintLayout layoutEmpty;

  @NonNull
  public final ConstraintLayout layoutEmptyImage;

  @NonNull
  public final TextView tvEmptyInfo;

  @NonNull
  public final LanguageTextview tvEmptyAction;

  private SecondHomeEmptyViewBinding(@NonNull View rootView, @NonNull SecondHomeDetailEmptyAnimationView ivEmpty, @NonNull ImageView ivEmptyImage, @NonNull ImageView ivMore, @NonNull ConstraintLayout layoutEmpty, @NonNull ConstraintLayout layoutEmptyImage, @NonNull TextView tvEmptyInfo, @NonNull LanguageTextview tvEmptyAction) {
    this.rootView = rootView;
    this.ivEmpty = ivEmpty;
    this.ivEmptyImage = ivEmptyImage;
    this.ivMore = ivMore;
    this.layoutEmpty = layoutEmpty;
    this.layoutEmptyImage = layoutEmptyImage;
    this.tvEmptyInfo = tvEmptyInfo;
    this.tvEmptyAction = tvEmptyAction;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SecondHomeEmptyViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Checked before inflating so a null parent fails with the message parent rather than inside
    // the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views land directly under parent, and bind searches from parent, so a view elsewhere in
    // parent with the same ID could be found first.
    inflater.inflate(R.layout.second_home_empty_view, parent);
    return bind(parent);
  }

  @NonNull
  public static SecondHomeEmptyViewBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so on a break it holds the ID whose view was not found.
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

      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      ConstraintLayout layoutEmpty = rootView.findViewById(id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.layout_empty_image;
      ConstraintLayout layoutEmptyImage = rootView.findViewById(id);
      if (layoutEmptyImage == null) {
        break missingId;
      }

      id = R.id.tv_empty_info;
      TextView tvEmptyInfo = rootView.findViewById(id);
      if (tvEmptyInfo == null) {
        break missingId;
      }

      id = R.id.tv_empty_action;
      LanguageTextview tvEmptyAction = rootView.findViewById(id);
      if (tvEmptyAction == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; no cast is needed because the root is kept as
      // a plain View.
      return new SecondHomeEmptyViewBinding(rootView, ivEmpty, ivEmptyImage, ivMore, layoutEmpty, layoutEmptyImage, tvEmptyInfo, tvEmptyAction);
    }
    // Example: if iv_more is absent, the first two lookups succeed, id equals R.id.iv_more, and
    // the message ends with that ID's package-qualified resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
