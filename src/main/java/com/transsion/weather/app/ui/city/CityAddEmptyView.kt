/*
 * Inflates empty_city_add into itself, binds to it, and shares the host activity's
 * CityAddViewModel. When it is attached, it records its bottom margin and registers a
 * LayoutChangeListener on its parent, so later layout passes can read marginBottom.
 */
package com.transsion.weather.app.ui.city

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.velsatec.weathers.R
import com.transsion.weather.app.ui.city.model.CityAddViewModel
import com.transsion.weather.databinding.EmptyCityAddBinding
import listeners.LayoutChangeListener

class CityAddEmptyView : ConstraintLayout {

    companion object {
        const val DEFAULT_MARGIN = 0
    }

    val viewModel: CityAddViewModel

    var marginBottom = 0

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        LayoutInflater.from(context)
            .inflate(R.layout.empty_city_add, this)
        // bind(this) works because inflate above already attached the layout's views under this
        // view.
        binding = EmptyCityAddBinding.bind(this)
        // The context must be a ComponentActivity or this cast throws, and the provider returns
        // the activity-scoped instance.
        viewModel = ViewModelProvider(context as ComponentActivity).get(
            CityAddViewModel::class.java
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val lp = layoutParams as? ViewGroup.MarginLayoutParams
        // Layout params that carry no margins fall back to DEFAULT_MARGIN.
        marginBottom = if (lp != null) lp.bottomMargin else DEFAULT_MARGIN
        (parent as View).addOnLayoutChangeListener(LayoutChangeListener(this))
    }

    val binding: EmptyCityAddBinding
}
