/*
 * Implements InvokeChannel by reaching a remote API endpoint through the bus server. The bus proxy
 * is fetched and cached, and bindRemoteServer hands it this channel's RealRemoteConnection; the
 * remote interface is later read from that connection. connectChannel drives binding through
 * bindServiceAsync, which retries on the calling thread with sleeps that grow each round.
 * invokeApi polls for the interface over up to two connect rounds, while invokeApiAsync registers
 * a one-shot listener on the connection and then connects. The cached bus proxy field is shared by
 * these paths and reset through clearOxygenBusServer, which is handed to ApiIInterfaceProxy.
 * RemoteApiPublisher sends published data to the subscribe center obtained from the bus.
 */
package com.transsion.kolun.oxygenbus;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import com.transsion.apiinvoke.common.ApiInvokeLog;
import com.transsion.apiinvoke.invoke.ApiRequest;
import com.transsion.apiinvoke.invoke.ApiResponse;
import com.transsion.apiinvoke.invoke.api.ApiCallback;
import com.transsion.apiinvoke.invoke.api.ApiInterface;
import com.transsion.apiinvoke.invoke.api.ApiPublisher;
import com.transsion.apiinvoke.invoke.api.InvokeChannel;
import com.transsion.apiinvoke.ipc.APISubscribeCenter;
import com.transsion.apiinvoke.ipc.ParcelPublishData;
import com.transsion.apiinvoke.ipc.connect.ApiIInterfaceProxy;
import com.transsion.apiinvoke.ipc.connect.RealApiInterface;
import com.transsion.apiinvoke.ipc.connect.RealRemoteConnection;
import com.transsion.apiinvoke.subscribe.PublishData;
import com.transsion.apiinvoke.subscribe.Publisher;

import java.io.Serializable;

