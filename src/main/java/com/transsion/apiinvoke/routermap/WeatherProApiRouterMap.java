/*
 * Fills caller-supplied router maps: loadApiRouters puts one local-server entry for
 * WeatherProApiService under the key "WeatherProApiService", replacing any entry already stored
 * under that key.
 */
package com.transsion.apiinvoke.routermap;

import com.transsion.apiinvoke.common.router.APIClassEntity;
import com.transsion.apiinvoke.common.router.ChannelEntity;
import com.transsion.weather.app.oxygen.WeatherProApiService;

import java.util.Map;

public class WeatherProApiRouterMap {
    
    public static void loadApiRouters(Map<String, APIClassEntity> apiRouters) {
        apiRouters.put(
            "WeatherProApiService", 
            APIClassEntity.createLocalServer(
                "com.transsion.weather.app.oxygen", 
                "WeatherProApiService", 
                com.transsion.weather.app.oxygen.WeatherProApiService.class, 
                0, 
                0
            )
        );
    }
    
    /**
     * Adds no channels; the map is left as given.
     */
    public static void loadApiChannels(Map<String, ChannelEntity> apiChannels) {

    }
}
