/*
 * Requests the fine and coarse location permissions for a fragment or activity and hands the grant
 * map to a caller-supplied callback. The observer must see onCreate before requestPermissions is
 * useful, because onCreate builds the launcher. The launcher's result lambda reads the callback
 * field when the result arrives, so the most recently stored callback receives it.
 */
package com.transsion.weather.app.ui.home.assist

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

open class PermissionObserver : DefaultLifecycleObserver {

    private var activity: ComponentActivity? = null
    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null
    private var callback:((Map<String, Boolean>) -> Unit)? = null

    /**
     * Each call replaces the stored callback. The launcher is null until onCreate has run with a
     * usable activity, and in that case the safe call drops the request without any result.
     */
    fun requestPermissions(callback:(Map<String, Boolean>) -> Unit) {
        this.callback = callback
        val requestNeedLocationPermissions: Array<String> = arrayOf(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        permissionLauncher?.launch(requestNeedLocationPermissions)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // A fragment whose activity is null, or an owner that is neither type, leaves activity
        // null, so no launcher is registered.
        when(owner) {
            is Fragment -> {
                activity = owner.activity
            }
            is ComponentActivity -> {
                activity = owner
            }
        }
        //注册权限请求结果回调
        permissionLauncher = activity?.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissionResults: Map<String, Boolean> ->
            callback?.invoke(permissionResults)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Only the activity reference is cleared; the launcher and the callback stay set.
        activity = null
    }

}
