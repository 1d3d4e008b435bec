/*
 * Application base that creates the app-wide dependency component and injects the WeatherApp
 * subclass into it before the parent onCreate runs. The component supplier builds a
 * WeatherAppSingletonComponent, the manager hands it out through generatedComponent, and onCreate
 * casts it to WeatherAppComponent for injectWeatherApp.
 */
package com.transsion.weather.app;

import androidx.annotation.CallSuper;

import com.transsion.weather.common.base.BaseApp;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

import dagger.hilt.internal.GeneratedComponentManager;

import appcomponent.WeatherAppComponent;
import appcomponent.WeatherAppSingletonComponent;

public abstract class Hilt_WeatherApp extends BaseApp implements GeneratedComponentManager<Object> {

    public boolean injected = false;

    public final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(new ComponentSupplier() {
                @Override
                public Object get() {
                    return new WeatherAppSingletonComponent();
                }
            });

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @CallSuper
    @Override
    public void onCreate() {
        if (!injected) {
            // The flag keeps injection to one pass even if onCreate runs again.
            injected = true;
            WeatherAppComponent component = (WeatherAppComponent) generatedComponent();
            WeatherApp app = (WeatherApp) this;
            component.injectWeatherApp(app);
        }
        // Called after injection, so injected fields are already set when BaseApp.onCreate runs.
        super.onCreate();
    }
}
