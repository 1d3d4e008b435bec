// Stand-in for the vendor system-SDK's adapter contract (com.transsion.hubsdk, not served): the call TranBatteryStats makes.
package com.transsion.hubsdk.interfaces.os;

public interface ITranBatteryStatsAdapter {
    long computeBatteryTimeRemaining();
}
