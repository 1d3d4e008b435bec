/*
 * Hands the callback and provider to one of two static helpers, chosen by strategyIndex. Only 0
 * selects the AMapStrategy helper; every other value, negative ones included, falls to the
 * GoogleStrategy helper.
 */
package app.location2;

import com.transsion.liblocation.amap.AMapStrategy;
import com.transsion.liblocation.google.GoogleStrategy;

import x3.LocationCallback;

public final class LocationStrategyTask implements Runnable {
    public final int strategyIndex;
    public final LocationCallback callback;
    public final String provider;

    public LocationStrategyTask(LocationCallback locationCallback, String str, int i) {
        this.strategyIndex = i;
        this.callback = locationCallback;
        this.provider = str;
    }

    @Override
    public final void run() {
        switch (this.strategyIndex) {
            case 0:
                AMapStrategy.deliverNullLocation(this.callback, this.provider);
                break;
            default:
                GoogleStrategy.notifyEmpty(this.callback, this.provider);
                break;
        }
    }
}
