/*
 * Base activity that performs Hilt field injection for ReportActivity and sends its ViewModel
 * creation through Hilt. The constructor registers a context-available listener, so inject runs
 * once the activity's context exists. inject takes the component from a lazily built
 * ActivityComponentManager, casts it to the ReportActivity injector and injects this instance.
 * generatedComponent and componentManager share that one manager.
 */
package com.transsion.weather.app.ui.setting.report;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.transsion.weather.app.basis.TWActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import injection.ReportActivity_GeneratedInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_ReportActivity extends TWActivity implements GeneratedComponentManager<Object> {
  /**
   * Volatile so the unlocked null check in componentManagerInternal sees a fully constructed
   * manager published by another thread.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public Hilt_ReportActivity() {
    _initHiltInternal();
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerInternal().generatedComponent();
  }

  public GeneratedComponentManager<Object> componentManager() {
    return componentManagerInternal();
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManagerInternal() {
    // Double-checked locking: the repeat check under componentManagerLock stops two racing threads
    // from each creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public final void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public void inject() {
    // The flag is set before injecting, so later calls do nothing and injection runs at most once
    // per instance.
    if (!injected) {
      injected = true;
      ReportActivity_GeneratedInjector injector = (ReportActivity_GeneratedInjector) generatedComponent();
      // Fails early if this instance is not a ReportActivity.
      ReportActivity activity = (ReportActivity) this;
      injector.injectReportActivity(activity);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
