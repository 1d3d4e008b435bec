package analytics;

/** Plain stand-in for the vendor Athena analytics SDK's device-id listener, which cannot be had. */
public class DeviceInfoListener {
}
