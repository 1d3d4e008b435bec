package com.velsatec.weathers;

import android.app.Activity;
import android.content.Context;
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
 * the device that fix, else the permission is denied; -Dstart.cities=London,Paris adds those cities
 * through the add-city screen's search. The home screen goes to target/start.png, its second page
 * to target/start-page2.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedWeatherApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(AppStart.class);
        for (Failure f : result.getFailures()) {
            System.out.println("start failed: " + f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        if (Boolean.getBoolean("start.log")) org.robolectric.shadows.ShadowLog.stream = System.out;
        WeatherServer server = System.getProperty("weather.server") == null ? WeatherServer.startLocal() : null;
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        String name = found.get(0).activityInfo.name;
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
        System.out.println("launcher: " + name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        String fix = System.getProperty("start.location", "");
        // the device is online, as this machine is: a validated internet network
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        // its Wi-Fi scan finds no access point (Robolectric's answer is null, a device's an empty list)
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(WifiManager.class)).setScanResults(new ArrayList<>());
        if (!fix.isEmpty()) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        org.robolectric.android.controller.ActivityController<? extends Activity> main =
                Robolectric.buildActivity(cls, launcher.setClassName(RuntimeEnvironment.getApplication(), name)).setup();
        Activity activity = main.get();
        ShadowLooper.idleMainLooper();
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
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        if (asked != null) {
            // the user allows the location (when the start gives one) and nothing else
            int[] answers = new int[asked.requestedPermissions.length];
            for (int i = 0; i < answers.length; i++) {
                boolean location = asked.requestedPermissions[i].contains("LOCATION");
                answers[i] = location && !fix.isEmpty() ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            }
            System.out.println("location permission " + (fix.isEmpty() ? "denied" : "granted"));
            activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, answers);
        }
        if (!fix.isEmpty()) {
            String[] latLng = fix.split(",");
            Location location = new Location(LocationManager.GPS_PROVIDER);
            location.setLatitude(Double.parseDouble(latLng[0]));
            location.setLongitude(Double.parseDouble(latLng[1]));
            location.setTime(System.currentTimeMillis());
            shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
            System.out.println("device fix " + fix);
        }
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(activity).getNextStartedActivity();
        String cities = System.getProperty("start.cities", "");
        if (next != null && CityAddActivity.class.getName().equals(next.getComponent().getClassName())) {
            for (String city : cities.split(",")) {
                if (city.isEmpty()) continue;
                // the add-city screen covers the home screen, which stops until it comes back
                main.pause().stop();
                org.robolectric.android.controller.ActivityController<CityAddActivity> adding =
                        Robolectric.buildActivity(CityAddActivity.class, next).setup();
                CityAddActivity add = adding.get();
                add.<EditText>findViewById(R.id.et_search_text).setText(city);
                RecyclerView list = add.findViewById(R.id.rv_cities);
                waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
                list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 480, 800);
                list.findViewHolderForAdapterPosition(0).itemView.performClick();
                System.out.println("city added: " + city);
                ShadowLooper.idleMainLooper();
                // the screen finished itself; Android then destroys it and takes its window away
                if (add.isFinishing()) adding.pause().stop().destroy();
                main.restart().start().resume();
                ShadowLooper.idleMainLooper();
            }
        }
        ViewPager2 pager = activity.findViewById(R.id.view_page);
        waitFor(() -> pager != null && pager.getAdapter() != null && pager.getAdapter().getItemCount() > 0
                && filled(activity.getWindow().getDecorView()));
        show(activity, "target/start.png");
        if (pager != null && pager.getAdapter() != null && pager.getAdapter().getItemCount() > 1) {
            pager.setCurrentItem(1, false);
            ShadowLooper.idleMainLooper();
            waitFor(() -> filled(activity.getWindow().getDecorView()));
            System.out.println("swiped to the second city");
            show(activity, "target/start-page2.png");
        }
        if (server != null) server.stop();
    }

    /** Whether the shown city page has its temperature. */
    static boolean filled(View root) {
        TextView temperature = root.findViewById(R.id.tv_temperature);
        return temperature != null && temperature.getText().length() > 0;
    }

    /** Lets the app's work run, as time passes on a device, until the condition holds (10 s at most). */
    static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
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
        if (!roots.contains(decor)) roots.add(0, decor);
        for (View root : roots) {
            System.out.println("window " + root.getClass().getSimpleName() + ":");
            print(root, "  ");
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // the home screen draws white text over its background video, which no renderer plays here
        canvas.drawColor(Color.DKGRAY);
        for (View root : roots) {
            if (root.getWidth() == 0) continue;
            canvas.save();
            canvas.translate((bitmap.getWidth() - root.getWidth()) / 2f, (bitmap.getHeight() - root.getHeight()) / 2f);
            root.draw(canvas);
            canvas.restore();
        }
        File out = new File(file);
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("screen written to " + out.getAbsolutePath());
    }

    @SuppressWarnings("unchecked")
    static List<View> windows() throws Exception {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object instance = global.getMethod("getInstance").invoke(null);
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        return new ArrayList<>((List<View>) views.get(instance));
    }

    static void print(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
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
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), indent + "  ");
        }
    }
}
