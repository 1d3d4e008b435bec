// Stand-in for the OS UI library's check box (com.transsion.widgetslib, not served): a plain CheckBox
// with the one extra member the app calls.
package com.transsion.widgetslib.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class OSCheckBox extends CheckBox {
    public OSCheckBox(Context context) {
        this(context, null);
    }

    public OSCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUncheckedBorderColor(int color) {
        setButtonTintList(new ColorStateList(new int[][]{{-android.R.attr.state_checked}, {}},
                new int[]{color, getCurrentTextColor()}));
    }
}
