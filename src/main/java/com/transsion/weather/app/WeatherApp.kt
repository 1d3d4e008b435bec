/*
 * Sets up app-wide services at startup, but only in the process named after the package, and gives
 * out shared objects that are built on first use through its companion. attachBaseContext stores
 * the instance in sContext. The companion getters and the supplier objects that call getApp() rely
 * on that having happened first. onCreate then sets up context holders, location strategies,
 * device info and routing, tracking parameters, consent state, the city-id list and its
 * subscriber, theme observation on XOS, and the widget place mapping. Database and data-manager
 * work is handed to the TaskExecutor so startup does not wait for it.
 */
package com.transsion.weather.app

import analytics.DeviceInfo
import analytics.DeviceInfoListener
import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Application
import android.app.UiModeManager
import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import androidx.core.content.ContextCompat
import support.AppContextHolder
import app.channel.getChannel
import com.tencent.matrix.lifecycle.j_2
import com.transsion.weather.app.ui.home.HomeActivityGdprAction
import com.transsion.weather.common.SPInitializer
import com.transsion.weather.common.base.BaseApp
import data.DataManager
import executor.TaskExecutor
import app.widget3.WidgetManager
import app.widget3.mapForKey
import app.widget3.providerMap
import app.widget3.setMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.lifecycle.ActivityLifecycleTracker
import app.location.LibLocationHolder
import app.settings.LocationStore
import params.TrackConfig
import place.PlaceConfig
import app.widget.provider.WeatherWidget2x1
import app.widget.provider.WeatherWidget2x2
import router.ModuleRouter
import router.RouterConfig
import app.weather.NotificationSettings
import com.transsion.weather.app.AppSettings
import app.weather.OsTypeDetector
import theme.SettingsObserver
import theme.SettingsObserverHolder
import tracking.EventTracker
import tracking.LogHelper
import util.isLowRamDevice
import util.placeKeyOf
import app.city.CityListSubscriber
import widget.DatabaseInitializer
import app.city.WidgetProviders
import java.nio.charset.Charset
import java.util.Locale
import java.util.concurrent.Executor
import org.json.JSONException

open class WeatherApp : Hilt_WeatherApp() {

    companion object {
        /**
         * Assigned only in attachBaseContext of the main process, so reading it earlier, or in any
         * other process, throws because it is lateinit.
         */
        @SuppressLint("StaticFieldLeak")
        lateinit var sContext: WeatherApp

        // Its JVM getter would clash with getMainHandler() below.
        @get:JvmName("mainHandlerLazy")
        private val mainHandler by lazy(MainHandlerSupplier)

        /**
         * Built on first read by MainExecutorSupplier; lazy's default synchronized mode means
         * concurrent first reads still produce a single executor.
         */
        private val mainExecutor by lazy(MainExecutorSupplier)

        // Its JVM getter would clash with getUiModeManager() below.
        @get:JvmName("uiModeManagerLazy")
        private val uiModeManager by lazy(UiModeManagerSupplier)

        // Its JVM getter would clash with getIoScope() below.
        @get:JvmName("ioScopeLazy")
        private val ioScope by lazy(IoScopeSupplier)

        // Its JVM getter would clash with getDataManager() below.
        @get:JvmName("dataManagerLazy")
        private val dataManager by lazy(DataManagerSupplier)

        /**
         * Returns sContext directly, so it fails in the same cases where sContext is unset.
         */
        fun getApp() = sContext
        fun getMainHandler() = mainHandler
        fun getIoScope() = ioScope
        fun getUiModeManager() = uiModeManager
        fun getDataManager() = dataManager

        /** Fetches the weather of this city ("" = the current location) into the cache. */
        suspend fun requestWeather(cityId: String) = AppSettings.fetchCityModel(cityId)

        /**
         * Starts the block on the shared IO scope and returns at once; the Job is not returned, so
         * callers cannot join or cancel it.
         */
        fun launchIO(block: suspend () -> Unit) {
            getIoScope().launch {
                block.invoke()
            }
        }
    }

