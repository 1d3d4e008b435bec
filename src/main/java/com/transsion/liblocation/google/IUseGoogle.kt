/*
 * Host-app hook that GoogleStrategy.condition asks whether Google location may be used.
 */
package com.transsion.liblocation.google

import androidx.annotation.Keep

@Keep
interface IUseGoogle {
    fun useGoogleStrategy(): Boolean
}
