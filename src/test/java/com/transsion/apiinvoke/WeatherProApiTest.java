/*
 * Calls the router API service as another process would. Each call builds CommonRouterApiService
 * and wraps both its binder and a callback binder so that requests and answers are marshalled
 * through Parcels. It then returns the response the callback stored. A local weather server and an
 * English default locale back the real getWeatherInfo call. Further tests cover an unknown method
 * name and a separately registered API whose array parameter is filled from text arguments.
 */
package com.transsion.apiinvoke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.transsion.apiinvoke.common.annotation.RouterApi;
import com.transsion.apiinvoke.common.annotation.RouterMethod;
import com.transsion.apiinvoke.common.router.ApiRouterManager;
import com.transsion.apiinvoke.invoke.ApiRequest;
import com.transsion.apiinvoke.invoke.ApiResponse;
import com.transsion.apiinvoke.ipc.ICommonServiceInterface;
import com.transsion.apiinvoke.ipc.IRemoteCallback;
import com.transsion.apiinvoke.ipc.ParcelRequest;
import com.transsion.apiinvoke.ipc.ParcelResponse;
import com.transsion.apiinvoke.ipc.connect.CommonRouterApiService;
import com.transsion.weather.common.SPInitializer;
import com.transsion.weather.common.base.BaseApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Locale;

import weather.server.WeatherServer;

/** Another app binds the router service and calls WeatherProApiService through its binder's Proxy. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class WeatherProApiTest {
    private WeatherServer server;

    @Before
    public void setUp() throws Exception {
        // WeatherProRepository sends Locale.getDefault().language to the server, so the locale is
        // fixed to keep the answers the same on every machine.
        Locale.setDefault(Locale.ENGLISH);
        server = WeatherServer.startLocal();
        new SPInitializer().create(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Wraps a single argument in a request for WeatherProApiService, so the Bundle goes as that
     * method's only parameter.
     */
    static ApiResponse call(String method, Object argument) throws Exception {
        return call(new ApiRequest.Builder().apiName("WeatherProApiService").apiMethod(method).addParameter(argument).build());
    }

    static ApiResponse call(ApiRequest request) throws Exception {
        IBinder binder = Robolectric.buildService(CommonRouterApiService.class).create().get().onBind(new Intent());
        ICommonServiceInterface service = ICommonServiceInterface.Stub.asInterface(remote(binder));
        // A one-element array lets the anonymous callback write the answer back, because a local
        // it captures must be effectively final.
        ApiResponse[] answer = new ApiResponse[1];
        service.serviceCall(new ParcelRequest<>(request), IRemoteCallback.Stub.asInterface(remote(new IRemoteCallback.Stub() {
            @Override
            public void response(ParcelResponse response) {
                answer[0] = response.getResponse();
            }
        })));
        // The answer is read right after serviceCall, so this relies on the callback having run
        // within that call. Otherwise it returns null.
        return answer[0];
    }

    /** The binder as another process holds it: its interface is not local, so calls go through the Proxy and a Parcel. */
    static IBinder remote(IBinder local) {
        return new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                // This only forwards the already-marshalled Parcels to the real binder, which
                // unmarshals them in its own onTransact.
                return local.transact(code, data, reply, flags);
            }
        };
    }

    @Test
    public void getWeatherInfoAnswersTheWeatherOfThePlace() throws Exception {
        Bundle paris = new Bundle();
        paris.putString("longitude", "2.35");
        paris.putString("latitude", "48.86");
        paris.putBoolean("withDays", true);
        // Only withDays is set, so the JSON must hold days but no hours. The Paris check shows
        // that the coordinates reached the server.
        ApiResponse response = call("getWeatherInfo", paris);
        assertTrue(response.errorMsg, response.isSuccess());
        String json = response.content();
        assertTrue(json, json.contains("\"city\":\"Paris\""));
        assertTrue(json, json.contains("\"days\""));
        assertTrue(json, !json.contains("\"hours\""));
    }

    @Test
    public void unknownMethodIsAnsweredAsMissing() throws Exception {
        ApiResponse response = call("getWeatherForecast", new Bundle());
        // The router answers a method name it does not know with result code 402 and an error
        // message naming that method.
        assertEquals(402, response.resultCode);
        assertTrue(response.errorMsg, response.errorMsg.contains("no such method for getWeatherForecast"));
    }

    /** An API registered beside WeatherProApiService whose last parameter is an array. */
    @RouterApi(apiName = "Totals")
    public static class Totals implements IApiService {
        @RouterMethod(methodName = "sum")
        public long sum(long[] values) {
            long sum = 0;
            for (long value : values) sum += value;
            return sum;
        }
    }

    @Test
    public void numbersSentAsTextFillATrailingArrayParameter() throws Exception {
        // Registering adds Totals to the router beside WeatherProApiService, so the same binder
        // path reaches it by the name "Totals".
        ApiRouterManager.registerApi(Totals.class);
        // Two text parameters, "1" and "2", are gathered into the trailing long[] and summed to 3.
        ApiResponse oneByOne = call(new ApiRequest.Builder().apiName("Totals").apiMethod("sum")
                .addParameter("1").addParameter("2").build());
        assertTrue(oneByOne.errorMsg, oneByOne.isSuccess());
        assertEquals(3L, (long) oneByOne.<Long>content());
        // A single String[] {"1","2"} is converted element by element into the same long[], which
        // also gives 3.
        ApiResponse asOneArray = call(new ApiRequest.Builder().apiName("Totals").apiMethod("sum")
                .addParameter(new String[]{"1", "2"}).build());
        assertTrue(asOneArray.errorMsg, asOneArray.isSuccess());
        assertEquals(3L, (long) asOneArray.<Long>content());
    }
}
