/*
 * Binds the second days card, whose layout's children are added straight into the caller's parent,
 * so the binding keeps that parent as its root instead of a view of its own. Six day slots of five
 * views each are looked up slot by slot with null checks. The first missing view stops the search
 * and is reported by its resource name. inflate has to attach while inflating, then binds against
 * the parent it attached to.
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

/**
 * Binding for the second home days card (six slots); the view is the parent the merge layout was inflated into.
 */
public final class ViewSecondDaysCardBinding implements ViewBinding {
  /**
   * The container the card's children were added to, not a view created by this layout, so getRoot
   * returns a view that may also hold children from other layouts.
   */
  @NonNull
  private final View rootView;

  /**
   * Slot fields come in groups of five sharing a digit suffix: slot n is llDayn, tvDaten, ivIconn,
   * ivRainn and tvRangen, for n from 1 to 6.
   */
  @NonNull
  public final LinearLayout llDay1;

  @NonNull
  public final TextView tvDate1;

  @NonNull
  public final ImageView ivIcon1;

  /**
   * Typed as TextView, so the lookup for iv_rain1 only succeeds for a TextView or a subclass of
   * it.
   */
  @NonNull
  public final TextView ivRain1;

  @NonNull
  public final TextView tvRange1;

  @NonNull
  public final LinearLayout llDay2;

  @NonNull
  public final TextView tvDate2;

  @NonNull
  public final ImageView ivIcon2;

  @NonNull
  public final TextView ivRain2;

  @NonNull
  public final TextView tvRange2;

  @NonNull
  public final LinearLayout llDay3;

  @NonNull
  public final TextView tvDate3;

  @NonNull
  public final ImageView ivIcon3;

  @NonNull
  public final TextView ivRain3;

  @NonNull
  public final TextView tvRange3;

  @NonNull
  public final LinearLayout llDay4;

  @NonNull
  public final TextView tvDate4;

  @NonNull
  public final ImageView ivIcon4;

  @NonNull
  public final TextView ivRain4;

  @NonNull
  public final TextView tvRange4;

  @NonNull
  public final LinearLayout llDay5;

  @NonNull
  public final TextView tvDate5;

  @NonNull
  public final ImageView ivIcon5;

  @NonNull
  public final TextView ivRain5;

  @NonNull
  public final TextView tvRange5;

  @NonNull
  public final LinearLayout llDay6;

  @NonNull
  public final TextView tvDate6;

  @NonNull
  public final ImageView ivIcon6;

  @NonNull
  public final TextView ivRain6;

  @NonNull
  public final TextView tvRange6;

