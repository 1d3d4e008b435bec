package com.velsatec.weathers;

import androidx.startup.InitializationProvider;
import com.transsion.weather.app.WeatherApp;
import org.robolectric.Robolectric;

/**
 * The manifest's WeatherApp, started as Android starts it: the manifest's content providers
 * (androidx.startup's InitializationProvider, which runs the Initializers and Startups) are created
 * before Application.onCreate. Robolectric creates no providers itself, so this does that part.
 */
public class StartedWeatherApp extends WeatherApp {
    @Override
    public void onCreate() {
        Robolectric.setupContentProvider(InitializationProvider.class, "com.velsatec.weathers.androidx-startup");
        super.onCreate();
    }
}
