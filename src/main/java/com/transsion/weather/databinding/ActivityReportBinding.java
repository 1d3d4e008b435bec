/*
 * Binds the report screen's view tree to typed final fields so the screen code can reach each view
 * directly. inflate only creates the tree and hands its root to bind. bind checks every required
 * view in a fixed order and stops at the first one that is absent, turning it into an exception
 * that names that view's resource. Because the constructor is only reached after all checks pass,
 * a binding never exists with a view left unfound.
 */
package com.transsion.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.transsion.weather.app.ui.setting.report.ReportTemperatureRadioGroup;
import com.transsion.weather.app.ui.setting.report.action.SizeEditText;
import com.transsion.widgetslib.view.OverScrollLayout;
import com.velsatec.weathers.R;

/**
 * The report screen: title bar with back and submit, then the temperature choice, the weather
 * tiles, the reason and advice fields with their counters and the info lines in a scroll container.
 */
public final class ActivityReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final OverScrollLayout layoutDamp;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final ReportTemperatureRadioGroup rgTemperature;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout layoutInput;

  @NonNull
  public final TextView reasonLabel;

  @NonNull
  public final LinearLayout reasonContainer;

  @NonNull
  public final SizeEditText etReason;

  @NonNull
  public final TextView tvReasonCount;

  @NonNull
  public final TextView adviseLabel;

  @NonNull
  public final LinearLayout adviseContainer;

  @NonNull
  public final SizeEditText etAdvise;

  @NonNull
  public final TextView tvAdviseCount;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvThird;

  /**
   * Kept private so bind is the only way to build an instance, and every argument has already
   * passed its null check there.
   */
  private ActivityReportBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutTitle, @NonNull ImageView ivBack, @NonNull TextView tvTitle, @NonNull TextView tvSubmit, @NonNull OverScrollLayout layoutDamp, @NonNull TextView tvTip, @NonNull ReportTemperatureRadioGroup rgTemperature, @NonNull RecyclerView recyclerView, @NonNull LinearLayout layoutInput, @NonNull TextView reasonLabel, @NonNull LinearLayout reasonContainer, @NonNull SizeEditText etReason, @NonNull TextView tvReasonCount, @NonNull TextView adviseLabel, @NonNull LinearLayout adviseContainer, @NonNull SizeEditText etAdvise, @NonNull TextView tvAdviseCount, @NonNull TextView tvFirst, @NonNull TextView tvSecond, @NonNull TextView tvThird) {
    this.rootView = rootView;
    this.layoutTitle = layoutTitle;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.tvSubmit = tvSubmit;
    this.layoutDamp = layoutDamp;
    this.tvTip = tvTip;
    this.rgTemperature = rgTemperature;
    this.recyclerView = recyclerView;
    this.layoutInput = layoutInput;
    this.reasonLabel = reasonLabel;
    this.reasonContainer = reasonContainer;
    this.etReason = etReason;
    this.tvReasonCount = tvReasonCount;
    this.adviseLabel = adviseLabel;
    this.adviseContainer = adviseContainer;
    this.etAdvise = etAdvise;
    this.tvAdviseCount = tvAdviseCount;
    this.tvFirst = tvFirst;
    this.tvSecond = tvSecond;
    this.tvThird = tvThird;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false makes the call return the new root itself, which is what
    // bind needs; with attach set to true the inflater would return the parent instead. If
    // attachToParent is true, parent must be non-null since addView is called on it.
    View root = inflater.inflate(R.layout.activity_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so when a check breaks out, id still holds exactly the view
    // that was missing.
    int id;
    // The labeled block is only a jump target. Any break skips the remaining lookups and the
    // constructor and lands on the exception code below, while a complete run returns from inside
    // the block.
    missingId: {
    // Lookups run in field order and the first missing view decides the error. Example: if the
    // tree has no tv_submit, the fourth check breaks with id set to R.id.tv_submit, and
    // layout_damp, rg_temperature and every later view are never searched.
    id = R.id.layout_title;
    LinearLayout layoutTitle = rootView.findViewById(id);
    if (layoutTitle == null) {
      break missingId;
    }

    id = R.id.iv_back;
    ImageView ivBack = rootView.findViewById(id);
    if (ivBack == null) {
      break missingId;
    }

    id = R.id.tv_title;
    TextView tvTitle = rootView.findViewById(id);
    if (tvTitle == null) {
      break missingId;
    }

    id = R.id.tv_submit;
    TextView tvSubmit = rootView.findViewById(id);
    if (tvSubmit == null) {
      break missingId;
    }

    id = R.id.layout_damp;
    OverScrollLayout layoutDamp = rootView.findViewById(id);
    if (layoutDamp == null) {
      break missingId;
    }

    id = R.id.tv_tip;
    TextView tvTip = rootView.findViewById(id);
    if (tvTip == null) {
      break missingId;
    }

    // findViewById's generic result is cast to the declared type on assignment, so a view with
    // this id but of another class throws ClassCastException here instead of taking the break.
    id = R.id.rg_temperature;
    ReportTemperatureRadioGroup rgTemperature = rootView.findViewById(id);
    if (rgTemperature == null) {
      break missingId;
    }

    id = R.id.recycler_view;
    RecyclerView recyclerView = rootView.findViewById(id);
    if (recyclerView == null) {
      break missingId;
    }

    id = R.id.layout_input;
    LinearLayout layoutInput = rootView.findViewById(id);
    if (layoutInput == null) {
      break missingId;
    }

    id = R.id.reason_label;
    TextView reasonLabel = rootView.findViewById(id);
    if (reasonLabel == null) {
      break missingId;
    }

    id = R.id.reason_container;
    LinearLayout reasonContainer = rootView.findViewById(id);
    if (reasonContainer == null) {
      break missingId;
    }

    id = R.id.et_reason;
    SizeEditText etReason = rootView.findViewById(id);
    if (etReason == null) {
      break missingId;
    }

    id = R.id.tv_reason_count;
    TextView tvReasonCount = rootView.findViewById(id);
    if (tvReasonCount == null) {
      break missingId;
    }

    id = R.id.advise_label;
    TextView adviseLabel = rootView.findViewById(id);
    if (adviseLabel == null) {
      break missingId;
    }

    id = R.id.advise_container;
    LinearLayout adviseContainer = rootView.findViewById(id);
    if (adviseContainer == null) {
      break missingId;
    }

    id = R.id.et_advise;
    SizeEditText etAdvise = rootView.findViewById(id);
    if (etAdvise == null) {
      break missingId;
    }

    id = R.id.tv_advise_count;
    TextView tvAdviseCount = rootView.findViewById(id);
    if (tvAdviseCount == null) {
      break missingId;
    }

    id = R.id.tv_first;
    TextView tvFirst = rootView.findViewById(id);
    if (tvFirst == null) {
      break missingId;
    }

    id = R.id.tv_second;
    TextView tvSecond = rootView.findViewById(id);
    if (tvSecond == null) {
      break missingId;
    }

    id = R.id.tv_third;
    TextView tvThird = rootView.findViewById(id);
    if (tvThird == null) {
      break missingId;
    }

      // The root itself is never looked up; it is only cast, so a root that is not a LinearLayout
      // throws ClassCastException after all the lookups have succeeded.
      return new ActivityReportBinding((LinearLayout) rootView, layoutTitle, ivBack, tvTitle, tvSubmit, layoutDamp, tvTip, rgTemperature, recyclerView, layoutInput, reasonLabel, reasonContainer, etReason, tvReasonCount, adviseLabel, adviseContainer, etAdvise, tvAdviseCount, tvFirst, tvSecond, tvThird);
    }
    // getResourceName turns the numeric id into its full package:id/name form, so the message ends
    // with the missing view's id name, for example id/tv_submit.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so it needs no declaration and propagates out
    // of inflate to its caller as well.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
