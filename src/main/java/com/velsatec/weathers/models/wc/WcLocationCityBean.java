/*
 * Turns a LocationBean into a CityModel, or returns null when the location has no place id or no
 * usable name. The two conversions differ only in the first int passed to the CityModel
 * constructor: 0 in toCityModel and 1 in toCityModel2. Both take the city name from the city, then
 * from locale2, then from the display name. Both replace an empty admin district, country or
 * country code with "".
 */
package com.velsatec.weathers.models.wc;

import android.text.TextUtils;
import android.util.Log;

import com.velsatec.weathers.models.CityModel;
import com.transsion.core.base.INoProguard;

import kotlin.jvm.internal.Intrinsics;

public final class WcLocationCityBean implements INoProguard {
    private final LocationBean location;

    public WcLocationCityBean(LocationBean locationBean) {
        Intrinsics.checkNotNullParameter(locationBean, "location");
        this.location = locationBean;
    }

    public final CityModel toCityModel() {
        // A missing or empty place id ends the conversion with null before any model is built.
        if (TextUtils.isEmpty(location.getPlaceId())) {
            return null;
        }

        CityModel cityModel = new CityModel(0, "", location.getPlaceId());
        String cityName;
        // Fallback order example: an empty city, locale2 "North" and display name "North District"
        // give the city name "North".
        if (!TextUtils.isEmpty(location.getCity())) {
            cityName = location.getCity();
        } else if (!TextUtils.isEmpty(location.getLocale().getLocale2())) {
            cityName = location.getLocale().getLocale2();
        } else if (!TextUtils.isEmpty(location.getDisplayName())) {
            cityName = location.getDisplayName();
        } else {
            // When all three sources are empty, the partly built model is discarded and null is
            // returned, just as for a missing place id.
            Log.e("WcLocationCityBean", "toCityModel: error[cannot get the cityName]");
            return null;
        }

        cityModel.setCityName(cityName);
        // TextUtils.isEmpty treats null and "" alike, so these optional fields come out as "" and
        // never null.
        cityModel.setAdminDistrict(TextUtils.isEmpty(location.getAdminDistrict()) ? "" : location.getAdminDistrict());
        cityModel.setCountry(TextUtils.isEmpty(location.getCountry()) ? "" : location.getCountry());
        cityModel.setCountryCode(TextUtils.isEmpty(location.getCountryCode()) ? "" : location.getCountryCode());
        // The chosen city name is non-empty at this point, so the display name falls back to a
        // non-empty value.
        cityModel.setDisplayName(TextUtils.isEmpty(location.getDisplayName()) ? cityModel.getCityName() : location.getDisplayName());
        return cityModel;
    }

    /**
     * Same steps as toCityModel, except the model's first constructor argument is 1. The log
     * message still names toCityModel.
     */
    public final CityModel toCityModel2() {
        if (TextUtils.isEmpty(location.getPlaceId())) {
            return null;
        }

        CityModel cityModel = new CityModel(1, "", location.getPlaceId());
        String cityName;
        if (!TextUtils.isEmpty(location.getCity())) {
            cityName = location.getCity();
        } else if (!TextUtils.isEmpty(location.getLocale().getLocale2())) {
            cityName = location.getLocale().getLocale2();
        } else if (!TextUtils.isEmpty(location.getDisplayName())) {
            cityName = location.getDisplayName();
        } else {
            Log.e("WcLocationCityBean", "toCityModel: error[cannot get the cityName]");
            return null;
        }

        cityModel.setCityName(cityName);
        cityModel.setAdminDistrict(TextUtils.isEmpty(location.getAdminDistrict()) ? "" : location.getAdminDistrict());
        cityModel.setCountry(TextUtils.isEmpty(location.getCountry()) ? "" : location.getCountry());
        cityModel.setCountryCode(TextUtils.isEmpty(location.getCountryCode()) ? "" : location.getCountryCode());
        cityModel.setDisplayName(TextUtils.isEmpty(location.getDisplayName()) ? cityModel.getCityName() : location.getDisplayName());
        return cityModel;
    }
}
