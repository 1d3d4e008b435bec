/*
 * Places each widget provider on the shadow AppWidgetManager and checks what it draws from weather
 * that the app fetched from the local server into its cache. setUp empties the process-wide city
 * list, creates the preferences and the startup provider, reports a working network and
 * re-registers the widget receivers with empty filters. settle runs posted and IO-scope work to
 * its end before and after each test. Most tests add cities through the app, place a widget and
 * poll the drawn view until an expected text shows. Others drive the timing worker, the unit
 * setting, the edit and select screens, a refresh event and the secondary-screen host.
 */
package com.velsatec.weathers.widget

import android.app.Application
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.startup.InitializationProvider
import androidx.work.Data
import androidx.work.WorkerParameters
import app.city.CityObserverRegistry
import app.weather.NotificationSettings
import com.transsion.secondaryhome.TranRemoteView
import com.transsion.weather.app.AppSettings
import com.transsion.weather.app.WeatherApp
import com.transsion.weather.app.ui.setting.SettingActivity
import com.transsion.weather.common.SPInitializer
import com.transsion.weather.data.bean.CityModel
import com.transsion.weather.data.db.WeatherDatabase
import com.velsatec.weathers.R
import com.velsatec.weathers.ui.main.MainActivity
import com.velsatec.weathers.widget.edit.WidgetEditActivity
import com.velsatec.weathers.widget.edit.WidgetEditRecyclerView
import com.velsatec.weathers.widget.select.WidgetSelectActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.util.ReflectionHelpers
import support.AppContextHolder
import weather.server.WeatherServer
import weather.temperature.TemperatureUnits
import workers.TypedWorker
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Widgets placed on the shadow launcher, drawn from the weather the stand-in server gave the app's
 * cache: each kind shows its city, the empty state opens the app, the timing worker refreshes a
 * stale city, edit + select change a widget's city, and the secondary-screen JSON carries the city.
 */
@RunWith(RobolectricTestRunner::class)
class WidgetsTest {
    private lateinit var server: WeatherServer
    private val app: Context get() = RuntimeEnvironment.getApplication()
    private val manager: AppWidgetManager get() = AppWidgetManager.getInstance(app)
    /**
     * Grows with each place call, so every widget in a test gets a fresh id; one test takes an id
     * without binding it.
     */
    private var nextId = 1

    @Before
    fun setUp() {
        server = WeatherServer.startLocal()
        // the city list lives in the process (AppSettings), which Robolectric keeps from test to test
        AppSettings.cityCodes.value = arrayListOf()
        // Created before anything reads SPInitializer.sp, including the initializers on the next
        // line.
        SPInitializer().create(app)
        // the manifest's initializers fill the widget registry, as at the app's start
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.velsatec.weathers.androidx-startup")
        // the host reports a working network
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        // Android hands a broadcast naming its receiver to that receiver alone, Robolectric also to
        // every receiver whose filter takes the action: the widget receivers keep their name only
        shadowOf(app as Application).registeredReceivers.map { it.broadcastReceiver }.filterIsInstance<AppWidgetProvider>().forEach {
            app.unregisterReceiver(it)
            app.registerReceiver(it, IntentFilter(), Context.RECEIVER_NOT_EXPORTED)
        }
        // Lets work started by the initializers finish before the test begins.
        settle()
    }

    @After
    fun tearDown() {
        // Settles first, so running fetches and redraws end before the server they talk to stops.
        settle()
        server.stop()
    }

    /**
     * Runs the redraws the app has posted (main looper) or started (its IO scope, which outlives a
     * test) to their end, so that none draws into the next test's widgets.
     */
    private fun settle() {
        // After 10 s the loop simply stops; it never fails the test.
        val end = System.currentTimeMillis() + 10_000
        do {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        } while ((WeatherApp.getIoScope().coroutineContext.job.children.any { it.isActive }
                    || !shadowOf(Looper.getMainLooper()).isIdle) && System.currentTimeMillis() < end)
    }

    /** The app fetches the city from the server into its Room cache and lists it. */
    private fun addCity(code: String, index: Int = 0): CityModel {
        // The fetch completes before the city is listed, so by the time listing starts a redraw,
        // the cache already holds the city's weather.
        runBlocking { AppSettings.fetchCityModel(code) }
        AppSettings.addCity(code, index)
        // The read runs on the IO dispatcher, off the test's main thread, and !! fails the test if
        // the city is not cached.
        return runBlocking(Dispatchers.IO) { AppSettings.findCityModel(code) }!!
    }

