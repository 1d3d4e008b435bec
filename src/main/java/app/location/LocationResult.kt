package app.location

/**
 * One location fix, longitude first, then latitude.
 */
class LocationResult(@JvmField var longitude: Double, @JvmField var latitude: Double)
