/*
 * Mutable holder for one city's shared weather snapshot: city id, name and type, date, fetch time,
 * icon and weather ids, current, min and max temperatures, and a Celsius flag. The constructor
 * sets every temperature to -10000 and the fetch time to -1 as "not set" markers. isValidData
 * checks only the weather id, the current temperature and the date. The Companion holds nothing;
 * the two type constants live on the outer class.
 */
package com.velsatec.weathers.provider;

import com.transsion.core.base.INoProguard;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class WeatherShareBean implements INoProguard {
    /**
     * Values for cityType. A new bean leaves cityType at its default of 0, which equals
     * CITY_LOCATION.
     */
    public static final int CITY_LOCATION = 0;

    public static final int CITY_NORMAL = 1;

    public static final Companion Companion = new Companion(null);

    private String cityId;

    private String cityName;

    private int cityType;

    private String date;

    private long fetchTime;

    private int iconId;

    private int maxTemperature;

    private int minTemperature;

    private int temperature;

    /**
     * A new bean reports Celsius until setUnitC(false) is called.
     */
    private boolean unitC = true;

    private int weatherId;

    private String weatherName;

    public WeatherShareBean() {
        // -10000 marks a temperature with no reading. isValidData tests this marker only for the
        // current temperature, not for min or max.
        minTemperature = -10000;
        maxTemperature = -10000;
        temperature = -10000;
        // -1 marks that no fetch time has been set; nothing in this class reads it.
        fetchTime = -1L;
    }

    public final String getCityId() {
        return cityId;
    }

    public final String getCityName() {
        return cityName;
    }

    public final int getCityType() {
        return cityType;
    }

    public final String getDate() {
        return date;
    }

    public final long getFetchTime() {
        return fetchTime;
    }

    public final int getIconId() {
        return iconId;
    }

    public final int getMaxTemperature() {
        return maxTemperature;
    }

    public final int getMinTemperature() {
        return minTemperature;
    }

    public final int getTemperature() {
        return temperature;
    }

    public final boolean getUnitC() {
        return unitC;
    }

    public final int getWeatherId() {
        return weatherId;
    }

    public final String getWeatherName() {
        return weatherName;
    }

    /**
     * Example: weatherId 3, temperature 21 and a non-null date give true. A weatherId of 0 gives
     * false whatever else is set, and fetchTime, min and max are ignored.
     */
    public final boolean isValidData() {
        if (weatherId == 0) {
            return false;
        }
        if (temperature == -10000) {
            return false;
        }
        return date != null;
    }

    public final void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public final void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public final void setCityType(int cityType) {
        this.cityType = cityType;
    }

    public final void setDate(String date) {
        this.date = date;
    }

    public final void setFetchTime(long fetchTime) {
        this.fetchTime = fetchTime;
    }

    public final void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public final void setMaxTemperature(int maxTemperature) {
        this.maxTemperature = maxTemperature;
    }

    public final void setMinTemperature(int minTemperature) {
        this.minTemperature = minTemperature;
    }

    public final void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public final void setUnitC(boolean unitC) {
        this.unitC = unitC;
    }

    public final void setWeatherId(int weatherId) {
        this.weatherId = weatherId;
    }

    public final void setWeatherName(String weatherName) {
        this.weatherName = weatherName;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

}
