/*
 * Serializable holder for one city's living data: a no-data state, night and location flags, a
 * weather code, tip text, sunrise and sunset strings, and four living texts. Each field has a
 * plain getter and setter that store and return values unchanged, with no checks or conversion.
 * String fields start as empty strings, booleans as false and the code as 0. toString prints all
 * eighteen fields in declaration order.
 */
package com.velsatec.weathers.model;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**生活实体类**/
public class RemoteLivingModel implements Serializable {
    /**
     * Starts at 0; setNoDataType stores any int with no range check.
     */
    private int noDataType = 0;
    private String noDataText = "";
    private String cityId = "";
    private boolean isNight = false; //是否夜间
    private boolean isEmptyData = false; //数据是否为空
    private boolean isLocationCity = false;
    /**
     * With no initializer this stays 0 until setCode runs, and setCode accepts any int.
     */
    private int code; //天气状态码
    @NonNull
    private String tipTxt = ""; //提示文案
    /*日出日落*/
    @NonNull
    private String sunRise = ""; //日出时间
    @NonNull
    private String sunSet = ""; //日落时间
    @NonNull
    private String sunRiseTxt = ""; //日出文案
    @NonNull
    private String sunSetTxt = ""; //日落文案
    @NonNull
    private String sunRiseAM = "";
    @NonNull
    private String sunSetAM = "";
    /*生活数据*/
    @NonNull
    private String livingConfortable = "";
    @NonNull
    private String livingDressing = "";
    @NonNull
    private String livingSport = "";
    @NonNull
    private String livingTravel = "";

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

    /**
     * Follows JavaBeans naming for a boolean property called night, so the getter is isNight and
     * the setter drops the is prefix; the same holds for locationCity and emptyData.
     */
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

    /**
     * Sets only the flag; it clears no text field, so isEmptyData can be true while tipTxt or the
     * sunrise strings still hold earlier values.
     */
    public void setEmptyData(boolean emptyData) {
        isEmptyData = emptyData;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    @NonNull
    public String getTipTxt() {
        return tipTxt;
    }

    public void setTipTxt(@NonNull String todayTip) {
        this.tipTxt = todayTip;
    }

    @NonNull
    public String getSunRise() {
        return sunRise;
    }

    public void setSunRise(@NonNull String sunRise) {
        this.sunRise = sunRise;
    }

    @NonNull
    public String getSunSet() {
        return sunSet;
    }

    public void setSunSet(@NonNull String sunSet) {
        this.sunSet = sunSet;
    }

    @NonNull
    public String getSunRiseTxt() {
        return sunRiseTxt;
    }

    public void setSunRiseTxt(@NonNull String sunRiseTxt) {
        this.sunRiseTxt = sunRiseTxt;
    }

    @NonNull
    public String getSunSetTxt() {
        return sunSetTxt;
    }

    public void setSunSetTxt(@NonNull String sunSetTxt) {
        this.sunSetTxt = sunSetTxt;
    }

    @NonNull
    public String getSunRiseAM() {
        return sunRiseAM;
    }

    public void setSunRiseAM(@NonNull String sunRiseAM) {
        this.sunRiseAM = sunRiseAM;
    }

    @NonNull
    public String getSunSetAM() {
        return sunSetAM;
    }

    public void setSunSetAM(@NonNull String sunSetAM) {
        this.sunSetAM = sunSetAM;
    }

    @NonNull
    public String getLivingConfortable() {
        return livingConfortable;
    }

    public void setLivingConfortable(@NonNull String livingConfortable) {
        this.livingConfortable = livingConfortable;
    }

    @NonNull
    public String getLivingDressing() {
        return livingDressing;
    }

    public void setLivingDressing(@NonNull String livingDressing) {
        this.livingDressing = livingDressing;
    }

    @NonNull
    public String getLivingSport() {
        return livingSport;
    }

    public void setLivingSport(@NonNull String livingSport) {
        this.livingSport = livingSport;
    }

    @NonNull
    public String getLivingTravel() {
        return livingTravel;
    }

    public void setLivingTravel(@NonNull String livingTravel) {
        this.livingTravel = livingTravel;
    }


    /**
     * Built by string concatenation; string fields are wrapped in single quotes while ints and
     * booleans are not, so a fresh instance begins RemoteLivingModel{noDataType=0, noDataText='',
     * cityId='', isNight=false and ends livingTravel=''}.
     */
    @Override
    public String toString() {
        return "RemoteLivingModel{" +
                "noDataType=" + noDataType +
                ", noDataText='" + noDataText + '\'' +
                ", cityId='" + cityId + '\'' +
                ", isNight=" + isNight +
                ", isEmptyData=" + isEmptyData +
                ", isLocationCity=" + isLocationCity +
                ", code=" + code +
                ", tipTxt='" + tipTxt + '\'' +
                ", sunRise='" + sunRise + '\'' +
                ", sunSet='" + sunSet + '\'' +
                ", sunRiseTxt='" + sunRiseTxt + '\'' +
                ", sunSetTxt='" + sunSetTxt + '\'' +
                ", sunRiseAM='" + sunRiseAM + '\'' +
                ", sunSetAM='" + sunSetAM + '\'' +
                ", livingConfortable='" + livingConfortable + '\'' +
                ", livingDressing='" + livingDressing + '\'' +
                ", livingSport='" + livingSport + '\'' +
                ", livingTravel='" + livingTravel + '\'' +
                '}';
    }
}
