/*
 * Base for actions bound to one lifecycle owner: attachOwner stores the owner and registers the
 * action as its observer, and onDestroy unregisters it. Reading mOwner before attachOwner throws.
 */
package com.transsion.weather.app.ui.home

import androidx.annotation.CallSuper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

open class ILifecycleAction<T : LifecycleOwner> : DefaultLifecycleObserver {
    lateinit var mOwner: T
        private set

    val owner: T
        get() = mOwner

    fun attachOwner(owner: T) {
        this.mOwner = owner
        owner.lifecycle.addObserver(this)
    }

    @CallSuper
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        this.mOwner.lifecycle.removeObserver(this)
    }
}
