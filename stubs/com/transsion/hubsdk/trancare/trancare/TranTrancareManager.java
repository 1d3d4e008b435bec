// Stand-in for the vendor "Thub" core's trancare service (com.transsion.hubsdk.trancare, a vendor system service,
// not served): the two puts that the merged weather.hourly.HourCardClickHandler (kinds 1 and 2) runs; no Thub core
// exists here (TranVersion says so), so each call refuses.
package com.transsion.hubsdk.trancare.trancare;

public class TranTrancareManager {
    public static void putAsStringArray(String resName, String key, String[] value) {
        throw new UnsupportedOperationException("no Thub core");
    }

    public static void putAsString(String resName, String key, String value) {
        throw new UnsupportedOperationException("no Thub core");
    }
}
