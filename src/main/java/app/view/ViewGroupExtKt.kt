package app.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**
 * inflate View
 *
 * @param layoutResId layout resource id
 *
 * @return new View
 */
fun ViewGroup.inflate2(@LayoutRes layoutResId: Int): View {
    // Passing false for attachToRoot lets the parent supply layout params without adding the view;
    // the caller must add it.
    val inflate = LayoutInflater.from(context).inflate(layoutResId, this, false)
    return inflate
}
