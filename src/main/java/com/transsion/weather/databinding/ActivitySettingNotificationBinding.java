/*
 * Binds the notification settings tree, whose root is a ConstraintLayout, to typed fields for the
 * back icon, the scroll container, the two notification rows, their switches and a spacer view.
 * inflate builds the tree and delegates to bind. bind checks the seven views one by one and either
 * returns a complete binding or throws, naming the first missing view.
 */
package com.transsion.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.transsion.widgetslib.view.OverScrollLayout;
import com.velsatec.weathers.R;

/**
 * The notification settings: back, the daily and abnormal-weather rows with their switches, and a spacer.
 */
public final class ActivitySettingNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final OverScrollLayout layoutScroll;

  @NonNull
  public final LinearLayout layoutDailyNotification;

  @NonNull
  public final SwitchCompat switchDaily;

  @NonNull
  public final LinearLayout layoutAbnormalNotification;

  @NonNull
  public final SwitchCompat switchAbnormal;

  @NonNull
  public final View space;

  /**
   * Only bind calls this, so every field it sets has already been checked for null.
   */
  private ActivitySettingNotificationBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack, @NonNull OverScrollLayout layoutScroll, @NonNull LinearLayout layoutDailyNotification, @NonNull SwitchCompat switchDaily, @NonNull LinearLayout layoutAbnormalNotification, @NonNull SwitchCompat switchAbnormal, @NonNull View space) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.layoutScroll = layoutScroll;
    this.layoutDailyNotification = layoutDailyNotification;
    this.switchDaily = switchDaily;
    this.layoutAbnormalNotification = layoutAbnormalNotification;
    this.switchAbnormal = switchAbnormal;
    this.space = space;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater does not attach, so it returns the new root that bind needs. If attachToParent
    // is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_setting_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingNotificationBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, and a break out of this labeled block skips straight to
    // the exception code. That code therefore always reports the view whose lookup just failed.
    missingId: {
    // The root is never searched for; it is cast at construction. Example of the order: if
    // switch_abnormal is missing, the sixth check breaks with id set to R.id.switch_abnormal and
    // space is never looked up.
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

    id = R.id.layout_daily_notification;
    LinearLayout layoutDailyNotification = rootView.findViewById(id);
    if (layoutDailyNotification == null) {
      break missingId;
    }

    id = R.id.switch_daily;
    SwitchCompat switchDaily = rootView.findViewById(id);
    if (switchDaily == null) {
      break missingId;
    }

    id = R.id.layout_abnormal_notification;
    LinearLayout layoutAbnormalNotification = rootView.findViewById(id);
    if (layoutAbnormalNotification == null) {
      break missingId;
    }

    id = R.id.switch_abnormal;
    SwitchCompat switchAbnormal = rootView.findViewById(id);
    if (switchAbnormal == null) {
      break missingId;
    }

    id = R.id.space;
    // Typed as a plain View, so any view class carrying this id is accepted.
    View space = rootView.findViewById(id);
    if (space == null) {
      break missingId;
    }

      return new ActivitySettingNotificationBinding((ConstraintLayout) rootView, ivBack, layoutScroll, layoutDailyNotification, switchDaily, layoutAbnormalNotification, switchAbnormal, space);
    }
    // Turns the numeric id into its full resource name so the message ends with a readable entry
    // such as id/switch_abnormal.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
