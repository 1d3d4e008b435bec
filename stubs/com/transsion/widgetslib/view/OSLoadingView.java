// Stand-in for the OS UI library's loading spinner (com.transsion.widgetslib, not served): a plain
// indeterminate ProgressBar.
package com.transsion.widgetslib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class OSLoadingView extends ProgressBar {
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
}
