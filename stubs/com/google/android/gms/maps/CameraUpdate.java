// Stand-in for Google Maps' CameraUpdate (play-services-maps is not served here).
package com.google.android.gms.maps;

public final class CameraUpdate {
}
