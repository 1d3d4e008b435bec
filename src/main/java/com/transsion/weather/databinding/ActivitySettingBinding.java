/*
 * Binds the settings screen's view tree to typed fields for the toggles, rows and version area. A
 * caller obtains it through inflate, or through bind on an existing tree. bind requires all
 * seventeen views to be present and fails on the first absent one. The root is cast to
 * LinearLayout only after every lookup has passed.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import com.transsion.widgetslib.view.OverScrollLayout;
import com.velsatec.weathers.R;

/**
 * The settings screen: toolbar with back, then the rows in a scroll container.
 */
public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final OverScrollLayout layoutScroll;

  @NonNull
  public final LinearLayout layoutTemperature;

  @NonNull
  public final TextView tvTemperature;

  @NonNull
  public final LinearLayout layoutDataTraffic;

  @NonNull
  public final SwitchCompat switchCompat;

  @NonNull
  public final LinearLayout layoutAudio;

  @NonNull
  public final SwitchCompat switchAudio;

  @NonNull
  public final LinearLayout layoutNotification;

  @NonNull
  public final LinearLayout layoutReportItem;

  @NonNull
  public final LinearLayout layoutUserAgreement;

  @NonNull
  public final LinearLayout layoutTerms;

  @NonNull
  public final LinearLayout checkVersionItem;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final View updateDot;

  @NonNull
  public final TextView updateTag;

  /**
   * Private, so instances come only from bind, after each argument has been checked for null.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout toolbar, @NonNull ImageView ivBack, @NonNull OverScrollLayout layoutScroll, @NonNull LinearLayout layoutTemperature, @NonNull TextView tvTemperature, @NonNull LinearLayout layoutDataTraffic, @NonNull SwitchCompat switchCompat, @NonNull LinearLayout layoutAudio, @NonNull SwitchCompat switchAudio, @NonNull LinearLayout layoutNotification, @NonNull LinearLayout layoutReportItem, @NonNull LinearLayout layoutUserAgreement, @NonNull LinearLayout layoutTerms, @NonNull LinearLayout checkVersionItem, @NonNull TextView tvVersion, @NonNull View updateDot, @NonNull TextView updateTag) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.ivBack = ivBack;
    this.layoutScroll = layoutScroll;
    this.layoutTemperature = layoutTemperature;
    this.tvTemperature = tvTemperature;
    this.layoutDataTraffic = layoutDataTraffic;
    this.switchCompat = switchCompat;
    this.layoutAudio = layoutAudio;
    this.switchAudio = switchAudio;
    this.layoutNotification = layoutNotification;
    this.layoutReportItem = layoutReportItem;
    this.layoutUserAgreement = layoutUserAgreement;
    this.layoutTerms = layoutTerms;
    this.checkVersionItem = checkVersionItem;
    this.tvVersion = tvVersion;
    this.updateDot = updateDot;
    this.updateTag = updateTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the return value as the new root rather than the parent, which is what
    // bind expects. parent must be non-null when attachToParent is true, because addView is then
    // called on it.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so on a break it names the view whose search just failed.
    int id;
    // A break from anywhere in this block skips the remaining lookups and the constructor and
    // falls through to the exception code after it; only a complete run returns from inside.
    missingId: {
    // Views are checked in the order of the constructor's parameters. Example: if update_dot is
    // missing, the fifteen earlier lookups succeed, the sixteenth breaks with id set to
    // R.id.update_dot, and update_tag is never searched.
    id = R.id.toolbar;
    LinearLayout toolbar = rootView.findViewById(id);
    if (toolbar == null) {
      break missingId;
    }

    id = R.id.iv_back;
    ImageView ivBack = rootView.findViewById(id);
    if (ivBack == null) {
      break missingId;
    }

    id = R.id.layout_scroll;
    OverScrollLayout layoutScroll = rootView.findViewById(id);
    if (layoutScroll == null) {
      break missingId;
    }

    id = R.id.layout_temperature;
    LinearLayout layoutTemperature = rootView.findViewById(id);
    if (layoutTemperature == null) {
      break missingId;
    }

    id = R.id.tv_temperature;
    TextView tvTemperature = rootView.findViewById(id);
    if (tvTemperature == null) {
      break missingId;
    }

    id = R.id.layout_data_traffic;
    LinearLayout layoutDataTraffic = rootView.findViewById(id);
    if (layoutDataTraffic == null) {
      break missingId;
    }

    id = R.id.switch_compat;
    // The result is cast to SwitchCompat on assignment, so a view with this id of another class
    // throws ClassCastException instead of reaching the null check.
    SwitchCompat switchCompat = rootView.findViewById(id);
    if (switchCompat == null) {
      break missingId;
    }

    id = R.id.layout_audio;
    LinearLayout layoutAudio = rootView.findViewById(id);
    if (layoutAudio == null) {
      break missingId;
    }

    id = R.id.switch_audio;
    SwitchCompat switchAudio = rootView.findViewById(id);
    if (switchAudio == null) {
      break missingId;
    }

    id = R.id.layout_notification;
    LinearLayout layoutNotification = rootView.findViewById(id);
    if (layoutNotification == null) {
      break missingId;
    }

    id = R.id.layout_report_item;
    LinearLayout layoutReportItem = rootView.findViewById(id);
    if (layoutReportItem == null) {
      break missingId;
    }

    id = R.id.layout_user_agreement;
    LinearLayout layoutUserAgreement = rootView.findViewById(id);
    if (layoutUserAgreement == null) {
      break missingId;
    }

    id = R.id.layout_terms;
    LinearLayout layoutTerms = rootView.findViewById(id);
    if (layoutTerms == null) {
      break missingId;
    }

    id = R.id.check_version_item;
    LinearLayout checkVersionItem = rootView.findViewById(id);
    if (checkVersionItem == null) {
      break missingId;
    }

    id = R.id.tv_version;
    TextView tvVersion = rootView.findViewById(id);
    if (tvVersion == null) {
      break missingId;
    }

    id = R.id.update_dot;
    // Declared as a plain View, so any view class with this id passes; only its absence fails the
    // check.
    View updateDot = rootView.findViewById(id);
    if (updateDot == null) {
      break missingId;
    }

    id = R.id.update_tag;
    TextView updateTag = rootView.findViewById(id);
    if (updateTag == null) {
      break missingId;
    }

      // The root is cast only here, so a root that is not a LinearLayout throws ClassCastException
      // even though every lookup succeeded.
      return new ActivitySettingBinding((LinearLayout) rootView, toolbar, ivBack, layoutScroll, layoutTemperature, tvTemperature, layoutDataTraffic, switchCompat, layoutAudio, switchAudio, layoutNotification, layoutReportItem, layoutUserAgreement, layoutTerms, checkVersionItem, tvVersion, updateDot, updateTag);
    }
    // The missing view's numeric id is turned into its full resource name, so the message ends
    // with a name such as id/update_dot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