  /**
   * The 31 parameters are positional and share types within each slot, so bind must pass them in
   * exactly this slot and field order.
   */
  private ViewSecondDaysCardBinding(@NonNull View rootView, @NonNull LinearLayout llDay1, @NonNull TextView tvDate1, @NonNull ImageView ivIcon1, @NonNull TextView ivRain1, @NonNull TextView tvRange1, @NonNull LinearLayout llDay2, @NonNull TextView tvDate2, @NonNull ImageView ivIcon2, @NonNull TextView ivRain2, @NonNull TextView tvRange2, @NonNull LinearLayout llDay3, @NonNull TextView tvDate3, @NonNull ImageView ivIcon3, @NonNull TextView ivRain3, @NonNull TextView tvRange3, @NonNull LinearLayout llDay4, @NonNull TextView tvDate4, @NonNull ImageView ivIcon4, @NonNull TextView ivRain4, @NonNull TextView tvRange4, @NonNull LinearLayout llDay5, @NonNull TextView tvDate5, @NonNull ImageView ivIcon5, @NonNull TextView ivRain5, @NonNull TextView tvRange5, @NonNull LinearLayout llDay6, @NonNull TextView tvDate6, @NonNull ImageView ivIcon6, @NonNull TextView ivRain6, @NonNull TextView tvRange6) {
    this.rootView = rootView;
    this.llDay1 = llDay1;
    this.tvDate1 = tvDate1;
    this.ivIcon1 = ivIcon1;
    this.ivRain1 = ivRain1;
    this.tvRange1 = tvRange1;
    this.llDay2 = llDay2;
    this.tvDate2 = tvDate2;
    this.ivIcon2 = ivIcon2;
    this.ivRain2 = ivRain2;
    this.tvRange2 = tvRange2;
    this.llDay3 = llDay3;
    this.tvDate3 = tvDate3;
    this.ivIcon3 = ivIcon3;
    this.ivRain3 = ivRain3;
    this.tvRange3 = tvRange3;
    this.llDay4 = llDay4;
    this.tvDate4 = tvDate4;
    this.ivIcon4 = ivIcon4;
    this.ivRain4 = ivRain4;
    this.tvRange4 = tvRange4;
    this.llDay5 = llDay5;
    this.tvDate5 = tvDate5;
    this.ivIcon5 = ivIcon5;
    this.ivRain5 = ivRain5;
    this.tvRange5 = tvRange5;
    this.llDay6 = llDay6;
    this.tvDate6 = tvDate6;
    this.ivIcon6 = ivIcon6;
    this.ivRain6 = ivRain6;
    this.tvRange6 = tvRange6;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSecondDaysCardBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Fails early with the message parent before any inflation. The next call needs a real parent,
    // because the two-argument inflate attaches into it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this two-argument inflate attaches the children to parent and returns
    // parent. For that reason bind searches the parent itself. A second call on the same parent
    // adds another set of children, and findViewById then returns the first one it meets for each
    // id.
    inflater.inflate(R.layout.view_second_days_card, parent);
    return bind(parent);
  }

