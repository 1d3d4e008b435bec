/*
 * Drives the app's first start on a simulated device and records what it shows. System properties
 * set up the device (network, Wi‑Fi, location, alarms, granted permissions) before the launcher
 * activity is built, so the app sees that state from its first lifecycle call. The run then
 * accepts the consent dialog, answers the permission request, delivers a location fix and adds
 * cities through CityAddActivity. It writes screenshots and finally hands the home screen to Steps
 * for scripted input. Steps keeps a stack of screens with a parallel stack of the intents that
 * opened them, and settle() keeps both in step with what the app starts and finishes. The static
 * helpers (fix, answer, waitFor, show, windows) serve both the start and Steps, and windows() is
 * what lets dialogs in their own windows be found and drawn.
 */
package com.velsatec.weathers;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.transsion.weather.app.ui.city.CityAddActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import weather.server.WeatherServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: Robolectric plays the device. The Application named in the manifest starts, then the
 * activity that answers the MAIN/LAUNCHER intent; the view tree of every window is printed and the
 * screen is written to target/start.png. The manifest's WeatherApp runs as StartedWeatherApp, which
 * first creates the manifest's InitializationProvider, as Android does before Application.onCreate.
 * The weather server stand-in runs on this machine unless -Dweather.server names one. The user then
 * answers as the properties say: -Dstart.location=lat,lng grants the location permission and gives
 * the device that fix (=off: allowed, with the location service off), else the permission is denied; -Dstart.cities=London,Paris adds those cities
 * through the add-city screen's search. The home screen goes to target/start.png, its second page
 * to target/start-page2.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedWeatherApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /**
     * Runs the test class through JUnitCore so the start can be launched as a plain program. Every
     * failure's trace is printed, and the exit code is 0 only when all tests passed, otherwise 1.
     */
    public static void main(String[] args) {
        Result result = new JUnitCore().run(AppStart.class);
        for (Failure f : result.getFailures()) {
            System.out.println("start failed: " + f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        // Boolean.getBoolean is true only when the property's value is "true", ignoring case; any
        // other value leaves the log quiet.
        if (Boolean.getBoolean("start.log")) org.robolectric.shadows.ShadowLog.stream = System.out;
        // The local server runs only when -Dweather.server is absent; otherwise server stays null,
        // which later skips the version publishing and the final report and stop.
        WeatherServer server = System.getProperty("weather.server") == null ? WeatherServer.startLocal() : null;
        // -Dstart.version=N: the stand-in server reports that latest version of the app
        String version = System.getProperty("start.version", "");
        // The version must be an integer: a value like "abc" throws NumberFormatException and
        // fails the whole run.
        if (server != null && !version.isEmpty()) WeatherServer.publishVersion(Integer.parseInt(version));
        // Limiting the intent to the app's package makes the query return only the app's own
        // launcher activities.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        // The first match is taken; a manifest without a MAIN/LAUNCHER activity leaves the list
        // empty and get(0) throws.
        String name = found.get(0).activityInfo.name;
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
        System.out.println("launcher: " + name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        // Three cases: empty means the location permission is denied; "off" grants it but disables
        // GPS; anything else is a "LAT,LNG" pair later parsed by fix().
        String fix = System.getProperty("start.location", "");
        // the device is online, as this machine is: a validated internet network
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // The capabilities are attached to the active network, so a check of that network's
        // capabilities reports an internet connection that has been validated.
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        // its Wi-Fi scan finds no access point (Robolectric's answer is null, a device's an empty list)
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(WifiManager.class)).setScanResults(new ArrayList<>());
        // Only the GPS provider is switched off; the other providers keep Robolectric's defaults.
        if (fix.equals("off")) {
            // -Dstart.location=off: the user allows the location, but the device's location service is off
            shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        }
        // exact alarms are a special access the user turns on in the system's settings, not asked in a dialog
        if (Steps.allows("SCHEDULE_EXACT_ALARM")) org.robolectric.shadows.ShadowAlarmManager.setCanScheduleExactAlarms(true);
        // Any non-empty value, "off" included, grants both location permissions before the
        // activity exists, so its first permission check already succeeds.
        if (!fix.isEmpty()) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        // setClassName makes the launcher intent explicit (it also changes the launcher object
        // itself), and setup() drives the activity through create, start, resume and visible, as a
        // tap on the icon would.
        org.robolectric.android.controller.ActivityController<? extends Activity> main =
                Robolectric.buildActivity(cls, launcher.setClassName(RuntimeEnvironment.getApplication(), name)).setup();
        Activity activity = main.get();
        // Runs what the activity posted during setup, such as a dialog shown from a posted task,
        // so it appears in the first screenshot.
        ShadowLooper.idleMainLooper();
        // Captured before any answer, so this shot shows whatever the app puts up for a new user.
        show(activity, "target/start-consent.png");
        // A new user answers the consent dialog first: accept it, as a tap on its OK button does.
        for (View root : windows()) {
            View ok = root.findViewById(com.transsion.transsion_gdpr.R.id.mbtnOk);
            if (ok != null && ok.isShown()) {
                System.out.println("consent accepted");
                ok.performClick();
                ShadowLooper.idleMainLooper();
                break;
            }
        }
        // Only the latest request is answered. Consent acceptance may have caused it, which is why
        // it is read after the dialog.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // LOCATION permissions follow start.location (allowed whenever it is set); any other
        // permission is allowed only when -Dstart.allow names it.
        if (asked != null) {
            // the user allows the location (when the start gives one) and what -Dstart.allow names
            answer(activity, asked, permission -> permission.contains("LOCATION") ? !fix.isEmpty() : Steps.allows(permission));
        }
        // The fix is delivered only after the permission answer, so a location request made in
        // reaction to the grant is already registered when it arrives. With "off" no fix is sent.
        if (!fix.isEmpty() && !fix.equals("off")) fix(fix);
        ShadowLooper.idleMainLooper();
        // A next started activity of CityAddActivity means the home screen asked the user for a
        // city; any other screen, or none, skips the city handling.
        Intent next = shadowOf(activity).getNextStartedActivity();
        String cities = System.getProperty("start.cities", "");
        if (next != null && next.getComponent() != null && CityAddActivity.class.getName().equals(next.getComponent().getClassName())) {
            // Home pauses before the new screen is set up and stops after it, the order Android
            // uses when one screen covers another. This add-screen controller is not kept.
            if (cities.isEmpty()) {
                // no city to add: the add-city screen as the app opened it
                main.pause();
                show(Robolectric.buildActivity(CityAddActivity.class, next).setup().get(), "target/start-add.png");
                main.stop();
            }
            // Entries are split on commas and empty ones skipped: "London,,Paris" adds two cities,
            // and an empty property yields a single empty entry, so nothing is added.
            for (String city : cities.split(",")) {
                if (city.isEmpty()) continue;
                // the add-city screen covers the home screen, which stops (once it shows) until it comes back
                main.pause();
                org.robolectric.android.controller.ActivityController<CityAddActivity> adding =
                        Robolectric.buildActivity(CityAddActivity.class, next).setup();
                main.stop();
                CityAddActivity add = adding.get();
                // Typing into the search field starts the lookup. Results come in asynchronously,
                // so the list is polled until it has a row.
                add.<EditText>findViewById(R.id.et_search_text).setText(city);
                RecyclerView list = add.findViewById(R.id.rv_cities);
                // waitFor gives up silently after ten seconds. If no result came, the row lookup
                // below finds no holder and the click throws.
                waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
                // An explicit 480×800 measure and layout makes the RecyclerView create holders,
                // without which position 0 would have no itemView to click.
                list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 480, 800);
                // The first search result is the one tapped, whatever else the list holds.
                list.findViewHolderForAdapterPosition(0).itemView.performClick();
                System.out.println("city added: " + city);
                ShadowLooper.idleMainLooper();
                // the screen finished itself; Android then destroys it and takes its window away
                if (add.isFinishing()) adding.pause();
                main.restart().resume();
                if (add.isFinishing()) adding.stop().destroy();
                ShadowLooper.idleMainLooper();
            }
        }
        // The pager may be missing, which the null checks tolerate. The wait then simply runs its
        // full ten seconds before the screenshot.
        ViewPager2 pager = activity.findViewById(R.id.view_page);
        // The home screen counts as ready when the pager has at least one page and a temperature
        // text has been filled in, as filled() checks.
        waitFor(() -> pager != null && pager.getAdapter() != null && pager.getAdapter().getItemCount() > 0
                && filled(activity.getWindow().getDecorView()));
        show(activity, "target/start.png");
        // The second page is shown only when there are at least two cities; smoothScroll false
        // jumps straight to it instead of animating.
        if (pager != null && pager.getAdapter() != null && pager.getAdapter().getItemCount() > 1) {
            pager.setCurrentItem(1, false);
            ShadowLooper.idleMainLooper();
            waitFor(() -> filled(activity.getWindow().getDecorView()));
            System.out.println("swiped to the second city");
            show(activity, "target/start-page2.png");
        }
        String steps = System.getProperty("start.steps", "");
        // Steps are separated by ';', e.g. -Dstart.steps="tap:btn*2;back;show", and run on the
        // home screen's controller.
        if (!steps.isEmpty()) new Steps(main).run(steps.split(";"));
        // Only a locally started server is reported on and stopped; with -Dweather.server there is
        // nothing to stop.
        if (server != null) {
            for (String sent : server.feedbackReceived()) System.out.println("server received feedback " + sent);
            System.out.println("server answered " + server.answered() + " calls");
            server.stop();
        }
    }

    /**
     * The user's further steps (-Dstart.steps, separated by ';'), over the screens as Android stacks
     * them: tap:ID, long:ID, type:ID=TEXT, drag:ID@FROM/HANDLE=TO (a list row by its handle to the
     * row TO), back, page:N (swipes the home screen to its page N), alarm (the alarm manager fires what is set), notification (the user taps the
     * latest notification; the others shown are printed), launch (the launcher icon), reboot (alarms cleared, boot completed sent), am:CLASS (an explicit intent from outside), pull:ID (a finger drags the view down), fix:LAT,LNG (the device's new location), show (prints the windows, writes target/start-stepN.png). ID is a view's
     * id name, shown in the topmost window; ID@N is the list's row N (ID@N/CHILD a view of that row) or the layout's child N;
     * tap:ID*N taps N times in quick succession.
     * A screen the app starts covers the one below until it finishes; results go back as Android
     * delivers them; permission requests are answered as -Dstart.allow says (e.g. POST_NOTIFICATIONS).
     */
    static final class Steps {
        /**
         * The stack of open screens. push, peek and pop all work at the head, so peek is the
         * topmost, visible screen.
         */
        final java.util.ArrayDeque<org.robolectric.android.controller.ActivityController<? extends Activity>> screens = new java.util.ArrayDeque<>();
        /**
         * Runs parallel to screens: each entry is the intent and request code that opened the
         * screen at the same depth, with -1 meaning no result is expected. Both stacks are pushed
         * and popped together.
         */
        final java.util.ArrayDeque<ShadowActivity.IntentForResult> starts = new java.util.ArrayDeque<>();
        final Intent launcher;
        final Class<? extends Activity> launcherClass;
        /**
         * The last permission request already answered, compared by identity so the same request
         * is never answered twice.
         */
        ShadowActivity.PermissionsRequest answered;
        /**
         * The toast last printed, compared by identity so each toast is printed once however many
         * rounds see it.
         */
        android.widget.Toast shownToast;
        /**
         * Counts show steps so their files are numbered start-step1.png, start-step2.png, and so
         * on.
         */
        int shots;
        /**
         * Created during field initialisation, before the constructor body runs, and replaced
         * after the app removes it.
         */
        android.app.ActivityManager.AppTask task = appTask();

        /** The app's task, as ActivityManager.getAppTasks gives it: removing it takes every screen of the app away. */
        static android.app.ActivityManager.AppTask appTask() {
            // Registering a list with this task as its only entry means the app's getAppTasks
            // returns it. settle() can then ask the shadow whether the app removed it. Each call
            // replaces the earlier list.
            android.app.ActivityManager.AppTask task = org.robolectric.shadows.ShadowAppTask.newInstance();
            shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.app.ActivityManager.class)).setAppTasks(List.of(task));
            return task;
        }

        /**
         * The home controller becomes the bottom screen. Its launcher intent and class are kept so
         * the launch step can rebuild it.
         */
        Steps(org.robolectric.android.controller.ActivityController<? extends Activity> home) {
            screens.push(home);
            launcher = home.getIntent();
            launcherClass = home.get().getClass();
            // Request code -1, so finishing home never dispatches a result.
            starts.push(new ShadowActivity.IntentForResult(launcher, -1));
            // the screens the start has already played
            while (shadowOf(home.get()).getNextStartedActivityForResult() != null) ;
            // The request the start already answered is marked, so settle() leaves it alone.
            answered = shadowOf(home.get()).getLastRequestedPermission();
        }

        /** The permissions the user allows when asked (-Dstart.allow, short names). */
        static List<String> allowed() {
            // An unset property gives a list holding one empty string, which matches no
            // permission, so every request is denied.
            return java.util.Arrays.asList(System.getProperty("start.allow", "").split(","));
        }

        /** Whether -Dstart.allow names the permission. */
        static boolean allows(String permission) {
            // Only the part after the last dot is compared:
            // "android.permission.POST_NOTIFICATIONS" becomes "POST_NOTIFICATIONS". A name without
            // a dot, such as "SCHEDULE_EXACT_ALARM", has lastIndexOf -1, so the whole name is
            // compared.
            return allowed().contains(permission.substring(permission.lastIndexOf('.') + 1));
        }

        Activity top() {
            // peek returns null on an empty stack, so any step that needs the top screen after the
            // app was left throws until launch reopens it.
            return screens.peek().get();
        }

        /**
         * Each step is split at its first colon only, so the argument may itself contain colons.
         * After every step, settle() lets the app react.
         */
        void run(String[] steps) throws Exception {
            for (String step : steps) {
                System.out.println("step " + step);
                String[] kv = step.split(":", 2);
                String arg = kv.length > 1 ? kv[1] : "";
                switch (kv[0]) {
                    // "tap:btn_add*3" taps btn_add three times with no settling in between.
                    // Without '*', the count is 1.
                    case "tap": for (int i = arg.contains("*") ? Integer.parseInt(arg.split("\\*")[1]) : 1; i > 0; i--) find(arg.split("\\*")[0]).performClick(); break;
                    case "long": find(arg).performLongClick(); break;
                    // Split at the first '=' only, so the text may contain '='. A step without '='
                    // throws ArrayIndexOutOfBoundsException.
                    case "type": ((TextView) find(arg.split("=", 2)[0])).setText(arg.split("=", 2)[1]); break;
                    // "rv_cities@2/iv_drag=0" drags the handle of row 2 to row 0.
                    case "drag": drag(arg.split("=")[0], Integer.parseInt(arg.split("=")[1])); break;
                    // Only the callback runs here; settle() then notices if the screen finished
                    // and pops it.
                    case "back": top().onBackPressed(); break;
                    case "pull": pull(find(arg)); break;
                    case "fix": fix(arg); break;
                    case "page": ((ViewPager2) find("view_page")).setCurrentItem(Integer.parseInt(arg), false); break;
                    case "am": {
                        // an explicit intent from outside, as `adb shell am start -n` sends it
                        Intent explicit = new Intent().setClassName(top().getPackageName(), arg);
                        // the system refuses it unless the manifest exports the activity
                        if (!top().getPackageManager().getActivityInfo(explicit.getComponent(), 0).exported) System.out.println("refused: " + arg + " is not exported");
                        else open(new ShadowActivity.IntentForResult(explicit, -1));
                        break;
                    }
                    case "launch": {
                        // the launcher icon: a new home screen once the app was left, else the open one
                        if (screens.isEmpty()) {
                            screens.push(Robolectric.buildActivity(launcherClass, launcher).setup());
                            starts.push(new ShadowActivity.IntentForResult(launcher, -1));
                            System.out.println("screen " + launcherClass.getSimpleName());
                        }
                        break;
                    }
                    case "alarm": {
                        // The list is copied because firing an alarm can schedule or cancel
                        // others, which would change the list during iteration. Every alarm
                        // present fires once, whatever its trigger time.
                        org.robolectric.shadows.ShadowAlarmManager alarms = shadowOf(top().getSystemService(android.app.AlarmManager.class));
                        for (org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm : new ArrayList<>(alarms.getScheduledAlarms())) {
                            System.out.println("alarm fires " + shadowOf(alarm.operation).getSavedIntent());
                            alarms.fireAlarm(alarm);
                        }
                        break;
                    }
                    case "reboot": {
                        // the device restarts: its alarms are gone, then the system says the boot is complete
                        org.robolectric.shadows.ShadowAlarmManager alarms = shadowOf(top().getSystemService(android.app.AlarmManager.class));
                        for (org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm : new ArrayList<>(alarms.getScheduledAlarms())) {
                            // Cancelling by each alarm's PendingIntent empties the schedule, as a
                            // restart does.
                            top().getSystemService(android.app.AlarmManager.class).cancel(alarm.operation);
                        }
                        // The broadcast reaches receivers registered for BOOT_COMPLETED, and its
                        // work runs when settle() idles the main looper.
                        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
                        break;
                    }
                    case "notification": {
                        android.app.NotificationManager manager = top().getSystemService(android.app.NotificationManager.class);
                        // If no notification appears within ten seconds, all.size() - 1 is -1 and
                        // subList throws.
                        waitFor(() -> !shadowOf(manager).getAllNotifications().isEmpty());
                        List<android.app.Notification> all = shadowOf(manager).getAllNotifications();
                        for (android.app.Notification shown : all.subList(0, all.size() - 1)) System.out.println("notification \"" + shadowOf(shown).getContentTitle() + "\" \"" + shadowOf(shown).getContentText() + "\" shown");
                        // The last entry in the shadow's list is treated as the latest and tapped;
                        // the earlier ones are only printed.
                        android.app.Notification latest = all.get(all.size() - 1);
                        System.out.println("notification \"" + shadowOf(latest).getContentTitle() + "\" \"" + shadowOf(latest).getContentText() + "\" tapped");
                        latest.contentIntent.send();
                        break;
                    }
                    case "show": {
                        // shots is incremented before use, so the first show writes
                        // start-step1.png.
                        show(top(), "target/start-step" + (++shots) + ".png");
                        // the weather sounds played since the last show
                        org.robolectric.shadows.ShadowSoundPool sounds = shadowOf(app.system.SoundManager.INSTANCE.getSoundPool());
                        // Every raw resource's id is read by reflection, so a new sound file is
                        // checked with no change here; clearPlayed then resets the record.
                        for (Field raw : R.raw.class.getFields()) {
                            if (sounds.wasResourcePlayed(raw.getInt(null))) System.out.println("sound played " + raw.getName());
                        }
                        sounds.clearPlayed();
                        break;
                    }
                    // An unknown step throws, and the remaining steps do not run.
                    default: throw new IllegalArgumentException("unknown step " + step);
                }
                settle();
            }
        }

        /** Lets the app work for a second, following the screens it starts and finishes and its permission requests. */
        void settle() throws Exception {
            // Wall-clock time, polled about every 20 ms, gives roughly fifty rounds in which
            // background threads and the main looper both make progress.
            long end = System.currentTimeMillis() + 1000;
            while (System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper();
                if (screens.isEmpty()) return;
                // At most one started screen is opened per round; a chain of starts is followed
                // over successive rounds.
                ShadowActivity.IntentForResult next = shadowOf(top()).getNextStartedActivityForResult();
                if (next != null) open(next);
                if (screens.isEmpty()) return;
                // On task removal the top screen goes through pause, stop and destroy, while the
                // screens below, already stopped, are only destroyed. Both stacks are emptied and
                // a fresh task is registered, so launch can start the app again.
                if (shadowOf(task).isFinishedAndRemoved()) {
                    screens.pop().pause().stop().destroy();
                    while (!screens.isEmpty()) screens.pop().destroy();
                    starts.clear();
                    task = appTask();
                    System.out.println("left the app");
                    return;
                }
                // A finishing top screen is popped from both stacks at once, keeping each screen
                // paired with the intent that opened it.
                if (top().isFinishing()) {
                    org.robolectric.android.controller.ActivityController<? extends Activity> done = screens.pop();
                    ShadowActivity.IntentForResult start = starts.pop();
                    done.pause();
                    // When the last screen finishes, the app is left. A later launch step rebuilds
                    // the home screen.
                    if (screens.isEmpty()) {
                        done.stop().destroy();
                        System.out.println("left the app");
                        return;
                    }
                    // Only screens opened for a result (request code 0 or more) report back. The
                    // result is delivered before the screen below resumes, as Android delivers
                    // onActivityResult before onResume.
                    if (start.requestCode >= 0) {
                        shadowOf(top()).internalCallDispatchActivityResult(null, start.requestCode,
                                shadowOf(done.get()).getResultCode(), shadowOf(done.get()).getResultIntent());
                    }
                    // Android's order when a screen finishes: it pauses, the one below restarts
                    // and resumes, then the finished one stops and is destroyed.
                    screens.peek().restart().resume();
                    done.stop().destroy();
                    System.out.println("back to " + top().getClass().getSimpleName());
                }
                android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
                if (toast != null && toast != shownToast) {
                    shownToast = toast;
                    System.out.println("toast \"" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + "\"");
                }
                // Requests are compared by identity with the last one answered, so each is
                // answered once, following -Dstart.allow.
                ShadowActivity.PermissionsRequest asked = shadowOf(top()).getLastRequestedPermission();
                if (asked != null && asked != answered) {
                    answered = asked;
                    answer(top(), asked, Steps::allows);
                }
                Thread.sleep(20);
            }
        }

        void open(ShadowActivity.IntentForResult next) throws Exception {
            // Resolving the intent makes implicit intents within the app work too. An intent that
            // nothing in the app resolves is only printed, and both stacks stay unchanged.
            ResolveInfo found = top().getPackageManager().resolveActivity(next.intent, 0);
            if (found == null || !found.activityInfo.packageName.equals(top().getPackageName())) {
                System.out.println("opens outside the app " + next.intent);
                return;
            }
            // Android pauses the screen below, shows the new one, then stops the one below
            org.robolectric.android.controller.ActivityController<? extends Activity> below = screens.peek().pause();
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(found.activityInfo.name);
            screens.push(Robolectric.buildActivity(cls, next.intent).setup());
            below.stop();
            // The start is pushed only after the screen, so the two stacks stay the same size.
            starts.push(next);
            System.out.println("screen " + cls.getSimpleName());
        }

        /** The view ID, ID@ROW or ID@ROW/CHILD in the topmost window that shows it. */
        View find(String path) throws Exception {
            // For example, "rv_cities@2/tv_name" gives parts ["rv_cities@2", "tv_name"] and list
            // ["rv_cities", "2"].
            String[] parts = path.split("/");
            String[] list = parts[0].split("@");
            int id = top().getResources().getIdentifier(list[0], "id", top().getPackageName());
            List<View> roots = windows();
            // Windows are listed in the order they were added, so reversing puts the topmost
            // first. Requiring isShown skips a matching view hidden in a window below.
            java.util.Collections.reverse(roots);
            View view = null;
            for (View root : roots) {
                View v = root.findViewById(id);
                if (v != null && v.isShown()) {
                    view = v;
                    break;
                }
            }
            if (view == null) throw new IllegalStateException("no view " + path + " shown");
            // A RecyclerView's row is found by adapter position through row(), while another
            // ViewGroup takes N as a plain child index.
            if (list.length > 1) view = view instanceof RecyclerView ? row((RecyclerView) view, Integer.parseInt(list[1]))
                    : ((ViewGroup) view).getChildAt(Integer.parseInt(list[1]));
            // CHILD is looked up inside the chosen row only, and may come back null if that row
            // has no such id.
            if (parts.length > 1) view = view.findViewById(top().getResources().getIdentifier(parts[1], "id", top().getPackageName()));
            return view;
        }

        static View row(RecyclerView list, int position) {
            // The tall 1600-pixel layout gives the list room to create holders for more rows than
            // a phone screen would. A position beyond what fits has no holder, and itemView then
            // throws.
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 1600);
            return list.findViewHolderForAdapterPosition(position).itemView;
        }

        /** A finger presses near the view's top, drags down its height and lets go (pull to refresh). */
        static void pull(View view) {
            // All events share one down time, so the view reads them as one gesture. Coordinates
            // are relative to the view.
            long down = android.os.SystemClock.uptimeMillis();
            float x = view.getWidth() / 2f;
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, 10, 0));
            // With a height of 100, the moves go to y = 10, 30, 50, 70 and 90, and the finger
            // lifts at 100.
            for (float y = 10; y <= view.getHeight(); y += 20) {
                view.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_MOVE, x, y, 0));
            }
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, x, view.getHeight(), 0));
        }

        /** Presses the row's handle, moves it over the row TO and lets go, as a finger drags. */
        void drag(String from, int to) throws Exception {
            // The handle is found through the full path, and the list by the id before '@'.
            View handle = find(from);
            RecyclerView list = (RecyclerView) find(from.split("@")[0]);
            // The row index is the text between '@' and '/': "list@2/handle" gives 2.
            View row = row(list, Integer.parseInt(from.split("@")[1].split("/")[0]));
            float x = row.getLeft() + row.getWidth() / 2f;
            float y = row.getTop() + row.getHeight() / 2f;
            // The target is the middle of row TO, except row 0, where it is the top. For example,
            // with 100-pixel rows, dragging from row 2 starts at y = 250 and moves up in steps of
            // 20, with the last move at -10 and the release there.
            float target = row(list, to).getTop() + (to == 0 ? 0 : row.getHeight() / 2f);
            long down = android.os.SystemClock.uptimeMillis();
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
            // The long click on the handle comes between the press and the moves, as a finger held
            // on it would trigger it.
            handle.performLongClick();
            float step = target < y ? -20 : 20;
            while (step < 0 ? y > target : y < target) {
                y += step;
                list.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_MOVE, x, y, 0));
                // The list is laid out again after every move, as a frame would be between touch
                // events, so the rows being dragged over take their new places.
                row(list, 0);
            }
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, x, y, 0));
        }
    }

    /** The device gets a location fix, "LAT,LNG", from its GPS (the shadow LocationManager). */
    static void fix(String fix) {
        // "51.5,-0.12" gives latitude 51.5 and longitude -0.12. A value without a comma throws
        // ArrayIndexOutOfBoundsException, and a non-number throws NumberFormatException.
        String[] latLng = fix.split(",");
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(Double.parseDouble(latLng[0]));
        location.setLongitude(Double.parseDouble(latLng[1]));
        // The fix is stamped with the current time, so it reads as fresh rather than as a fix from
        // the epoch.
        location.setTime(System.currentTimeMillis());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(location);
        System.out.println("device fix " + fix);
    }

    /** Answers the activity's permission request as the user does: each one allowed or denied. */
    static void answer(Activity activity, ShadowActivity.PermissionsRequest asked, java.util.function.Predicate<String> allows) {
        // One answer per requested permission, in the same order as requestedPermissions.
        int[] answers = new int[asked.requestedPermissions.length];
        for (int i = 0; i < answers.length; i++) {
            String permission = asked.requestedPermissions[i];
            boolean allow = allows.test(permission);
            // Allowed permissions are granted before the callback, so a permission check the
            // activity makes inside onRequestPermissionsResult agrees with the answer. Denied ones
            // are left as they were.
            if (allow) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
            answers[i] = allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            System.out.println("permission " + permission + (allow ? " allowed" : " denied"));
        }
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, answers);
    }

    /** Whether the shown city page has its temperature. */
    static boolean filled(View root) {
        // The first view with the tv_temperature id in the tree is checked, and any non-empty text
        // counts.
        TextView temperature = root.findViewById(R.id.tv_temperature);
        return temperature != null && temperature.getText().length() > 0;
    }

    /** Lets the app's work run, as time passes on a device, until the condition holds (10 s at most). */
    static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Returns either when the condition holds or after ten seconds, without saying which, so
        // the caller must check again if it matters.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    /** Prints the view tree of every window and writes them, stacked in order, to the given file. */
    static void show(Activity activity, String file) throws Exception {
        List<View> roots = windows();
        View decor = activity.getWindow().getDecorView();
        // When the activity's decor view is not among the window roots, it is put first so it
        // still gets printed and drawn.
        if (!roots.contains(decor)) roots.add(0, decor);
        for (View root : roots) {
            System.out.println("window " + root.getClass().getSimpleName() + ":");
            print(root, "  ");
        }
        // The image takes the decor view's size, and Math.max keeps it at least 1×1 because
        // createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // the home screen draws white text over its background video, which no renderer plays here
        canvas.drawColor(Color.DKGRAY);
        for (View root : roots) {
            // A window not yet laid out has width 0 and is left out of the image, though it was
            // still printed above.
            if (root.getWidth() == 0) continue;
            canvas.save();
            // Each window is centred on the image, so a dialog smaller than the screen lands in
            // the middle, over the windows drawn before it.
            canvas.translate((bitmap.getWidth() - root.getWidth()) / 2f, (bitmap.getHeight() - root.getHeight()) / 2f);
            root.draw(canvas);
            canvas.restore();
        }
        File out = new File(file);
        try (FileOutputStream os = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("screen written to " + out.getAbsolutePath());
    }

    @SuppressWarnings("unchecked")
    static List<View> windows() throws Exception {
        // WindowManagerGlobal's mViews holds the root view of every window added through
        // WindowManager, in the order they were added. The field is hidden, hence the reflection.
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object instance = global.getMethod("getInstance").invoke(null);
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        // A copy is returned, so callers can reverse it or insert into it without touching the
        // global list.
        return new ArrayList<>((List<View>) views.get(instance));
    }

    static void print(View v, String indent) {
        // A view that is not VISIBLE is skipped together with its whole subtree, matching what the
        // screen shows.
        if (v.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                // getResourceEntryName throws Resources.NotFoundException, a RuntimeException, for
                // an id with no resource entry.
                line.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException ignored) {
                // an id made at run time has no name
            }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            line.append(" \"").append(((TextView) v).getText()).append('"');
        }
        System.out.println(line);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Each level of the tree indents its children by two more spaces.
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), indent + "  ");
        }
    }
}
