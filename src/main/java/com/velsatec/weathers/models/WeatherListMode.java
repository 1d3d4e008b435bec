/*
 * Tags one section of the weather screen list with a section type from WEATHER_TOP (0) to
 * WEATHER_MORE (4). It can also carry the WeatherModel that section shows. The type is fixed at
 * construction, while the model is attached later through setWeatherModel.
 */
package com.velsatec.weathers.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.transsion.core.base.INoProguard;

import adapter.MultiItem;

public final class WeatherListMode implements INoProguard, MultiItem, Parcelable {

  private WeatherModel weatherModel;

  private final int itemType;

  public WeatherListMode(int itemType) {
    this.itemType = itemType;
  }

  @Override
  public int getItemType() {
    return itemType;
  }

  public final WeatherModel getWeatherModel() {
    return weatherModel;
  }

  public final void setWeatherModel(WeatherModel weatherModel) {
    this.weatherModel = weatherModel;
  }

  public static final int WEATHER_TOP = 0;
  public static final int WEATHER_HOUR24 = 1;
  public static final int WEATHER_DAY7 = 2;
  public static final int WEATHER_INDEX = 3;
  public static final int WEATHER_MORE = 4;

  public static final Companion Companion = new Companion();

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    // Only itemType is written, and createFromParcel rebuilds through the one-argument
    // constructor, so a restored instance holds no WeatherModel until setWeatherModel is called
    // again.
    out.writeInt(itemType);
  }

  public static final class ParcelCreator implements Parcelable.Creator<com.velsatec.weathers.models.WeatherListMode> {
    @Override
    public final com.velsatec.weathers.models.WeatherListMode createFromParcel(Parcel parcel) {
      return new WeatherListMode(parcel.readInt());
    }

    @Override
    public final com.velsatec.weathers.models.WeatherListMode[] newArray(int i) {
      return new com.velsatec.weathers.models.WeatherListMode[i];
    }
  }

  public static final class Companion {
    private Companion() {

    }
  }

  public static final Parcelable.Creator<WeatherListMode> CREATOR = new com.velsatec.weathers.models.WeatherListMode.ParcelCreator();
}
