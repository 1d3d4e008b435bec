/*
 * Launches the app the way a home screen does, by resolving the package's launcher activity, and
 * checks both answers to the privacy consent dialog. launch builds and resumes whichever activity
 * the manifest registers for the launcher intent, then runs the main looper so the dialog appears.
 * consentButton looks for a visible button in every window, because the dialog is outside the
 * activity's views. Accepting must store the agreement and show the home fragment. Declining must
 * leave the agreement unset and finish and remove the app task that was registered with the
 * activity manager beforehand.
 */
package com.velsatec.weathers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import com.transsion.weather.app.ui.home.HomeActivityGdprAction;
import com.transsion.weather.app.ui.home.fragment.HomeFragment;
import com.transsion.weather.common.SPInitializer;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppTask;
import org.robolectric.shadows.ShadowLooper;

/** A new user starts the app from the launcher and answers the privacy consent dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedWeatherApp.class)
public class LauncherStartTest {

    /**
     * The class is resolved from the manifest rather than named, so the manifest's launcher entry
     * is tested too. found.get(0) throws when no activity takes the launcher intent.
     */
    private Activity launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
        String name = found.get(0).activityInfo.name;
        // Class.forName only yields Class<?>, so the cast to an Activity class is unchecked.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        // setClassName makes the launcher intent explicit for the resolved class, as the delivered
        // intent would be.
        Activity activity = Robolectric.buildActivity(cls, launcher.setClassName(app, name)).setup().get();
        // Runs the posted work so that the consent dialog is on screen before the caller looks for
        // it.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** The consent dialog's button with this id, from the windows on screen. */
    private View consentButton(int id) throws Exception {
        // The first window holding a shown view with this id wins. isShown also requires every
        // ancestor to be visible, so a hidden dialog's button is skipped. null means no window has
        // one.
        for (View root : AppStart.windows()) {
            View button = root.findViewById(id);
            if (button != null && button.isShown()) return button;
        }
        return null;
    }

    @Test
    public void acceptingConsentGoesOnToTheHomeScreen() throws Exception {
        Activity activity = launch();
        assertEquals("com.velsatec.weathers.ui.main.MainActivity", activity.getClass().getName());
        View ok = consentButton(com.transsion.transsion_gdpr.R.id.mbtnOk);
        assertNotNull("consent dialog shown", ok);

        ok.performClick();
        ShadowLooper.idleMainLooper();

        // The preference defaults to false, so true proves that the accepted answer was written.
        assertTrue(SPInitializer.sp.getBoolean("guide_agreement", false));
        // agreed is a Kotlin companion property, reached from Java through the Companion getter.
        assertTrue(HomeActivityGdprAction.Companion.getAgreed());
        assertFalse(activity.isFinishing());
        // The home screen: HomeFragment in the home container.
        assertTrue(activity.findViewById(R.id.fg_content).isShown());
        assertTrue(((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("HOME") instanceof HomeFragment);
        assertTrue(activity.findViewById(R.id.view_page).isShown());
    }

    @Test
    public void decliningConsentEndsTheApp() throws Exception {
        // The app has a task only because one is registered here; declining is expected to finish
        // and remove it, and the last line checks that through its shadow.
        ActivityManager.AppTask task = ShadowAppTask.newInstance();
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setAppTasks(Collections.singletonList(task));
        launch();
        View cancel = consentButton(com.transsion.transsion_gdpr.R.id.mbtnCancel);
        assertNotNull("consent dialog shown", cancel);

        cancel.performClick();
        ShadowLooper.idleMainLooper();

        // Still false, because the cancel path never stored the agreement.
        assertFalse(SPInitializer.sp.getBoolean("guide_agreement", false));
        assertTrue(((ShadowAppTask) org.robolectric.shadow.api.Shadow.extract(task)).isFinishedAndRemoved());
    }
}