    /**
     * An instance property, yet its supplier resolves the service through getApp(), that is
     * through sContext rather than this.
     */
    val connectivityManager by lazy(ConnectivityManagerSupplier)

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Secondary processes return here and leave sContext unset, so the companion getters can
        // only be used in the main process.
        if (packageName != getProcessName()) return
        sContext = this
    }

    override fun onCreate() {
        super.onCreate()
        // The same guard keeps every step below to a single run, in the main process.
        if (packageName != getProcessName()) return
        //获取当前渠道
        val channel = getChannel(this)
        Log.e("WeatherPro", "onCreate: current channel is $channel")

        val pm = this.packageManager
        // A missing package or a null versionName (the !! throws) ends in the catch, and the empty
        // string is only logged.
        val versionName: String = try {
            pm.getPackageInfo(this.packageName, 0).versionName!!
        } catch (e: Exception) {
            Log.e("AndroidUtils", "<getVersionName> ERR: ${e.message}")
            ""
        }
        Log.i("WeatherPro", "<onCreate> version: $versionName, env: pro")

        // The language "fil" is logged as "tl"; the value is used for nothing else.
        val language = Locale.getDefault().language.let { if (it == "fil") "tl" else it }
        Log.e("WeatherPro", "onCreate: system lang: $language")
        //初始化上下文持有对象
        AppContextHolder.init(this)
        // Location strategies named in the manifest; must run before any LocationService is built.
        LibLocationHolder.manager.loadStrategies(this)
        val app = getApplicationContext() as Application
        // init device info
        try {
            DeviceInfo.init(app, channel)
            //init moduleRouter
            ModuleRouter.instance.init(app, RouterConfig().apply {
                    enabled = true
                    logEnabled = true
                    mainActivityPath = "com/velsatec/weathers/ui/main/MainActivity"
                }
            )
        }catch (ex :Exception){
            ex.printStackTrace()
        }
        //保存audio变量
        val x: Int? = if (NotificationSettings.audioEnabled) 1 else 0
        val key = "wth_audio"
        if (!TextUtils.isEmpty(key) && x != null) {
            if (!TextUtils.isEmpty(key)) {
                try {
                    val valSize =x.toString().toByteArray(Charset.forName("UTF-8")).size
                    if (valSize > 2000) {
                        LogHelper.error(String.format(Locale.getDefault(), "custom param is too long,limit is 2000 bytes(now is %d bytes)", valSize))
                    } else {
                        TrackConfig.customParams.put(key, x)
                    }
                    // The whole custom-parameter JSON is saved as "page_enter_params" whether or
                    // not the put above was accepted.
                    EventTracker.getInstance(AppContextHolder.getContext()).putString("page_enter_params", TrackConfig.customParams.toString())
                } catch (e: JSONException) {
                    LogHelper.error(e)
                }
            }
        }

        TrackConfig.debug = false
        // When initState is 0, a DeviceInfoListener is registered if an instance exists; otherwise
        // only a warning is logged.
        if (DeviceInfo.initState == 0) {
            if (DeviceInfo.instance == null) {
                LogHelper.warn("Init method not called.")
            } else {
                val registrar = DeviceInfo.instance.getRegistrar()
                registrar?.register(DeviceInfoListener())
            }
        }
        TrackConfig.environment = "online"

        // The stored "guide_agreement" flag is read only when the in-memory value is false, so a
        // true already set is never replaced.
        if (!HomeActivityGdprAction.agreed) {
            HomeActivityGdprAction.agreed = SPInitializer.sp
                .getBoolean(
                    "guide_agreement",
                    false
                )
        }
        j_2.d.u(HomeActivityGdprAction.agreed)
        // A stored location takes index 0 as the empty id, the same convention requestWeather
        // uses; added cities [a, b] with a location give ["", a, b].
        val map3 = NotificationSettings.getAddedCityIds().toMutableList();
        if (LocationStore.isLocationEmpty().not()) {
            map3.add(0, "")
        }
        GlobalData.cityIds.value = map3;
        Log.e("GlobalData", "initDatas: cityIds = ${map3}")
        // Database seeding runs on the task executor thread, so it may still be in progress when
        // onCreate returns.
        TaskExecutor.lazyInstance.value.executor.execute {
            DatabaseInitializer.initData(this@WeatherApp)
        }


        val helper = CityListSubscriber(this)
        // observeForever keeps the subscriber registered for the life of the process, with nothing
        // to remove it.
        GlobalData.cityIds.observeForever { helper(it) }
        // Recorded once at startup into a shared flag that other code reads.
        isLowRamDevice = (getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).isLowRamDevice
        // On XOS the theme is loaded if still empty, then a content observer on the main looper
        // watches themeUri; a failed registration is only printed.
        if (OsTypeDetector.isXos()) {
            if (SettingsObserverHolder.theme.isEmpty()) {
                SettingsObserverHolder.loadTheme(this)
            }
            //注册主题变化监听
            SettingsObserver(Handler(Looper.getMainLooper()), this).let {
                contentResolver.apply {
                    try {
                        registerContentObserver(SettingsObserverHolder.themeUri, false, it)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

        }

        // Each widget place group whose key has a non-empty provider code is checked. If none of
        // its places maps to that code, the last place is remapped to it. For example, key K maps
        // to P and places [1, 2] map to Q and R, so place 2 is set to P in both WidgetManager
        // maps.
        val maps = WidgetManager.providerMap
        PlaceConfig.instance.widgetPlaces.forEach {
            val sum: List<Int> = it.value.toList()
            val providers = maps[it.key]
            if (providers == null || providers.toString().isEmpty()) return@forEach

            val providerCode = providers.toString()
            val providerCodeList = sum.map { e ->
                maps[e.toString()].toString()
            }//小部件各place对应的省份编码
            // A group with no places is skipped before sum.last() would throw.
            if (sum.isEmpty()) {
                return@forEach
            }
            if (!providerCodeList.contains(providerCode)) {
                val temp = sum.last().toString()//小部件最后一个place
                Log.i(
                    "WidgetConfig",
                    "adapte   place = ${sum.last()}, providerCode=$providerCode"
                )
                WidgetManager.setMap(placeKeyOf(temp), providers)
                WidgetManager.mapForKey[temp] = providers
            }

        }
        // These register after the theme observer, so theme changes can reach ThemeChangeListener
        // only once onCreate has got this far.
        registerActivityLifecycleCallbacks(ActivityLifecycleTracker())
        SettingsObserverHolder.listeners.add(ThemeChangeListener())
       // The first call to getDataManager on this executor thread creates the DataManager unless
       // another thread has already read it.
       TaskExecutor.lazyInstance.value.executor.execute {
           getDataManager().register(this@WeatherApp)
       }
    }

    /**
     * Acts only on the "osf" channel. Unless the XOS theme name contains the theme string checked
     * below, it switches widgets to the standard 2x2 and 2x1 providers and refreshes them.
     */
    class ThemeChangeListener : SettingsObserverHolder.ThemeListener {

        override fun onThemeChanged(context: Context, theme: String) {
            if (getChannel(context) != "osf") {
                return
            }
            var isTheme = false
            if (OsTypeDetector.isXos()) {
                if (SettingsObserverHolder.theme.isEmpty()) {
                    SettingsObserverHolder.loadTheme(context)
                }
                // The equality test is already covered by contains, so any theme name that
                // includes the string counts.
                isTheme =
                ( SettingsObserverHolder.theme == "FreeFire" || SettingsObserverHolder.theme.contains(
                    "FreeFire"
                ))
            }
            if (isTheme) {
            } else {
                WidgetProviders.provider2x2 = WeatherWidget2x2
                WidgetProviders.provider2x1 = WeatherWidget2x1
                WidgetProviders.refresh()
            }
        }

    }

    /**
     * Each supplier object serves as a lazy initializer: its invoke builds a new instance, and the
     * lazy delegate calls it once.
     */
    object MainHandlerSupplier : () -> Handler {
        override fun invoke() = Handler(Looper.getMainLooper())
    }

    object DataManagerSupplier : () -> DataManager {
        override fun invoke()= DataManager()

    }


    /**
     * Reads the service through getApp(), so first access needs sContext to be set.
     */
    object ConnectivityManagerSupplier : Function0<ConnectivityManager> {
        override fun invoke() = getApp().getSystemService(
            Context.CONNECTIVITY_SERVICE
        ) as ConnectivityManager
    }

    object UiModeManagerSupplier : Function0<UiModeManager> {
        override fun invoke() = getApp().getSystemService(
            Context.UI_MODE_SERVICE
        ) as UiModeManager
    }

    /**
     * Each call returns a new scope; only the companion's lazy keeps one instance for the whole
     * app.
     */
    object IoScopeSupplier : Function0<CoroutineScope> {
        override fun invoke(): CoroutineScope {
            return CoroutineScope(Dispatchers.IO)
        }
    }


    object MainExecutorSupplier : () -> Executor {
        /**
         * Depends on BaseApp.app being ready the first time this lazy value is read.
         */
        override fun invoke(): Executor = ContextCompat.getMainExecutor(BaseApp.app)
    }
}
