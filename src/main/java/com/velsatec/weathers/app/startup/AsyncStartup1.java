/*
 * Startup step with no work: create runs off the main thread while the main thread waits, and it
 * returns 0 after checking the context.
 */
package com.velsatec.weathers.app.startup;

import android.content.Context;

import n6.Initializer;

import x9.ParameterChecks;

public final class AsyncStartup1 extends Initializer<Integer> {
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
      return 0;
   }
}
