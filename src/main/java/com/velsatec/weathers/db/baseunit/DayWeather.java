/*
 * Holds five days of forecast data as six parallel arrays, where index i of each array describes
 * the same day. Setters take that day index and drop any index outside 0 to 4 with only a log
 * line, so an out-of-range write is lost rather than thrown. The getters hand out the arrays
 * themselves, so a caller writing into them changes this object. Parcelling writes the arrays in a
 * fixed order and reads them back into the arrays a fresh instance allocates, so the constructor
 * sizes and the write order must stay in step.
 */
package com.velsatec.weathers.db.baseunit;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

/**
 * Bean class that is intended to save ten day weather info.
 */
public class DayWeather implements Parcelable{
    private String[] weatherStates;
    private String[] times;
    private int[] lowTemperatures;
    private int[] highTemperatures;
    private int[] weatherIcons;
    private String[] weeks;

    public DayWeather() {
        // Size 5 is the bound every setter checks; changing it means changing the count < 5 tests
        // as well.
        weatherStates = new String[5];
        times = new String[5];
        lowTemperatures = new int[5];
        highTemperatures = new int[5];
        weatherIcons = new int[5];
        weeks = new String[5];
    }
    /**
     * Get all data.
     */

    public String[] getTimes() {
        return times;
    }

    public int[] getLowTemperatures() {
        return lowTemperatures;
    }

    public int[] getHighTemperatures() {
        return highTemperatures;
    }

    public int[] getWeatherIcons() {
        return weatherIcons;
    }

    public String[] getWeeks() {
        return weeks;
    }

    /**
     * Set data.
     */
    public void setWeatherState(int count, String weatherState){
        // A count of 5 or -1 is only logged and leaves every slot as it was: null for strings, 0
        // for ints.
        if (count < 5 && count >= 0) {
            weatherStates[count] = weatherState;
        } else {
            Log.d("DayWeather","TimeWeatherState out of ragen");
        }
    }

    public void setTime(int count,String time){
        if (count < 5 && count >= 0) {
            times[count] = time;
        } else {
            Log.d("DayWeather","time out of ragen");
        }
    }

    public void setLowTemperature(int count, int lowTemperature){
        if (count < 5 && count >= 0) {
            lowTemperatures[count] = lowTemperature;
        } else {
            Log.d("DayWeather","lowTemperature out of ragen");
        }
    }

    public void setHighTemperature(int count, int highTemperature){
        if (count < 5 && count >= 0) {
            highTemperatures[count] = highTemperature;
        } else {
            Log.d("DayWeather","highTemperature out of ragen");
        }
    }

    public void setWeatherIcon(int count,int weatherIcon){
        if (count < 5 && count >= 0) {
            weatherIcons[count] = weatherIcon;
        } else {
            Log.d("DayWeather","WeatherIcon out of ragen");
        }
    }

    public void setWeek(int count, String week) {
        if (count < 5 && count >= 0) {
            weeks[count] = week;
        } else {
            Log.d("DayWeather","Week out of ragen");
        }
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(weatherStates);
        dest.writeStringArray(times);
        dest.writeIntArray(lowTemperatures);
        dest.writeIntArray(highTemperatures);
        dest.writeIntArray(weatherIcons);
        dest.writeStringArray(weeks);
    }
    public static final  Parcelable.Creator<DayWeather> CREATOR
        = new Parcelable.Creator<DayWeather>() {

        @Override
        public DayWeather createFromParcel(Parcel source) {
            return readFromParcel(source);
        }

        @Override
        public DayWeather[] newArray(int size) {
            return createArray(size);
        }
        public DayWeather[] createArray(int size) {
            return new DayWeather[size];
        }
        public DayWeather readFromParcel(Parcel source) {
            DayWeather dw = new DayWeather();
            // readStringArray and readIntArray fill the existing arrays, so they rely on each
            // written array having the same length, 5, as the ones the constructor made.
            source.readStringArray(dw.weatherStates);
            source.readStringArray(dw.times);
            source.readIntArray(dw.lowTemperatures);
            source.readIntArray(dw.highTemperatures);
            source.readIntArray(dw.weatherIcons);
            source.readStringArray(dw.weeks);
            return dw;
        }
    };
}
