/*
 * Base AsyncTaskLoader whose (Context, Int, Bundle) constructor is the one TWViewModel calls by
 * reflection.
 */
package com.transsion.weather.app.basis

import android.content.Context
import android.os.Bundle
import androidx.loader.content.AsyncTaskLoader

abstract class TWLoader<D>( context: Context, id: Int, args: Bundle) : AsyncTaskLoader<D>(context)
