/*
 * Holds one entry of a city list that mixes a location city (type 0) with normal saved cities
 * (type 1), and carries it between components as a Parcelable. The location kind is special-cased
 * in two places. getCityUniqueId gives it a fixed id of 0. createDefault builds one whose cityId
 * is the invalid_key string, which isValidLocationCity reports as not valid until a real id is
 * set. Parceling writes itemType and then the seven strings in a fixed order, and createFromParcel
 * reads them back in that same order.
 */
package com.velsatec.weathers.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.velsatec.weathers.R;
import com.transsion.weather.common.base.BaseApp;
import com.transsion.core.base.INoProguard;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import utils.LetterIndexHelper;

/** 城市实体类 */
public final class CityModel implements INoProguard, MultiItemEntity, Parcelable {
  /** 无效城市信息占位 */
  public static final String NOT_CITY_INFO = "_ _";

  /** 定位城市类型 */
  public static final int LOCATION_CITY = 0;
  /** 普通城市类型 */
  public static final int NORMAL_CITY = 1;

  private final int itemType;

  private String cityId;

  private String cityName;

  private String adminDistrict;

  private String countryCode;

  private String displayName;

  private String country;

  private String languageCode;

  public final boolean isLocationCity() {
    return getItemType() == LOCATION_CITY;
  }

  public final long getCityUniqueId() {
    // Normal cities use the hash of cityId widened to long, so two cities with equal ids share one
    // unique id and a negative hash stays negative. Location cities return 0 whatever their id.
    return getItemType() == LOCATION_CITY ? 0L : getCityId().hashCode();
  }

  public final boolean isValidLocationCity() {
    Context context = BaseApp.app;
    String invalidKey = context.getString(R.string.invalid_key);
    // invalid_key comes from resources and is non-null, so a null cityId compares as different and
    // counts as valid here.
    return !TextUtils.equals(invalidKey, cityId);
  }

  public final String getFirstLetter() {
    return LetterIndexHelper.INSTANCE.firstLetterOf(displayName);
  }

  /**
   * Every string field starts empty, so a model built from its type alone holds no null until a
   * setter or the parcel reader stores one.
   */
  public CityModel(int itemType) {
    cityId = "";
    cityName = "";
    adminDistrict = "";
    countryCode = "";
    displayName = "";
    country = "";
    languageCode = "";

    this.itemType = itemType;
  }

  public CityModel(int itemType, String cityName, String cityId) {
    this(itemType);
    this.cityId = cityId;
    this.cityName = cityName;
    // displayName is still empty after this(itemType), so this branch always runs. The display
    // name therefore starts out equal to cityName, for example "Paris" for both.
    if (TextUtils.isEmpty(displayName)) {
      displayName = cityName;
    }
  }

  @Override
  public int getItemType() {
    return itemType;
  }

  public final String getCityId() {
    return cityId;
  }

  public final void setCityId(String cityId) {
    this.cityId = cityId;
  }

  public final String getCityName() {
    return cityName;
  }

  public final void setCityName(String cityName) {
    this.cityName = cityName;
  }

  public final String getAdminDistrict() {
    return adminDistrict;
  }

  public final void setAdminDistrict(String adminDistrict) {
    this.adminDistrict = adminDistrict;
  }

  public final String getCountryCode() {
    return countryCode;
  }

  public final void setCountryCode(String countryCode) {
    this.countryCode = countryCode;
  }

  public final String getDisplayName() {
    return displayName;
  }

  public final void setDisplayName(String displayName) {
    this.displayName = displayName;
  }

  public final String getCountry() {
    return country;
  }

  public final void setCountry(String country) {
    this.country = country;
  }

  public final String getLanguageCode() {
    return languageCode;
  }

  public final void setLanguageCode(String languageCode) {
    this.languageCode = languageCode;
  }

  public static final class Companion {
    public final CityModel createDefault() {
      Context context = BaseApp.app;

      String defaultCity = context.getString(R.string.default_location);
      Context context2 = BaseApp.app;

      String invalidKey = context2.getString(R.string.invalid_key);
      // The default is a location-type city named from default_location, with invalid_key as its
      // id, so isValidLocationCity returns false for it.
      return new CityModel(LOCATION_CITY, defaultCity, invalidKey);
    }

    private Companion() {}
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeInt(itemType);
    out.writeString(cityId);
    out.writeString(cityName);
    out.writeString(adminDistrict);
    out.writeString(countryCode);
    out.writeString(displayName);
    out.writeString(country);
    out.writeString(languageCode);
  }

  public static final class ParcelCreator implements Parcelable.Creator<com.velsatec.weathers.models.CityModel> {
    @Override
    public final com.velsatec.weathers.models.CityModel createFromParcel(Parcel parcel) {
      // Fields are read back in exactly the order writeToParcel wrote them; reordering either side
      // moves every later value into the wrong field. readString yields null wherever null was
      // written, so restored fields may be null, unlike freshly built ones.
      CityModel city = new CityModel(parcel.readInt());
      city.cityId = parcel.readString();
      city.cityName = parcel.readString();
      city.adminDistrict = parcel.readString();
      city.countryCode = parcel.readString();
      city.displayName = parcel.readString();
      city.country = parcel.readString();
      city.languageCode = parcel.readString();
      return city;
    }

    @Override
    public final com.velsatec.weathers.models.CityModel[] newArray(int i) {
      return new com.velsatec.weathers.models.CityModel[i];
    }
  }

  public static final Parcelable.Creator<CityModel> CREATOR = new CityModel.ParcelCreator();

  public static final Companion Companion = new Companion();
}
