/*
 * Singleton function object passed as the builder block in MainStartup.createNavOptions. It only
 * checks that the builder is non-null, so options keep their defaults. The untyped invoke casts
 * its argument and returns EmptyResult.instance.
 */
package com.velsatec.weathers.app.startup;

import l9.EmptyResult;

import w9.Function1;

import x2.NavOptionsBuilder;

import x9.Lambda;
import x9.ParameterChecks;

final class MainStartupNavOptions extends Lambda implements Function1 {
   public static final MainStartupNavOptions instance = new MainStartupNavOptions();

   MainStartupNavOptions() {
      super(1);
   }

   public final void invoke(NavOptionsBuilder builder) {
      ParameterChecks.checkNotNullParameter(builder, "$this$navOptions");
   }

   @Override
   public Object invoke(Object o) {
      invoke((NavOptionsBuilder) o);
      return EmptyResult.instance;
   }
}
