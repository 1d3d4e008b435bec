/*
 * Carries a pressure reading, a direction string and a pair of integer limits as a Parcelable
 * value object. All four fields keep their Java defaults (0, null, 0, 0) until set, and
 * writeToParcel and readFromParcel move them in the same order: float, string, then the two ints.
 */
package com.velsatec.weathers.db.baseunit;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Bean class that is intended to save weather parameter.
 */
public class WeatherParameter implements Parcelable{
    private float pressure;
    private String direction;
    private int lowLimit;
    private int highLimit;

    public WeatherParameter() {
    }

    public float getPressure() {
        return pressure;
    }

    public void setPressure(float pressure) {
        this.pressure = pressure;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public int getLowLimit() {
        return lowLimit;
    }

    public void setLowLimit(int lowLimit) {
        this.lowLimit = lowLimit;
    }

    public int getHighLimit() {
        return highLimit;
    }

    public void setHighLimit(int highLimit) {
        this.highLimit = highLimit;
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format. readFromParcel reads pressure, direction, lowLimit and
        // highLimit in the same sequence, and reordering only one side would misread every field
        // after the change.
        dest.writeFloat(pressure);
        dest.writeString(direction);
        dest.writeInt(lowLimit);
        dest.writeInt(highLimit);
    }

    public static final Parcelable.Creator<WeatherParameter> CREATOR
    = new Parcelable.Creator<WeatherParameter>() {

        @Override
        public WeatherParameter createFromParcel(Parcel source) {
            return readFromParcel(source);
        }

        @Override
        public WeatherParameter[] newArray(int size) {
            return createArray(size);
        }
        public WeatherParameter[] createArray(int size) {
            return new WeatherParameter[size];
        }
        public WeatherParameter readFromParcel(Parcel source) {
            WeatherParameter wp = new WeatherParameter();
            wp.pressure = source.readFloat();
            wp.direction = source.readString();
            wp.lowLimit = source.readInt();
            wp.highLimit = source.readInt();
            return wp;
        }
    };
}
