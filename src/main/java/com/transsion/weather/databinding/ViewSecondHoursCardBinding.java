/*
 * Gives typed access to the views of the card. inflate merges the layout into the caller's parent
 * and passes that parent to bind. bind looks up all twenty views by ID and stops at the first one
 * it cannot find. Each slot has the same five views in the same order: row, time, icon,
 * temperature and rain chance, numbered 1 to 4. The binding holds nothing but these references, so
 * a fresh one can be made from the same parent at any time.
 */
package com.transsion.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.velsatec.weathers.R;
import com.velsatec.weathers.view.CompatTimeTextView;

/**
 * Binding for the second home hours card (four slots); the view is the parent the merge layout was inflated into.
 */
public final class ViewSecondHoursCardBinding implements ViewBinding {
  /**
   * This is not a view of the card itself but the parent given to inflate or bind. Anything done
   * to it also touches the parent's other children.
   */
  @NonNull
  private final View rootView;

  /**
   * This is slot 1's row; slots 2 to 4 repeat the same five fields with their own number, and code
   * that fills slot n must use the fields ending in n.
   */
  @NonNull
  public final LinearLayout llHour1;

  @NonNull
  public final CompatTimeTextView tvTime1;

  @NonNull
  public final ImageView ivIcon1;

  @NonNull
  public final TextView tvTemperature1;

  @NonNull
  public final TextView tvRainProb1;

  @NonNull
  public final LinearLayout llHour2;

  @NonNull
  public final CompatTimeTextView tvTime2;

  @NonNull
  public final ImageView ivIcon2;

  @NonNull
  public final TextView tvTemperature2;

  @NonNull
  public final TextView tvRainProb2;

  @NonNull
  public final LinearLayout llHour3;

  @NonNull
  public final CompatTimeTextView tvTime3;

  @NonNull
  public final ImageView ivIcon3;

  @NonNull
  public final TextView tvTemperature3;

  @NonNull
  public final TextView tvRainProb3;

  @NonNull
  public final LinearLayout llHour4;

  @NonNull
  public final CompatTimeTextView tvTime4;

  @NonNull
  public final ImageView ivIcon4;

  @NonNull
  public final TextView tvTemperature4;

  @NonNull
  public final TextView tvRainProb4;

  /**
   * It is private, so a binding comes only from bind, after every reference has been checked as
   * non-null.
   */
  private ViewSecondHoursCardBinding(@NonNull View rootView, @NonNull LinearLayout llHour1, @NonNull CompatTimeTextView tvTime1, @NonNull ImageView ivIcon1, @NonNull TextView tvTemperature1, @NonNull TextView tvRainProb1, @NonNull LinearLayout llHour2, @NonNull CompatTimeTextView tvTime2, @NonNull ImageView ivIcon2, @NonNull TextView tvTemperature2, @NonNull TextView tvRainProb2, @NonNull LinearLayout llHour3, @NonNull CompatTimeTextView tvTime3, @NonNull ImageView ivIcon3, @NonNull TextView tvTemperature3, @NonNull TextView tvRainProb3, @NonNull LinearLayout llHour4, @NonNull CompatTimeTextView tvTime4, @NonNull ImageView ivIcon4, @NonNull TextView tvTemperature4, @NonNull TextView tvRainProb4) {
    this.rootView = rootView;
    this.llHour1 = llHour1;
    this.tvTime1 = tvTime1;
    this.ivIcon1 = ivIcon1;
    this.tvTemperature1 = tvTemperature1;
    this.tvRainProb1 = tvRainProb1;
    this.llHour2 = llHour2;
    this.tvTime2 = tvTime2;
    this.ivIcon2 = ivIcon2;
    this.tvTemperature2 = tvTemperature2;
    this.tvRainProb2 = tvRainProb2;
    this.llHour3 = llHour3;
    this.tvTime3 = tvTime3;
    this.ivIcon3 = ivIcon3;
    this.tvTemperature3 = tvTemperature3;
    this.tvRainProb3 = tvRainProb3;
    this.llHour4 = llHour4;
    this.tvTime4 = tvTime4;
    this.ivIcon4 = ivIcon4;
    this.tvTemperature4 = tvTemperature4;
    this.tvRainProb4 = tvRainProb4;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the parent given to bind, which after inflate is the caller's own container.
    return rootView;
  }

