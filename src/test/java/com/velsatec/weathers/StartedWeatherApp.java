/*
 * Application class that the Robolectric tests name in @Config. It publishes itself to BaseApp as
 * soon as its base context is attached, and it creates the startup provider before the inherited
 * onCreate runs, so everything that provider initializes is ready by then.
 */
package com.velsatec.weathers;

import android.content.Context;
import androidx.startup.InitializationProvider;
import com.transsion.weather.app.WeatherApp;
import com.transsion.weather.common.base.BaseApp;
import org.robolectric.Robolectric;

/**
 * The manifest's WeatherApp, started as Android starts it: the manifest's content providers
 * (androidx.startup's InitializationProvider, which runs the Initializers and Startups) are created
 * before Application.onCreate. Robolectric creates no providers itself, so this does that part.
 */
public class StartedWeatherApp extends WeatherApp {
    /**
     * Robolectric creates the manifest's broadcast receivers while it installs the app, before
     * onCreate; Android creates them only for a broadcast, after onCreate. The application is made
     * known here already, so their constructors find it as they would on a device.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Published only after super.attachBaseContext, so the instance already has its context
        // when other code reads it.
        BaseApp.Companion.setApp(this);
    }

    @Override
    public void onCreate() {
        // Runs before super.onCreate, so whatever the initializers create exists when the
        // inherited onCreate starts.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.velsatec.weathers.androidx-startup");
        super.onCreate();
    }
}
