/*
 * Shows life-index rows, each with a text description and an icon chosen by the item's type code.
 * It is a plain RecyclerView adapter: items is a nullable list the caller assigns, while the row
 * count is fixed at six, so rows without a matching item are cleared rather than removed.
 * Assigning items does not notify the adapter by itself.
 */
package com.transsion.weather.app.ui.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velsatec.weathers.R
import com.transsion.weather.data.bean.WeatherLivingItem

class LifeIndexAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * May be null or shorter than six. The extra rows then show no icon and no text.
     */
    var items: List<WeatherLivingItem>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return LifeIndexViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.home_life_index, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as LifeIndexAdapter.LifeIndexViewHolder
        if (position < 0) return
        // Rows are reused, so both the icon and the text are cleared here; otherwise a recycled
        // view would keep the previous item's content.
        val item = items?.getOrNull(position) ?: run {
            holder.getIcon().setImageDrawable(null)
            holder.tvDescription.setText(null)
            return
        }
        holder.tvDescription.setText(item.detail)
        // Type codes are the strings "1" to "11", each mapped to its own drawable. Any other code
        // leaves the icon empty while the description still shows.
        when (item.type) {
            "1" -> {
                holder.getIcon().setImageResource(R.drawable.ic_life_1_sun)
            }

            "2" -> {
                holder.getIcon().setImageResource(R.drawable.ic_life_2_comfort)
            }

            "3" -> {
                holder.getIcon().setImageResource(R.drawable.ic_life_3_sport)
            }

            "4" -> {
                holder.getIcon().setImageResource(R.drawable.ic_life_4_cloth)
            }

            "5" -> {
                holder.getIcon().setImageResource(R.drawable.ic_life_5_cold)
            }

            "6" -> {
                holder.getIcon().setImageResource(R.drawable.ic_life_6_travel)
            }

            "7" -> {
                holder.getIcon().setImageResource(R.drawable.ic_life_7_breathe)
            }

            "8" -> {
                holder.getIcon().setImageResource(R.drawable.ic_life_8_insect)
            }

            "9" -> {
                holder.getIcon().setImageResource(R.drawable.ic_life_9_drive)
            }

            "10" -> {
                holder.getIcon().setImageResource(R.drawable.ic_life_10_makeup)
            }

            "11" -> {
                holder.getIcon().setImageResource(R.drawable.ic_life_11_car)
            }

            else -> {
                holder.getIcon().setImageDrawable(null)
            }
        }
    }

    override fun getItemCount(): Int {
        // Always six, however many items are set, so items past the sixth are never shown.
        return 6
    }


    inner class LifeIndexViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Views are looked up on first access and then cached for the life of the holder.
         */
        val tvDescription: TextView by lazy { view.findViewById(R.id.tv_description) }
        val ivIcon: ImageView by lazy { view.findViewById(R.id.iv) }

        fun getIcon(): ImageView {
            return ivIcon
        }

    }


}
