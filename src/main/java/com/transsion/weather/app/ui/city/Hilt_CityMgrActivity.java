/*
 * Base for the city-management screen that links it to an activity-scoped dependency component and
 * injects it when a Context arrives. The constructor adds a listener that calls inject, and inject
 * reaches the component through generatedComponent. generatedComponent lazily builds a single
 * ActivityComponentManager under componentManagerLock. The view model factory returned here wraps
 * the parent's default factory with the library's activity factory.
 */
package com.transsion.weather.app.ui.city;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.transsion.weather.app.basis.TWActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import citycomponent.CityMgrActivityComponent;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_CityMgrActivity extends TWActivity
        implements GeneratedComponentManager<Object> {

    public GeneratedComponentManager<Object> componentManager() {
        return activityComponentManager();
    }

    public void inject() {
        // Injection runs once; repeat listener calls hit the flag and return.
        if (!injected) {
            injected = true;
            CityMgrActivityComponent component = (CityMgrActivityComponent) generatedComponent();
            CityMgrActivity activity = (CityMgrActivity) this;
            component.inject();
        }
    }

    /**
     * Null until activityComponentManager first runs; volatile so a thread that sees it non-null
     * also sees it fully built.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    public Hilt_CityMgrActivity() {
        _initHiltInternal();
    }

    public final ActivityComponentManager activityComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // Checked again under the lock because another thread may have created the manager
                // between the first check and taking the lock.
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
