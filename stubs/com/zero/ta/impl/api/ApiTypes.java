// Stand-in for the ad SDK's table of api types (com.zero.ta), absent from the first commit: no ad network is built in,
// so no view class has an api type (-1).
package com.zero.ta.impl.api;

import java.util.HashMap;

public class ApiTypes {
    private static final HashMap<Class<?>, Integer> TYPES = new HashMap<>();

    public static int getApiType(Class<?> apiClass) {
        Integer type = TYPES.get(apiClass);
        return type == null ? -1 : type;
    }
}
