// Stand-in for the OS UI library's date/time picker (com.transsion.widgetslib, not served): an empty
// FrameLayout; the app only tests for the type.
package com.transsion.widgetslib.widget.timepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class OSDateTimePicker extends FrameLayout {
    public OSDateTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
