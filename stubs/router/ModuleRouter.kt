package router

import android.app.Application

/**
 * Plain stand-in for the vendor module router (the router SDK cannot be had): init keeps the
 * application and its settings; nothing is routed between apps.
 */
class ModuleRouter {
    var application: Application? = null
    var config: RouterConfig? = null

    fun init(application: Application, config: RouterConfig) {
        this.application = application
        this.config = config
    }

    companion object {
        val instance = ModuleRouter()
    }
}
