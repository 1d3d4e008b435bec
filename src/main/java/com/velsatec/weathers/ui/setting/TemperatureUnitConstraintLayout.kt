/*
 * A settings row that, when clicked, opens a single-choice dialog for Celsius or Fahrenheit,
 * preselecting the option from UnitSettings.isCelsius and handing selections to
 * UnitChoiceListener. After the dialog's list has laid out, each row gets the matching content
 * description from tempContentDescription. A click timestamp shared through ClickUtils throttles
 * repeated clicks.
 */
package com.velsatec.weathers.ui.setting

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.velsatec.weathers.R
import dialog.OptionDialog
import listener.UnitChoiceListener
import settings.UnitSettings
import util.ClickUtils

class TemperatureUnitConstraintLayout @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
  defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {
  private var dialog: OptionDialog? = null

  private val tempStr: Array<String> by lazy {
    arrayOf(
      context.getString(R.string.setting_temperature_celsius),
      context.getString(R.string.setting_temperature_fahrenheit),
    )
  }
  private val tempContentDescription: Array<String> by lazy {
    arrayOf(
      context.getString(R.string.unit_name_c),
      context.getString(R.string.unit_name_f),
    )
  }

  init {
    setOnClickListener { showUnitDialog(context) }
  }

  private fun showUnitDialog(context: Context) {
    // Ignore clicks that follow the previous one within 500 ms.
    val currentTimeMillis = System.currentTimeMillis()
    val interval = currentTimeMillis - ClickUtils.lastClickTime
    // A negative interval, as after the clock moves back, does not block the click.
    if (interval in 0L..500L) return
    ClickUtils.lastClickTime = currentTimeMillis

    // Index 1 is Fahrenheit and 0 is Celsius, matching the order of tempStr.
    dialog = OptionDialog.Builder(context, true)
      .setTitle(context.getString(R.string.setting_temperature_units))
      .setSingleChoiceItems(
        tempStr, if (!UnitSettings.isCelsius) 1 else 0,
        UnitChoiceListener
      )
      .setFillContent(true)
      .setNegativeButton(context.getString(R.string.setting_cancel), null).create()
    val recyclerView = dialog?.listView as RecyclerView
    // Posting waits until the list has laid out its rows; findViewByPosition returns null for rows
    // not yet laid out, and those are skipped.
    recyclerView.post { applyContentDescriptions(recyclerView) }
    if (context is Activity) {
      if (!context.isFinishing || !context.isDestroyed) {
        dialog?.show()
      }
    }
  }

  private fun applyContentDescriptions(recyclerView: RecyclerView) {
    tempContentDescription.forEachIndexed { i, s ->
      val view = recyclerView.layoutManager?.findViewByPosition(i)
      view?.contentDescription = s
    }
  }

  companion object {
    private const val DEFAULT_VALUE = 0
  }
}
