package com.transsion.weather.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.transsion.weather.app.ui.city.CityAddEmptyView;
import com.transsion.weather.app.ui.view.flow.TagFlowLayout;

/**
 * Holds the views of the city-add screen. Every field is final and set once in the constructor, so
 * a binding cannot be re-pointed at other views.
 */
public final class ActivityCityAddBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final LinearLayout hotCityLayout;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final RecyclerView cityList;

  @NonNull
  public final CityAddEmptyView emptyView;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final TagFlowLayout tagFlowLayout;

  /**
   * The parameter order differs from the field order. backIcon and clearIcon are both ImageView,
   * so swapping them compiles and binds the wrong view.
   */
  public ActivityCityAddBinding(@NonNull ConstraintLayout rootView, @NonNull EditText searchEdit,
      @NonNull ImageView backIcon, @NonNull ImageView clearIcon,
      @NonNull LinearLayout hotCityLayout, @NonNull CityAddEmptyView emptyView,
      @NonNull RecyclerView cityList, @NonNull TagFlowLayout tagFlowLayout) {
    this.rootView = rootView;
    this.searchEdit = searchEdit;
    this.backIcon = backIcon;
    this.clearIcon = clearIcon;
    this.hotCityLayout = hotCityLayout;
    this.emptyView = emptyView;
    this.cityList = cityList;
    this.tagFlowLayout = tagFlowLayout;
  }

  /**
   * Returns the same rootView given to the constructor, with no lookup.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
