/*
 * Wraps one hour of a 24-hour forecast, given by its position and a WcHourWeatherBean of parallel
 * lists. It formats that hour's rain chance, time, temperature, icon and day/night flag. Unlike
 * Day7Model, every list is read at position itself, with no offset. Each getter compares position
 * with the list size first and falls back to "--", "--:--", 0 or false when the list is too short.
 */
package com.velsatec.weathers.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.velsatec.weathers.R;
import com.velsatec.weathers.app.AppApplication;
import com.velsatec.weathers.models.wc.WcHourWeatherBean;
import com.transsion.core.base.INoProguard;

import fa.g_2;

import adapter.MultiItem;

import strings.ResourceText;

/**
 * 未来24小时天气Model类
 *
 * @param position 24小时天气索引值
 * @param hourWeather 24小时天气数据
 */
public final class Hour24Model implements INoProguard, MultiItem, Parcelable {

  private final String TAG = Hour24Model.class.getSimpleName();
  private int itemType;

  private final int position;

  private final WcHourWeatherBean hourWeather;

  public Hour24Model(int position, WcHourWeatherBean hourWeather) {
    this.position = position;
    this.hourWeather = hourWeather;
  }

  /**
   * The unit is read fresh on each call, so getTemperature follows the current setting rather than
   * the one at construction.
   */
  private boolean isUnitC() {
    String unit = (String) AppApplication.Companion.getAppVM().getUnit().getValue();
    return g_2.p(unit, "m", false, 2, null);
  }

  @Override
  public int getItemType() {
    return itemType;
  }

  public final String getTAG() {
    return TAG;
  }

  public final int getPosition() {
    return position;
  }

  public final WcHourWeatherBean getHourWeather() {
    return hourWeather;
  }

  public final String getRainRate() {
    // Position 3 with a precipChance list of size 3 returns "--"; with size 4, entry 3 is
    // formatted through percent_unit.
    return position >= hourWeather.getPrecipChance().size()
                ? INVALID_TEXT
                : ResourceText.getFormattedString(R.string.percent_unit, hourWeather.getPrecipChance().get(position));
  }

  public final String getTime() {

    return position >= hourWeather.getValidTimeLocal().size() ? "--:--" : hourWeather.getValidTimeLocal().get(position);
  }

  public final String getTemperature() {
    String temperatureText = INVALID_TEXT;
    // A true isUnitC reads the temperature list, otherwise the tempFahrenheit list. The size check
    // is always made on the same list that is then read.
    if (isUnitC()) {
      temperatureText = position < hourWeather.getTemperature().size()
              ? ResourceText.getFormattedString(R.string.celsius_short, hourWeather.getTemperature().get(position))
              : INVALID_TEXT;
      return temperatureText;
    } else {
      temperatureText = position < hourWeather.getTempFahrenheit().size()
              ? ResourceText.getFormattedString(R.string.celsius_short, hourWeather.getTempFahrenheit().get(position))
              : INVALID_TEXT;
      return temperatureText;
    }
  }

  public final int getIcon() {
    // Icon code 0 stands in when the icon list is shorter than position + 1.
    return position >= hourWeather.getIconCode().size() ? 0 : hourWeather.getIconCode().get(position);
  }

  public final boolean isNight() {
    if (position >= hourWeather.getDayOrNight().size()) {
      Log.e(TAG, "isNight: position is larger than hourWeather.dayOrNight.size dayOrNight.size = " + hourWeather.getDayOrNight().size());
      return false;
    }
    // Only the exact value "N" counts as night; an out-of-range position is logged and gives
    // false.
    return "N".equals(hourWeather.getDayOrNight().get(position));
  }

  public static final String INVALID_TEXT = "--";
  public static final String INVALID_TIME = "--:--";

  public static final Companion Companion = new Companion();

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    // position is written first and then the bean's own fields; createFromParcel must read them
    // back in this order. itemType is not written.
    out.writeInt(position);
    hourWeather.writeToParcel(out, flags);
  }

  public static final class ParcelCreator implements Parcelable.Creator<com.velsatec.weathers.models.Hour24Model> {
    @Override
    public final com.velsatec.weathers.models.Hour24Model createFromParcel(Parcel parcel) {
      int position = parcel.readInt();
      WcHourWeatherBean hourWeather = WcHourWeatherBean.CREATOR.createFromParcel(parcel);
      return new Hour24Model(position, hourWeather);
    }

    @Override
    public final com.velsatec.weathers.models.Hour24Model[] newArray(int i) {
      return new com.velsatec.weathers.models.Hour24Model[i];
    }
  }

  public static final class Companion {
    private Companion() {

    }
  }

  public static final Parcelable.Creator<Hour24Model> CREATOR = new ParcelCreator();
}
