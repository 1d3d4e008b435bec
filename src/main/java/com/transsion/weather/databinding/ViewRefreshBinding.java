package com.transsion.weather.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.transsion.weather.app.view.RefreshAnimView;

/**
 * Refresh view binding. Its root is a ConstraintLayout, so getRoot returns that exact layout as a
 * View.
 */
public final class ViewRefreshBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final RefreshAnimView refreshAnim;

    @NonNull
    public final TextView text;

    /**
     * Only stores the given views. The icon, the animation view and the text keep the order the
     * caller passes them in.
     */
    public ViewRefreshBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
            @NonNull RefreshAnimView refreshAnim, @NonNull TextView text) {
        this.rootView = rootView;
        this.icon = icon;
        this.refreshAnim = refreshAnim;
        this.text = text;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
