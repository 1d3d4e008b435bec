/*
 * Contract for a bus owner: channels attach and detach, broadcast invokes a named method on every
 * attached channel, and call invokes it on one target.
 */
package com.transsion.weather.common.base

import channel.Channel

interface IBusEpoll : Channel {

    fun attach(channel: Channel)

    fun broadcast(methodName: String,
                  parameterTypes: Array<Class<*>?>,
                  vararg args: Any?)

    fun call(target: String,
             methodName: String,
             parameterTypes: Array<Class<*>?>,
             vararg args: Any?)

    fun detach(channel: Channel)

    fun removeAllChannel()
}
