// Stand-in for the vendor system-SDK's singleton helper (com.transsion.hubsdk, not served): a lazily created instance,
// made once on the first get().
package com.transsion.hubsdk.api.util;

public class TranSingletonUtils {
    public abstract static class Singleton<T> {
        private T mInstance;

        public abstract T create();

        public final synchronized T get() {
            if (mInstance == null) {
                mInstance = create();
            }
            return mInstance;
        }
    }
}
