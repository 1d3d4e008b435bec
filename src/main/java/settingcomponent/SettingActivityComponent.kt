/*
 * Declares the single method a component implements to inject SettingActivity.
 */
package settingcomponent

import com.transsion.weather.app.ui.setting.SettingActivity

/**
 * Injector of SettingActivity (the form Hilt generates as SettingActivity_GeneratedInjector); the
 * activity has no injected members.
 */
interface SettingActivityComponent {
    fun injectSettingActivity(activity: SettingActivity)
}
