package com.transsion.weather.app.input;

/**
 * The input dialog's hint helper: refreshed when the dialog is shown or hidden and reset when it is
 * dismissed. Nothing in the app gives it a hint to keep, so both steps have nothing to do.
 */
public final class InputHintHelper {
    public void refresh() {
    }

    public void reset() {
    }
}
