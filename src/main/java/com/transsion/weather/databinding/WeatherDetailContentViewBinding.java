package com.transsion.weather.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.transsion.weather.app.ui.home.fragment.detail.DetailHourCardImageView;
import com.transsion.weather.app.ui.home.fragment.detail.WeatherDetailInfoView;
import com.transsion.weather.app.ui.home.fragment.detail.WeatherDetailLivingIndexView;
import com.transsion.weather.app.ui.view.DayCard;
import com.transsion.weather.app.ui.view.HourCard;
import com.transsion.weather.app.ui.view.LanguageTextview;
import com.transsion.weather.app.ui.view.SubLineTextView;

/**
 * Binding for the detail page content: living index, day and hour cards, text lines and the detail
 * info view.
 */
public final class WeatherDetailContentViewBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final WeatherDetailLivingIndexView livingIndex;

    @NonNull
    public final DayCard dayCard;

    @NonNull
    public final HourCard hourCard;

    @NonNull
    public final LanguageTextview languageText;

    @NonNull
    public final SubLineTextView subLineText;

    /**
     * The second sub-line text is a separate view from subLineText, not a second handle on the
     * same one.
     */
    @NonNull
    public final SubLineTextView subLineTextSecond;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final WeatherDetailInfoView detailInfo;

    /**
     * The parameters detailImage, detailInfoCard and detailInfoLayout are accepted but not stored.
     * Only the nine fields below stay reachable. Removing those three parameters changes the
     * signature that every caller relies on.
     */
    public WeatherDetailContentViewBinding(@NonNull View rootView,
            @NonNull WeatherDetailLivingIndexView livingIndex, @NonNull DayCard dayCard,
            @NonNull HourCard hourCard, @NonNull DetailHourCardImageView detailImage,
            @NonNull CardView detailInfoCard,
            @NonNull ConstraintLayout detailInfoLayout, @NonNull LanguageTextview languageText,
            @NonNull SubLineTextView subLineText, @NonNull SubLineTextView subLineTextSecond,
            @NonNull TextView titleText, @NonNull WeatherDetailInfoView detailInfo) {
        this.rootView = rootView;
        this.livingIndex = livingIndex;
        this.dayCard = dayCard;
        this.hourCard = hourCard;
        this.languageText = languageText;
        this.subLineText = subLineText;
        this.subLineTextSecond = subLineTextSecond;
        this.titleText = titleText;
        this.detailInfo = detailInfo;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
