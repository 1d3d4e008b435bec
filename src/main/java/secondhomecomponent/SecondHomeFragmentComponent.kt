/*
 * Declares two separate injector interfaces, each with one method, for the two fragments of the
 * second home.
 */
package secondhomecomponent

import com.transsion.weather.app.ui.secondhome.SecondHomeFragment
import com.transsion.weather.app.ui.secondhome.WeatherDetailSecondFragment

/**
 * Injectors of the second home's fragments (the form Hilt generates as
 * SecondHomeFragment_GeneratedInjector and WeatherDetailSecondFragment_GeneratedInjector); the
 * fragments have no injected members.
 */
interface SecondHomeFragmentComponent {
    fun injectSecondHomeFragment(fragment: SecondHomeFragment)
}

/**
 * Kept apart from SecondHomeFragmentComponent, so a component may implement either one alone.
 */
interface WeatherDetailSecondFragmentComponent {
    fun injectWeatherDetailSecondFragment(fragment: WeatherDetailSecondFragment)
}
