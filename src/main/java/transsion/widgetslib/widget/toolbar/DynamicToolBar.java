/*
 * A Toolbar that replaces the platform's action menu view with a ToolBarOverflowMenu button and
 * shows the menu items in a PopupMenu anchored to the toolbar. When Toolbar adds its
 * ActionMenuView, addView puts the custom button in its place. setOsToolbarMenu then inflates the
 * menu and wires the button to open and close the popup. overflowMenuOpen and the button's
 * selected state are kept in sync by both the click handler and the popup's dismiss listener.
 * getWindowVisibleDisplayFrame is overridden to shift the reported visible frame down and cap its
 * height.
 */
package transsion.widgetslib.widget.toolbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ActionMenuView;
import android.widget.PopupMenu;
import android.widget.Toolbar;

import transsion.widgetslib.R;

public class DynamicToolBar extends Toolbar {

    public int menuResId;
    private int overflowMenuWidth;
    private Context context;
    private ToolBarOverflowMenu overflowMenu;
    private boolean overflowMenuOpen = false;
    private PopupMenu popupMenu;
    private final int popupStyle;
    private final int popupStyleRtl;
    private int itemHeight;
    private int popMenuStartHeight;

    public DynamicToolBar(Context context) {
        this(context, null);
    }

    public DynamicToolBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DynamicToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public DynamicToolBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr,defStyleRes);
        this.context=context;
        overflowMenuWidth=(int)(context.getResources().getDimension(R.dimen.os_toolbar_overflowmenu_width));
        popupStyle = R.style.OSPopMenuLight;
        popupStyleRtl = R.style.OSPopMenuLight;
        itemHeight = context.getResources().getDimensionPixelSize(R.dimen.os_list_item_height_small);
        popMenuStartHeight = context.getResources().getDimensionPixelSize(R.dimen.os_toolbar_popmenu_start_heigh);
    }

    /**
     * Any ActionMenuView child is dropped and replaced by a fixed-width ToolBarOverflowMenu
     * aligned to the end, at the same index.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (!(child instanceof ActionMenuView)) {
            super.addView(child, index, params);
        } else {
            overflowMenu = new ToolBarOverflowMenu(context);
            Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(overflowMenuWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.END;
            super.addView(overflowMenu, index, layoutParams);
        }
    }

    /**
     * A resource id of 0 stores the id but inflates nothing and leaves the popup unset.
     */
    public void setOsToolbarMenu(int menuResId) {
        this.menuResId =menuResId;
        if(this.menuResId!=0){
            this.inflateMenu(menuResId);
            setupOverflowMenu();
        }
    }

    /**
     * Requires the context to be an Activity, because it is cast directly. Does nothing if no
     * ActionMenuView was ever added, since overflowMenu then stays null.
     */
    private void setupOverflowMenu() {
        overflowMenu= getOverflowMenu();
        if (overflowMenu != null) {
            overflowMenu.setActivity((Activity) context);
            overflowMenu.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles on the tracked flag rather than on the popup's own showing state, so
                    // the dismiss listener must reset the flag.
                    if (!overflowMenuOpen) {
                        overflowMenuOpen = true;
                        overflowMenu.setSelected(overflowMenuOpen);
                        popupMenu.show();
                    } else {
                        overflowMenuOpen = false;
                        overflowMenu.setSelected(overflowMenuOpen);
                        popupMenu.dismiss();
                    }
                }
            });

            if (getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
                popupMenu = new PopupMenu((Activity) context, this, Gravity.BOTTOM | Gravity.END, 0, popupStyleRtl);
            } else {
                popupMenu = new PopupMenu((Activity) context, this, Gravity.BOTTOM | Gravity.END, 0, popupStyle);
            }
            popupMenu.inflate(menuResId);
            popupMenu.setGravity(Gravity.BOTTOM | Gravity.END);
            popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
                @Override
                public void onDismiss(PopupMenu menu) {
                    overflowMenuOpen = false;
                    overflowMenu.setSelected(overflowMenuOpen);
                }
            });
        }
    }

    /**
     * Moves the frame's top down by popMenuStartHeight, then sets its height to a multiple of
     * itemHeight. For example, with itemHeight 48 and a shifted top of 100, a bottom below 484
     * (eight rows) becomes 292 (four rows); otherwise it becomes 388 (six rows). A frame whose
     * bottom is at or above the shifted top always gets six rows.
     */
    @Override
    public void getWindowVisibleDisplayFrame(Rect outRect) {
        super.getWindowVisibleDisplayFrame(outRect);
        outRect.top+=popMenuStartHeight;

        if(outRect.bottom<(outRect.top+itemHeight*8)&&(outRect.bottom-outRect.top)>0){
            outRect.bottom = outRect.top+itemHeight*4;
        }else{
            outRect.bottom = outRect.top+itemHeight*6;
        }
    }

    public PopupMenu getPopupMenu() {
        return popupMenu;
    }

    public ToolBarOverflowMenu getOverflowMenu() {
        return overflowMenu;
    }

    /**
     * Only affects frames computed after this call.
     */
    public void setPopMenuStartHeigh(int h) {
        this.popMenuStartHeight= h;
    }
}
