package com.transsion.weather.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Wraps a single RecyclerView that lists the living index entries, plus its root view.
 */
public final class ViewWeatherDetailLivingIndexBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final RecyclerView indexList;

    /**
     * Both views come from one inflated layout and are stored unchanged.
     */
    public ViewWeatherDetailLivingIndexBinding(@NonNull View rootView,
            @NonNull RecyclerView indexList) {
        this.rootView = rootView;
        this.indexList = indexList;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
