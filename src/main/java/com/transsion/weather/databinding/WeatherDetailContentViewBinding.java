/*
 * Maps the detail page content to typed fields in one pass. bind searches the given root for
 * eleven views by ID and builds the binding only once every one is found. There is no inflate
 * method, so the caller inflates the layout and passes the view that now holds its children. The
 * root is kept as a plain View with no cast, because it is whatever view the caller supplied.
 */
package com.transsion.weather.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velsatec.weathers.R;
import com.transsion.weather.app.ui.home.fragment.detail.DetailHourCardImageView;
import com.transsion.weather.app.ui.home.fragment.detail.WeatherDetailInfoView;
import com.transsion.weather.app.ui.home.fragment.detail.WeatherDetailLivingIndexView;
import com.transsion.weather.app.ui.view.DayCard;
import com.transsion.weather.app.ui.view.HourCard;
import com.transsion.weather.app.ui.view.LanguageTextview;
import com.transsion.weather.app.ui.view.SubLineTextView;

/**
 * Binding for the detail page content (the merge layout weather_detail_content_view): living
 * index, day and hour cards, the realtime text lines and the detail info view.
 */
public final class WeatherDetailContentViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final WeatherDetailLivingIndexView cardLife;

    @NonNull
    public final DayCard dayCard;

    @NonNull
    public final HourCard hourCard;

    @NonNull
    public final DetailHourCardImageView ivHourCardBg;

    @NonNull
    public final CardView layoutHour;

    @NonNull
    public final ConstraintLayout layoutRealtime;

    @NonNull
    public final LanguageTextview tvDesc;

    @NonNull
    public final SubLineTextView tvInfo;

    /**
     * The wind line is a separate view from tvInfo, not a second handle on the same one.
     */
    @NonNull
    public final SubLineTextView tvInfoWinDir;

    @NonNull
    public final TextView tvTemperature;

    @NonNull
    public final WeatherDetailInfoView weatherInfo;

    /**
     * Public constructor that does no lookups or null checks. bind is the path that guarantees all
     * eleven views exist, so direct callers must supply non-null views themselves.
     */
    public WeatherDetailContentViewBinding(@NonNull View rootView,
            @NonNull WeatherDetailLivingIndexView cardLife, @NonNull DayCard dayCard,
            @NonNull HourCard hourCard, @NonNull DetailHourCardImageView ivHourCardBg,
            @NonNull CardView layoutHour,
            @NonNull ConstraintLayout layoutRealtime, @NonNull LanguageTextview tvDesc,
            @NonNull SubLineTextView tvInfo, @NonNull SubLineTextView tvInfoWinDir,
            @NonNull TextView tvTemperature, @NonNull WeatherDetailInfoView weatherInfo) {
        this.rootView = rootView;
        this.cardLife = cardLife;
        this.dayCard = dayCard;
        this.hourCard = hourCard;
        this.ivHourCardBg = ivHourCardBg;
        this.layoutHour = layoutHour;
        this.layoutRealtime = layoutRealtime;
        this.tvDesc = tvDesc;
        this.tvInfo = tvInfo;
        this.tvInfoWinDir = tvInfoWinDir;
        this.tvTemperature = tvTemperature;
        this.weatherInfo = weatherInfo;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static WeatherDetailContentViewBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order from card_life to weather_info and stop at the first null.
        // Because id is reassigned before each search, the message names exactly that view. For
        // example, if card_life, day_card and hour_card are present but iv_hour_card_bg is not,
        // bind exits after four searches and the message ends with id/iv_hour_card_bg.
        missingId: {
            id = R.id.card_life;
            WeatherDetailLivingIndexView cardLife = rootView.findViewById(id);
            if (cardLife == null) {
                break missingId;
            }

            id = R.id.day_card;
            DayCard dayCard = rootView.findViewById(id);
            if (dayCard == null) {
                break missingId;
            }

            id = R.id.hour_card;
            HourCard hourCard = rootView.findViewById(id);
            if (hourCard == null) {
                break missingId;
            }

            id = R.id.iv_hour_card_bg;
            DetailHourCardImageView ivHourCardBg = rootView.findViewById(id);
            if (ivHourCardBg == null) {
                break missingId;
            }

            id = R.id.layout_hour;
            CardView layoutHour = rootView.findViewById(id);
            if (layoutHour == null) {
                break missingId;
            }

            id = R.id.layout_realtime;
            ConstraintLayout layoutRealtime = rootView.findViewById(id);
            if (layoutRealtime == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            LanguageTextview tvDesc = rootView.findViewById(id);
            if (tvDesc == null) {
                break missingId;
            }

            // tv_info and tv_info_win_dir are both SubLineTextView but have distinct IDs, so each
            // is checked on its own and either can be the one reported missing.
            id = R.id.tv_info;
            SubLineTextView tvInfo = rootView.findViewById(id);
            if (tvInfo == null) {
                break missingId;
            }

            id = R.id.tv_info_win_dir;
            SubLineTextView tvInfoWinDir = rootView.findViewById(id);
            if (tvInfoWinDir == null) {
                break missingId;
            }

            // tvTemperature is typed only as TextView, so any TextView subclass with this ID
            // passes the lookup.
            id = R.id.tv_temperature;
            TextView tvTemperature = rootView.findViewById(id);
            if (tvTemperature == null) {
                break missingId;
            }

            id = R.id.weather_info;
            WeatherDetailInfoView weatherInfo = rootView.findViewById(id);
            if (weatherInfo == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order. tvInfo and tvInfoWinDir
            // share a type, so swapping them would still compile.
            return new WeatherDetailContentViewBinding(rootView, cardLife, dayCard, hourCard,
                    ivHourCardBg, layoutHour, layoutRealtime, tvDesc, tvInfo, tvInfoWinDir,
                    tvTemperature, weatherInfo);
        }
        // getResourceName turns the integer ID into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
