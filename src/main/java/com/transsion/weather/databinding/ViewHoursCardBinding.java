package com.transsion.weather.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.transsion.weather.app.ui.view.CustomRecyclerView;
import com.transsion.weather.app.ui.view.HourChartView;
import com.transsion.weather.app.ui.view.SubLineTextView;

/**
 * Holds the views of the hourly forecast card. The hour chart and the recycler view are separate
 * fields so each can be updated on its own.
 */
public final class ViewHoursCardBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final HourChartView hourChart;

    @NonNull
    public final CustomRecyclerView recyclerView;

    @NonNull
    public final View divider;

    @NonNull
    public final SubLineTextView subLineText;

    @NonNull
    public final TextView titleText;

    /**
     * All six views must already be inflated from the same layout. The constructor only stores
     * them and does no lookup or checks.
     */
    public ViewHoursCardBinding(@NonNull View rootView, @NonNull HourChartView hourChart,
            @NonNull CustomRecyclerView recyclerView, @NonNull View divider,
            @NonNull SubLineTextView subLineText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.hourChart = hourChart;
        this.recyclerView = recyclerView;
        this.divider = divider;
        this.subLineText = subLineText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
