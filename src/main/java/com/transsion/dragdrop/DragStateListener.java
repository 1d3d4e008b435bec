/*
 * Declares a broadcast receiver whose final onReceive throws a RuntimeException on every call, so
 * subclasses cannot replace it.
 */
package com.transsion.dragdrop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * represent the drag event listener.
 */
public class DragStateListener extends BroadcastReceiver {
    @Override
    public final void onReceive(Context mContext, Intent mIntent) {
        throw new RuntimeException("Stub!");
    }
}
