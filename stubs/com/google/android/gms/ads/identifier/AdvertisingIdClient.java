package com.google.android.gms.ads.identifier;

import android.content.Context;
import java.io.IOException;

/**
 * Stand-in for Google Play services' advertising-id client (play-services-ads-identifier is not
 * served here). There are no Play services on this host, so, as the real client does then, the
 * lookup fails with an IOException.
 */
public class AdvertisingIdClient {

    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        // Always fails; the library returns the id wherever Play services run.
        throw new IOException("Google Play services not available");
    }

    public static final class Info {
        private final String id;

        public Info(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
