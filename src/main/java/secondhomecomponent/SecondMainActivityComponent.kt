/*
 * Declares the single inject method a component implements for the second home's main activity.
 */
package secondhomecomponent

import com.transsion.weather.app.ui.secondhome.SecondMainActivity

/**
 * Injector of SecondMainActivity (the form Hilt generates as SecondMainActivity_GeneratedInjector);
 * the activity has no injected members.
 */
interface SecondMainActivityComponent {
    fun inject(activity: SecondMainActivity)
}