    /** Places a widget of the provider and lets the provider draw it; returns the widget id. */
    private fun place(provider: Class<out AppWidgetProvider>, codes: List<String>? = null): Int {
        val component = ComponentName(app, provider)
        shadowOf(manager).addInstalledProvider(AppWidgetProviderInfo().apply { this.provider = component })
        val id = nextId++
        shadowOf(manager).bindAppWidgetId(id, component)
        // The codes are saved before onUpdate, so the first draw already uses them. Without codes,
        // the tests expect the first listed city.
        codes?.let { AppContextHolder.saveWidgetCodes(id, provider.name, it) }
        // The provider is called directly with a new instance, not through a broadcast; the
        // drawing it starts may finish later, which is why callers use await.
        provider.getDeclaredConstructor().newInstance().onUpdate(app, manager, intArrayOf(id))
        return id
    }

    /** Waits for the widget's view to show [text] in the view [viewId]. */
    private fun await(id: Int, viewId: Int, text: String): View {
        val end = System.currentTimeMillis() + 10_000
        // Returns as soon as the text matches. After 10 s it throws with what the widget shows,
        // which is null while nothing is drawn yet.
        while (true) {
            ShadowLooper.idleMainLooper()
            val view = shadowOf(manager).getViewFor(id)
            val shown = view?.findViewById<TextView>(viewId)?.text?.toString()
            if (shown == text) return view!!
            if (System.currentTimeMillis() > end) throw AssertionError("widget $id shows '$shown', not '$text'")
            Thread.sleep(20)
        }
    }

    private fun text(view: View, viewId: Int) = view.findViewById<TextView>(viewId).text.toString()

    /**
     * Formats in the current unit, so after a unit change the same call gives the expected °F
     * text.
     */
    private fun temp(t: Int) = TemperatureUnits.formatTemp(t)

    @Test
    fun twoByOneShowsTheFirstCity() {
        val city = addCity("103010100")
        val view = await(place(WeatherWidgetProvider::class.java), R.id.tv_temperature, temp(city.cityInfoModel.realTime!!.temp))
        assertEquals(city.cityInfoModel.realTime!!.wdesc, text(view, R.id.tv_desc))
    }

    @Test
    fun twoByTwoShowsTheFirstCity() {
        val city = addCity("103010100")
        val view = await(place(WeatherWidget2_2Provider::class.java), R.id.tv_city, "London")
        assertEquals(temp(city.cityInfoModel.realTime!!.temp), text(view, R.id.tv_temperature))
        assertEquals(city.cityInfoModel.realTime!!.wdesc, text(view, R.id.tv_description))
    }

    @Test
    fun hourlyShowsTheHours() {
        val city = addCity("103010100")
        val view = await(place(WeatherWidget4_2Provider::class.java), R.id.tv_city, "London")
        assertEquals(temp(city.cityInfoModel.hours!![0].temp), text(view, R.id.tv_hour_temperature_1))
        // Hour 0 goes to the first slot and hour 5 to the sixth.
        assertEquals(temp(city.cityInfoModel.hours!![5].temp), text(view, R.id.tv_hour_temperature_6))
    }

    @Test
    fun dayShowsTheNextDays() {
        val city = addCity("103010100")
        val view = await(place(WidgetDayProvider::class.java), R.id.tv_city, "London")
        assertEquals(app.getString(R.string.tomorrow), text(view, R.id.tv_week_0))
        // The first day slot is labelled tomorrow and shows days[1], so day 0 is not drawn in this
        // row.
        assertEquals(temp(city.cityInfoModel.days!![1].maxTemp), text(view, R.id.tv_temp_0_high))
    }

    @Test
    fun lifeIndexShowsTheIndexes() {
        val city = addCity("103010100")
        val view = await(place(WidgetLifeIndexProvider::class.java), R.id.tv_city, "London")
        // If several entries have type "3", the last one is the one drawn.
        val sport = city.cityInfoModel.living!!.last { it.type == "3" }.detail
        assertEquals(sport, text(view, R.id.tv_description_sport))
    }

