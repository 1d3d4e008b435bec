/*
 * Base for the city-add screen that wires it to an activity-scoped dependency component. The
 * constructor registers a context-available listener that calls inject, which fetches the
 * component through generatedComponent. That call lazily creates one ActivityComponentManager
 * under a private lock. getDefaultViewModelProviderFactory wraps the parent factory in the
 * library's activity factory.
 */
package com.transsion.weather.app.ui.city;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.transsion.weather.app.basis.TWActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import citycomponent.CityAddActivityComponent;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_CityAddActivity extends TWActivity
        implements GeneratedComponentManager<Object> {

    public GeneratedComponentManager<Object> componentManager() {
        return activityComponentManager();
    }

    public void inject() {
        // Only the first call injects; later calls from the listener return at once.
        if (!injected) {
            injected = true;
            CityAddActivityComponent component = (CityAddActivityComponent) generatedComponent();
            CityAddActivity activity = (CityAddActivity) this;
            component.inject();
        }
    }

    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    public Hilt_CityAddActivity() {
        // Registering here puts the listener in place before the activity receives its Context,
        // which is when onContextAvailable fires.
        _initHiltInternal();
    }

    public final ActivityComponentManager activityComponentManager() {
        // The unlocked read skips locking once the field is set, and the second check inside the
        // lock stops two threads from each building a manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public final void onContextAvailable(Context context) {
                        inject();
                    }
                });
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return activityComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
