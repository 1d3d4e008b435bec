// Stand-in for the vendor core library's context holder (com.transsion.core), not served: keeps the application context
// handed to init.
package com.transsion.core;

import android.content.Context;

public class SdkContext {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
