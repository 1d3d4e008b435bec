/*
 * Sets up process-wide lifecycle tracking, an optional supervisor service binding and the plugins,
 * all from the constructor. A once-only block, guarded by the j_2.c_4 flag, checks by reflection
 * whether any Activity already exists. Only if none does, it fills the static state of
 * ProcessLifecycle, FgService and OverlayWindowLifecycle and hooks ActivityThread's main handler
 * and WindowManagerGlobal's window root list. After that block, and on every construction, it
 * stores the supervisor config, binds SupervisorService when that config is enabled, and then
 * attaches each plugin in listeners with the shared listener. The companion keeps a volatile
 * instance slot that getInstance reads, and the constructor never assigns it.
 */
package app.matrix

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.util.ArrayMap
import android.util.Log
import app.notify.ActivityCallbacks
import app.notify.FgService
import app.notify.NotifyingArrayList
import app.notify.OverlayWindowLifecycle
import app.notify.ProcessLifecycle
import com.tencent.matrix.lifecycle.i_2
import com.tencent.matrix.lifecycle.k_2
import com.tencent.matrix.lifecycle.supervisor.SupervisorPacemaker
import com.tencent.matrix.lifecycle.supervisor.SupervisorService
import plugin.MatrixPlugin
import plugin.PluginListener
import supervisor.ProcessSupervisor
import supervisor.SupervisorConfig
import supervisor.SupervisorConnection
import trace.TracePlugin
import util.FieldSetter
import util.Logger
import util.ProcessUtil
import util.ReflectUtil
import util.StaticMethodInvoker
import java.lang.reflect.Field
import java.lang.reflect.Method

/**
 * listeners is the plugin set: init attaches each one and findPlugin searches it. config is read
 * only while the constructor runs.
 */
