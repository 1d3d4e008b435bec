/*
 * Holds home screen paging, loading, search and position state across configuration changes as
 * plain mutable fields.
 */
package com.transsion.weather.app.ui.home

import androidx.lifecycle.ViewModel

class HomeActivityViewModel : ViewModel() {
    var pageIndex = 0
    var pageCount = 0
    var loading = false
    var error = false
    var keyword = ""
    var isRequestingCurrentLocation = false
    var currentPosition = 0
    var transitionName = ""
}
