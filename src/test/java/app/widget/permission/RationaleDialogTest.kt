/*
 * Opens the home screen and calls permissionDialogCoroutine for background location with a fresh
 * MainWidgetAction. After the main looper runs, it checks the dialog that the action holds: shown,
 * with the permission_message text, and closed by its negative button.
 */
package app.widget.permission

import android.Manifest
import android.view.View
import android.widget.TextView
import com.velsatec.weathers.R
import com.velsatec.weathers.StartedWeatherApp
import com.velsatec.weathers.ui.main.MainActivity
import com.velsatec.weathers.ui.main.MainWidgetAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The background-location rationale is shown as an OsAlertDialog, and its cancel button closes it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedWeatherApp::class)
class RationaleDialogTest {

    @Test
    fun rationaleShowsTheMessageAndCancelClosesIt() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val bean = MainWidgetAction()
        // clickHandled is read through the class, not the instance, so it is reset here to keep
        // state left by another test from carrying over.
        MainWidgetAction.clickHandled = false
        permissionDialogCoroutine(true, bean, activity, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        ShadowLooper.idleMainLooper()

        assertTrue(bean.dialog!!.isShowing)
        val message = bean.dialog!!.findViewById<TextView>(com.transsion.widgetslib.R.id.text_message)
        assertTrue("message shown", message.isShown)
        assertEquals(activity.getText(R.string.permission_message).toString(), message.text.toString())

        bean.dialog!!.findViewById<View>(com.transsion.widgetslib.R.id.btn_negative).performClick()
        ShadowLooper.idleMainLooper()
        // After the click, either a null dialog or one that is no longer showing passes.
        assertFalse(bean.dialog?.isShowing ?: false)
    }
}
