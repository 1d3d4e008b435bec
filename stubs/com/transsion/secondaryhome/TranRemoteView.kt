package com.transsion.secondaryhome

import android.widget.RemoteViews

/**
 * Stand-in for the vendor's secondary-screen RemoteViews (com.transsion.secondaryhome), whose host
 * is not available here. It renders nothing: it keeps each method the app asks the remote view to
 * call, with its argument (the weather JSON), so the host that receives these views gets them.
 */
class TranRemoteView(packageName: String) : RemoteViews(packageName, android.R.layout.simple_list_item_1) {

    /** Method name to its last argument, in call order; a call without argument maps to null. */
    val calls = LinkedHashMap<String, String?>()

    fun callMethod(method: String) {
        calls[method] = null
    }

    fun callMethodWithArg(method: String, arg: String) {
        calls[method] = arg
    }
}
