/*
 * Returns the LayoutInflater for the held context, usable as a lazy initializer.
 */
package com.transsion.weather.app.view

import android.content.Context
import android.view.LayoutInflater

class InflaterFactory(val context: Context): () -> LayoutInflater {

    override fun invoke(): LayoutInflater = LayoutInflater.from(context)
}
