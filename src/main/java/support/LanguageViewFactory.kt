/*
 * Inflation factory that, before Android 13 and only while the default language is in
 * fontLanguages, creates text views and adds per-language padding to them. Returning null lets the
 * inflater build the view itself, so other views and locales are untouched.
 */
package support

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.transsion.weather.app.ui.view.LanguageTextview
import com.transsion.weather.app.ui.view.SubLineTextView
import java.util.Locale

 class LanguageViewFactory(private val activity: AppCompatActivity) : LayoutInflater.Factory2 {
    companion object {
        val fontLanguages = arrayOf("kn","te","my","ks","ta","ml","ur")
    }

    override fun onCreateView(
        parent: View?,
        name: String,
        context: Context,
        attrs: AttributeSet
    ): View? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return null
        }
        val language = Locale.getDefault().language
        if (!fontLanguages.contains(language)) {
            return null
        }
        var textView: TextView? = null
        // Custom views match by tag-name substring, SubLineTextView first; other tags go to the
        // AppCompat delegate, and a result that is not a TextView is dropped.
        if (name.contains("SubLineTextView")) {
            textView = SubLineTextView(context, attrs)
        }
        if (textView == null && name.contains("LanguageTextview")) {
            textView = LanguageTextview(context, attrs)
        }
        if (textView == null) {
            val view = (activity.delegate.createView(parent, name, context, attrs) as? TextView)
            if (view != null) {
                textView = view
            }
        }
        if (textView != null) {
            val isKn = language == "kn"
            val isTe = language == "te"
            val isMl = language == "ml"
            val isMy = language == "my"
            val isOtherFont =
                language == "ta" || language == "ur" || language == "ks"
            // Extra dp added to the layout's own padding: kn 3 top and 3 bottom, te 4 bottom, ml 2
            // bottom, my -2.5 top and 1 bottom, ta, ur and ks 1 bottom.
            val paddingBottom = when {
                isKn -> 3f
                isTe -> 4f
                isMl -> 2f
                isMy || isOtherFont -> 1f
                else  -> 0f
            }
            val paddingTop = when {
                isMy -> -2.5f
                isKn -> 3f
                isOtherFont -> 0f
                else -> 0f
            }
            // Truncates toward zero, so -2.5 dp at density 3 becomes -7 px.
            val h1 = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                paddingTop,
                context.resources.displayMetrics
            ).toInt()
            val h2 = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                paddingBottom,
                context.resources.displayMetrics
            ).toInt()
            textView.setPadding(
                textView.paddingLeft,
                textView.paddingTop + h1,
                textView.paddingRight,
                textView.paddingBottom + h2
            )
            return textView
        }
        return null
    }

    /**
     * Always declines, so only the parent-aware overload above creates views.
     */
    override fun onCreateView(
        name: String,
        context: Context,
        attrs: AttributeSet
    ): View? {
        return null
    }
}
