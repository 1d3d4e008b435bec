/*
 * Holds only the dialog window's context, which no method here reads; refresh and reset do
 * nothing, so they may be called any number of times in any order.
 */
package com.transsion.weather.app.input;

import android.content.Context;

/**
 * The input dialog's hint helper: given the dialog window's context, refreshed when the dialog is shown or hidden and reset when it is
 * dismissed. Nothing in the app gives it a hint to keep, so both steps have nothing to do.
 */
public final class InputHintHelper {
    /** The context of the dialog window it serves. */
    public Context context;

    public void refresh() {
    }

    public void reset() {
    }
}
