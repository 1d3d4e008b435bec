/*
 * Process-wide entry point that publishes itself and a shared AppViewModel through static fields
 * during onCreate. It then runs three startup initializers through AppInitializer and registers a
 * receiver for connectivity and location-provider broadcasts. Other code reaches the instance, the
 * view model and a network LiveData through the Companion accessors, which throw if read before
 * onCreate has set them. NetworkChangeReceiver writes fresh connectivity or location status into
 * the view model and then refreshes widgets. MainStartup attaches the ActivityLifecycleListener
 * and ApplicationObserver nested here.
 */
package com.velsatec.weathers.app;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import com.velsatec.weathers.app.startup.AsyncStartup1;
import com.velsatec.weathers.app.startup.AsyncStartup2;
import com.velsatec.weathers.app.startup.MainStartup;

import a6.AppLaunchTracker;

import l6.DateFormatter;
import l6.WidgetRefresher;

import l7.ResourceText;

import m7.Logger;

import n6.AppInitializer;

import u6.LogLevel;
import u6.StartupConfig;

import w0.ContextHolder;

import x9.DefaultConstructorMarker;
import x9.ParameterChecks;

public final class AppApplication extends Application {

   public static final Companion companion = new Companion(null);
   /**
    * Starts as TRUE, so observers read a connected state until a later value is set.
    */
   private static final MutableLiveData<Boolean> networkState = new MutableLiveData<>(Boolean.TRUE);
   /**
    * Null until onCreate assigns it; getAppContext turns that null into an uninitialized-property
    * error.
    */
   private static AppApplication instance = null;

   /**
    * Assigned in onCreate before the startup initializers run; MainStartup and
    * NetworkChangeReceiver both read it through Companion.getAppVM.
    */
   public static AppViewModel appVM;
   public NetworkChangeReceiver appReceiver;

   public static final AppApplication getInstance() {
      return instance;
   }

   public static final MutableLiveData getNetworkState() {
      return networkState;
   }

   @Override
   protected void attachBaseContext(Context base) {
      super.attachBaseContext(base);
      // Runs before onCreate, so ContextHolder has the application before any setup code below can
      // need it.
      ContextHolder.init(this);
   }

   /**
    * Throws an uninitialized-property error instead of returning null if registerNetworkReceiver
    * has not run yet.
    */
   public final NetworkChangeReceiver getAppReceiver() {
      NetworkChangeReceiver receiver = this.appReceiver;
      if (receiver != null) {
         return receiver;
      } else {
         ParameterChecks.throwUninitializedPropertyAccessException("appReceiver");
         return null;
      }
   }

   public final void setAppReceiver(NetworkChangeReceiver receiver) {
      ParameterChecks.checkNotNullParameter(receiver, "<set-?>");
      this.appReceiver = receiver;
   }

   @Override
   public void onConfigurationChanged(Configuration newConfig) {
      ParameterChecks.checkNotNullParameter(newConfig, "newConfig");
      super.onConfigurationChanged(newConfig);
      // Widgets are redrawn on every configuration change so they pick up the new configuration,
      // using the application context rather than newConfig.
      WidgetRefresher.instance.refresh(AppApplication.companion.getAppContext());
   }

   @Override
   public void onCreate() {
      super.onCreate();
      // Instance and view model are set before the initializer chain because MainStartup reads
      // both through Companion; moving these lines later would make getAppVM throw inside
      // MainStartup.
      instance = this;
      ResourceText.init(this, false);
      // All three initializers return true from waitOnMainThread. MainStartup is the only one that
      // asks to run create on the main thread.
      companion.setAppVM(new AppViewModel(this));

      (new AppInitializer.Builder())
         .addInitializer(new MainStartup())
         .addInitializer(new AsyncStartup1())
         .addInitializer(new AsyncStartup2()).setConfig(
            (new StartupConfig.Builder()).setLogLevel(LogLevel.DEBUG).build()
         ).setContext(this).build().start();
      // By this point the view model exists, so the receiver's first broadcast can safely call
      // getAppVM.
      this.registerNetworkReceiver();
      AppLaunchTracker.instance.track(this);
   }

   private final void registerNetworkReceiver() {
      // Kept in appReceiver so getAppReceiver hands this same object to registerReceiver below.
      this.setAppReceiver(new NetworkChangeReceiver());
      IntentFilter filter = new IntentFilter();
      // These two actions are the only ones NetworkChangeReceiver tells apart; any further action
      // added here would only trigger its widget refresh.
      filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
      filter.addAction("android.location.PROVIDERS_CHANGED");
      this.registerReceiver(this.getAppReceiver(), filter);
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }

