/*
 * Carries the current-conditions snapshot for one city (temperatures, state text, icon, key and
 * update time) as a Parcelable, so it can be passed through a Parcel. Fields are set one by one,
 * and writeToParcel and the CREATOR move the same nine fields in the same order. Any added field
 * must therefore be written and read at the same position on both sides.
 */
package com.velsatec.weathers.db.baseunit;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Bean class that is intended to save today weather info.
 */
public class CurInfo implements Parcelable{

    private int curTemperature;
    private String curWeatherState;
    private int highTemperature;
    private int lowTemperature;
    /**
     * -1 is what a CurInfo holds until setCurWeatherIcon is called, and it survives a parcel round
     * trip unchanged.
     */
    private int curWeatherIcon = -1;
    private String city;
    private String key;
    private String updateTime;
    private int locationCity;

    public int getCurTemperature() {
        return curTemperature;
    }

    public void setCurTemperature(int curTemperature) {
        this.curTemperature = curTemperature;
    }

    public String getCurWeatherState() {
        return curWeatherState;
    }

    public void setCurWeatherState(String curWeatherState) {
        this.curWeatherState = curWeatherState;
    }

    public int getHighTemperature() {
        // Never returns less than the current temperature: with high 20 and current 23 it returns
        // 23. The stored field is left as set, and writeToParcel sends that raw value.
        return highTemperature >= curTemperature ? highTemperature : curTemperature;
    }

    public void setHighTemperature(int highTemperature) {
        this.highTemperature = highTemperature;
    }

    public int getLowTemperature() {
        // Mirrors getHighTemperature: with low 15 and current 12 it returns 12, so the two getters
        // always give low <= current <= high.
        return lowTemperature <= curTemperature ? lowTemperature : curTemperature;
    }

    public void setLowTemperature(int lowTemperature) {
        this.lowTemperature = lowTemperature;
    }

    public int getCurWeatherIcon() {
        return curWeatherIcon;
    }

    public void setCurWeatherIcon(int curWeatherIcon) {
        this.curWeatherIcon = curWeatherIcon;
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

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setLocationCity(int locationCity){
        this.locationCity = locationCity;
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the raw stored high and low, not the clamped getter values; this order must match
        // readFromParcel below.
        dest.writeInt(curTemperature);
        dest.writeString(curWeatherState);
        dest.writeInt(highTemperature);
        dest.writeInt(lowTemperature);
        dest.writeInt(curWeatherIcon);
        dest.writeString(city);
        dest.writeString(key);
        dest.writeString(updateTime);
        dest.writeInt(locationCity);
    }

    @Override
    public String toString() {
        return "CurInfo{" +
                "mCurTemperature=" + curTemperature +
                ", mCurWeatherState='" + curWeatherState + '\'' +
                ", mHighTemperature=" + highTemperature +
                ", mLowTemperature=" + lowTemperature +
                ", mCurWeatherIcon=" + curWeatherIcon +
                ", mCity='" + city + '\'' +
                ", mKey='" + key + '\'' +
                ", mUpdateTime='" + updateTime + '\'' +
                ", mLocationCity=" + locationCity +
                '}';
    }

    public static final Parcelable.Creator<CurInfo> CREATOR
    = new Parcelable.Creator<CurInfo>() {

        @Override
        public CurInfo createFromParcel(Parcel source) {
            return readFromParcel(source);
        }

        @Override
        public CurInfo[] newArray(int size) {
            return createArray(size);
        }
        public CurInfo[] createArray(int size) {
            return new CurInfo[size];
        }

        public CurInfo readFromParcel(Parcel source) {
            // Assigns fields directly, bypassing the setters, in exactly the order writeToParcel
            // wrote them.
            CurInfo ci = new CurInfo();
            ci.curTemperature = source.readInt();
            ci.curWeatherState = source.readString();
            ci.highTemperature = source.readInt();
            ci.lowTemperature = source.readInt();
            ci.curWeatherIcon = source.readInt();
            ci.city = source.readString();
            ci.key = source.readString();
            ci.updateTime = source.readString();
            ci.locationCity = source.readInt();
            return ci;
        }
    };
}
