// Stand-in for the OS UI library's foot operation bar (com.transsion.widgetslib, not served): a row
// of the menu's items as text buttons. The app reads it under the library's short member names:
// c(menu) fills the bar, d is the row, t the count of items in the row, g the overflow menu (none
// here), l and G the overflow items' enabled states and adapter, h(item, enabled) enables an item.
package com.transsion.widgetslib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.view.View;

public class FootOperationBar extends LinearLayout {
    public interface OnFootOptBarClickListener {
        void onFootOptBarClick(int position);
    }

    public final LinearLayout d;
    public Object g;
    public int t;
    public boolean[] l = new boolean[0];
    public BaseAdapter G;
    private OnFootOptBarClickListener listener;

    public FootOperationBar(Context context) {
        this(context, null);
    }

    public FootOperationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        d = new LinearLayout(context);
        addView(d, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void c(int menuRes) {
        PopupMenu popup = new PopupMenu(getContext(), this);
        popup.inflate(menuRes);
        Menu menu = popup.getMenu();
        d.removeAllViews();
        for (int i = 0; i < menu.size(); i++) {
            final int position = i;
            TextView item = new TextView(getContext());
            item.setId(menu.getItem(i).getItemId());
            item.setText(menu.getItem(i).getTitle());
            item.setGravity(Gravity.CENTER);
            item.setOnClickListener(v -> {
                if (listener != null) listener.onFootOptBarClick(position);
            });
            d.addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        t = menu.size();
    }

    public void setOnFootOptBarClickListener(OnFootOptBarClickListener listener) {
        this.listener = listener;
    }

    public void h(View item, boolean enabled) {
        if (item == null) return;
        item.setEnabled(enabled);
        item.setAlpha(enabled ? 1f : 0.3f);
    }
}
