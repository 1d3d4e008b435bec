/*
 * A ViewBinding holding no views at all; its getRoot method always returns null.
 */
package com.transsion.weather.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class WeatherWidgetEmpty21Binding implements ViewBinding {
    @Override
    @NonNull
    public View getRoot() {
        return null;
    }

}
