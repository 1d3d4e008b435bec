package analytics;

import android.app.Application;

/**
 * Plain stand-in for the vendor Athena analytics SDK's entry point, which cannot be had: init
 * keeps the application and channel and reports nothing anywhere.
 */
public final class DeviceInfo {
    /** 0 once init has run, -1 before. */
    public static int initState = -1;
    public static DeviceInfo instance;

    public final Application application;
    public final String channel;
    private final Registrar registrar = new Registrar();

    private DeviceInfo(Application application, String channel) {
        this.application = application;
        this.channel = channel;
    }

    public static void init(Application application, String channel) {
        instance = new DeviceInfo(application, channel);
        initState = 0;
    }

    public Registrar getRegistrar() {
        return registrar;
    }

    /** Holds the listeners told about the device ids; the stand-in has none to tell. */
    public static final class Registrar {
        public final java.util.List<DeviceInfoListener> listeners = new java.util.ArrayList<>();

        public void register(DeviceInfoListener listener) {
            listeners.add(listener);
        }
    }
}
