/*
 * Frame layout that holds at most one icon view, taken from a native view holder and stretched to
 * fill the layout, and hands that icon back through getIconView.
 */
package com.zero.mediation.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.zero.common.base.BaseNativeViewHolder;

public class TIconView extends FrameLayout {

    public TIconView(Context context) {
        super(context);
    }

    public TIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showIcon(BaseNativeViewHolder viewHolder){
        // Clearing first keeps at most one child, so getIconView always refers to the current
        // icon.
        removeAllViews();
        LayoutParams params =
                new LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT);
        // The holder may return null, and then the layout is left empty.
        View icon = viewHolder.getIconView(getContext());
        if(icon!=null){
            this.addView(icon,params);
        }
    }

    public View getIconView(){
        // Returns null when no icon has been added.
        return this.getChildAt(0);
    }
}
