/*
 * Extends the city-add screen with its own injection step, casting the shared generatedComponent
 * to CityAddActivity2Component. The parent's listener and the one registered here both call the
 * overridden inject. The private flag in this class lets only the first of those calls proceed.
 */
package com.transsion.weather.app.ui.city;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import citycomponent.CityAddActivity2Component;

public abstract class Hilt_CityAddActivity2 extends CityAddActivity {

    @Override
    public void inject() {
        if (!injected) {
            injected = true;
            CityAddActivity2Component component = (CityAddActivity2Component) generatedComponent();
            CityAddActivity2 activity = (CityAddActivity2) this;
            component.inject();
        }
    }

    private boolean injected = false;

    public Hilt_CityAddActivity2() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public final void onContextAvailable(Context context) {
                        inject();
                    }
                });
    }
}
