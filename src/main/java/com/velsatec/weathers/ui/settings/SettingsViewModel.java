/*
 * Empty BaseViewModel subclass that SettingsActivity obtains through ViewModelProvider.
 */
package com.velsatec.weathers.ui.settings;

import com.transsion.core.base.viewmodel.BaseViewModel;

public final class SettingsViewModel extends BaseViewModel {
}
