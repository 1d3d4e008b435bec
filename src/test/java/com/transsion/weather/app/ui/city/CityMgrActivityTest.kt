/*
 * Drives CityMgrActivity under Robolectric against a local WeatherServer and checks four things:
 * the list of cities, deleting a row, saving a dragged order, and closing on back. Each test first
 * stores the same three ids in both NotificationSettings and AppSettings, so the activity reads
 * them during setup. The open helper builds the activity and waits until the adapter holds all
 * three rows. It then measures and lays out the RecyclerView by hand, so row views exist for
 * clicks and for reading names. After every change the tests assert both stores, so an edit must
 * reach each one.
 */
package com.transsion.weather.app.ui.city

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.weather.NotificationSettings
import com.transsion.weather.app.AppSettings
import com.transsion.widgetslib.widget.FootOperationBar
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import weather.server.WeatherServer

/** The city manager lists the stored cities with their weather; delete and a dragged order go back to AppSettings. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedWeatherApp::class)
class CityMgrActivityTest {
    private lateinit var server: WeatherServer
    /**
     * The seed order matters: every expected id list below is derived from this order, so
     * reordering it changes them all.
     */
    private val cities = listOf("103010100", "103020100", "101010100")

    @Before
    fun setUp() {
        // Fixes the default locale so the texts the tests compare do not depend on the host JVM.
        Locale.setDefault(Locale.ENGLISH)
        server = WeatherServer.startLocal()
        // Both stores get the same list, because the delete and drag tests check each one
        // afterwards.
        NotificationSettings.setAddedCityIds(cities)
        AppSettings.cityCodes.value = cities
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Polls for up to 10 seconds. Each round drains the main looper, then sleeps 20 ms so work on
     * other threads can advance. After the deadline it asserts the condition once more, so a
     * timeout fails the test instead of hanging.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    private fun open(): Pair<CityMgrActivity, RecyclerView> {
        val activity = Robolectric.buildActivity(CityMgrActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_citys)
        // The adapter fills in asynchronously, so waiting for 3 rows ensures every seeded city is
        // present before the list is laid out.
        waitFor { list.adapter?.itemCount == 3 }
        layout(list)
        return activity to list
    }

    /**
     * The list gets no layout pass on its own here, so it is measured and placed at a fixed
     * 480x1600 px. Call this again after any data or mode change so childCount and getChildAt
     * reflect it.
     */
    private fun layout(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 1600)
    }

    /**
     * Reads the row names in child order, which follows adapter order only right after a fresh
     * layout().
     */
    private fun names(list: RecyclerView) = (0 until list.childCount).map {
        list.getChildAt(it).findViewById<android.widget.TextView>(R.id.tv_name).text.toString()
    }

    @Test
    fun listsTheCitiesAndDeletesOne() {
        val (activity, list) = open()
        assertEquals(listOf("London", "Paris", "Beijing"), names(list))
        // a long press enters edit mode with the row checked; the foot bar's first item deletes
        list.findViewHolderForAdapterPosition(1)!!.itemView.performLongClick()
        val bar = activity.findViewById<FootOperationBar>(R.id.foot_bar)
        assertEquals(View.VISIBLE, bar.visibility)
        bar.d.getChildAt(0).performClick()
        // Idling lets the posted list and store updates run before the asserts.
        shadowOf(Looper.getMainLooper()).idle()
        // Deleting position 1 removes the middle id, and the other two keep their order.
        assertEquals(listOf("103010100", "101010100"), NotificationSettings.getAddedCityIds())
        assertEquals(listOf("103010100", "101010100"), AppSettings.getCityIds())
        // A fresh layout drops the removed row's view before the names are read.
        layout(list)
        assertEquals(listOf("London", "Beijing"), names(list))
    }

    @Test
    fun deleteWithNothingCheckedDoesNothing() {
        val (activity, list) = open()
        list.findViewHolderForAdapterPosition(1)!!.itemView.performLongClick()
        // Idle and re-layout after entering edit mode, so the edit-mode rows are bound and placed
        // before the tap.
        shadowOf(Looper.getMainLooper()).idle()
        layout(list)
        // a tap in edit mode unchecks the row
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        activity.findViewById<FootOperationBar>(R.id.foot_bar).d.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // With no row checked, delete changes nothing: the stored ids, the row count and the edit
        // mode (foot bar still visible) all stay as they were.
        assertEquals(cities, NotificationSettings.getAddedCityIds())
        assertEquals(3, list.adapter!!.itemCount)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.foot_bar).visibility)
    }

    @Test
    fun aDraggedOrderIsSaved() {
        val (activity, list) = open()
        // The long press on row 0 only enters edit mode, where the drag handles are used.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        layout(list)
        // drag the third row by its handle above the first
        val handle = list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.iv_drag)
        // The touch starts at the centre of the third row, the same row whose handle is then
        // long-pressed.
        val row = list.getChildAt(2)
        val x = row.left + row.width / 2f
        var y = row.top + row.height / 2f
        // All events share one down time so the list treats them as a single gesture.
        val start = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, y, 0))
        // The handle's long press comes while the pointer is still down from ACTION_DOWN, so the
        // following moves drag that row.
        handle.performLongClick()
        // Steps up 20 px at a time until y is 0 or less, above the first row. Each re-layout lets
        // the list move rows aside as the dragged one passes them.
        while (y > 0) {
            y -= 20
            list.dispatchTouchEvent(MotionEvent.obtain(start, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0))
            layout(list)
        }
        list.dispatchTouchEvent(MotionEvent.obtain(start, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
        // closing edit mode saves the order
        activity.findViewById<View>(R.id.iv_back).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The third id now leads, and the other two follow in their old order.
        assertEquals(listOf("101010100", "103010100", "103020100"), NotificationSettings.getAddedCityIds())
        assertEquals(listOf("101010100", "103010100", "103020100"), AppSettings.getCityIds())
    }

    @Test
    fun backFromTheManagerOpenedOnACityWithANonNumericCodeCloses() {
        // the home screen's button passes the shown city's code, which the city search stores as the server sent it
        val intent = Intent(RuntimeEnvironment.getApplication(), CityMgrActivity::class.java).putExtra("enter_code", "GB-LON")
        val activity = Robolectric.buildActivity(CityMgrActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_citys)
        // The list must still load all three rows even though the entry code is not one of the
        // numeric ids.
        waitFor { list.adapter?.itemCount == 3 }
        // Back is sent as a key down and up pair, as from a hardware key, rather than through
        // onBackPressed.
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        // Checked with no looper idle in between, so finish must happen inside the key handling
        // itself.
        assertTrue(activity.isFinishing)
    }
}
