/*
 * Main-thread startup step run by the initializer chain in AppApplication.onCreate. create first
 * opens MMKV storage under a package-named folder. It then fills the shared AppViewModel with
 * network and device data and with the animation, traffic and temperature-unit settings read from
 * KvStore. It also registers lifecycle callbacks, navigation defaults, services and a screen-on
 * receiver. Every getAppVM call here relies on AppApplication having set the view model before the
 * chain starts; otherwise it throws.
 */
package com.velsatec.weathers.app.startup;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.velsatec.weathers.app.AppApplication;
import com.velsatec.weathers.app.AppViewModel;
import com.velsatec.weathers.receiver.LocalChangeReceiver;
import com.tencent.mmkv.MMKV;

import java.io.File;

import a6.ScreenStatusReceiver;

import b6.SharedRegistry;

import l6.KvStore;
import l6.ServiceInitializer;

import n6.Initializer;

import r5.AdManager;

import v2.MmkvInitializer;

import x2.NavOptionsBuilder;
import x2.NavOptionsKt;

import x9.ParameterChecks;

import y6.MmkvLogLevel;

import z5.DeviceInfo;

public final class MainStartup extends Initializer<Integer> {
   private final String filePath(Context context) {
      String filesDir = context.getFilesDir().getAbsolutePath();
      // MMKV root is filesDir/packageName, for example /data/.../files/com.velsatec.weathers.
      return filesDir + File.separator + context.getPackageName();
   }

   @Override
   public boolean callCreateOnMainThread() {
      return true;
   }

   @Override
   public boolean waitOnMainThread() {
      return true;
   }

   @Override
   public Integer create(Context context) {
      ParameterChecks.checkNotNullParameter(context, "context");
      // Storage is opened before the preference reads further down in create.
      this.initializeMMKV(context);
      AppViewModel vm = AppApplication.companion.getAppVM();
      vm.refreshNetwork();
      vm.getDeviceInfo().l(DeviceInfo.instance.fetch(context));
      AdManager.instance.init();
      ProcessLifecycleOwner.get().getLifecycle().a(new AppApplication.ApplicationObserver());
      ((Application) context).registerActivityLifecycleCallbacks(new AppApplication.ActivityLifecycleListener());
      NavOptionsBuilder navOptionsBuilder = NavOptionsBuilder.instance;
      navOptionsBuilder.addOptions(MainStartup::createNavOptions);
      MutableLiveData<Boolean> animSwitch = AppApplication.companion.getAppVM().getAnimSwitch();
      // Both toggles default to true when the key is absent.
      animSwitch.l(KvStore.companion.getInstance().getBoolean("anim_switch", true));
      AppApplication.companion.getAppVM().getTrafficUpdate().l(KvStore.companion.getInstance().getBoolean("traffic_update", true));
      MutableLiveData<String> temperUnit = AppApplication.companion.getAppVM().getTemperUnit();
      String v = KvStore.companion.getInstance().getString("temper_unit");
      String unit = v;
      // Only a missing value (null) falls back to "m"; any stored string is used as it is.
      if (v == null) {
         unit = "m";
      }

      temperUnit.l(unit);
      ServiceInitializer runner = ServiceInitializer.instance;
      runner.register();
      runner.startTracking();
      SharedRegistry.instance.getRegistry().attach(context);
      // Registered on the application context, so the receiver is not tied to the lifetime of the
      // context passed in.
      this.registerScreenStatusReceiver(context);
      return 0;
   }

   private final void initializeMMKV(final Context context) {
      String rootDir = this.filePath(context);
      // The lambda is the MMKV native-library loader, delegating each library name to
      // MmkvInitializer with the same context; MMKV logs only errors.
      MMKV.initialize(context, rootDir, libName -> MmkvInitializer.init(context, libName), MmkvLogLevel.LevelError);
   }

   private final void registerLocalChangeReceiver(Context context) {
      LocalChangeReceiver localChangeReceiver = new LocalChangeReceiver();
      IntentFilter answer = new IntentFilter();
      answer.addAction("android.intent.action.LOCALE_CHANGED");
      context.registerReceiver(localChangeReceiver, answer);
   }

   private final void registerScreenStatusReceiver(final Context context) {
      ScreenStatusReceiver receiver = new ScreenStatusReceiver();
      IntentFilter feedback = new IntentFilter();
      feedback.addAction("android.intent.action.SCREEN_ON");
      context.getApplicationContext().registerReceiver(receiver, feedback);
   }

   /**
    * Supplies options built by navOptions with true and MainStartupNavOptions, whose block leaves
    * the builder unchanged.
    */
   private static final NavOptionsBuilder createNavOptions() {
      NavOptionsBuilder options = NavOptionsKt.navOptions(true, MainStartupNavOptions.instance);
      return options;
   }
}
