/*
 * Binds saved cities into the city manager list for the BaseQuickAdapter library. In normal mode
 * each row shows temperatures; in editMode it shows a checkbox and drag handle instead. checkedIds
 * holds the selection, and the location row (cityType 1) is never offered for checking.
 * Long-presses on the drag handle start dragging, and drag callbacks go to dragListener. Partial
 * rebinds through payloads refresh only the check state or the location label.
 */
package com.transsion.weather.app.ui.city.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velsatec.weathers.R
import com.transsion.weather.app.ui.view.DragRecyclerView
import com.transsion.weather.data.bean.WthBaseInfo
import com.transsion.weather.data.bean.WthType
import com.transsion.widgetslib.view.OSCheckBox
import drag.DragLongClickListener
import weather.temperature.TemperatureUnits

class CityMangerAdapter :
    BaseQuickAdapter<WthBaseInfo, BaseViewHolder>(R.layout.item_city_manager),
    DragRecyclerView.DragListener {
    var editMode = false

    var dragListener: DragRecyclerView.DragListener? = null

    var clickListener: ItemChildClickListener? = null

    /**
     * LinkedHashSet keeps the selection free of duplicates and in the order items were checked; it
     * is keyed by item.code.
     */
    var checkedIds = LinkedHashSet<Int>()

    var currentAreaCode: String? = ""

    override fun convert(helper: BaseViewHolder, item: WthBaseInfo) {
        // A recycled holder may still carry a scale other than 1, so it is reset before binding.
        if (helper.itemView.scaleX != 1f || helper.itemView.scaleY != 1f) {
            helper.itemView.scaleX = 1f
            helper.itemView.scaleY = 1f
        }
        val city: String = item.city
        val wdesc: String = item.wdesc

        helper.setText(R.id.tv_name, city)
            .setText(R.id.tv_temperature, TemperatureUnits.formatTempString(item.temp))
            .setText(R.id.tv_description, wdesc)

        // Max and min are shown unless either is blank or both are "0": max "0" with min "5" is
        // shown, and both "0" gives "_" for each.
        if (item.tempMax.isBlank().not()
            && item.tempMin.isBlank().not()
            && (item.tempMax != "0" || item.tempMin != "0")
        ) {
            helper.setText(R.id.tv_max, TemperatureUnits.formatTempString(item.tempMax))
            helper.setText(R.id.tv_min, TemperatureUnits.formatTempString(item.tempMin))
        } else {
            helper.setText(R.id.tv_max, "_")
            helper.setText(R.id.tv_min, "_")
        }

        updateCheckState(helper, item)
        updateLocationTime(helper, item)
        // 长按触发拖拽
        val ivDrag = helper.getView<ImageView>(R.id.iv_drag)
        ivDrag?.setOnLongClickListener(DragLongClickListener(this, helper))
        val bg = helper.getView<ImageView>(R.id.iv_bg)
        // The current area's row sets its alpha after the next layout pass, through post; other
        // rows set it at once.
        if (currentAreaCode == item.areaCode) {
            helper.itemView.post { bg.alpha = 1f }
        } else {
            bg.alpha = 1f
        }
    }

    /**
     * The check-state payload takes priority: if both payloads are present, only the check state
     * is refreshed.
     */
    override fun convert(holder: BaseViewHolder, item: WthBaseInfo, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        if (payloads.contains("PayLoadCheckState")) {
            updateCheckState(holder, item)
        } else if (payloads.contains("PAYLOAD_HOUR_FORMAT")) {
            updateLocationTime(holder, item)
        }
    }

    fun getNonLocationItems(): List<WthBaseInfo> {
        val nonLocationItems = mutableListOf<WthBaseInfo>()
        data.forEach { item ->
            if (!isLocationItem(item)) {
                nonLocationItems.add(item)
            }
        }
        return nonLocationItems
    }

    /**
     * Only counts are compared, so this assumes checkedIds holds only non-location ids; an empty
     * list with an empty set gives false.
     */
    fun isAllSelected(): Boolean {
        val nonLocationItems = getNonLocationItems()
        return checkedIds.size == nonLocationItems.size && checkedIds.isNotEmpty()
    }

    fun isLocationItemAt(position: Int): Boolean {
        return isLocationItem(data.getOrNull(position))
    }

    fun updateCheckState(holder: BaseViewHolder, item: WthBaseInfo) {
        val code = item.getWCodeInt()
        val night = item.isNight()

        // setGone(id, true) hides a view, so normal mode hides the checkbox and drag handle and
        // shows both temperature layouts.
        if (!editMode) {
            holder.setGone(R.id.iv_check, true).setGone(R.id.iv_drag, true)
                .setGone(R.id.layout_temperature, false)
                .setGone(R.id.layout_temperature_mm, false)
            holder.itemView.alpha = 1f
            holder.setBackgroundResource(
                R.id.iv_bg,
                WthType.getCityManagerItemImgBg(
                    code,
                    night
                )
            )
        } else {
            holder.getView<OSCheckBox>(R.id.iv_check)
                .setUncheckedBorderColor(UNCHECKED_BORDER_COLOR)
            // The checkbox ignores taps; its state comes only from checkedIds on each bind.
            holder.getView<OSCheckBox>(R.id.iv_check).setClickable(false)
            // In edit mode the location row keeps its normal look at 0.6 alpha and returns before
            // any checkbox is shown.
            if (isLocationItem(item)) {
                holder.setGone(R.id.iv_check, true).setGone(R.id.iv_drag, true)
                    .setGone(R.id.layout_temperature, false)
                    .setGone(R.id.layout_temperature_mm, false)
                holder.itemView.alpha = 0.6f
                holder.setBackgroundResource(R.id.iv_bg, WthType.getCityManagerItemImgBg(code, night))
                return
            }
            holder.setGone(R.id.iv_check, false).setGone(R.id.iv_drag, false)
                .setGone(R.id.layout_temperature, true)
                .setGone(R.id.layout_temperature_mm, true)
            holder.getView<OSCheckBox>(R.id.iv_check).setChecked(
                if (!item.areaCode.isNullOrBlank()) {
                    checkedIds.contains(item.code)
                } else {
                    false
                }
            )
            holder.itemView.alpha = 1f
            holder.setBackgroundResource(
                R.id.iv_bg,
                WthType.getCityManagerItemImgBg(
                    code,
                    night
                )
            )
        }
    }

    fun updateLocationTime(holder: BaseViewHolder, item: WthBaseInfo) {
        // Despite the method name, only the my_location string is shown, and only for the location
        // row; other rows get empty text.
        val name = if (isLocationItem(item)) context.getString(R.string.my_location) else ""
        holder.setText(R.id.tv_location_time, name)
    }

    /**
     * Drag events are forwarded unchanged; with no dragListener set, they are dropped.
     */
    override fun onSelectedChanged2(holder: RecyclerView.ViewHolder?, actionState: Int) {
        dragListener?.onSelectedChanged2(holder, actionState)
    }

    override fun onItemDropped(
        list: MutableList<WthBaseInfo>?,
        item: WthBaseInfo,
        fromPos: Int,
        toPos: Int
    ) {
        dragListener?.onItemDropped(list, item, fromPos, toPos)
    }

    /**
     * 判断是否为当前定位item
     * @return true - 是当前定位item, false - 不是当前定位item
     */
    fun isLocationItem(item: WthBaseInfo?): Boolean {
        return item != null && item.cityType == 1
    }

    interface ItemChildClickListener {
        fun onChildClick(holder: RecyclerView.ViewHolder, childView: View)
    }

    companion object {
        val UNCHECKED_BORDER_COLOR = Color.parseColor("#99ffffff")
    }
}
