/*
 * ImageView subclass with only the three standard view constructors, each passed straight to
 * ImageView. It adds no behaviour of its own.
 */
package com.zero.ta.api.adx;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 广告来源Icon
 */
public class AAdChoicesView extends ImageView {

    public AAdChoicesView(Context context) {
        super(context);
    }

    public AAdChoicesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AAdChoicesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
