/*
 * Shows a fixed list of six weather-type choices, each an icon with a label, in a RecyclerView and
 * tracks which single row is selected. The icon set is picked once, when the companion is first
 * used, from OsTypeDetector.isXos(). A full bind sets the icon, the label, the selected state and
 * a ReportAdapterClickListener built from the adapter and the row's position. selectIndex moves
 * the selection, redraws the old and new rows with a payload so that only their selected state is
 * refreshed, and then passes the new index to onSelected.
 */
package com.transsion.weather.app.ui.setting.report

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.report.ReportAdapterClickListener
import app.weather.OsTypeDetector
import com.velsatec.weathers.R

/**
 * onSelected may be null, and then a selection still redraws the rows but no one is told about it.
 */
class ReportAdapter(private val onSelected: ((Int) -> Unit)? = null) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * Each pair maps a drawable id to a string id. The array order fixes the index reported on
         * selection, so index 5 is always the report_other entry.
         */
        @JvmField
        val ITEMS = if (OsTypeDetector.isXos()) {
            arrayOf(
                R.drawable.ic_wth_sunny to R.string.report_sun,
                R.drawable.se_report_cloudy_xos to R.string.report_cloudy,
                R.drawable.se_report_overcast_xos to R.string.report_overcast,
                R.drawable.se_report_rain_xos to R.string.report_rain,
                R.drawable.se_report_snow_xos to R.string.report_snow,
                R.drawable.se_report_more_xos to R.string.report_other
            )
        } else {
            arrayOf(
                R.drawable.ic_wth_sunny to R.string.report_sun,
                R.drawable.se_report_cloudy_hios to R.string.report_cloudy,
                R.drawable.se_report_overcast_hios to R.string.report_overcast,
                R.drawable.se_report_rain_hios to R.string.report_rain,
                R.drawable.se_report_snow_hios to R.string.report_snow,
                R.drawable.se_report_more_hios to R.string.report_other
            )
        }
    }

    /**
     * A value of -1 means no row is selected. It can only change through selectIndex.
     */
    var selectedIndex = -1
        private set

    fun selectIndex(index: Int) {
        // Selecting the row that is already selected returns here, so onSelected is not fired a
        // second time for the same choice.
        if (index == selectedIndex) return
        val last = selectedIndex
        selectedIndex = index
        // The first selection has no earlier row to clear. For example, going from -1 to 2 only
        // redraws row 2.
        if (last != -1) {
            // The non-empty payload sends the redraw to the three-argument onBindViewHolder, which
            // only flips the selected flags and does not reload the icon or text.
            notifyItemChanged(last, 1)
        }
        notifyItemChanged(selectedIndex, 1)
        onSelected?.invoke(selectedIndex)
    }

    class ReportViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Each view is looked up once per holder, on first access, and then reused.
         */
        val ivImage : ImageView by lazy { view.findViewById(R.id.iv_image) }
        val tvInfo : TextView by lazy { view.findViewById(R.id.tv_info) }
        val layoutContent : View by lazy { view.findViewById(R.id.layout_content) }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_report, parent, false)
        return ReportViewHolder(view)
    }

    override fun getItemCount(): Int = ITEMS.size

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        holder as ReportViewHolder
        // Positions range from 0 to ITEMS.size - 1 because getItemCount returns ITEMS.size.
        val (img, stringId) = ITEMS[position]
        holder.ivImage.setImageResource(img)
        holder.tvInfo.text = holder.itemView.context.getString(stringId)
        holder.layoutContent.isSelected = position == selectedIndex
        // The label's selected state follows its container, so both draw their selected look
        // together.
        holder.tvInfo.isSelected = holder.layoutContent.isSelected
        // The listener is replaced on each full bind so that it carries the position the holder
        // shows now.
        holder.layoutContent.setOnClickListener(ReportAdapterClickListener(this, position))
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        holder as ReportViewHolder
        // An empty payload means a full rebind. The base implementation then calls the
        // two-argument onBindViewHolder.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            holder.layoutContent.isSelected = position == selectedIndex
            holder.tvInfo.isSelected = holder.layoutContent.isSelected
        }
    }
}
