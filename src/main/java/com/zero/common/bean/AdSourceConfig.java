/*
 * Holds an ad source's app id, token and flags, plus one static Handler that all instances share
 * and that runs on a background thread.
 */
package com.zero.common.bean;

import android.os.Handler;
import android.os.HandlerThread;

public class AdSourceConfig {

    public int appId;
    public String token;

    public boolean testDevice;
    public boolean isDebug;
    public boolean isInitAlliance;
    public static boolean isUseMediaView = true;

    public static Handler handler = null;

    /**
     * Returns early once the handler exists, so repeated calls reuse the same thread.
     */
    public void createHandler() {
        if (handler != null) {
            return;
        }

        HandlerThread thread = new HandlerThread("loadad_handler_thread");
        thread.start();
        handler = new Handler(thread.getLooper());
    }
    public boolean isLite;

}
