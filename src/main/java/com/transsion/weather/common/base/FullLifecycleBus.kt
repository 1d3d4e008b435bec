/*
 * Lifecycle observer that joins the bus of the LifecycleOwner it observes. ON_CREATE runs the
 * template hooks, attaching between onPrepare and onReady, and ON_DESTROY detaches. The owner must
 * implement IBusEpoll or attach throws, so it works only under an ActivityBus-type owner.
 * broadcast and call do nothing until attached.
 */
package com.transsion.weather.common.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import channel.Channel

abstract class FullLifecycleBus : LifecycleObserver, Channel {
    private var mBusEpoll: IBusEpoll? = null

    private fun attach(owner: LifecycleOwner) {
        if (owner !is IBusEpoll) {
            throw RuntimeException("Could not find bus epoll")
        }
        mBusEpoll = owner
        if (mBusEpoll != null) {
            mBusEpoll?.attach(this)
        }
    }

    private fun detach() {
        if (mBusEpoll != null) {
            if (mBusEpoll != null) {
                mBusEpoll?.detach(this)
            }
        }
    }

    /**
     * If the observer is added after the owner reached CREATED, the lifecycle still delivers
     * ON_CREATE on registration, so attach happens anyway.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate(owner: LifecycleOwner) {
        onPrepare()
        // Attaching before onReady lets that hook and the later init hooks broadcast or call at
        // once.
        attach(owner)
        onReady(owner)
        initViewMode()
        initView()
        initData()
        initListener()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    open fun onStart(owner: LifecycleOwner?) {}

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun onResume(owner: LifecycleOwner?) {}

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    open fun onPause(owner: LifecycleOwner?) {}

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    open fun onStop(owner: LifecycleOwner?) {}

    /**
     * An override must call super, or the channel stays in the owner's map after destruction.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onDestroy(owner: LifecycleOwner?) {
        detach()
    }

    open fun onPrepare() {}
    open fun onReady(owner: LifecycleOwner?) {}
    abstract fun initViewMode()
    abstract fun initView()
    abstract fun initData()
    abstract fun initListener()
    open fun broadcast(methodName: String,
                       parameterTypes: Array<Class<*>?>,
                       vararg args: Any?
    ) {
        if (mBusEpoll != null) {
            mBusEpoll?.broadcast(methodName, parameterTypes, *args)
        }
    }

    open fun call(target: String,
                  methodName: String,
                  parameterTypes: Array<Class<*>?>,
                  vararg args: Any?
    ) {
        if (mBusEpoll != null) {
            mBusEpoll!!.call(target, methodName, parameterTypes, *args)
        }
    }
}
