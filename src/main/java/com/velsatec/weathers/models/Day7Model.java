/*
 * Wraps one day of a seven-day forecast, given by its position and a WcDayWeatherBean of parallel
 * lists, and turns that day's entries into display text, icon codes and temperatures. Per-day
 * lists (dates, weekdays, min and max temperatures) are read at position + 1. Daypart lists in the
 * first daypart element are read at the index DateFormatter.getDayPartIndex returns for the
 * position. Each getter checks its index against the list size and returns a fallback instead of
 * throwing: "--" for text, "_ _" for the weather phrase, 0 for the icon, false for isNight and
 * -10000 for numeric temperatures.
 */
package com.velsatec.weathers.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.velsatec.weathers.R;
import com.velsatec.weathers.app.AppApplication;
import com.velsatec.weathers.models.wc.WcDayWeatherBean;
import com.velsatec.weathers.models.wc.WcDaypartBean;
import com.transsion.core.base.INoProguard;

import fa.g_2;

import adapter.MultiItem;

import strings.ResourceText;

import utils.DateFormatter;

/**
 * 未来7日天气Model类
 *
 * @param position 7日天气索引值
 * @param dayWeather 7日天气数据
 */
public final class Day7Model implements INoProguard, MultiItem, Parcelable {

  private final String TAG = Day7Model.class.getSimpleName();

  /**
   * The unit is read from the app view model on every call, so each getter follows the current
   * setting rather than the one in force at construction.
   */
  private boolean isUnitC() {
    String unit = (String) AppApplication.Companion.getAppVM().getUnit().getValue();
    return g_2.p(unit, "m", false, 2, null);
  }

  private int itemType;

  private final int position;

  private final WcDayWeatherBean dayWeather;

