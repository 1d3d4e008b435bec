/*
 * Inflates a layout that holds a two-column life index list and fills its LifeIndexAdapter from
 * setData. It hides the whole view when the list is null. After every layout pass, the layout
 * manager records each attached child's bottom edge into bottomByPosition, and bottomInset holds
 * the latest bottom system inset. itemSet is emptied through clearExposurePosition.
 */
package com.transsion.weather.app.ui.home.fragment.detail

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.WindowInsets
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.velsatec.weathers.R
import com.transsion.weather.app.ui.home.adapter.LifeIndexAdapter
import com.transsion.weather.app.ui.view.manager.NoScrollGridLayoutManager
import com.transsion.weather.data.bean.WeatherLivingItem
import com.transsion.weather.databinding.ViewWeatherDetailLivingIndexBinding

class WeatherDetailLivingIndexView : ConstraintLayout {

    private val mLifeIndexAdapter by lazy { LifeIndexAdapter() }
    var bottomInset: Int = 0
        private set

    val bottomByPosition = mutableMapOf<Int, Int>()

    val itemSet = mutableSetOf<Any?>()

    /**
     * Forgets the exposure events already logged, so a new city logs them again.
     */
    fun clearExposurePosition() {
        itemSet.clear()
    }

    /**
     * Assigned in the init block, which runs after the constructor's super call, so binding is set
     * before any caller can use it.
     */
    val binding: ViewWeatherDetailLivingIndexBinding

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr)

    init {
        // Inflating with this view as root attaches the layout here, so bind can then find its
        // child views.
        LayoutInflater.from(context).inflate(R.layout.view_weather_detail_living_index, this)
        binding = ViewWeatherDetailLivingIndexBinding.bind(this)

        with(binding.recyclerViewLife) {
            adapter = mLifeIndexAdapter
            layoutManager =
                object : NoScrollGridLayoutManager(context, 2) {
                    var childIndex = 0
                    override fun onLayoutCompleted(state: RecyclerView.State?) {
                        super.onLayoutCompleted(state)
                        // Walks the RecyclerView's children rather than this layout's; keys follow
                        // child order from 0, and childIndex is reset afterwards for the next
                        // pass.
                        binding.recyclerViewLife.children.forEach {
                            bottomByPosition[childIndex++] = it.bottom
                        }
                        childIndex = 0
                    }
                }
        }
    }

    /**
     * 更新带数据
     * @param list 生活指数列表
     */
    fun setData(list: List<WeatherLivingItem>?) {
        // A null list hides the view and leaves the adapter's old items in place, while an empty
        // list still shows it.
        if (list == null) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        mLifeIndexAdapter.apply {
            items = list
            notifyDataSetChanged()
        }
    }

    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        // On API 30 and up only the navigation bar inset is read; older versions use the system
        // window bottom inset.
        val bottomInset = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            insets.getInsets(WindowInsets.Type.navigationBars()).bottom

        } else insets.systemWindowInsetBottom

        this.bottomInset = bottomInset

        return super.onApplyWindowInsets(insets)
    }
}
