/*
 * Concrete LocationService without overrides, so it uses the inherited composite strategy.
 */
package app.location

class DefaultLocationService : LocationService()