    @Test
    fun aUnitChangeRedrawsTheWidgetInFahrenheit() {
        val city = addCity("103010100")
        val id = place(WeatherWidgetProvider::class.java)
        await(id, R.id.tv_temperature, temp(city.cityInfoModel.realTime!!.temp))
        // The first draw's work ends here, so only the redraw after the unit change can produce
        // the °F text.
        settle()

        // settings' °C/°F row, then the dialog's °F row
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.mBinding.layoutTemperature.performClick()
        ShadowLooper.idleMainLooper()
        // The last fragment is the unit dialog that the row click just opened.
        settings.supportFragmentManager.fragments.last().requireView().findViewById<View>(R.id.mask_f).performClick()
        assertEquals(false, TemperatureUnits.celsius)
        // the same temperature, now in °F
        await(id, R.id.tv_temperature, temp(city.cityInfoModel.realTime!!.temp))
    }

    @Test
    fun tripleShowsTheTemperature() {
        val city = addCity("103010100")
        await(place(Widget4by2TripleProvider::class.java), R.id.tv_temperature, temp(city.cityInfoModel.realTime!!.temp))
    }

    @Test
    fun doubleCityShowsItsTwoCities() {
        addCity("103020100")
        // Each addCity with the default index puts the city first, so the city added later is on
        // the left (tv_city) and the earlier one on the right.
        addCity("103010100")
        val view = await(place(Widget4by2DoubleCityProvider::class.java), R.id.tv_city_right, "Paris")
        assertEquals("London", text(view, R.id.tv_city))
    }

