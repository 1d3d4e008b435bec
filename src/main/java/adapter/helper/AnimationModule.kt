/*
 * Supplies a default factory that wraps the given adapter in a new SystemDns.
 */
package adapter.helper

import app.util2.SystemDns
import com.chad.library.adapter.base.BaseQuickAdapter

interface AnimationModule {
    fun createAnimationModule(baseQuickAdapter: BaseQuickAdapter<*, *>): SystemDns {
        return SystemDns(baseQuickAdapter)
    }
}