  public Day7Model(int position, WcDayWeatherBean dayWeather) {
    this.position = position;
    this.dayWeather = dayWeather;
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

  public final WcDayWeatherBean getDayWeather() {
    return dayWeather;
  }

  public final String getCurrWeather() {
    String invalidWeather = "_ _";

    if (dayWeather.getDaypart().get(0) == null) {
      return invalidWeather;
    } else {
      // getIcon, isNight and getRainRate compute this same daypart index, so all four getters
      // describe the same daypart of the same day.
      int dayPartIndex = DateFormatter.INSTANCE.getDayPartIndex(position);
      if (dayPartIndex < ((WcDaypartBean) dayWeather.getDaypart().get(0)).getWxPhraseLong().size()) {
        invalidWeather = ((WcDaypartBean) dayWeather.getDaypart().get(0)).getWxPhraseLong().get(dayPartIndex);
        return invalidWeather;
      } else {
        return invalidWeather;
      }
    }
  }

  public final int getIcon() {
    int invalidIcon = 0;
    if (dayWeather.getDaypart().get(0) == null) {
      return invalidIcon;
    } else {
      int dayPartIndex = DateFormatter.INSTANCE.getDayPartIndex(position);
      if (dayPartIndex < ((WcDaypartBean) dayWeather.getDaypart().get(0)).getIconCode().size()) {
        invalidIcon = ((WcDaypartBean) dayWeather.getDaypart().get(0)).getIconCode().get(dayPartIndex);
        return invalidIcon;
      } else {
        return invalidIcon;
      }
    }
  }

  public final String getDate() {
    // Position 0 maps to entry 1. A list of size 7 therefore serves positions 0 to 5, and position
    // 6 gets "--" because 6 + 1 = 7 is not below 7.
    if (position + 1 >= dayWeather.getValidTimeLocal().size()) {
      return INVALID_TEXT;
    }
    String date = dayWeather.getValidTimeLocal().get(position + 1);
    return date;
  }

  public final String getWeek() {
    if (position + 1 >= dayWeather.getDayOfWeek().size()) {
      return INVALID_TEXT;
    }
    String dayOfWeek = dayWeather.getDayOfWeek().get(position + 1);
    return dayOfWeek;
  }

  public final String getTemperatureRange() {
    // All four lists must be present even though only one min/max pair is read, so a single null
    // list in either family gives "--".
    if (dayWeather.getCalendarDayTemperatureMin() == null
        || dayWeather.getCalendarDayTemperatureMax() == null
        || dayWeather.getCalendarDayTempMin() == null
        || dayWeather.getCalendarDayTempMax() == null) {
      return INVALID_TEXT;
    }
    String temperatureRange = "";
    // When isUnitC is true the CalendarDayTemperature pair is used, otherwise the CalendarDayTemp
    // pair. Both branches format through celsius_long with min first and max second, and both
    // require the index to fit in both lists of the pair.
    if (isUnitC()) {
      if (position + 1 < dayWeather.getCalendarDayTemperatureMin().size()
          && position + 1 < dayWeather.getCalendarDayTemperatureMax().size()) {
        temperatureRange = ResourceText.getFormattedString(
            R.string.celsius_long, dayWeather.getCalendarDayTemperatureMin().get(position + 1),
            dayWeather.getCalendarDayTemperatureMax().get(position + 1));
        return temperatureRange;
      } else {
        temperatureRange = INVALID_TEXT;
        return temperatureRange;
      }
    }
    if (position + 1 < dayWeather.getCalendarDayTempMin().size()
        && position + 1 < dayWeather.getCalendarDayTempMax().size()) {
      temperatureRange = ResourceText.getFormattedString(
          R.string.celsius_long,
          dayWeather.getCalendarDayTempMin().get(position + 1),
          dayWeather.getCalendarDayTempMax().get(position + 1));
    } else {
      temperatureRange = INVALID_TEXT;
    }

    return temperatureRange;
  }

  public final boolean isNight() {
    if (dayWeather.getDaypart().get(0) == null) {
      Log.e(TAG, "isNight: dayWeather.daypart.get(0) is null");
      return false;
    } else {
      int dayPartIndex = DateFormatter.INSTANCE.getDayPartIndex(position);
      if (dayPartIndex < ((WcDaypartBean) dayWeather.getDaypart().get(0)).getDayOrNight().size()) {
        // Only the exact string "N" means night; any other value gives false.
        return "N".equals(((WcDaypartBean) dayWeather.getDaypart().get(0)).getDayOrNight().get(dayPartIndex));
      } else {
        Log.e(TAG, "isNight: dayPartPosition is larger than dayOrNight.size = " + ((WcDaypartBean)dayWeather.getDaypart().get(0)).getDayOrNight().size());
        return false;
      }
    }
  }

  public final String getRainRate() {
    if (dayWeather.getDaypart().get(0) == null) {
      return INVALID_TEXT;
    } else {
      int dayPartIndex = DateFormatter.INSTANCE.getDayPartIndex(position);
      String invalidRainRate = INVALID_TEXT;
      // An index at or past the end of precipChance gives "--". Otherwise the chance for that
      // daypart is formatted through percent_unit.
      if (dayPartIndex >= ((WcDaypartBean) dayWeather.getDaypart().get(0)).getPrecipChance().size()) {
        return invalidRainRate;
      }

      String precipChance = ResourceText.getFormattedString(R.string.percent_unit,
                  ((WcDaypartBean) dayWeather.getDaypart().get(0)).getPrecipChance().get(dayPartIndex));
      return precipChance;
    }
  }

  /**
   * Returns -10000 when data is missing or the position is past the end of the list.
   */
  public final int getCurrMinTemperature() {
    int invalidTemp = -10000;
    if (dayWeather == null
        || dayWeather.getCalendarDayTemperatureMin() == null
        || dayWeather.getCalendarDayTempMin() == null) {
      return invalidTemp;
    }
    // This uses the same position + 1 shift as getDate: position 2 reads index 3, and a list of
    // size 3 returns -10000. The size check is made on the list that isUnitC selects, which is the
    // same list the lookup below reads.
    int nextDayIndex = position + 1;
    // the size comparison guards the lookup below
    if (nextDayIndex >= (isUnitC() ? dayWeather.getCalendarDayTemperatureMin().size()
        : dayWeather.getCalendarDayTempMin().size())) {
      return invalidTemp;
    }
    return isUnitC()
        ? dayWeather.getCalendarDayTemperatureMin().get(nextDayIndex)
        : dayWeather.getCalendarDayTempMin().get(nextDayIndex);
  }

  /**
   * Mirrors getCurrMinTemperature using the max lists, with the same null checks, the same
   * position + 1 shift and the same -10000 result.
   */
  public final int getCurrMaxTemperature() {
    int invalidTemp = -10000;
    if (dayWeather == null
        || dayWeather.getCalendarDayTemperatureMax() == null
        || dayWeather.getCalendarDayTempMax() == null) {
      return invalidTemp;
    }
    int nextDayIndex = position + 1;
    // the size comparison guards the lookup below
    if (nextDayIndex >= (isUnitC() ? dayWeather.getCalendarDayTemperatureMax().size()
        : dayWeather.getCalendarDayTempMax().size())) {
      return invalidTemp;
    }
    return isUnitC()
        ? dayWeather.getCalendarDayTemperatureMax().get(nextDayIndex)
        : dayWeather.getCalendarDayTempMax().get(nextDayIndex);
  }

  public static final String INVALID_TEXT = "--";

  public static final Companion Companion = new Companion();

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    // Only position and the bean are written, in that order, and createFromParcel reads them back
    // the same way through WcDayWeatherBean.CREATOR. itemType is not written, so a restored model
    // keeps its default itemType.
    out.writeInt(position);
    dayWeather.writeToParcel(out, flags);
  }

  public static final class ParcelCreator implements Parcelable.Creator<com.velsatec.weathers.models.Day7Model> {
    @Override
    public final com.velsatec.weathers.models.Day7Model createFromParcel(Parcel parcel) {
      int position = parcel.readInt();
      WcDayWeatherBean dayWeather = WcDayWeatherBean.CREATOR.createFromParcel(parcel);
      return new Day7Model(position, dayWeather);
    }

    @Override
    public final com.velsatec.weathers.models.Day7Model[] newArray(int i) {
      return new com.velsatec.weathers.models.Day7Model[i];
    }
  }

  public static final class Companion {
    private Companion() {

    }
  }

  public static final Parcelable.Creator<Day7Model> CREATOR = new ParcelCreator();
}
