/*
 * Requests location permissions for its owner once the owner is ready and broadcasts the outcome.
 * onReady takes a Context from a FragmentBus or ActivityBus owner and, unless auto request is off,
 * calls requestPermissions. requestPermissions needs that Context to be an ActivityBus. It sorts
 * the permissions into two ordered sets and builds an e_2 object from them, then sets that
 * object's result callback and orientation fields. Finally it links a series of request objects
 * through their b fields and starts the first one.
 */
package com.transsion.weather.app.assist

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import c1.a_2
import util.logDebug
import util.newArrayListOf
import com.transsion.weather.common.base.ActivityBus
import com.transsion.weather.common.base.FragmentBus
import com.transsion.weather.common.base.FullLifecycleBus
import d1.e_2
import d1.f_2
import d1.g_2
import d1.h_2
import d1.i_2
import d1.j_2
import d1.k_2

class PermissionLifecycleAction : FullLifecycleBus() {
    companion object {
        const val TAG = "PermissionLifecycleAction"
    }


    private var mContext: Context? = null
    private var mAutoRequest: Boolean = true
    /**
     * This order carries into the LinkedHashSets built from the list.
     */
    private val needRequestPermissions: ArrayList<String> = newArrayListOf(
        "android.permission.ACCESS_COARSE_LOCATION",
        "android.permission.ACCESS_FINE_LOCATION"
    )

    override fun initView() {
        // do nothing
    }

    override fun initData() {
        // do nothing
    }

    override fun initListener() {
        // do nothing
    }

    override fun initViewMode() {
        // do nothing
    }

    override fun onReady(owner: LifecycleOwner?) {
        super.onReady(owner)
        // Owners of other types leave mContext as it was.
        when (owner) {
            is FragmentBus -> {
                mContext = owner.context
            }

            is ActivityBus -> {
                mContext = owner
            }
        }
        logDebug(TAG, "<onReady> autoRequest: $mAutoRequest")
        if (mAutoRequest) {
            requestPermissions()
        }
    }


    fun requestPermissions() {
        val anyMContext = mContext
        // A Context taken from a FragmentBus fails this check unless it is itself an ActivityBus,
        // so the request is skipped with a warning.
        if (anyMContext !is ActivityBus) {
            Log.w(
                TAG + "/wea",
                "<requestPermissions> ERR, Context is not ActivityBus, pls check"
            )
            return
        }

        // 把要申请的权限分成普通权限和特殊权限
        val normalPermissions = LinkedHashSet<String>()
        val specialPermissions = LinkedHashSet<String>()
        val osVersion = Build.VERSION.SDK_INT
        val targetSdkVersion = anyMContext.applicationInfo.targetSdkVersion
        // Each permission goes into exactly one set, chosen by membership in a_2.a; both sets keep
        // insertion order and drop duplicates.
        for (permission in needRequestPermissions) {
            if (a_2.a.contains(permission)) {
                specialPermissions.add(permission)
            } else {
                normalPermissions.add(permission)
            }
        }
        // Android 10，以及 targetSdk 低于 30 的 Android 11 上，后台定位按普通权限申请
        if (specialPermissions.contains("android.permission.ACCESS_BACKGROUND_LOCATION")
            && (osVersion == 29 || osVersion == 30 && targetSdkVersion < 30)
        ) {
            // Because && binds tighter than ||, the move happens on API 29 for any targetSdk, or
            // on API 30 only with targetSdk below 30. For example, API 30 with targetSdk 30 keeps
            // the permission in the special set.
            specialPermissions.remove("android.permission.ACCESS_BACKGROUND_LOCATION")
            normalPermissions.add("android.permission.ACCESS_BACKGROUND_LOCATION")
        }

        // An empty granted list or a partial grant broadcasts onPermissionRequest(true). Only a
        // non-empty list with every permission granted broadcasts the list itself.
        e_2(anyMContext, normalPermissions, specialPermissions).also { buffer ->
            buffer.l = { allGranted, grantedList, _ ->
                if (grantedList.isEmpty()) {
                    notifyPermissionRequest(true)
                } else {
                    if (allGranted) {
                        notifyPermissionResult(grantedList)
                    } else {
                        notifyPermissionRequest(true)
                    }
                }
            }
            // 申请期间锁定当前的屏幕方向
            buffer.c = buffer.a().requestedOrientation
            with(buffer.a().resources.configuration) {
                // Only landscape and portrait are pinned, each to its sensor variant; any other
                // value leaves the requested orientation unchanged.
                when (orientation) {
                    Configuration.ORIENTATION_LANDSCAPE -> {    // 强制横屏的情况
                        buffer.a().requestedOrientation =
                            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                    }

                    Configuration.ORIENTATION_PORTRAIT -> {     // 强制竖屏
                        buffer.a().requestedOrientation =
                            ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                    }
                }
            }
            // 依次串联各个申请任务，然后从第一个开始执行
            val head = i_2(buffer)
            val second = f_2(buffer)
            head.b = second
            val third = j_2(buffer)
            second.b = third
            val fourth = k_2(buffer)
            third.b = fourth
            val fifth = h_2(buffer)
            fourth.b = fifth
            fifth.b = g_2(buffer)
            // The chain runs i_2, f_2, j_2, k_2, h_2, then g_2; only the head's request is called
            // here.
            head.request()

        }
    }

    private fun notifyPermissionRequest(requested: Boolean) {
        broadcast(
            "onPermissionRequest",
            { Boolean::class.java },
            requested
        )
    }

    /**
     * The type supplier gives the runtime class of the list passed in, not List itself.
     */
    private fun notifyPermissionResult(granted: List<String>) {
        broadcast(
            "onPermissionGranted",
            { granted::class.java },
            granted
        )
    }

    /**
     * Read only in onReady; false skips the request there, so requestPermissions must then be
     * called directly.
     */
    fun setAutoRequest(mAutoRequest: Boolean) {
        this.mAutoRequest = mAutoRequest
    }

}
