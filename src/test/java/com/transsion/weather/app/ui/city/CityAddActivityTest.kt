/*
 * Drives CityAddActivity against a local weather server, starting it with the intent that its own
 * startFromSource builds and typing into its search field. setUp empties both city lists,
 * AppSettings.cityCodes and the added ids in NotificationSettings, so each test starts with no
 * cities. The tests check that a tap stores the id in NotificationSettings at once and in
 * AppSettings after the looper runs, and that the screen then finishes.
 */
package com.transsion.weather.app.ui.city

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.weather.NotificationSettings
import com.transsion.weather.app.AppSettings
import com.velsatec.weathers.R
import com.velsatec.weathers.StartedWeatherApp
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import weather.server.WeatherServer

/** Add a city: the server's matches list, a tap stores the city and fetches its weather; no match, a duplicate. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedWeatherApp::class)
class CityAddActivityTest {
    private lateinit var server: WeatherServer

    @Before
    fun setUp() {
        Locale.setDefault(Locale.ENGLISH)
        server = WeatherServer.startLocal()
        AppSettings.cityCodes.value = arrayListOf()
        NotificationSettings.setAddedCityIds(emptyList())
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Polls for up to 10 s, idling the main looper every 20 ms so that posted work and server
     * answers can arrive. It fails if the condition still does not hold.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    /** Opens the screen as the city manager does and types a name into its search field. */
    private fun search(keyword: String): CityAddActivity {
        // A plain activity launches the screen, so the intent startFromSource builds, with its
        // source, can be read from that activity's shadow and reused.
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        CityAddActivity.startFromSource(from, CityAddActivity.INTENT_FROM_CITY_MANAGER)
        val intent = shadowOf(from).nextStartedActivity
        val activity = Robolectric.buildActivity(CityAddActivity::class.java, intent).setup().get()
        activity.findViewById<EditText>(R.id.et_search_text).setText(keyword)
        return activity
    }

    private fun tapFirstResult(activity: CityAddActivity) {
        val list = activity.findViewById<RecyclerView>(R.id.rv_cities)
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        // Measuring and laying out the list at 480 by 800 binds view holders for the rows now in
        // the adapter. findViewHolderForAdapterPosition finds only bound ones.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
    }

    @Test
    fun searchedCityIsStoredAndItsWeatherFetched() {
        val activity = search("lon")
        tapFirstResult(activity)
        // The added ids are stored as soon as the tap is handled, while AppSettings' list is
        // checked only after the looper idles.
        assertEquals(listOf("103010100"), NotificationSettings.getAddedCityIds())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("103010100"), AppSettings.getCityIds())
        assertTrue(activity.isFinishing)
        waitFor { AppSettings.getCityModelLiveData("103010100").value?.realTimeCity?.city == "London" }
    }

    @Test
    fun aTappedHotCityIsStored() {
        val activity = search("")
        // the hot cities of the bundled city_config.json (no device country match: its first entry)
        val tags = activity.findViewById<ViewGroup>(R.id.tfl_hot_cities)
        // With an empty query the hot-city tags show. Four children are awaited, and the second
        // one is tapped.
        waitFor { tags.childCount == 4 }
        tags.getChildAt(1).performClick()
        assertEquals(listOf("104020100"), NotificationSettings.getAddedCityIds())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("104020100"), AppSettings.getCityIds())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aQueryWithoutMatchShowsTheEmptyState() {
        val activity = search("zzz")
        val empty = activity.findViewById<View>(R.id.rl_empty_layout)
        waitFor { empty.visibility == View.VISIBLE }
        // No match shows the empty layout and hides the result list entirely, GONE rather than
        // INVISIBLE.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.rv_cities).visibility)
    }

    @Test
    fun aCityAlreadyAddedIsNotAddedAgain() {
        NotificationSettings.setAddedCityIds(listOf("103010100"))
        val activity = search("lon")
        tapFirstResult(activity)
        assertEquals(listOf("103010100"), NotificationSettings.getAddedCityIds())
        shadowOf(Looper.getMainLooper()).idle()
        // The tapped city is already among the added ids, so those ids keep a single entry and
        // AppSettings' list stays empty, meaning the city is not added a second time.
        assertEquals(emptyList<String>(), AppSettings.getCityIds())
        // the screen closes on the city already in the list
        assertTrue(activity.isFinishing)
    }
}