    @Test
    fun eachDoubleCityWidgetsLinksOpenForThatWidget() {
        addCity("103020100")
        addCity("103010100")
        // Each widget gets its own single city, so the two widgets differ in what they show and in
        // the ids their links carry.
        val first = place(Widget4by2DoubleCityProvider::class.java, listOf("103010100"))
        val view = await(first, R.id.tv_city, "London")
        await(place(Widget4by2DoubleCityProvider::class.java, listOf("103020100")), R.id.tv_city, "Paris")
        val started = shadowOf(app as Application)

        // the first widget's city opens the edit screen, its add link the city search, both for that widget
        view.findViewById<View>(R.id.layout_city).performClick()
        // The click fires the widget's pending intent; the application's shadow records the
        // started activity and its extras.
        assertEquals(first, started.nextStartedActivity.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1))
        view.findViewById<View>(R.id.layout_add).performClick()
        assertEquals(first, started.nextStartedActivity.getIntExtra("WIDGET_ID", -1))
    }

    @Test
    fun withNoCityTheEmptyStateOpensTheApp() {
        // No city was added, and setUp emptied the list, so the widget can only draw its empty
        // state.
        val id = place(WeatherWidget2_2Provider::class.java)
        val end = System.currentTimeMillis() + 10_000
        var view: View? = null
        // Polls until a drawn view contains the empty-state view, failing after 10 s.
        while (view?.findViewById<View>(R.id.tv_empty) == null) {
            assertTrue("no empty state", System.currentTimeMillis() < end)
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
            view = shadowOf(manager).getViewFor(id)
        }
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.tv_empty).visibility)
        assertEquals(app.getString(R.string.widget_click_for_information), text(view, R.id.tv_empty))
        view.findViewById<View>(R.id.parent_layout).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(MainActivity::class.java.name, shadowOf(app as android.app.Application).nextStartedActivity.component!!.className)
    }

    @Test
    fun theTimingWorkerRefreshesAStaleCity() = runBlocking {
        addCity("103010100")
        place(WeatherWidgetProvider::class.java)
        val dao = WeatherDatabase.provider().realTimeWeatherDao
        // Three hours old; the worker has to fetch the city again to move this value forward.
        val stale = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(3)
        withContext(Dispatchers.IO) {
            dao.insert(dao["en103010100"]!!.apply { updateTime = stale })
        }
        // the worker reads none of its parameters; WorkManager's own parts are left out
        val params = WorkerParameters::class.java.constructors.first { it.parameterCount == 11 }.newInstance(UUID.randomUUID(),
            Data.EMPTY, emptyList<String>(), WorkerParameters.RuntimeExtras(), 0, 0, Executors.newSingleThreadExecutor(),
            null, null, null, null) as WorkerParameters
        // startWork returns a future; get waits at most 10 s and throws TimeoutException
        // otherwise. The call runs on the IO dispatcher, off the test thread.
        val result = withContext(Dispatchers.IO) { WidgetTimingWorker(app, params).startWork().get(10, TimeUnit.SECONDS) }
        assertEquals(androidx.work.ListenableWorker.Result.success(), result)
        val updated = withContext(Dispatchers.IO) { dao["en103010100"]!!.updateTime }
        // With the stored time three hours back, a value more than two hours later means the time
        // was written within the last hour, so the city was refetched.
        assertTrue("still stale", updated > stale + TimeUnit.HOURS.toMillis(2))
    }

    @Test
    fun aRemovedWidgetDoesNotStopTheRefreshOfTheOthers() {
        addCity("103010100")
        val id = place(WeatherWidget2_2Provider::class.java)
        await(id, R.id.tv_city, "London")
        // Index 1 puts the new city after the current first city, so only the saved codes change
        // what this widget shows.
        addCity("103020100", 1)
        AppContextHolder.saveWidgetCodes(id, WeatherWidget2_2Provider::class.java.name, listOf("103020100"))
        // the first id was never bound (a widget the launcher has removed); the refresh goes on past it
        CityObserverRegistry.sendEvent(TypedWorker(1), intArrayOf(nextId++, id))
        await(id, R.id.tv_city, "Paris")
    }

    @Test
    fun editAndSelectChangeTheWidgetsCity() {
        addCity("103020100")
        addCity("101010100", 1)
        addCity("103010100")
        // Stores the consent as accepted before the edit and select screens open.
        SPInitializer.sp.edit().putBoolean("guide_agreement", true).commit()
        val id = place(Widget4by2DoubleCityProvider::class.java, listOf("103010100", "103020100"))
        // The right-hand city's click is the one that opens the edit screen.
        await(id, R.id.tv_city_right, "Paris").findViewById<View>(R.id.layout_city_right).performClick()

        // the widget's click opens the edit screen with its two cities
        val editIntent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val edit = Robolectric.buildActivity(WidgetEditActivity::class.java, editIntent).setup().get()
        ShadowLooper.idleMainLooper()
        val list = edit.findViewById<WidgetEditRecyclerView>(R.id.widget_recycler_view)
        assertEquals(2, list.adapter!!.itemCount)
        // Position 1 is the second slot, the right-hand city that the select screen will replace.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The edit screen starts the select screen for a result; the request is read from the edit
        // activity's shadow.
        val selectIntent = shadowOf(edit).nextStartedActivityForResult.intent

        // slot 2 takes Beijing
        val select = Robolectric.buildActivity(WidgetSelectActivity::class.java, selectIntent).setup().get()
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            ShadowLooper.idleMainLooper()
            val rows = select.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)
            // Only rows that have a bound view holder can be found; the rest yield null and are
            // skipped, and the loop retries until the Beijing row appears or 10 s pass.
            val row = (0 until rows.adapter!!.itemCount).map { rows.findViewHolderForAdapterPosition(it) }
                .firstOrNull { it?.itemView?.findViewById<TextView>(R.id.title_view)?.text == "Beijing" }
            if (row != null) {
                row.itemView.performClick()
                break
            }
            assertTrue("no Beijing row", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
        val view = await(id, R.id.tv_city_right, "Beijing")
        // The left slot was not edited, so it keeps its city.
        assertEquals("London", text(view, R.id.tv_city))
    }

    @Test
    fun theSecondScreenGetsTheCityJson() {
        val city = addCity("103010100")
        NotificationSettings.setAddedCityIds(listOf("103010100"))
        val id = place(WidgetRemoteRtProvider::class.java)
        val end = System.currentTimeMillis() + 10_000
        var views: TranRemoteView? = null
        while (views == null) {
            assertTrue("nothing handed to the host", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            // Reads the last RemoteViews that the shadow stored for this id from its private
            // fields, because the host check needs the TranRemoteView object itself rather than an
            // inflated view.
            val infos: Map<Int, Any> = ReflectionHelpers.getField(shadowOf(manager), "widgetInfos")
            views = infos[id]?.let { ReflectionHelpers.getField<Any>(it, "lastRemoteViews") } as? TranRemoteView
        }
        // calls maps a method name to the string it received; !! fails when
        // displayRemoteWeatherInfo was never called.
        val json = JSONObject(views.calls["displayRemoteWeatherInfo"]!!)
        assertEquals("London", json.getString("cityName"))
        assertEquals(city.cityInfoModel.realTime!!.wdesc, json.getString("desc"))
    }
}
