// Stand-in for the OS UI library's over-scroll (damping) container (com.transsion.widgetslib, not
// served): a plain FrameLayout; content scrolls without the damping effect.
package com.transsion.widgetslib.view.damping;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class DampingLayout extends FrameLayout {
    public DampingLayout(Context context) {
        this(context, null);
    }

    public DampingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
