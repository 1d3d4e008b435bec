package com.transsion.weather.app.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Text view that LanguageViewFactory creates for the font languages; the factory sets its padding.
 */
class LanguageTextview(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs)
