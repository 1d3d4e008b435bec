/*
 * Shows a list of images in a RecyclerView, one full-size ImageView for each item.
 * onCreateViewHolder builds an ImageView that fills its parent and stretches its image.
 * onBindViewHolder attaches the optional click callback with the bound position, then sets the
 * image from the item. A Drawable item is shown directly and an Int item is used as a resource id.
 */
package com.transsion.widgetslib.flipper

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

class DefaultAdapter<T>(val list: List<T>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var onItemClick: ((Int) -> Unit)? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemView = holder.itemView
        // The lambda captures the position at bind time, so the callback gets that position. When
        // onItemClick is null, no listener is set here.
        onItemClick?.run { itemView.setOnClickListener { this(position) } }

        if (itemView !is ImageView) return
        // A position outside the list range leaves the view as it is.
        if (position < 0 || position >= list.size) return

        val item = list[position]
        // An item that is neither a Drawable nor an Int sets no image, so the view keeps what it
        // showed before.
        if (item is Drawable) itemView.setImageDrawable(item)
        if (item is Int) itemView.setImageResource(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val imageView = ImageView(parent.context)
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        imageView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        return object : RecyclerView.ViewHolder(imageView) {}
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