public class KolunIPCChannel
    implements InvokeChannel {
  private static final String TAG = "KolunIPCChannel";
  
  /**
   * Both retry loops stop after 10 rounds. bindServiceAsync sleeps 200 ms times the round number,
   * so a full failed run sleeps 200×(1+2+…+10) = 11000 ms.
   */
  private static final int MAX_RETRY_TIMES  = 10;
  private static final long CONNECT_WAIT_TIME  = 200;
  
  private final Context mContext;
  private final String mChannelName;
  private final RealRemoteConnection realRemoteConnection;
  private final RemoteApiPublisher mApiPublisher;
  /**
   * Null until getOxygenBusServer finds a server, and null again after clearOxygenBusServer runs.
   */
  private ApiIInterfaceProxy<IOxygenBusServer> oxygenBusServer;
  
  public KolunIPCChannel(Context context, String channelName) {
    this.mContext = context;
    this.mChannelName = channelName;
    this.realRemoteConnection = new RealRemoteConnection(context,channelName);
    this.mApiPublisher = new RemoteApiPublisher(context);
  }
  
  /**
   * Recurses once per round. If the bus proxy is connected, it asks the server to bind and returns
   * true on success. Otherwise it sleeps, returns true if the remote interface has come alive
   * meanwhile, and refetches the proxy before the next round. With retryTimes 10, round 0 sleeps
   * 200 ms and round 9 sleeps 2000 ms, and then the call with currentTimes 10 returns false.
   */
  private boolean bindServiceAsync(final int currentTimes, int retryTimes) {
    if (currentTimes >= retryTimes) {
      ApiInvokeLog.logWarning(TAG, "bindServiceAsync timeout");
      return false;
    } 
    if (this.oxygenBusServer != null && this.oxygenBusServer.isConnected()) {
      try {
        boolean success = this.oxygenBusServer.getInterface().bindRemoteServer(
            this.mChannelName, new Bundle(), this.realRemoteConnection);
        ApiInvokeLog.logInfo(TAG, "bindServiceAsync success " + success);
        // A false reply or a RemoteException does not end the loop; it falls through to the sleep
        // and another round.
        if (success)
          return true; 
      } catch (RemoteException e) {
        e.printStackTrace();
      } 
    } 
    final int currentTimes1 = currentTimes + 1;
    try {
      Thread.sleep(CONNECT_WAIT_TIME * currentTimes1);
    } catch (InterruptedException e) {
      e.printStackTrace();
    } 
    boolean connected = isConnected();
    if (connected) {
      ApiInvokeLog.logInfo(TAG, "bindServiceAsync isConnected currentTimes = " + currentTimes1);
      return true;
    } 
    // The refetch matters when the cached proxy was cleared or never found, because
    // getOxygenBusServer builds a new one only while the field is null.
    this.oxygenBusServer = getOxygenBusServer();
    return bindServiceAsync(currentTimes1, retryTimes);
  }
  
  /**
   * Runs one connect round: it binds through connectChannel, then polls up to 10 times for the
   * interface, and returns null if none appears.
   */
  private ApiInterface connectApiInterfaceOnce() {
    ApiInvokeLog.logInfo(TAG, "tryConnectApiInterface, connect second time ");
    connectChannel();
    ApiInterface tempApiInterface = waitApiInterfaceConnect(0, MAX_RETRY_TIMES);
    ApiInvokeLog.logInfo(TAG, "tryConnectApiInterface, connect success " + (
        tempApiInterface != null));
    return tempApiInterface;
  }
  
  /**
   * Lazy creation under the instance lock. A proxy is built only while the field is null and
   * OxygenBusService returns a server; otherwise the current value, possibly null, is returned.
   */
  private synchronized ApiIInterfaceProxy<IOxygenBusServer> getOxygenBusServer() {
    if (this.oxygenBusServer == null) {
      IOxygenBusServer server = OxygenBusService.getOxygenBusServer(this.mContext);
      if (server != null)
        this.oxygenBusServer = new ApiIInterfaceProxy<IOxygenBusServer>(server,
            this::clearOxygenBusServer);
    } 
    return this.oxygenBusServer;
  }
  
  /**
   * Keeps the current interface while its binder is alive. Otherwise it makes up to two connect
   * rounds, and the result can still be null or an interface whose binder is dead.
   */
  private ApiInterface tryConnectApiInterface() {
    ApiInterface apiInterface = getApiInterface();
    if (!isConnected((ApiInterface)apiInterface)) {
      ApiInvokeLog.logInfo(TAG, "tryConnectApiInterface, try connect once");
      apiInterface = connectApiInterfaceOnce();
      if (!isConnected((ApiInterface)apiInterface)) {
        apiInterface = connectApiInterfaceOnce();
        ApiInvokeLog.logInfo(TAG, "tryConnectApiInterface, try connect twice");
      } 
    } 
    ApiInvokeLog.logInfo(TAG, "tryConnectApiInterface connect success " + (
        apiInterface != null));
    return apiInterface;
  }
  
  /**
   * Each round looks up the interface and, if it is absent, sleeps 30 ms and looks once more
   * before recursing; 10 rounds give up after about 300 ms of sleeping. Only null is tested here,
   * not whether the binder is alive.
   */
  private ApiInterface waitApiInterfaceConnect(int currentTimes, int retryTimes) {
    if (currentTimes >= retryTimes) {
      ApiInvokeLog.logWarning(TAG, "waitApiInterfaceConnect timeout retryTimes " + retryTimes);
      return null;
    }
    ApiInterface apiInterface = getApiInterface();
    ApiInvokeLog.logWarning(TAG, "waitApiInterfaceConnect currentTimes " + currentTimes);
    if (apiInterface == null) {
      try {
        Thread.sleep(30);
      } catch (InterruptedException e) {
        e.printStackTrace();
      } 
      apiInterface = getApiInterface();
      if (apiInterface == null)
        return waitApiInterfaceConnect(currentTimes + 1, retryTimes); 
    } 
    return apiInterface;
  }
  
  /**
   * If binding fails after every round, the connection object is told that this channel
   * disconnected.
   */
  public synchronized void connectChannel() {
    ApiInvokeLog.logWarning(TAG, "connectChannel " + this.mChannelName);
    this.oxygenBusServer = getOxygenBusServer();
    boolean success = bindServiceAsync(0, MAX_RETRY_TIMES);
    if (!success)
      this.realRemoteConnection.onDisconnected(this.mChannelName); 
    ApiInvokeLog.logInfo(TAG, "connectChannel, bindServiceAsync success " + success);
  }
  
  /**
   * Returns the connection's current interface even when its binder is dead; the liveness check
   * only logs.
   */
  public ApiInterface getApiInterface() {
    if (!isConnected())
      ApiInvokeLog.logWarning(TAG, "getApiInterface isBinderAlive == false"); 
    return this.realRemoteConnection.getRealApiInterface();
  }
  
  /**
   * Only logs; nothing is unbound or released.
   */
  public void disconnectChannel() {
    ApiInvokeLog.logInfo(TAG, "disconnectChannel, mChannelName " + this.mChannelName);
  }
  
  /**
   * Connects first when the interface is missing or dead, then returns the publisher created in
   * the constructor whatever the outcome. The host argument is not used.
   */
  public ApiPublisher getApiPublisher(Publisher.Host host) {
    if (!isConnected((ApiInterface)this.realRemoteConnection.getRealApiInterface()))
      connectChannel(); 
    return (ApiPublisher)this.mApiPublisher;
  }
  
  /**
   * Synchronous path: it may block through the retry loops above. A null interface becomes a
   * channel-not-connected response rather than an exception.
   */
  public ApiResponse invokeApi(ApiRequest request) {
    ApiInvokeLog.logInfo(TAG, "invokeApi " + request.getRouterUri());
    ApiInterface apiInterface = tryConnectApiInterface();
    if (apiInterface == null)
      return ApiResponse.channelNotConnect(this.mChannelName); 
    return apiInterface.apiInvoke(request);
  }
  
  public synchronized void invokeApiAsync(final ApiRequest request, final ApiCallback callback) {
    ApiInvokeLog.logInfo(TAG, "invokeApiAsync " + request.getRouterUri());
    ApiInterface apiInterface = getApiInterface();
    // The listener is registered before connectChannel, so a connect event raised during binding
    // reaches it. Each listener removes itself after its first event, so the request is sent or
    // failed only once.
    if (!isConnected(apiInterface)) {
      this.realRemoteConnection.listen(new RealRemoteConnection.OnConnectChangeListener() {
            public void onConnected(String channelName) {
              ApiInvokeLog.logInfo(TAG, "invokeApiAsync, onConnected " + channelName);
              ApiInterface apiInterface = getApiInterface();
              // A connect event can still leave no interface, in which case the caller receives
              // channel-not-connected.
              if (apiInterface == null) {
                callback.response(ApiResponse.channelNotConnect(mChannelName));
              } else {
                apiInterface.apiInvokeAsync(request, callback);
              }
              realRemoteConnection.unListen(this);
            }
  
            public void onDisconnected(String channelName) {
              ApiInvokeLog.logInfo(TAG, "invokeApiAsync, onDisconnected " + channelName);
              respondToCallback(callback, ApiResponse.channelNotConnect(mChannelName));
              realRemoteConnection.unListen(this);
            }
          });
      connectChannel();
      return;
    } 
    // The response goes through respondToCallback, so a null callback is ignored.
    apiInterface.apiInvokeAsync(request, response -> respondToCallback(callback, response));
  }
  
  public boolean isConnected() {
    RealApiInterface realApiInterface = this.realRemoteConnection.getRealApiInterface();
    // Connected means an interface exists and its binder is alive.
    return (realApiInterface != null && realApiInterface.isBinderAlive());
  }
  
  /**
   * Asks the bus which channel serves the given name. It returns false when no connected bus proxy
   * exists or when the answer is null or empty.
   */
  public boolean isInChannel(String channel) {
    this.oxygenBusServer = getOxygenBusServer();
    if (this.oxygenBusServer == null || !this.oxygenBusServer.isConnected())
      return false; 
    try {
      String foundChannel = this.oxygenBusServer.getInterface().findChannel(channel);
      return (foundChannel != null && !"".equals(foundChannel));
    } catch (Exception e) {
      e.printStackTrace();
      return true;
    } 
  }
  
  /**
   * Only a RealApiInterface can count as connected; any other ApiInterface implementation yields
   * false.
   */
  public boolean isConnected(ApiInterface apiInterface) {
    if (apiInterface == null)
      return false; 
    if (apiInterface instanceof RealApiInterface)
      return ((RealApiInterface)apiInterface).isBinderAlive(); 
    return false;
  }
  
  private void clearOxygenBusServer() {
    this.oxygenBusServer = null;
  }
  
  private static void respondToCallback(ApiCallback callback, ApiResponse response) {
    if (callback != null)
      callback.response(response); 
  }
  
  /**
   * Looks up the subscribe server on every publish. A missing server or subscribe center drops the
   * data, and only the second case is logged; any exception is printed and swallowed.
   */
  public static class RemoteApiPublisher implements ApiPublisher {
    private Context mContext;
    
    public RemoteApiPublisher(Context context) {
      this.mContext = context;
    }
    
    public void publishData(Publisher publisher, Serializable data) {
      ISubscribeBusServer subscribeBusServer = OxygenBusService.getSubscribeServer(this.mContext);
      if (subscribeBusServer == null) {
        return;
      } 
      try {
        APISubscribeCenter center = subscribeBusServer.getSubscribeCenter();
        if (center == null) {
          ApiInvokeLog.logWarning(TAG, "subscribeCenter == NULL");
          return;
        } 
        PublishData publishData = PublishData.create(publisher, data);
        center.onPublishData(new ParcelPublishData(publishData));
      } catch (Exception e) {
        e.printStackTrace();
      } 
    }
  }
}
