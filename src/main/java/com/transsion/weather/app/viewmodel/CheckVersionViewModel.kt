/*
 * An empty ViewModel with no state or behavior of its own.
 */
package com.transsion.weather.app.viewmodel

import androidx.lifecycle.ViewModel

class CheckVersionViewModel: ViewModel() {

}
