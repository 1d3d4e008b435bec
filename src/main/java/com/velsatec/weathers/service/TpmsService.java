/*
 * A TpmsEventService that acts only on numeric events. A "timeup" event calls
 * WeatherUpdater.update with the application, its handler and true. Every numeric event, whatever
 * its name, is then tracked as "service_on" for the current city. Named and raw events are
 * ignored.
 */
package com.velsatec.weathers.service;

import android.util.Log;

import com.obdaza.tpms_sdk.TpmsEventService;
import com.velsatec.weathers.activity.WeatherApplication;
import com.velsatec.weathers.utils.city.CityManager;
import com.velsatec.weathers.utils.stats.EventTracker;

public class TpmsService extends TpmsEventService {
    public TpmsService() {
        super();
    }

    @Override
    public void onNamedEvent(final String s, final String s2) {

    }

    @Override
    public void onNumericEvent(final String s, final int n) {
        Log.d("TpmsService", " <onEvent> event =" + s);
        if ("timeup".equals(s)) {
            final WeatherApplication weatherApplication = (WeatherApplication) WeatherApplication.getInstance();
            WeatherUpdater.update(weatherApplication, weatherApplication.getHandler(), true);
        }
        EventTracker.track("city", CityManager.getInstance(this).getCurrentCity(), "service_on", 101760000026L);
    }

    @Override
    public void onRawEvent(String s) {
    }

}
