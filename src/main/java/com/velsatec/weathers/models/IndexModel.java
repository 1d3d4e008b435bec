/*
 * Holds one tile of the weather index grid. The tile says which quantity it shows, picked from the
 * INDEX_ITEM constants 0 to 7, and carries a main value string and a secondary value string, all
 * fixed at construction. It parcels the three constructor values and rebuilds the model through
 * the same constructor. The constants let callers tell tiles apart, such as humidity (1) versus
 * sunset (7).
 */
package com.velsatec.weathers.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.transsion.core.base.INoProguard;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public final class IndexModel implements INoProguard, MultiItemEntity, Parcelable {
  /** 降水 */
  public static final int INDEX_ITEM_RAIN_RATE = 0;
  /** 湿度 */
  public static final int INDEX_ITEM_HUMIDITY = 1;
  /** 体感温度 */
  public static final int INDEX_ITEM_FEELS_LIKE = 2;
  /** 风等级 */
  public static final int INDEX_ITEM_WIND_LEVEL = 3;
  /** 紫外线 */
  public static final int INDEX_ITEM_UV = 4;
  /** 空气质量 */
  public static final int INDEX_ITEM_AIR_QUALITY = 5;
  /** 日出时间 */
  public static final int INDEX_ITEM_SUNRISE = 6;
  /** 日落时间 */
  public static final int INDEX_ITEM_SUNSET = 7;

  /**
   * Meant to hold one of INDEX_ITEM_RAIN_RATE (0) through INDEX_ITEM_SUNSET (7). The constructor
   * does not check the range, so any int is kept as given.
   */
  private final int indexItem;
  private final String indexValue;
  private final String subIndexValue;
  private int itemType;

  public final int getIndexItem() {
    return indexItem;
  }

  public final String getIndexValue() {
    return indexValue;
  }

  public final String getSubIndexValue() {
    return subIndexValue;
  }

  /**
   * All three values are stored as passed, so null strings are kept.
   */
  public IndexModel(int indexItem, String indexValue, String subIndexValue) {
    this.indexItem = indexItem;
    this.indexValue = indexValue;
    this.subIndexValue = subIndexValue;
  }

  @Override
  public int getItemType() {
    return itemType;
  }

  public static final Companion Companion = new Companion();

  public static final String DEFAULT_VALUE = "";

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    // The order is the int, then indexValue, then subIndexValue; createFromParcel reads the same
    // order, so the two must change together. itemType is not written.
    out.writeInt(indexItem);
    out.writeString(indexValue);
    out.writeString(subIndexValue);
  }

  public static final class ParcelCreator implements Parcelable.Creator<com.velsatec.weathers.models.IndexModel> {
    @Override
    public final com.velsatec.weathers.models.IndexModel createFromParcel(Parcel parcel) {
      int indexItem = parcel.readInt();
      String indexValue = parcel.readString();
      String subIndexValue = parcel.readString();
      return new IndexModel(indexItem, indexValue, subIndexValue);
    }

    @Override
    public final com.velsatec.weathers.models.IndexModel[] newArray(int i) {
      return new com.velsatec.weathers.models.IndexModel[i];
    }
  }

  public static final class Companion {
    private Companion() {

    }
  }

  public static final Parcelable.Creator<IndexModel> CREATOR = new com.velsatec.weathers.models.IndexModel.ParcelCreator();
}