class Matrix(
    val app: Application, listener: PluginListener,
    val listeners: HashSet<MatrixPlugin>,
    config: i_2,
    options: Options
) {

    init {
        // The flag is set before any work is done, so a later construction skips this whole block
        // even if the first attempt threw or was skipped part way.
        if (!com.tencent.matrix.lifecycle.j_2.c_4) {
            com.tencent.matrix.lifecycle.j_2.c_4 = true
            var hadLaunched = false
            try {
                // ActivityThread.mActivities holds the records of launched activities, and a
                // non-empty map means an Activity already exists. If reflection fails, the error
                // is only logged and hadLaunched stays false, so setup goes ahead.
                val clazzActivityThread = Class.forName("android.app.ActivityThread")
                val currentActivityThread = clazzActivityThread.getMethod("currentActivityThread").invoke(null)
                val mActivitiesField: Field = clazzActivityThread.getDeclaredField("mActivities")
                mActivitiesField.isAccessible = true
                val mActivities = mActivitiesField[currentActivityThread] as Map<*, *>?

                hadLaunched = mActivities!=null && mActivities.isNotEmpty()

            } catch (e: Throwable) {
                Logger.error("Matrix.ProcessLifecycleOwnerInit", e, "")
            }

            // When an Activity already exists, none of the lifecycle state below is set and only
            // the warning is logged. Because the flag is already set, there is no later retry.
            if (hadLaunched) {
                Logger.warn(
                    "Matrix.ProcessLifecycleOwnerInit",
                    "Matrix Warning: Matrix might be inited after launching first Activity, which would disable some features like ProcessLifecycleOwner, pls consider calling MultiProcessLifecycleInitializer#init manually or initializing matrix at Application#onCreate"
                )
            } else {
                k_2.a = config.d

                ProcessLifecycle.activityManager = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                ProcessLifecycle.processName = ProcessUtil.getProcessName(app)
                ProcessLifecycle.packageName = ProcessUtil.getPackageName(app)
                // If getting the package info throws, activities becomes null. This includes a
                // null packageName failing the !! check, since the catch takes any Throwable.
                val activities: Array<ActivityInfo>? = try {
                    val packageManager: PackageManager = app.packageManager
                    packageManager.getPackageInfo(ProcessLifecycle.packageName!!, PackageManager.GET_ACTIVITIES).activities
                } catch (e: Throwable) {
                    Logger.error("Matrix.ProcessLifecycle", e, "")
                    null
                }
                ProcessLifecycle.activities = activities
                ProcessLifecycle.stateOwner.addObserver(ProcessLifecycle.StateObserver())
                app.registerActivityLifecycleCallbacks(ActivityCallbacks())
                Logger.info("Matrix.ProcessLifecycle", "init for [${ProcessLifecycle.processName}]")

                // FgService gets its ActivityManager even when the handler hook below is disabled
                // or unsupported.
                FgService.activityManager = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                if (!config.b) {
                    Logger.info("Matrix.lifecycle.FgService", "disabled")
                } else {
                    val sdkInt = Build.VERSION.SDK_INT
                    // Only SDK levels up to 32 get the hook. On level 33, for example, only a
                    // warning is logged.
                    if (sdkInt > 32) {
                        Logger.warn("Matrix.lifecycle.FgService", "NOT support for api-level $sdkInt yet!!!")
                    } else {
                        try {
                            val clazzActivityThread = Class.forName("android.app.ActivityThread")
                            // mH is ActivityThread's main handler and mServices is its map of live
                            // service records. Both are stored in FgService before the handler is
                            // wrapped.
                            val mHField: Field = clazzActivityThread.getDeclaredField("mH")
                            mHField.isAccessible = true
                            val currentActivityThreadMethod: Method = clazzActivityThread.getMethod("currentActivityThread")
                            currentActivityThreadMethod.isAccessible = true
                            val currentActivityThread = currentActivityThreadMethod.invoke(null)
                            val mServicesField: Field = clazzActivityThread.getDeclaredField("mServices")
                            mServicesField.isAccessible = true
                            FgService.services = mServicesField[currentActivityThread] as ArrayMap<*, *>?
                            FgService.handler = mHField[currentActivityThread] as Handler
                            // Handler.dispatchMessage asks mCallback first, so replacing it puts
                            // the wrapper ahead of mH's own handling of each message. The previous
                            // callback, which may be null, is passed to the wrapper rather than
                            // dropped.
                            val mCallbackField: Field = Handler::class.java.getDeclaredField("mCallback")
                            mCallbackField.isAccessible = true
                            val origin = mCallbackField[FgService.handler] as Handler.Callback?
                            // wrap the original callback of the ActivityThread handler
                            mCallbackField[FgService.handler] = FgService.CallbackWrapper(origin)
                            Logger.info("Matrix.lifecycle.FgService", "origin is ${origin?.javaClass?.name}")
                        } catch (e: Throwable) {
                            Logger.error("Matrix.lifecycle.FgService", e, "")
                        }
                    }
                }

                if (!config.c) {
                    Logger.info("Matrix.OverlayWindowLifecycleOwner", "disabled")
                } else {
                    val sdkInt = Build.VERSION.SDK_INT
                    // The same SDK limit as the service hook: above 32 the window-root hook is
                    // skipped with a warning.
                    if (sdkInt > 32) {
                        Logger.warn("Matrix.OverlayWindowLifecycleOwner", "NOT support for api-level $sdkInt yet!!!")
                    } else {
                        try {
                            // The injected flag stops mRoots from being wrapped twice, which would
                            // nest one NotifyingArrayList inside another.
                            if (OverlayWindowLifecycle.injected) {
                                Logger.warn("Matrix.OverlayWindowLifecycleOwner", "already injected")
                            } else {
                                val clazzWindowManagerGlobal = Class.forName("android.view.WindowManagerGlobal")
                                val getInstance = StaticMethodInvoker(clazzWindowManagerGlobal)
                                val windowManagerGlobal = synchronized(getInstance) {
                                    getInstance.invoke()
                                }
                                val lock: Any = ReflectUtil.get(clazzWindowManagerGlobal, "mLock", windowManagerGlobal)
                                // Holding WindowManagerGlobal's own mLock keeps its add and remove
                                // paths for windows from using mRoots while the list is swapped.
                                synchronized(lock) {
                                    // replace mRoots with a list that reports added and removed windows
                                    val roots = ReflectUtil.get(clazzWindowManagerGlobal, "mRoots", windowManagerGlobal) as ArrayList<Any?>
                                    // The wrapper is built from the current roots list, and
                                    // OverlayWindowLifecycle.rootsListener receives its add and
                                    // remove reports.
                                    val notifyingRoots = NotifyingArrayList(roots, OverlayWindowLifecycle.rootsListener)
                                    val rootsSetter = FieldSetter<Any>(clazzWindowManagerGlobal, "mRoots")
                                    synchronized(rootsSetter) {
                                        rootsSetter.set(windowManagerGlobal, notifyingRoots)
                                    }
                                    OverlayWindowLifecycle.roots = notifyingRoots
                                }
                                // injected is set only after the swap finishes. If anything above
                                // throws, it stays false.
                                OverlayWindowLifecycle.injected = true
                            }
                        } catch (e: Throwable) {
                            Logger.error("Matrix.OverlayWindowLifecycleOwner", e, "")
                        }
                    }
                }
            }
        }

        // This part runs outside the once-only guard, so every construction overwrites
        // ProcessSupervisor.config, even with null.
        val supervisorConfig: SupervisorConfig? = config.a
        ProcessSupervisor.config = supervisorConfig
        // The binding happens only when a config exists and its enabled flag is true.
        if (supervisorConfig != null && true == supervisorConfig.enabled) {
            ProcessSupervisor.app = app
            // Only the process for which isSupervisor() is true runs the SupervisorService setup
            // call. Every enabled process, the supervisor included, still binds below.
            if (ProcessSupervisor.isSupervisor()) {
                SupervisorService.k.a(app)
                Logger.info(ProcessSupervisor.tag(), "initSupervisor")
            }
            val autoCreate = supervisorConfig.autoCreate
            val intent = Intent(app, SupervisorService::class.java)
            Log.i(ProcessSupervisor.tag(), "bind to Supervisor")
            SupervisorPacemaker.d.a(app)
            // BIND_AUTO_CREATE starts SupervisorService if it is not running. Without that flag,
            // BIND_WAIVE_PRIORITY binds but does not create the service, so the connection only
            // arrives once something else has started it.
            app.bindService(
                intent,
                SupervisorConnection(app, intent),
                if (autoCreate) Context.BIND_AUTO_CREATE else Context.BIND_WAIVE_PRIORITY
            )
            Logger.info(ProcessSupervisor.tag(), "inCharge")
            ProcessSupervisor.isSupervisor()
        } else {
            Logger.info("Matrix.ProcessSupervisor", "Supervisor is disabled")
        }

        // Plugins are attached last, after lifecycle and supervisor setup. Their order is HashSet
        // iteration order, which is not defined.
        listeners.forEach {
            it.attach(app, listener)
        }
    }

    /**
     * The match compares class names exactly, so a subclass of TracePlugin does not match. The
     * first match found is returned, or null if there is none.
     */
    fun findPlugin(): MatrixPlugin? {
        val name: String = TracePlugin::class.java.name
        for (plugin in listeners) {
            if (plugin.javaClass.name == name) {
                return plugin
            }
        }
        return null
    }

    companion object {
        @Volatile
        @JvmField
        var instance: Matrix? = null

        @JvmStatic
        fun getInstance(): Matrix {
            // Throws rather than returning null while instance is still unset.
            return instance ?: throw RuntimeException("you must init Matrix sdk first")
        }
    }

    class Options
}
