/*
 * Decides whether location lookups should use the Google strategy and answers the location library
 * through the IUseGoogle callback. It checks three things in order: whether the strategy is
 * available, the network country, then the device region. The first check that rules Google out
 * returns false.
 */
package com.velsatec.weathers.location;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Keep;

import com.velsatec.weathers.app.AppApplication;
import com.transsion.liblocation.google.GoogleStrategy;
import com.transsion.liblocation.google.IUseGoogle;

import utils.LocaleRegionHelper;

@Keep
public final class UseGoogleImpl implements IUseGoogle {
    public static final String TAG = "UseGoogleImpl";
    public static final Companion Companion = new Companion();

    @Override
    public boolean useGoogleStrategy() {
        Context context = AppApplication.Companion.getAppContext();
        // Availability is checked before any country lookup, so when the strategy is unavailable
        // the method returns false without reading the region at all.
        if (!GoogleStrategy.Companion.isAvailable(context)) {
            return false;
        }
        String networkCountry = LocaleRegionHelper.INSTANCE.getNetworkCountry(context);
        Log.e(TAG, "useGoogleStrategy: networkCountry:" + networkCountry);
        // A null network country skips only this test; the region check below still runs.
        if (networkCountry != null && LocaleRegionHelper.INSTANCE.isRestrictedCountry(networkCountry))
            return false;
        if (LocaleRegionHelper.INSTANCE.isRestrictedRegion(context))
            return false;
        return true;
    }

    public static final class Companion {
        private Companion() {}
    }
}
