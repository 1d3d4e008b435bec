/*
 * Keeps one client binding to a remote service component and turns Android's asynchronous bind
 * into a blocking call by polling. bindRemoteSync starts a bind and then sleeps and re-checks
 * until onServiceConnected has stored the interface, or the retry limit runs out.
 * onServiceConnected links for binder death, stores the interface in a wrapper and opens a
 * SessionClient for this package. binderDied, unbindRemote and onServiceDisconnected all reset
 * that shared state. The isConnecting flag stops a second caller from binding again while a bind
 * is pending.
 */
package com.transsion.apiinvoke.ipc.connect;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.transsion.apiinvoke.common.ApiInvokeLog;
import com.transsion.apiinvoke.ipc.ICommonServiceInterface;
import com.transsion.apiinvoke.ipc.IServiceSession;
import com.transsion.apiinvoke.ipc.session.client.SessionClient;

import java.util.concurrent.atomic.AtomicBoolean;

public class ApiRemoteConnection implements IRemoteConnection<ComponentName>,
    ServiceConnection, IBinder.DeathRecipient {

  private static final String TAG = ApiRemoteConnection.class.getSimpleName();

  /**
   * Each attempt sleeps 200 ms on the main looper and 400 ms on other threads, so six attempts
   * wait up to about 1.2 s or 2.4 s before giving up.
   */
  private static final int MAX_RETRY_TIMES = 6;
  private static final long CONNECT_WAIT_TIME = 200;

  private final ComponentName mComponent;

  private CommonServiceInterfaceGet mServiceInterface;

  private final String packageName;

  private SessionClient mSessionClient;

  private final AtomicBoolean isConnecting = new AtomicBoolean(false);

  public ApiRemoteConnection(ComponentName component, String cPkg) {
    mComponent = component;
    this.packageName = cPkg;
  }

  /**
   * Recursive polling loop where currentTimes counts finished waits. Only the caller that finds
   * isConnecting false starts a bind; concurrent callers just poll. bindRemoteService always
   * returns false, so even the first caller falls through to the wait-and-check steps below.
   */
  private boolean bindServiceSync(Context context, final int currentTimes, final int maxRetryTimes) {
    // Once the limit is reached the flag is cleared so that a later call can start a fresh bind.
    if (currentTimes >= maxRetryTimes) {
      isConnecting.set(false);
      ApiInvokeLog.logWarning(TAG, "bindServiceAsync timeout component = " + mComponent);
      return false;
    } else if (!isConnecting.get()) {
      isConnecting.set(true);

      if (bindRemoteService(context)) {
        boolean isConnect = checkConnect();
        return isConnect;
      }
    }

    if (isConnected()) {
      isConnecting.set(false);
      return true;
    }

    // The main thread waits half as long per attempt, which keeps each blocking stretch on the UI
    // thread shorter.
    boolean isMainLooper = Looper.myLooper() == Looper.getMainLooper();
    try {
      if (isMainLooper) {
        Thread.sleep(CONNECT_WAIT_TIME);
      } else {
        Thread.sleep(CONNECT_WAIT_TIME * 2);
      }
    } catch (InterruptedException e) {
      e.printStackTrace();
    }

    int nextTimes = currentTimes + 1;
    ApiInvokeLog.logInfo(TAG,
        "bindServiceAsync component " + mComponent + "currentTimes = " + nextTimes
            + " isMainLooper " + isMainLooper);

    // This is re-checked after the sleep so that a connection arriving during the wait ends the
    // loop without spending another attempt.
    if (isConnected()) {
      isConnecting.set(false);
      ApiInvokeLog.logInfo(TAG,
          "bindServiceAsync isConnected component " + mComponent + " currentTimes = "
              + nextTimes);
      return true;
    }

    // Recursion depth is bounded by maxRetryTimes. With the default of 6, at most 7 frames are
    // used before false is returned.
    return bindServiceSync(context, nextTimes, maxRetryTimes);
  }

  private boolean checkConnect() {
    if (isConnected()) {
      ApiInvokeLog.logInfo(TAG, "bindServiceAsync already connected component " + mComponent);
      isConnecting.set(false);
      return true;
    }

    return false;
  }

  /**
   * Starts an asynchronous bind; always reports false so the caller waits for the connection.
   */
  public boolean bindRemoteService(Context context) {
    try {
      ApiInvokeLog.logInfo(TAG, "bindServiceAsync start component = " + mComponent);

      Intent intent = new Intent();
      intent.setComponent(mComponent);

      boolean isOk = context.bindService(intent, this, Context.BIND_AUTO_CREATE);
      ApiInvokeLog.logInfo(TAG,
          "bindServiceAsync end component " + mComponent + " success " + isOk);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }

  @Override
  public void binderDied() {
    // The field is copied to a local first because onServiceDisconnected may set it to null at the
    // same time.
    CommonServiceInterfaceGet serviceInterfaceGet = mServiceInterface;
    if (serviceInterfaceGet != null) {
      try {
        IInterface serviceInterface = serviceInterfaceGet.getInterface();
        if (serviceInterface != null) {
          serviceInterface.asBinder().unlinkToDeath(this, 0);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    // A dead binder is handled like a normal disconnect, so the interface and session are dropped.
    onServiceDisconnected(mComponent);
  }

  public ICommonServiceInterface getCommonApiService() {
    if (mServiceInterface == null) return null;

    ICommonServiceInterface serviceInterface = mServiceInterface.getInterface();
    // A dead binder is reported as null, so isConnected turns false even before binderDied has
    // run.
    if (serviceInterface != null && !serviceInterface.asBinder().isBinderAlive()) {
      serviceInterface = null;
    }

    return serviceInterface;
  }

  @Override
  public void onServiceConnected(ComponentName name, IBinder service) {
    ApiInvokeLog.logWarning(TAG, "onServiceConnected channel >> " + name
        + " binder != null " + (service != null));
    try {
      ICommonServiceInterface remoteInterface = ICommonServiceInterface.Stub.asInterface(service);

      // If service is null, this call throws. The catch then logs the error, and the finally block
      // still clears isConnecting.
      service.linkToDeath(this, 0);
      // When a wrapper is still held, it is updated in place so that existing holders of
      // getServiceInterface see the new binder.
      if (mServiceInterface == null) {
        mServiceInterface = new ServiceInterfaceGet(remoteInterface);
      } else if (mServiceInterface instanceof ServiceInterfaceGet) {
        ((ServiceInterfaceGet) mServiceInterface).updateServiceInterface(remoteInterface);
      }

      String remotePkg = name.getPackageName();
      // The remote side is asked for a session keyed by this client's package name; the session
      // may be null.
      IServiceSession session = remoteInterface.getSession(packageName);
      mSessionClient = new SessionClient(session, remotePkg, packageName);
      ApiInvokeLog.logWarning(TAG, "onServiceConnected, CREATE SESSION:: packageName "
          + packageName + " to " + remotePkg);

    } catch (Exception e) {
      ApiInvokeLog.logWarning(TAG, "onServiceConnected, call connected error " + name + "\n");
      e.printStackTrace();
    } finally {
      isConnecting.set(false);
    }

  }

  @Override
  public void onServiceDisconnected(ComponentName name) {
    if (mServiceInterface != null) {
      ApiInvokeLog.logWarning(TAG, "onServiceDisconnected channel >> " + name);
      mServiceInterface = null;
    }
    if(mSessionClient != null) {
      mSessionClient.release();
      mSessionClient = null;
    }

    // The flag is cleared so that the next bindRemoteSync call can start a new bind.
    isConnecting.set(false);
  }

  @Override
  public void unbindRemote(Context context) {
    context.unbindService(this);

    // The framework does not call onServiceDisconnected after unbindService, so the local state is
    // cleared here directly.
    onServiceDisconnected(mComponent);
  }

  @Override
  public ComponentName remoteDesc() {
    return mComponent;
  }

  @Override
  public boolean bindRemoteSync(Context context) {
    return bindServiceSync(context, 0, MAX_RETRY_TIMES);
  }

  @Override
  public CommonServiceInterfaceGet getServiceInterface() {
    return mServiceInterface;
  }

  @Override
  public SessionClient getSession() {
    return mSessionClient;
  }

  @Override
  public boolean isConnected() {
    return getCommonApiService() != null;
  }

  @Override
  public boolean isConnecting() {
    // This stays true only while a bind is pending and no live interface exists yet.
    boolean v = !isConnected() && this.isConnecting.get();
    return v;
  }

  public static class ServiceInterfaceGet implements CommonServiceInterfaceGet {

    private ICommonServiceInterface mServiceInterface;

    public ServiceInterfaceGet(ICommonServiceInterface serviceInterface){
      updateServiceInterface(serviceInterface);
    }

    @Override
    public ICommonServiceInterface getInterface() {
      return mServiceInterface;
    }

    public void updateServiceInterface(ICommonServiceInterface serviceInterface) {
      this.mServiceInterface = serviceInterface;
    }
  }
}
