/*
 * Ties a GDPR consent listener to a lifecycle owner. It joins GdprManager.listeners on create and
 * leaves on destroy. Both consent callbacks are empty.
 */
package com.transsion.weather.ui.logic

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import gdpr.GdprManager

class WeatherGdpr : GdprManager.GdprListener, DefaultLifecycleObserver {
  override fun onCreate(owner: LifecycleOwner) {
    super.onCreate(owner)
    val listeners = GdprManager.listeners
    // The contains check stops a second onCreate from adding this same observer twice.
    if (!listeners.contains(this)) {
      listeners.add(this)
    }
  }

  override fun onDestroy(owner: LifecycleOwner) {
    super.onDestroy(owner)
    GdprManager.listeners.remove(this)
  }

  override fun onConsentGranted() {
  }

  override fun onConsentRevoked() {
  }
}
