/*
 * Base for the secondary home screen that receives its dependencies from an activity-scoped
 * component. A listener added in the constructor calls inject when the Context becomes available.
 * inject casts generatedComponent to SecondMainActivityComponent and passes this activity to its
 * inject method. generatedComponent relies on one ActivityComponentManager built on first demand
 * under a private lock, and the default view model factory wraps the parent's with the library's
 * activity factory.
 */
package com.transsion.weather.app.ui.secondhome;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.transsion.weather.app.basis.TWActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import secondhomecomponent.SecondMainActivityComponent;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_SecondMainActivity extends TWActivity
        implements GeneratedComponentManager<Object> {

    public GeneratedComponentManager<Object> componentManager() {
        return activityComponentManager();
    }

    public void inject() {
        // The flag turns every call after the first into a no-op.
        if (!injected) {
            injected = true;
            SecondMainActivityComponent component = (SecondMainActivityComponent) generatedComponent();
            SecondMainActivity activity = (SecondMainActivity) this;
            component.inject(activity);
        }
    }

    private volatile ActivityComponentManager componentManager;

    /**
     * Private lock object, so only this class synchronizes on it rather than on the activity
     * instance.
     */
    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    public Hilt_SecondMainActivity() {
        _initHiltInternal();
    }

    public final ActivityComponentManager activityComponentManager() {
        // Unlocked fast path once the manager exists; the lock is taken only during the first
        // calls.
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
