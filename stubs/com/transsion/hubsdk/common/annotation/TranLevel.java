// Stand-in for the vendor system-SDK's API level marker (com.transsion.hubsdk, not served).
package com.transsion.hubsdk.common.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface TranLevel {
    int level();
}
