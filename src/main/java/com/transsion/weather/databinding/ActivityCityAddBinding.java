/*
 * Binds the city-add screen's views to typed fields. Either inflate overload builds the root from
 * R.layout.activity_city_add and passes it to bind. bind looks up seven child views by id and
 * hands them, with the root, to the constructor. Callers that already hold an inflated root can
 * call bind directly. The root must be a ConstraintLayout, since bind casts it.
 */
package com.transsion.weather.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.velsatec.weathers.R;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.transsion.weather.app.ui.city.CityAddEmptyView;
import com.transsion.weather.app.ui.view.flow.TagFlowLayout;

public final class ActivityCityAddBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llHotCityLayout;

  @NonNull
  public final ImageView ivSearchClear;

  @NonNull
  public final RecyclerView rvCities;

  @NonNull
  public final CityAddEmptyView rlEmptyLayout;

  @NonNull
  public final EditText etSearchText;

  @NonNull
  public final TagFlowLayout tflHotCities;

  /**
   * The parameter order differs from the field order. ivBack and ivSearchClear are both ImageView,
   * so swapping them compiles and binds the wrong view.
   */
  public ActivityCityAddBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etSearchText,
      @NonNull ImageView ivBack, @NonNull ImageView ivSearchClear,
      @NonNull LinearLayout llHotCityLayout, @NonNull CityAddEmptyView rlEmptyLayout,
      @NonNull RecyclerView rvCities, @NonNull TagFlowLayout tflHotCities) {
    this.rootView = rootView;
    this.etSearchText = etSearchText;
    this.ivBack = ivBack;
    this.ivSearchClear = ivSearchClear;
    this.llHotCityLayout = llHotCityLayout;
    this.rlEmptyLayout = rlEmptyLayout;
    this.rvCities = rvCities;
    this.tflHotCities = tflHotCities;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCityAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCityAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent, if given, only supplies layout params and
    // the returned view is the layout's own root for bind. Attaching is left to the explicit
    // addView below. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_city_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCityAddBinding bind(@NonNull View rootView) {
    // Arguments run in the constructor's parameter order, not field order. findViewById infers
    // each view type from its parameter. Results are passed without a null check, so an id absent
    // from the layout leaves that field null.
    return new ActivityCityAddBinding((ConstraintLayout) rootView,
        rootView.findViewById(R.id.et_search_text), rootView.findViewById(R.id.iv_back),
        rootView.findViewById(R.id.iv_search_clear), rootView.findViewById(R.id.ll_hot_city_layout),
        rootView.findViewById(R.id.rl_empty_layout), rootView.findViewById(R.id.rv_cities),
        rootView.findViewById(R.id.tfl_hot_cities));
  }
}