  @NonNull
  public static ViewSecondHoursCardBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A merge layout cannot be inflated without a root, so a null parent is stopped here with the
    // argument's name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the children straight into the parent with no wrapper
    // view, so the lookups below search the parent itself.
    inflater.inflate(R.layout.view_second_hours_card, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSecondHoursCardBinding bind(@NonNull View rootView) {
    // The ID is set before each lookup, so when a check breaks out of the block it still holds the
    // ID that was missing.
    int id;
    // Each failed check leaves this labelled block for the throw below, and reaching its end means
    // every view was found. Checks run slot by slot, so with both tv_time2 and iv_icon3 missing,
    // the error names tv_time2.
    missingId: {
      id = R.id.ll_hour1;
      // findViewById searches the root and all its descendants and returns the first match. The
      // root should therefore hold one copy of this layout; with two, every field points into the
      // first.
      LinearLayout llHour1 = rootView.findViewById(id);
      if (llHour1 == null) {
        break missingId;
      }

      id = R.id.tv_time1;
      CompatTimeTextView tvTime1 = rootView.findViewById(id);
      if (tvTime1 == null) {
        break missingId;
      }

      id = R.id.iv_icon1;
      ImageView ivIcon1 = rootView.findViewById(id);
      if (ivIcon1 == null) {
        break missingId;
      }

      id = R.id.tv_temperature1;
      TextView tvTemperature1 = rootView.findViewById(id);
      if (tvTemperature1 == null) {
        break missingId;
      }

      id = R.id.tv_rain_prob1;
      TextView tvRainProb1 = rootView.findViewById(id);
      if (tvRainProb1 == null) {
        break missingId;
      }

      id = R.id.ll_hour2;
      LinearLayout llHour2 = rootView.findViewById(id);
      if (llHour2 == null) {
        break missingId;
      }

      id = R.id.tv_time2;
      CompatTimeTextView tvTime2 = rootView.findViewById(id);
      if (tvTime2 == null) {
        break missingId;
      }

      id = R.id.iv_icon2;
      ImageView ivIcon2 = rootView.findViewById(id);
      if (ivIcon2 == null) {
        break missingId;
      }

      id = R.id.tv_temperature2;
      TextView tvTemperature2 = rootView.findViewById(id);
      if (tvTemperature2 == null) {
        break missingId;
      }

      id = R.id.tv_rain_prob2;
      TextView tvRainProb2 = rootView.findViewById(id);
      if (tvRainProb2 == null) {
        break missingId;
      }

      id = R.id.ll_hour3;
      LinearLayout llHour3 = rootView.findViewById(id);
      if (llHour3 == null) {
        break missingId;
      }

      id = R.id.tv_time3;
      CompatTimeTextView tvTime3 = rootView.findViewById(id);
      if (tvTime3 == null) {
        break missingId;
      }

      id = R.id.iv_icon3;
      ImageView ivIcon3 = rootView.findViewById(id);
      if (ivIcon3 == null) {
        break missingId;
      }

      id = R.id.tv_temperature3;
      TextView tvTemperature3 = rootView.findViewById(id);
      if (tvTemperature3 == null) {
        break missingId;
      }

      id = R.id.tv_rain_prob3;
      TextView tvRainProb3 = rootView.findViewById(id);
      if (tvRainProb3 == null) {
        break missingId;
      }

      id = R.id.ll_hour4;
      LinearLayout llHour4 = rootView.findViewById(id);
      if (llHour4 == null) {
        break missingId;
      }

      id = R.id.tv_time4;
      CompatTimeTextView tvTime4 = rootView.findViewById(id);
      if (tvTime4 == null) {
        break missingId;
      }

      id = R.id.iv_icon4;
      ImageView ivIcon4 = rootView.findViewById(id);
      if (ivIcon4 == null) {
        break missingId;
      }

      id = R.id.tv_temperature4;
      TextView tvTemperature4 = rootView.findViewById(id);
      if (tvTemperature4 == null) {
        break missingId;
      }

      id = R.id.tv_rain_prob4;
      TextView tvRainProb4 = rootView.findViewById(id);
      if (tvRainProb4 == null) {
        break missingId;
      }

      return new ViewSecondHoursCardBinding(rootView, llHour1, tvTime1, ivIcon1, tvTemperature1, tvRainProb1, llHour2, tvTime2, ivIcon2, tvTemperature2, tvRainProb2, llHour3, tvTime3, ivIcon3, tvTemperature3, tvRainProb3, llHour4, tvTime4, ivIcon4, tvTemperature4, tvRainProb4);
    }
    // The saved ID becomes its full resource name for the error text; this line is reached only
    // after a failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
