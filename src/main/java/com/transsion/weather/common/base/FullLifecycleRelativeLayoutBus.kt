/*
 * RelativeLayout that joins the bus of its hosting ActivityBus. The init block adds it as a
 * lifecycle observer and attaches it only when the constructor context is itself an ActivityBus.
 * Any other context, such as a wrapper around one, leaves it unattached, and broadcast and call
 * then throw NullPointerException. ON_DESTROY detaches it. The hooks invoked on ON_CREATE are
 * non-open empty functions here, so subclasses cannot override them.
 */
package com.transsion.weather.common.base

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import channel.Channel

abstract class FullLifecycleRelativeLayoutBus @JvmOverloads constructor(context: Context?,
                                                               attrs: AttributeSet? =null,
                                                               defStyleAttr: Int = 0
) : RelativeLayout(context, attrs,
    defStyleAttr), LifecycleObserver, Channel {
    private var mBusEpoll: IBusEpoll? = null

    init {
        if (context is ActivityBus) {
            // If the lifecycle is already past CREATED, ON_CREATE is delivered inside addObserver,
            // so the hooks run before attach on the next line.
            context.lifecycle.addObserver(this)
            attach(context)
        }
    }

    private fun attach(owner: LifecycleOwner) {
        if (owner !is IBusEpoll) {
            throw RuntimeException("Could not find bus epoll")
        }
        mBusEpoll = owner
        // Adds this view to the activity's map under its simple class name, replacing any
        // same-class view already there.
        mBusEpoll!!.attach(this)
    }

    private fun detach() {
        if (mBusEpoll != null) {
            mBusEpoll!!.detach(this)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate(owner: LifecycleOwner?) {
        onPrepare()
        onReady(owner)
        initViewMode()
        initView()
        initData()
        initListener()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart(owner: LifecycleOwner?) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume(owner: LifecycleOwner?) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause(owner: LifecycleOwner?) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop(owner: LifecycleOwner?) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(owner: LifecycleOwner?) {
        detach()
    }

    fun onPrepare() {}
    fun onReady(owner: LifecycleOwner?) {}
    fun initViewMode() {}
    fun initView() {}
    fun initData() {}
    fun initListener() {}
    open fun broadcast(methodName: String,
                       parameterTypes: Array<Class<*>?>,
                       vararg args: Any?
    ) {
        mBusEpoll!!.broadcast(methodName, parameterTypes, *args)
    }

    open fun call(target: String,
                  methodName: String,
                  parameterTypes: Array<Class<*>?>,
                  vararg args: Any?
    ) {
        mBusEpoll!!.call(target, methodName, parameterTypes, *args)
    }
}
