/*
 * Holds 24 hourly forecast slots as parallel arrays, plus the city and key they belong to, with
 * index i of each array describing the same hour. Setters check the index against 0 to 23 and only
 * log anything outside that range. Parcelling writes the arrays in order and reads them back into
 * the 24-slot arrays a new instance allocates, then the two strings follow.
 */
package com.velsatec.weathers.db.baseunit;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

/**
 * Bean class that is intended to save 24 hours weather info.
 */
public class TimeWeather implements Parcelable{
    private int[] temperatures;
    private String[] weatherStates;
    private int[] weatherIcons;
    private String[] times;
    private String city;
    private String key;

    public TimeWeather() {
        // 24 is the bound every setter checks against.
        temperatures = new int[24];
        weatherStates = new String[24];
        weatherIcons = new int[24];
        times = new String[24];
    }

    /**
     * Get all data.
     */

    public int[] getTemperatures() {
        // Returns the live array, so edits by the caller change this object.
        return temperatures;
    }

    public int[] getWeatherIcons() {
        return weatherIcons;
    }

    public String[] getTimes() {
        return times;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Set data.
     */
    public void setTemperature(int count, int timeTemperature){
        // Index 24 or a negative index leaves the array unchanged and only logs.
        if (count < 24 && count >= 0)
            temperatures[count] = timeTemperature;
        else {
           Log.d("TimeWeather","timeTemperature out of ragen");
        }
    }

    public void setWeatherState(int count,String weatherState){
        if (count < 24 && count >= 0) {
            weatherStates[count] = weatherState;
        } else {
            Log.d("TimeWeather","TimeWeatherState out of ragen");
        }
    }
    public void setWeatherIcon(int count, int weatherIcon) {
        if (count < 24 && count >= 0)
            weatherIcons[count] = weatherIcon;
        else {
            Log.d("TimeWeather","TimeWeatherIcon out of ragen");
        }
    }
    public void setTime(int count, String time) {
        if (count < 24 && count >= 0) {
            times[count] = time;
        } else {
            Log.d("TimeWeather","time out of ragen");
        }
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeIntArray(temperatures);
        dest.writeStringArray(weatherStates);
        dest.writeIntArray(weatherIcons);
        dest.writeStringArray(times);
        dest.writeString(city);
        dest.writeString(key);
    }
    public static final Parcelable.Creator<TimeWeather> CREATOR
    = new Parcelable.Creator<TimeWeather>() {

        @Override
        public TimeWeather createFromParcel(Parcel source) {
            return readFromParcel(source);
        }

        @Override
        public TimeWeather[] newArray(int size) {
            return createArray(size);
        }
        public TimeWeather[] createArray(int size) {
            return new TimeWeather[size];
        }
        public TimeWeather readFromParcel(Parcel source) {
            TimeWeather tw = new TimeWeather();
            // Must follow writeToParcel's order exactly: int array, string array, int array,
            // string array, then city and key. The arrays written must also be 24 long to fit the
            // preallocated ones.
            source.readIntArray(tw.temperatures);
            source.readStringArray(tw.weatherStates);
            source.readIntArray(tw.weatherIcons);
            source.readStringArray(tw.times);
            tw.city = source.readString();
            tw.key = source.readString();
            return tw;
        }
    };
}
