/*
 * A LiveData Observer that passes each changed value, together with the stored Kotlin function, to
 * one of four static screen helpers chosen by the kind given at construction.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.transsion.weather.app.ui.city.CityAddActivity;
import com.transsion.weather.app.ui.city.CityMgrActivity;
import com.transsion.weather.app.ui.home.fragment.HomeFragment;
import com.transsion.weather.app.ui.home.fragment.WeatherDetailFragment;

import kotlin.jvm.functions.Function1;

public final class ChangeDispatchObserver implements Observer {
    public final int kind;
    public final Function1 target;

    public ChangeDispatchObserver(Function1 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object val) {
        // Kinds 0, 1 and 2 go to the city add, city manager and home screens. Any other value,
        // including a negative one, goes to the weather detail helper.
        switch (kind) {
            case 0: CityAddActivity.invokeCallback(target, val); break;
            case 1: CityMgrActivity.invokeAddedCityCallback(target, val); break;
            case 2: HomeFragment.invokeViewCreatedCallback(target, val); break;
            default: WeatherDetailFragment.forwardViewCreated(target, val);
        }
    }
}
