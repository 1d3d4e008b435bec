/*
 * Base for the settings screen that injects its dependencies from an activity-scoped component as
 * soon as a Context exists. The constructor hooks a context-available listener to inject, which
 * hands this activity to injectSettingActivity on the component from generatedComponent. That
 * component is owned by an ActivityComponentManager created once, lazily and under
 * componentManagerLock. The default view model factory wraps the parent's with the library's
 * activity factory.
 */
package com.transsion.weather.app.ui.setting;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.transsion.weather.app.basis.TWActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import settingcomponent.SettingActivityComponent;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_SettingActivity extends TWActivity
        implements GeneratedComponentManager<Object> {

    public GeneratedComponentManager<Object> componentManager() {
        return activityComponentManager();
    }

    public void inject() {
        if (!injected) {
            // Marked before the call, so a second listener callback returns without injecting
            // again.
            injected = true;
            ((SettingActivityComponent) generatedComponent()).injectSettingActivity((SettingActivity) this);
        }
    }

    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    public Hilt_SettingActivity() {
        // Adding the listener here ensures it is registered before the activity is given a
        // Context.
        _initHiltInternal();
    }

    public final ActivityComponentManager activityComponentManager() {
        // Double-checked on the volatile field: only the first callers take the lock, and only one
        // of them builds the manager.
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
