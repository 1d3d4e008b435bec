package app.weather

import android.app.SharedElementCallback

/**
 * Exit side of the shared-element transitions that start on the home screen: the views are
 * matched by transition name, as the platform does by default.
 */
class SharedElementExitCallback : SharedElementCallback()