      /**
       * Throws an uninitialized-property error when onCreate has not assigned the view model yet;
       * getHasAppVM checks without throwing.
       */
      public final AppViewModel getAppVM() {
         AppViewModel vm = AppApplication.appVM;
         if (vm != null) {
            return vm;
         } else {
            ParameterChecks.throwUninitializedPropertyAccessException("appVM");
            return null;
         }
      }

      /**
       * Requires onCreate to have run; before that the accessor throws instead of returning a
       * usable context.
       */
      public final Context getAppContext() {
         AppApplication application = AppApplication.getInstance();
         if (application == null) {
            ParameterChecks.throwUninitializedPropertyAccessException("mInstance");
            application = null;
         }

         return application;
      }

      public final MutableLiveData<Boolean> getNetworkState() {
         return AppApplication.getNetworkState();
      }

      public final boolean getHasAppVM() {
         return AppApplication.appVM != null;
      }

      /**
       * Tells observers of the weather content URI that its data changed; getAppContext throws if
       * called before onCreate.
       */
      public final void notifyWeatherChanged() {
         getAppContext().getContentResolver().notifyChange(Uri.parse("content://com.velsatec.weathers.GET_WEATHER"), null);
      }

      public final void setAppVM(AppViewModel vm) {
         ParameterChecks.checkNotNullParameter(vm, "<set-?>");
         AppApplication.appVM = vm;
      }
   }

   /**
    * Re-reads status on each broadcast instead of using intent extras. Connectivity comes from
    * DateFormatter.isNetworkAvailable and location from isLocationEnabled, each going to its own
    * view-model LiveData.
    */
   public static final class NetworkChangeReceiver extends BroadcastReceiver {
      @Override
      public void onReceive(Context context, Intent intent) {
         String action;
         if (intent != null) {
            action = intent.getAction();
         } else {
            action = null;
         }

         // A null intent or action is ignored entirely; any non-null action, matched or not, still
         // ends in a widget refresh.
         if (action != null) {
            if (action.equals("android.net.conn.CONNECTIVITY_CHANGE")) {
               AppApplication.companion.getAppVM().getConnectivityState().l(DateFormatter.instance.isNetworkAvailable());
            } else if (action.equals("android.location.PROVIDERS_CHANGED")) {
               AppApplication.companion.getAppVM().getLocationState().l(DateFormatter.instance.isLocationEnabled());
            }

            WidgetRefresher.instance.refresh(AppApplication.companion.getAppContext());
         }
      }
   }

   /**
    * Each callback only checks that its arguments are non-null and does nothing else, so activity
    * events pass through without side effects.
    */
   public static final class ActivityLifecycleListener implements ActivityLifecycleCallbacks {
      @Override
      public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
         ParameterChecks.checkNotNullParameter(activity, "activity");
      }

      @Override
      public void onActivityDestroyed(Activity activity) {
         ParameterChecks.checkNotNullParameter(activity, "activity");
      }

      @Override
      public void onActivityPaused(Activity activity) {
         ParameterChecks.checkNotNullParameter(activity, "activity");
      }

      @Override
      public void onActivityResumed(Activity activity) {
         ParameterChecks.checkNotNullParameter(activity, "activity");
      }

      @Override
      public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
         ParameterChecks.checkNotNullParameter(activity, "activity");
         ParameterChecks.checkNotNullParameter(bundle, "bundle");
      }

      @Override
      public void onActivityStarted(Activity activity) {
         ParameterChecks.checkNotNullParameter(activity, "activity");
      }

      @Override
      public void onActivityStopped(Activity activity) {
         ParameterChecks.checkNotNullParameter(activity, "activity");
      }
   }

   public static final class ApplicationObserver implements LifecycleObserver {
      /**
       * Log tag shared by every lifecycle message below.
       */
      private String tag = "ApplicationObserver";

      /**
       * MainStartup passes an instance to the ProcessLifecycleOwner lifecycle; each handler only
       * writes a debug log naming the event.
       */
      @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
      public final void onCreate() {
         Logger.debug(this.tag, "Lifecycle.Event.ON_CREATE");
      }

      @OnLifecycleEvent(Lifecycle.Event.ON_START)
      public final void onStart() {
         Logger.debug(this.tag, "Lifecycle.Event.ON_START, " + com.blankj.utilcode.util.b_2.c());
      }

      @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
      public final void onResume() {
         Logger.debug(this.tag, "Lifecycle.Event.ON_RESUME");
      }

      @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
      public final void onPause() {
         Logger.debug(this.tag, "Lifecycle.Event.ON_PAUSE");
      }

      @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
      public final void onStop() {
         Logger.debug(this.tag, "Lifecycle.Event.ON_STOP");
      }

      @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
      public final void onDestroy() {
         Logger.debug(this.tag, "Lifecycle.Event.ON_DESTROY");
      }
   }
}
