/*
 * Process-wide singleton that reaches every registered ActivityBus. The map is used as a weak set,
 * with values always 0, so an activity that never unregisters can still be garbage collected.
 * broadcast invokes the method on each activity. call and callByName invoke it only on activities
 * whose class matches the target.
 */
package com.transsion.weather.common.base

import channel.Channel
import java.util.WeakHashMap

object ApplicationBus : Channel {

    private val mActivityBusWeakMap = WeakHashMap<ActivityBus, Int>()

    fun broadcast(methodName: String,
                  parameterTypes: Array<Class<*>?>,
                  vararg args: Any?) {
        for ((key) in mActivityBusWeakMap) {
            BusEpollImpl.invokeChannelMethod(key, methodName, "broadcast", parameterTypes, *args)
        }
    }

    fun call(target: String, methodName: String, parameterTypes: Array<Class<*>?>, vararg args: Any?) {
        for ((key) in mActivityBusWeakMap) {
            // call matches the fully qualified name (e.g. "a.b.MainActivity"), while callByName
            // matches only the simple name ("MainActivity").
            if ((key.javaClass.name == target)) {
                BusEpollImpl.invokeChannelMethod(key, methodName, "call", parameterTypes, *args)
            }
        }
    }

    fun callByName(targetName: String, methodName: String, parameterTypes: Array<Class<*>?>, vararg args: Any?) {
        for ((key) in mActivityBusWeakMap) {
            if ((key.javaClass.simpleName == targetName)) {
                BusEpollImpl.invokeChannelMethod(key, methodName, "call", parameterTypes, *args)
            }
        }
    }

    fun registerActivityBus(activityBus: ActivityBus) {
        mActivityBusWeakMap[activityBus] = 0
    }

    fun unregisterActivityBus(activityBus: ActivityBus) {
        mActivityBusWeakMap.remove(activityBus)
    }
}
