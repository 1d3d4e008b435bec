/*
 * Reads the device's last known location from Android's LocationManager, preferring the GPS
 * provider and falling back to the network provider, and keeps the result in public fields. The
 * constructor calls getLocation, so a new instance already holds latitude, longitude, accuracy and
 * a type code whenever a provider has a cached fix. updateGeoCityLocation is a separate step that
 * turns a given location into country and area names through the Geocoder.
 */
package com.zero.tan.data.remote.bean.request;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.transsion.core.SdkContext;
import com.zero.ta.common.log.SdkLogger;

import java.util.List;

public class GPSTracker {


    public static final String TAG = "GPSTracker";
    public static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 0;
    public static final long MIN_TIME_BW_UPDATES = 0;
    public static final int TYPE_GPS = 1;
    public static final int TYPE_NETWORK = 2;
    public static final int TYPE_OTHER = 3;


    // Flag for network provider status
    public boolean isNetworkEnabled = false;
    /**
     * Accuracy in meters truncated to an int, e.g. 12.7 becomes 12.
     */
    public int accu = 0;


    public Location location;
    /**
     * Starts at TYPE_OTHER; getLocation sets 0 when both providers are off, so 3 remains when a
     * provider is on but has no cached fix, or when the lookup failed before any fix.
     */
    public int type = 3;


    public double latitude;

    public double longitude;
    protected LocationManager locationManager;


    public String countryName = "";
    public String countryCode = "";
    public String adminArea = "";
    public String locality = "";


    public GPSTracker() {
        getLocation();
    }

    public Location getLocation() {
        try {
            // Without a context the method returns at once and every field keeps its value.
            if (SdkContext.getContext() == null)
                return null;
            locationManager = (LocationManager) SdkContext.getContext().getSystemService(Context.LOCATION_SERVICE);
            // getting GPS status
            boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

            // getting network status
            isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            if (!isGPSEnabled && !isNetworkEnabled) {
                type = 0;
            } else {
                if (isGPSEnabled) {
                    if (locationManager != null) {
                        location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    }
                    if (location != null) {
                        type = TYPE_GPS;
                    }
                }
                if (isNetworkEnabled) {

                    // The network provider is asked only when GPS gave no fix, so a GPS fix takes
                    // precedence.
                    if (location == null) {
                        SdkLogger.logger.info("Positioning through the network");
                        if (locationManager != null) {
                            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        }
                        if (location != null) {
                            type = TYPE_NETWORK;
                        }
                    }

                }
            }


        } catch (Throwable e) {
            // Any failure, such as a SecurityException when location permission is missing, is
            // logged; a fix found before the failure is still applied below.
            SdkLogger.logger.error(e.getMessage());
            SdkLogger.logger.error("Error : Location Impossible to connect to LocationManager");
        }
        if (location != null) {
            updateGPSCoordinates(location);
        }
        return location;
    }


    public void updateGPSCoordinates(Location loc) {
        if (loc != null) {
            latitude = loc.getLatitude();
            longitude = loc.getLongitude();
            accu = (int) loc.getAccuracy();
        }
    }

    public void updateGeoCityLocation(Location loc) {
        try {
            Geocoder gcd = new Geocoder(SdkContext.getContext());
            List<Address> addresses = gcd.getFromLocation(loc.getLatitude(), loc.getLongitude(), 1);
            // With no match the four name fields keep their previous values; Address getters may
            // return null, so these fields can end up null.
            if (addresses != null && addresses.size() > 0) {
                Address address = addresses.get(0);
                adminArea = address.getAdminArea();
                countryCode = address.getCountryCode();
                countryName = address.getCountryName();
                locality = address.getLocality();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


}
