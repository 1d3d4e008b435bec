/*
 * Bare AndroidViewModel holding one liveData field; unlike TWViewModel, nothing here fills it.
 */
package com.transsion.weather.app.basis

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

open class TWViewModel2<T>(application: Application) : AndroidViewModel(application) {

    @JvmField
    val liveData: MutableLiveData<T> = MutableLiveData<T>()

}
