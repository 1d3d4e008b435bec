/*
 * Router-exposed service whose getWeatherInfo passes a Bundle of query options to
 * WeatherProRepository and returns its String result synchronously. getInstance lazily creates one
 * shared instance with double-checked locking. getWeatherInfo blocks in runBlocking while the
 * repository's suspending call runs, and sneakyThrow rethrows any failure unchanged.
 */
package com.transsion.weather.app.oxygen;

import android.os.Bundle;

import com.transsion.apiinvoke.IApiService;
import com.transsion.apiinvoke.common.annotation.ApiOptions;
import com.transsion.apiinvoke.common.annotation.OptionItem;
import com.transsion.apiinvoke.common.annotation.RouterApi;
import com.transsion.apiinvoke.common.annotation.RouterMethod;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import weatherpro.WeatherProRepository;

@RouterApi(apiName = "WeatherProApiService")
public class WeatherProApiService implements IApiService {

    /**
     * Volatile so a thread that reads it as non-null also sees a fully constructed object.
     */
    public static volatile WeatherProApiService instance;

    public static WeatherProApiService getInstance() {
        if (instance == null) {
            synchronized (WeatherProApiService.class) {
                if (instance == null) {
                    instance = new WeatherProApiService();
                }
            }
        }
        return instance;
    }

    /**
     * Two sample JSON payloads: the first has plain coordinates with every with* flag true, the
     * second is a location request with forceRefresh and every with* flag false.
     */
    @ApiOptions(options = {
            @OptionItem(name = "bundle", value = "{\"longitude\":\"106\",\"latitude\":\"29\",\"withHours\":true, " +
                    "\"withDays\":true,\"withWeatherIndex\":true,\"withAbnormal\":true}", label = "Bundle"),
            @OptionItem(name = "bundle", value = "{\"longitude\":\"106.65\",\"latitude\":\"29.74\",\"isLocation\":true, " +
                    "\"forceRefresh\":true,  \"withHours\":false, " +
                    "\"withDays\":false,\"withWeatherIndex\":false,\"withAbnormal\":false}", label = "Bundle")
    })
    @RouterMethod(methodName = "getWeatherInfo")
    public String getWeatherInfo(Bundle bundle) {
        try {
            WeatherProRepository repository = WeatherProRepository.INSTANCE;
            return (String) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> repository.getWeatherInfo(bundle, continuation));
        } catch (Throwable throwable) {
            // sneakyThrow never returns, so this throw is never reached; it only lets the method
            // end without a return value.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
