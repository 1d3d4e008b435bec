/*
 * MutableLiveData that passes each main-thread value change to an optional callback, along with
 * the previous value, and refuses postValue.
 */
package com.transsion.weather.app.extension.livedata

import androidx.annotation.MainThread
import androidx.lifecycle.MutableLiveData

/**
 * 可以设置值监听的 LiveData，注意：无法设置为后台线程的值
 */
internal class SetValueLiveData<T>(
    value: T,
    val onValueSet: ((T, T?) -> Unit)? = null,
) : MutableLiveData<T>(value) {
    @MainThread
    override fun setValue(value: T) {
        // This runs before super.setValue, so this.value still holds the old value, which is
        // passed as the second argument.
        onValueSet?.invoke(value, this.value)
        super.setValue(value)
    }

    @Deprecated(
        message = "此设置值的方法被禁用",
        level = DeprecationLevel.ERROR
    )
    /**
     * Callers that get past the compile-time error, such as Java code, still fail here with
     * RuntimeException.
     */
    override fun postValue(value: T) {
        throw RuntimeException("forbid postValue() for this LiveData")
    }
}
