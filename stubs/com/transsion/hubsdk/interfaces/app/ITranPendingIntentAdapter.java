// Stand-in for the vendor system-SDK's adapter contract (com.transsion.hubsdk, not served): the methods that `TranAospPendingIntent` implements.
package com.transsion.hubsdk.interfaces.app;

import android.app.PendingIntent;
import android.content.Intent;

public interface ITranPendingIntentAdapter {
    Intent getIntent(PendingIntent pendingIntent);
}
