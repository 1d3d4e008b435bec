/*
 * Base fragment that joins its host activity's bus as a channel. onCreateView runs the template
 * hooks in order, building the view via getLayoutView before attaching. attach requires the host
 * context to implement IBusEpoll, which ActivityBus does, and throws otherwise. The fragment
 * leaves the bus in onDetach. Before attach, broadcast does nothing, while call throws
 * NullPointerException through !!.
 */
package com.transsion.weather.common.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import channel.Channel

abstract class FragmentBus : Fragment(), Channel {
    private var mBusEpoll: IBusEpoll? = null
    var mContentView: View? = null
    /**
     * A null context, as before onAttach, also fails the check and throws.
     */
    private fun attach(context: Context?) {
        if (context !is IBusEpoll) {
            throw RuntimeException("Could not find bus epoll")
        }
        mBusEpoll = context
        mBusEpoll?.attach(this)
    }

    private fun detach() {
        if (mBusEpoll != null) {
            mBusEpoll?.detach(this)
        }
    }

    open fun broadcast(methodName: String,
                       parameterTypes: Array<Class<*>?>,
                       vararg args: Any?
    ) {
        if (mBusEpoll != null) {
            mBusEpoll?.broadcast(methodName, parameterTypes, *args)
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?
    ): View? {
        onPrepare()
        // mContentView is set before onReady, so that hook and findViewById can already reach the
        // inflated views.
        mContentView = getLayoutView()
        onReady(savedInstanceState)
        // Attaching here puts this fragment into the host's map under its simple class name.
        attach(context)
        initViewMode()
        initView()
        initData()
        initListener()
        return mContentView
    }

    override fun onDetach() {
        detach()
        super.onDetach()
    }

    open fun call(target: String,
                  methodName: String,
                  parameterTypes: Array<Class<*>?>,
                  vararg args: Any?
    ) {
        mBusEpoll!!.call(target, methodName, parameterTypes, *args)
    }

    abstract fun getLayoutView(): View?
    fun onPrepare() {}
    open fun onReady(savedInstanceState: Bundle?) {}
    open fun initViewMode() {}
    abstract fun initView()
    abstract fun initData()
    abstract fun initListener()
    fun onBackPressed(): Boolean {
        return false
    }


    /**
     * Searches only within mContentView; returns null when the view is unset or the id is absent.
     */
    fun <T : View?> findViewById(@IdRes id: Int): T? {
        var findView: T? = null
        if (mContentView != null) {
            findView = mContentView!!.findViewById(id)
        }
        return findView
    }

}
