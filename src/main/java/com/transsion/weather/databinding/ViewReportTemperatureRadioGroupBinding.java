/*
 * Wraps an already inflated view tree that holds three icons and three indicator views, which bind
 * finds by ID. There is no inflate method, so callers inflate the layout themselves and pass its
 * root. The constructor and rootView are public, so a binding can also be built straight from
 * views without any lookup.
 */
package com.transsion.weather.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.velsatec.weathers.R;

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
     * No checks run here. A direct caller must pass non-null views, which the bind path otherwise
     * guarantees.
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
        // Returns the view given to bind unchanged, with no cast, so the root may be any View
        // type.
        return rootView;
    }

    @NonNull
    public static ViewReportTemperatureRadioGroupBinding bind(@NonNull View rootView) {
        int id;
        // The six lookups run in fixed order, three icons then three indicators, and id always
        // holds the ID just searched. The failure message names the first absent view, e.g.
        // indicator_two if the first four are found and it is not.
        missingId: {
            id = R.id.icon_one;
            ImageView iconOne = rootView.findViewById(id);
            if (iconOne == null) {
                break missingId;
            }
            id = R.id.icon_two;
            ImageView iconTwo = rootView.findViewById(id);
            if (iconTwo == null) {
                break missingId;
            }
            id = R.id.icon_three;
            ImageView iconThree = rootView.findViewById(id);
            if (iconThree == null) {
                break missingId;
            }
            id = R.id.indicator_one;
            View indicatorOne = rootView.findViewById(id);
            if (indicatorOne == null) {
                break missingId;
            }
            id = R.id.indicator_two;
            View indicatorTwo = rootView.findViewById(id);
            if (indicatorTwo == null) {
                break missingId;
            }
            id = R.id.indicator_three;
            View indicatorThree = rootView.findViewById(id);
            if (indicatorThree == null) {
                break missingId;
            }
            return new ViewReportTemperatureRadioGroupBinding(rootView, iconOne, iconTwo, iconThree,
                    indicatorOne, indicatorTwo, indicatorThree);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
