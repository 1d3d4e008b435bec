/*
 * Click listener that RecyclerAdapter attaches to each item view. It forwards a click to the
 * adapter's AdapterView.OnItemClickListener, using the position captured at bind time.
 */
package com.transsion.widgetslib.adapter;

import android.view.View;
import android.widget.AdapterView;

import java.util.Objects;

public final class ItemClickListener implements View.OnClickListener {
    public final RecyclerAdapter adapter;
    public final int position;
    public final Object item;
    public final View view;

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(this.adapter);
        RecyclerAdapter adapter = this.adapter;
        // The listener is read at click time, so one set after binding still gets clicks; with
        // none set, the click is ignored.
        AdapterView.OnItemClickListener onItemClickListener = adapter.onItemClickListener;
        if (onItemClickListener != null) {
            // The parent argument is null because a RecyclerView is not an AdapterView. The view
            // passed is the one captured at bind time, not the onClick argument.
            onItemClickListener.onItemClick(null, this.view, this.position, adapter.getItemId(this.position));
        }
    }

    public ItemClickListener(RecyclerAdapter adapter, View view, Object obj, int i) {
        this.adapter = adapter;
        this.view = view;
        this.item = obj;
        this.position = i;
    }
}
