/*
 * Supplies dependency injection for the radar activity. The constructor registers a context
 * listener that calls inject, and inject passes the activity to a RadarActivityInjector taken from
 * a lazily built component manager. The default view model factory is also routed through that
 * component.
 */
package com.velsatec.weathers.ui.map;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.transsion.weather.app.basis.TWActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import injection.RadarActivityInjector;

public abstract class Hilt_RadarActivity extends TWActivity implements GeneratedComponentManagerHolder {

  /**
   * Volatile so the unlocked null test in getActivityComponentManager sees a fully built manager
   * created by another thread.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public Hilt_RadarActivity() {
    _initHiltInternal();
  }

  public ActivityComponentManager componentManager() {
    return getActivityComponentManager();
  }

  // Injects the activity's dependencies only once.
  public void inject() {
    if (!injected) {
      // Set before the injector call, so a repeated context callback does nothing.
      injected = true;
      ((RadarActivityInjector) generatedComponent()).injectRadarActivity(((RadarActivity) this));
    }
  }

  public final ActivityComponentManager getActivityComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // The second null test under the lock stops two racing threads from each creating a
        // manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  private void _initHiltInternal() {
    // Registered in the constructor so injection runs as soon as the activity gets a context,
    // ahead of its creation logic.
    addOnContextAvailableListener(new OnContextAvailableListener() {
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
    return getActivityComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory so view models can be built through the activity's component.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
