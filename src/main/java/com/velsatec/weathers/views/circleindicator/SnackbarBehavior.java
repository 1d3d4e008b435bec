/*
 * Moves a BaseCircleIndicator up by the height that Snackbar layouts in the same CoordinatorLayout
 * take up. e treats a view as relevant only when it is a Snackbar.SnackbarLayout. h computes the
 * offset from every such dependency that also passes the parent's h check and writes it to the
 * indicator's translationY.
 */
package com.velsatec.weathers.views.circleindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * This Behavior is responsible for make this indicator follow SnackBar like android widget does.
 */
public final class SnackbarBehavior extends CoordinatorLayout.Behavior<BaseCircleIndicator> {
    public SnackbarBehavior() {
        super();
    }

    public SnackbarBehavior(Context context, AttributeSet attrs) {
        // CoordinatorLayout uses this constructor form when a behavior is named in layout XML.
        super(context, attrs);
    }

    private float computeTranslation(CoordinatorLayout parent, BaseCircleIndicator child) {
        float translation = 0.0f;
        List<View> dependencies = parent.getDependencies(child);
        Intrinsics.checkNotNullExpressionValue(dependencies, "parent.getDependencies(ci)");
        // Starts at 0 and keeps the minimum, so the result is never positive and the snackbar
        // reaching highest wins. A snackbar 120 pixels tall at translationY 0 gives -120, and at
        // translationY 60 it gives -60. At translationY 120 or more the indicator stays at 0.
        for(int i = 0, size = dependencies.size(); i < size; i++) {
            View dependency = dependencies.get(i);
            if(dependency instanceof Snackbar.SnackbarLayout) {
                if(parent.h(child, dependency)) {
                    translation = Math.min(translation, dependency.getTranslationY()
                            - dependency.getHeight());
                }
            }
        }
        return translation;
    }

    @Override
    public boolean e(CoordinatorLayout parent, BaseCircleIndicator child, View dependency) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(child, "child");
        Intrinsics.checkNotNullParameter(dependency, "dependency");
        return dependency instanceof Snackbar.SnackbarLayout;
    }

    @Override
    public boolean h(CoordinatorLayout parent, BaseCircleIndicator child, View dependency) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(child, "child");
        Intrinsics.checkNotNullParameter(dependency, "dependency");
        // The offset is recomputed from all dependencies, so the passed dependency is only
        // null-checked.
        float tranY = computeTranslation(parent, child);
        child.setTranslationY(tranY);
        return true;
    }
}
