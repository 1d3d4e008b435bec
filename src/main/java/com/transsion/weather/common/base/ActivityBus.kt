/*
 * Base activity that owns a message bus. It registers itself app-wide with ApplicationBus and
 * keeps its own channel map in a BusEpollImpl, forwarding broadcast, call and removeAllChannel to
 * it. onCreate runs a fixed template: onPrepare, the framework onCreate, the content view,
 * attaching itself, then the subclass hooks in order. onDestroy detaches and then clears every
 * remaining channel. Activity results that carry data are rebroadcast to all attached channels.
 */
package com.transsion.weather.common.base

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import channel.Channel

abstract class ActivityBus : AppCompatActivity()
    , IBusEpoll {
    companion object {
        private const val METHOD_ON_LIFECYCLE_ACTIVITY_RESULT = "onLifecycleActivityResult"
    }

    private val mBusEpoll = BusEpollImpl()

    override fun attach(channel: Channel) {
        // Only the activity itself is registered with ApplicationBus; fragments and views attached
        // here go only into the local map.
        if (channel == this) {
            ApplicationBus.registerActivityBus(this)
        }
        mBusEpoll.attach(channel)
    }

    override fun detach(channel: Channel) {
        mBusEpoll.detach(channel)
        if (channel == this) {
            ApplicationBus.unregisterActivityBus(this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results with null data are not broadcast. A receiver needs a public @BusMethod
        // onLifecycleActivityResult(Int, Int, Intent), because Integer.TYPE matches the primitive
        // int parameters.
        if (data != null) {
            broadcast(METHOD_ON_LIFECYCLE_ACTIVITY_RESULT, arrayOf(Integer.TYPE, Integer.TYPE, Intent::class.java), requestCode, resultCode, data)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // onPrepare runs before super.onCreate and before any content view exists.
        onPrepare()
        super.onCreate(savedInstanceState)
        setContentView(getLayoutView())
        // Attaching after setContentView and before onReady means every later hook can already
        // broadcast and call.
        attach(this)
        onReady(savedInstanceState)
        initViewMode()
        initView()
        initData()
        initListener()
    }

    abstract fun getLayoutView(): View?

    open fun onPrepare() {}

    open fun onReady(savedInstanceState: Bundle?) {}

    open fun initViewMode() {}

    abstract fun initView()

    abstract fun initData()

    abstract fun initListener()

    open fun handleKeyBack(): Boolean {
        return false
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key is consumed only when handleKeyBack returns true; otherwise default
        // handling applies.
        if (event != null && event.keyCode == KeyEvent.KEYCODE_BACK && handleKeyBack()) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        // Detach first removes the activity from ApplicationBus; removeAllChannel then drops
        // fragments and views that never detached.
        detach(this)
        super.onDestroy()
        removeAllChannel()
    }

    override fun broadcast(methodName: String,
                           parameterTypes: Array<Class<*>?>,
                           vararg args: Any?) {
        mBusEpoll.broadcast(methodName, parameterTypes, *args)
    }

    override fun call(target: String,
                      methodName: String,
                      parameterTypes: Array<Class<*>?>,
                      vararg args: Any?) {
        mBusEpoll.call(target, methodName, parameterTypes, *args)
    }

    override fun removeAllChannel() {
        mBusEpoll.removeAllChannel()
    }
}
