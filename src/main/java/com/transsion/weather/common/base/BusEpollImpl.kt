/*
 * Per-owner channel registry that dispatches named method calls by reflection. Channels are keyed
 * by simple class name. Attaching two instances of one class keeps only the last, and detach
 * removes whichever instance holds that name. broadcast reflects on every registered channel, and
 * call on the single one whose simple name equals target. The static invokeChannelMethod is shared
 * with ApplicationBus.
 */
package com.transsion.weather.common.base

import android.util.ArrayMap
import android.util.Log
import channel.BusMethod
import channel.Channel
import java.lang.reflect.InvocationTargetException

class BusEpollImpl : IBusEpoll {
    companion object {
        private const val TAG = "Wea/BusEpollImpl"

        // Only public methods annotated with BusMethod may be invoked through the bus.
        fun invokeChannelMethod(channel: Channel,
                                methodName: String,
                                callType: String,
                                parameterTypes: Array<Class<*>?>,
                                vararg args: Any?
        ) {
            try {
                // getMethod finds public methods, inherited ones included, and needs exact
                // parameter types: a Kotlin Int parameter must be listed as Integer.TYPE, not
                // Integer::class.java.
                val declaredMethod = channel.javaClass.getMethod(methodName, *parameterTypes)
                if (declaredMethod.isAnnotationPresent(BusMethod::class.java)
                ) {
                    declaredMethod.invoke(channel, *args)
                } else {
                    // This exception is not among those caught below, so it propagates out of
                    // broadcast or call; so does an IllegalArgumentException from invoke on
                    // mismatched args.
                    throw RuntimeException("Undeclared method is grafting")
                }
            } catch (e: NoSuchMethodException) {
                // A missing method is logged at verbose level and skipped, so a broadcast
                // continues to the remaining channels.
                Log.v(
                    TAG, "<" + callType + "> class:" + channel.javaClass.simpleName + " Do not implement method:"
                            + methodName + ", ERR\uff1a" + e.message
                )
            } catch (e: IllegalAccessException) {
                Log.v(
                    TAG, "<" + callType + "> class:" + channel.javaClass.simpleName
                            + " Do not implement method:" + methodName + ", ERR\uff1a" + e.message
                )
            } catch (e: InvocationTargetException) {
                // An exception thrown inside the target method arrives wrapped here and is only
                // logged, not rethrown.
                Log.v(
                    TAG, "<" + callType + "> class:" + channel.javaClass.simpleName
                            + " Do not implement method:" + methodName + ", ERR\uff1a" + e.message
                )
            }
        }
    }

    private val mChannelMap = ArrayMap<String, Channel>()

    override fun attach(channel: Channel) {
        // A later attach of a channel with the same simple name overwrites the earlier entry.
        mChannelMap[channel.javaClass.simpleName] = channel
    }

    override fun detach(channel: Channel) {
        mChannelMap.remove(channel.javaClass.simpleName)
    }

    override fun removeAllChannel() {
        mChannelMap.clear()
    }

    override fun broadcast(methodName: String,
                           parameterTypes: Array<Class<*>?>,
                           vararg args: Any?
    ) {
        for ((_, value) in mChannelMap) {
            invokeChannelMethod(value, methodName, "broadcast", parameterTypes, *args)
        }
    }

    override fun call(target: String,
                      methodName: String,
                      parameterTypes: Array<Class<*>?>,
                      vararg args: Any?
    ) {
        val channel = mChannelMap[target]
        if (channel != null) {
            invokeChannelMethod(channel, methodName, "call", parameterTypes, *args)
        } else {
            Log.d(TAG, "<call> Didn't find the target:$target")
        }
    }
}
