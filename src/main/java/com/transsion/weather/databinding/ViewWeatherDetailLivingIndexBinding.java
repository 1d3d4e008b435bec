/*
 * Binds a merge layout whose children are inflated straight into a supplied parent. inflate
 * attaches them, and bind then searches that parent for the living index RecyclerView.
 */
package com.transsion.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velsatec.weathers.R;

/**
 * Wraps the RecyclerView that lists the living index entries; the root is the view the merge
 * layout was inflated into.
 */
public final class ViewWeatherDetailLivingIndexBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recyclerViewLife;

  private ViewWeatherDetailLivingIndexBinding(@NonNull View rootView, @NonNull RecyclerView recyclerViewLife) {
    this.rootView = rootView;
    this.recyclerViewLife = recyclerViewLife;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWeatherDetailLivingIndexBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout has no root of its own and must be inflated into a container, so a null
    // parent is rejected before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the children to parent, because parent is non-null.
    inflater.inflate(R.layout.view_weather_detail_living_index, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewWeatherDetailLivingIndexBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If the tree holds no recycler_view_life, the exception names that ID.
      id = R.id.recycler_view_life;
      RecyclerView recyclerViewLife = rootView.findViewById(id);
      if (recyclerViewLife == null) {
        break missingId;
      }

      return new ViewWeatherDetailLivingIndexBinding(rootView, recyclerViewLife);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
