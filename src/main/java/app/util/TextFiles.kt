/*
 * Whole-text readers: the asset reader returns null on IOException, while the file reader lets it
 * propagate.
 */
package app.util

import android.content.Context
import java.io.File
import java.io.IOException

/**
 * Whole text of an asset, or null when the asset cannot be read.
 */
fun readAssetText(context: Context, name: String): String? = try {
    // use closes the reader even when reading throws.
    context.assets.open(name).bufferedReader().use { it.readText() }
} catch (e: IOException) {
    null
}

fun readFileText(file: File): String = file.readText()
