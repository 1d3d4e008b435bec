/*
 * Declares member injection for WeatherApp; WeatherAppSingletonComponent implements it as a no-op.
 */
package appcomponent

import com.transsion.weather.app.WeatherApp

/**
 * Injector of the application (the form Hilt generates as WeatherApp_GeneratedInjector).
 */
interface WeatherAppComponent {
    fun injectWeatherApp(app: WeatherApp)
}
