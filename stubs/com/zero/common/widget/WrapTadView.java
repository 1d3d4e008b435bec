// Stand-in for the ad mediation SDK's ad container view (com.zero), absent from the first commit: a plain FrameLayout.
package com.zero.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class WrapTadView extends FrameLayout {
    public WrapTadView(Context context) { super(context); }
    public WrapTadView(Context context, AttributeSet attrs) { super(context, attrs); }
    public WrapTadView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
}