  /**
   * Takes any View with no cast. Called directly, it must be given the container that already
   * holds the card's children.
   */
  @NonNull
  public static ViewSecondDaysCardBinding bind(@NonNull View rootView) {
    // Reassigned before each of the 31 lookups, so after a break it names exactly the view that
    // was not found.
    int id;
    // Any break leaves this block before the constructor runs and lands on the exception code
    // below; only a run where all 31 views exist returns from inside.
    missingId: {
      // Slot 1 is searched first. Example: if iv_icon3 is missing, slots 1 and 2 and two views of
      // slot 3 succeed, the thirteenth check breaks with id set to R.id.iv_icon3, and slots 4 to 6
      // are never searched.
      id = R.id.ll_day1;
      LinearLayout llDay1 = rootView.findViewById(id);
      if (llDay1 == null) {
        break missingId;
      }

      id = R.id.tv_date1;
      TextView tvDate1 = rootView.findViewById(id);
      if (tvDate1 == null) {
        break missingId;
      }

      id = R.id.iv_icon1;
      ImageView ivIcon1 = rootView.findViewById(id);
      if (ivIcon1 == null) {
        break missingId;
      }

      id = R.id.iv_rain1;
      TextView ivRain1 = rootView.findViewById(id);
      if (ivRain1 == null) {
        break missingId;
      }

      id = R.id.tv_range1;
      TextView tvRange1 = rootView.findViewById(id);
      if (tvRange1 == null) {
        break missingId;
      }

      // Slot 2; reaching this lookup means all five views of slot 1 were found.
      id = R.id.ll_day2;
      LinearLayout llDay2 = rootView.findViewById(id);
      if (llDay2 == null) {
        break missingId;
      }

      id = R.id.tv_date2;
      TextView tvDate2 = rootView.findViewById(id);
      if (tvDate2 == null) {
        break missingId;
      }

      id = R.id.iv_icon2;
      ImageView ivIcon2 = rootView.findViewById(id);
      if (ivIcon2 == null) {
        break missingId;
      }

      id = R.id.iv_rain2;
      TextView ivRain2 = rootView.findViewById(id);
      if (ivRain2 == null) {
        break missingId;
      }

      id = R.id.tv_range2;
      TextView tvRange2 = rootView.findViewById(id);
      if (tvRange2 == null) {
        break missingId;
      }

      // Slot 3; the ten views of slots 1 and 2 are already confirmed here.
      id = R.id.ll_day3;
      LinearLayout llDay3 = rootView.findViewById(id);
      if (llDay3 == null) {
        break missingId;
      }

      id = R.id.tv_date3;
      TextView tvDate3 = rootView.findViewById(id);
      if (tvDate3 == null) {
        break missingId;
      }

      id = R.id.iv_icon3;
      ImageView ivIcon3 = rootView.findViewById(id);
      if (ivIcon3 == null) {
        break missingId;
      }

      id = R.id.iv_rain3;
      TextView ivRain3 = rootView.findViewById(id);
      if (ivRain3 == null) {
        break missingId;
      }

      id = R.id.tv_range3;
      TextView tvRange3 = rootView.findViewById(id);
      if (tvRange3 == null) {
        break missingId;
      }

      // Slot 4; fifteen views have been found by this point.
      id = R.id.ll_day4;
      LinearLayout llDay4 = rootView.findViewById(id);
      if (llDay4 == null) {
        break missingId;
      }

      id = R.id.tv_date4;
      TextView tvDate4 = rootView.findViewById(id);
      if (tvDate4 == null) {
        break missingId;
      }

      id = R.id.iv_icon4;
      ImageView ivIcon4 = rootView.findViewById(id);
      if (ivIcon4 == null) {
        break missingId;
      }

      id = R.id.iv_rain4;
      TextView ivRain4 = rootView.findViewById(id);
      if (ivRain4 == null) {
        break missingId;
      }

      id = R.id.tv_range4;
      TextView tvRange4 = rootView.findViewById(id);
      if (tvRange4 == null) {
        break missingId;
      }

      // Slot 5; twenty views have been found by this point.
      id = R.id.ll_day5;
      LinearLayout llDay5 = rootView.findViewById(id);
      if (llDay5 == null) {
        break missingId;
      }

      id = R.id.tv_date5;
      TextView tvDate5 = rootView.findViewById(id);
      if (tvDate5 == null) {
        break missingId;
      }

      id = R.id.iv_icon5;
      ImageView ivIcon5 = rootView.findViewById(id);
      if (ivIcon5 == null) {
        break missingId;
      }

      id = R.id.iv_rain5;
      TextView ivRain5 = rootView.findViewById(id);
      if (ivRain5 == null) {
        break missingId;
      }

      id = R.id.tv_range5;
      TextView tvRange5 = rootView.findViewById(id);
      if (tvRange5 == null) {
        break missingId;
      }

      // Slot 6 is last, so passing its final check means all 30 day views exist under the root.
      id = R.id.ll_day6;
      LinearLayout llDay6 = rootView.findViewById(id);
      if (llDay6 == null) {
        break missingId;
      }

      id = R.id.tv_date6;
      TextView tvDate6 = rootView.findViewById(id);
      if (tvDate6 == null) {
        break missingId;
      }

      id = R.id.iv_icon6;
      ImageView ivIcon6 = rootView.findViewById(id);
      if (ivIcon6 == null) {
        break missingId;
      }

      id = R.id.iv_rain6;
      TextView ivRain6 = rootView.findViewById(id);
      if (ivRain6 == null) {
        break missingId;
      }

      id = R.id.tv_range6;
      TextView tvRange6 = rootView.findViewById(id);
      if (tvRange6 == null) {
        break missingId;
      }

      // rootView goes in as it is, with no cast, because it is whatever container the card's
      // children live in.
      return new ViewSecondDaysCardBinding(rootView, llDay1, tvDate1, ivIcon1, ivRain1, tvRange1, llDay2, tvDate2, ivIcon2, ivRain2, tvRange2, llDay3, tvDate3, ivIcon3, ivRain3, tvRange3, llDay4, tvDate4, ivIcon4, ivRain4, tvRange4, llDay5, tvDate5, ivIcon5, ivRain5, tvRange5, llDay6, tvDate6, ivIcon6, ivRain6, tvRange6);
    }
    // Turns the numeric id into its full resource name, so the message ends with an entry such as
    // id/iv_icon3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
