/*
 * Base adapter over a list of items. Subclasses build Holder instances from a layout resource and
 * fill them in bindItem. onBindViewHolder skips null entries, and for holders marked clickable it
 * installs an ItemClickListener that forwards to onItemClickListener.
 */
package com.transsion.widgetslib.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class RecyclerAdapter<T, VH extends RecyclerAdapter.Holder> extends RecyclerView.Adapter {

    public final List<T> items;


    public AdapterView.OnItemClickListener onItemClickListener;
    public RecyclerAdapter (List<T> items) {
        this.items = items;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        View itemView;
        // Unchecked cast; it relies on onCreateViewHolder returning VH instances.
        VH vh = (VH) holder;
        final T data = items.get(position);
        if (data != null) {
            bindItem(vh, position, data);
            itemView = vh.itemView;
            // clickable must be set on the holder before binding for a listener to be installed.
            // Each bind replaces the earlier listener, so the captured position stays current.
            if (vh.clickable) {
                itemView.setOnClickListener(new ItemClickListener(this, itemView, data, position));
            }
        }
    }

    public abstract void bindItem(@NonNull VH vh, int i, T t);

    @Override
    public final int getItemCount() {
        List<T> list = this.items;
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    public static abstract class Holder extends RecyclerView.ViewHolder {

        public boolean clickable;

        public Holder(ViewGroup viewGroup, int i) {
            super(LayoutInflater.from(viewGroup.getContext()).inflate(i, viewGroup, false));
        }
    }
}
