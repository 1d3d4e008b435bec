/*
 * Startup step that initializes the shared CityCacheManager with the given context off the main
 * thread, with the main thread waiting for completion; it returns 0.
 */
package com.velsatec.weathers.app.startup;

import android.content.Context;

import n6.Initializer;

import w5.CityCacheManager;

import x9.ParameterChecks;

public final class AsyncStartup2 extends Initializer<Integer> {
   @Override
   public boolean callCreateOnMainThread() {
      return false;
   }

   @Override
   public boolean waitOnMainThread() {
      return true;
   }

   @Override
   public Integer create(Context context) {
      ParameterChecks.checkNotNullParameter(context, "context");
      CityCacheManager cacheManager = CityCacheManager.instance;
      cacheManager.init(context);
      return 0;
   }
}
