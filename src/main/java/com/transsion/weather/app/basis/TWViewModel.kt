/*
 * View model that serves as loader callbacks: it builds the loader class named by its second type
 * argument by reflection and posts every finished result to liveData.
 */
package com.transsion.weather.app.basis

import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import java.lang.reflect.Constructor
import java.lang.reflect.ParameterizedType

open class TWViewModel<T, L : TWLoader<T>>(application: Application) :
    AndroidViewModel(application),
    LoaderManager.LoaderCallbacks<T> {

    @JvmField
    val liveData: MutableLiveData<T> = MutableLiveData<T>()

    final override fun onCreateLoader(id: Int, args: Bundle?): Loader<T> {
        // Index 1 is L, so the runtime class must directly extend TWViewModel with concrete type
        // arguments, or the cast fails.
        val clazz =
            (this.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[1] as Class<TWLoader<T>>

        val constructor: Constructor<*> =
            clazz.getConstructor(Context::class.java, Int::class.java, Bundle::class.java)
        return constructor.newInstance(getApplication<Application>(), id, args) as L
    }

    final override fun onLoadFinished(loader: Loader<T>, data: T?) {
        // LoaderManager delivers results on the main thread, which setValue requires.
        liveData.value = data
    }

    final override fun onLoaderReset(loader: Loader<T>) {

    }
}
