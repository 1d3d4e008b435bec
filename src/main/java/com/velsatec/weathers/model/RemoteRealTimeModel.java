/*
 * Serializable holder for one city's current weather: a no-data state, flags, city name,
 * temperature, description, weather code and min-max text, plus a list of HourItem rows and a list
 * of DayItem rows. The outer class and both nested classes are plain getter and setter beans that
 * store values unchanged. The nested classes are static, so they are built without an outer
 * instance, and @Keep keeps them through code shrinking. Serializing a full model also needs the
 * concrete lists to be serializable; both item classes already implement Serializable.
 */
package com.velsatec.weathers.model;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

public class RemoteRealTimeModel implements Serializable {
    private int noDataType = 0;
    private String noDataText = "";
    private String cityId = "";
    private boolean isNight = false; //是否夜间
    private boolean isEmptyData = false; //数据是否为空
    private boolean isLocationCity = false;
    @NonNull
    private String cityName = "";
    @NonNull
    private String tempture = "";
    @NonNull
    private String desc = "";
    /**
     * No initializer, so a fresh instance reports code 0 until setCode runs.
     */
    private int code; //天气状态码
    @NonNull
    private String minMaxStr = ""; //最低 最高温度字符串
    /**
     * Stays null until setHourItems runs; the same holds for dayItems, so a reader must handle
     * null as well as an empty list.
     */
    private List<HourItem> hourItems;
    private List<DayItem> dayItems;
    /**
     * Starts as the degree sign alone; setTempUnit stores any string, null included.
     */
    private String tempUnit = "°"; //摄氏度还是华氏度

    /**
     * Leaves every field at its initializer, so both lists start null, not empty.
     */
    public RemoteRealTimeModel() {}

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public int getNoDataType() {
        return noDataType;
    }

    public void setNoDataType(int noDataType) {
        this.noDataType = noDataType;
    }

    public String getNoDataText() {
        return noDataText;
    }

    public void setNoDataText(String nodataText) {
        this.noDataText = nodataText;
    }

    public boolean isNight() {
        return isNight;
    }

    public void setNight(boolean night) {
        isNight = night;
    }

    public boolean isLocationCity() {
        return isLocationCity;
    }

    public void setLocationCity(boolean locationCity) {
        isLocationCity = locationCity;
    }

    public boolean isEmptyData() {
        return isEmptyData;
    }

    public void setEmptyData(boolean emptyData) {
        isEmptyData = emptyData;
    }

    @NonNull
    public String getCityName() {
        return cityName;
    }

    public void setCityName(@NonNull String cityName) {
        this.cityName = cityName;
    }

    @NonNull
    public String getTempture() {
        return tempture;
    }

    public void setTempture(@NonNull String tempture) {
        this.tempture = tempture;
    }

    @NonNull
    public String getDesc() {
        return desc;
    }

    public void setDesc(@NonNull String desc) {
        this.desc = desc;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    @NonNull
    public String getMinMaxStr() {
        return minMaxStr;
    }

    public void setMinMaxStr(@NonNull String minMaxStr) {
        this.minMaxStr = minMaxStr;
    }

    public List<HourItem> getHourItems() {
        return hourItems;
    }

    /**
     * Stores the caller's list itself, not a copy, so later edits to that list, or to the one
     * getHourItems returns, change this model; setDayItems works the same way.
     */
    public void setHourItems(List<HourItem> hourItems) {
        this.hourItems = hourItems;
    }

    public List<DayItem> getDayItems() {
        return dayItems;
    }

    public void setDayItems(List<DayItem> dayItems) {
        this.dayItems = dayItems;
    }

    public String getTempUnit() {
        return tempUnit;
    }

    public void setTempUnit(String tempUnit) {
        this.tempUnit = tempUnit;
    }

    @Keep
    public static class HourItem implements Serializable {
        @NonNull
        private String time = "";
        private String prop = "";
        private String temp = "";
        private int code; //天气状态码

        public HourItem() {
        }

        @NonNull
        public String getTime() {
            return time;
        }

        public void setTime(@NonNull String time) {
            this.time = time;
        }

        public String getProp() {
            return prop;
        }

        public void setProp(String prop) {
            this.prop = prop;
        }

        public String getTemp() {
            return temp;
        }

        public void setTemp(String temp) {
            this.temp = temp;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }
    }

    /**
     * This row's minMaxStr is a separate field from the outer class's minMaxStr, and no code here
     * copies a value between them.
     */
    @Keep
    public static class DayItem implements Serializable {
        @NonNull
        private String weekday = "";
        @NonNull
        private String minMaxStr = ""; //最低 最高温度字符串
        private int code; //天气状态码

        public DayItem() {
        }

        @NonNull
        public String getWeekday() {
            return weekday;
        }

        public void setWeekday(@NonNull String weekday) {
            this.weekday = weekday;
        }

        @NonNull
        public String getMinMaxStr() {
            return minMaxStr;
        }

        public void setMinMaxStr(@NonNull String minMaxStr) {
            this.minMaxStr = minMaxStr;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }
    }

    /**
     * Unlike the other strings, cityId and tempUnit print without quotes, so a fresh instance
     * begins RemoteRealTimeModel{cityId=, noDataType=0 and ends hourItems=null, dayItems=null,
     * tempUnit=°}. Neither item class overrides toString, so each list element prints as its class
     * name and hash code.
     */
    @Override
    public String toString() {
        return "RemoteRealTimeModel{" +
                "cityId=" + cityId +
                ", noDataType=" + noDataType +
                ", noDataText='" + noDataText + '\'' +
                ", isNight=" + isNight +
                ", isEmptyData=" + isEmptyData +
                ", isLocationCity=" + isLocationCity +
                ", cityName='" + cityName + '\'' +
                ", tempture='" + tempture + '\'' +
                ", desc='" + desc + '\'' +
                ", code=" + code +
                ", minMaxStr='" + minMaxStr + '\'' +
                ", hourItems=" + hourItems +
                ", dayItems=" + dayItems +
                ", tempUnit=" + tempUnit +
                '}';
    }
}
