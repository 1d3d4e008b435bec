package com.transsion.weather.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Three icon slots, each paired with an indicator view of the same ordinal. Callers address the
 * slots by the words one, two and three.
 */
public final class ViewReportTemperatureRadioGroupBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final ImageView iconOne;

    @NonNull
    public final ImageView iconTwo;

    @NonNull
    public final ImageView iconThree;

    @NonNull
    public final View indicatorOne;

    @NonNull
    public final View indicatorTwo;

    @NonNull
    public final View indicatorThree;

    /**
     * Icons and indicators are passed as two groups of three. Swapping an argument pairs an icon
     * with the wrong indicator.
     */
    public ViewReportTemperatureRadioGroupBinding(@NonNull View rootView,
            @NonNull ImageView iconOne, @NonNull ImageView iconTwo, @NonNull ImageView iconThree,
            @NonNull View indicatorOne, @NonNull View indicatorTwo,
            @NonNull View indicatorThree) {
        this.rootView = rootView;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.indicatorOne = indicatorOne;
        this.indicatorTwo = indicatorTwo;
        this.indicatorThree = indicatorThree;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
