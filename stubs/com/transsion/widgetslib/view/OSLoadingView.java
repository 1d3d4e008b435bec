// Stand-in for the OS UI library's loading spinner (com.transsion.widgetslib, not served): a plain
// indeterminate ProgressBar. The library's own names (startLoading, stopLoading, ...) show and hide
// it; it has no pull stage, frame index or spinner alpha to draw, so those are only kept.
package com.transsion.widgetslib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class OSLoadingView extends ProgressBar {
    /** The frame the library's spinner draws next. */
    public int loadingIndex;
    /** The alpha the library's spinner draws with (its obfuscated name); the ProgressBar here draws none. */
    public float u;
    private float pullPercent;

    public OSLoadingView(Context context) {
        this(context, null);
    }

    public OSLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }

    /** Stops the spinner. */
    public void h() {
        setVisibility(GONE);
    }

    public void stopLoading() {
        h();
    }

    public void startLoading() {
        setVisibility(VISIBLE);
    }

    public void resetLoading() {
        loadingIndex = 0;
    }

    public void setPullPercent(float percent) {
        pullPercent = percent;
    }
}
