/*
 * Declares a Binder IPC contract for a bus server that keeps named channels, each tied to service
 * names and a ComponentName, and lets a caller bind a remote API connection to a channel. Stub
 * runs on the serving side: onTransact checks the interface token, reads the arguments for the
 * transaction code, calls the abstract method and writes a no-exception header plus any result
 * into the reply. Proxy runs on the calling side and mirrors each method: it writes the token and
 * the arguments in the same order, transacts with the same code and reads the reply back. When
 * transact returns false and a fallback implementation was installed, Proxy forwards the call to
 * that fallback instead. Default returns false, null or nothing for every call.
 */
package com.transsion.kolun.oxygenbus;

import android.content.ComponentName;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.transsion.apiinvoke.ipc.IRemoteAPIConnection;

public interface IOxygenBusServer extends IInterface {
  /**
   * The extras Bundle and the connection are both optional on the wire: the Bundle travels behind
   * an int presence flag and the connection as a strong binder, so either may be null.
   */
  boolean bindRemoteServer(String channelName, Bundle extras, IRemoteAPIConnection connection) throws RemoteException;
  
  /**
   * Callers in this package read a null or empty result as meaning the service belongs to no
   * channel.
   */
  String findChannel(String serviceName) throws RemoteException;
  
  String[] getAllChannels() throws RemoteException;
  
  ComponentName getChannelComponent(String channelName) throws RemoteException;
  
  String[] getChannelServices(String channelName) throws RemoteException;
  
  boolean isChannelRegistered(String channelName) throws RemoteException;
  
  /**
   * services goes through writeStringArray and createStringArray, so a null array arrives as null
   * rather than as an empty array, and component travels behind a presence flag.
   */
  boolean registerService(String channelName, String[] services, ComponentName component) throws RemoteException;
  
  void unRegisterService(String channelName) throws RemoteException;
  
  public static abstract class Stub extends Binder implements IOxygenBusServer {
    /**
     * Every transaction writes this token first, and enforceInterface checks it. The same text
     * appears as literals throughout Stub and Proxy, and the two sides only interoperate while
     * every copy matches.
     */
    private static final String DESCRIPTOR = "com.transsion.kolun.oxygenbus.IOxygenBusServer";
    
    /**
     * The codes do not follow declaration order. Each Proxy method passes its number to transact,
     * and the Stub switch handles the same number; for example, getAllChannels is 7 on both sides.
     */
    public static final int TRANSACTION_bindRemoteServer = 1;
    
    public static final int TRANSACTION_findChannel = 3;
    
    public static final int TRANSACTION_getAllChannels = 7;
    
    public static final int TRANSACTION_getChannelComponent = 4;
    
    public static final int TRANSACTION_getChannelServices = 8;
    
    public static final int TRANSACTION_isChannelRegistered = 2;
    
    public static final int TRANSACTION_registerService = 5;
    
    public static final int TRANSACTION_unRegisterService = 6;
    
    public Stub() {
      // Attaching this object as the local interface lets asInterface return the object itself,
      // with no Proxy, when the caller is in the same process.
      attachInterface(this, "com.transsion.kolun.oxygenbus.IOxygenBusServer");
    }
    
    public static IOxygenBusServer asInterface(IBinder binder) {
      if (binder == null)
        return null; 
      // queryLocalInterface finds the attached object only for a same-process binder. A remote
      // binder yields null and is wrapped in a Proxy that marshals every call.
      IInterface iInterface = binder.queryLocalInterface("com.transsion.kolun.oxygenbus.IOxygenBusServer");
      return (iInterface != null && iInterface instanceof IOxygenBusServer) ? (IOxygenBusServer)iInterface : new Proxy(binder);
    }
    
    public static IOxygenBusServer getDefaultImpl() {
      return Proxy.sDefaultImpl;
    }
    
    /**
     * Once any fallback is set, every later call throws, even one passing null. Before that, null
     * is refused with false and nothing changes.
     */
    public static boolean setDefaultImpl(IOxygenBusServer impl) {
      if (Proxy.sDefaultImpl != null)
        throw new IllegalStateException("setDefaultImpl() called twice"); 
      if (impl != null) {
        Proxy.sDefaultImpl = impl;
        return true;
      } 
      return false;
    }
    
    public IBinder asBinder() {
      return this;
    }
    
    /**
     * Unknown codes go to Binder's own handling. Each handled case reads its arguments in exactly
     * the order the matching Proxy method wrote them. It writes writeNoException before any
     * result, so the proxy's readException finds the header first.
     */
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // 1598968902 is the interface descriptor query transaction
      if (code != 1598968902) {
        ComponentName componentName;
        boolean result;
        String[] arrayOfString;
        String channelName;
        String[] services;
        String channel;
        // Both start as null, so an optional argument sent with flag 0 reaches the method as null.
        Bundle bundle = null;
        ComponentName componentName1 = null;
        switch (code) {
          default:
            return super.onTransact(code, data, reply, flags);
          case 8:
            data.enforceInterface("com.transsion.kolun.oxygenbus.IOxygenBusServer");
            arrayOfString = getChannelServices(data.readString());
            reply.writeNoException();
            reply.writeStringArray(arrayOfString);
            return true;
          case 7:
            data.enforceInterface("com.transsion.kolun.oxygenbus.IOxygenBusServer");
            arrayOfString = getAllChannels();
            reply.writeNoException();
            reply.writeStringArray(arrayOfString);
            return true;
          case 6:
            data.enforceInterface("com.transsion.kolun.oxygenbus.IOxygenBusServer");
            unRegisterService(data.readString());
            reply.writeNoException();
            return true;
          case 5:
            data.enforceInterface("com.transsion.kolun.oxygenbus.IOxygenBusServer");
            channelName = data.readString();
            services = data.createStringArray();
            // The int flag says whether a ComponentName follows: non-zero means the object is
            // parceled next, and 0 means the caller passed null.
            if (data.readInt() != 0)
              componentName1 = ComponentName.CREATOR.createFromParcel(data); 
            result = registerService(channelName, services, componentName1);
            reply.writeNoException();
            // Booleans cross as ints (true becomes 1 and false becomes 0), and Proxy treats any
            // non-zero value as true.
            reply.writeInt(result ? 1 : 0);
            return true;
          case 4:
            data.enforceInterface("com.transsion.kolun.oxygenbus.IOxygenBusServer");
            componentName = getChannelComponent(data.readString());
            reply.writeNoException();
            // A null result is sent as flag 0 with no object, so the proxy can rebuild null. Flag
            // 1 passed to writeToParcel is PARCELABLE_WRITE_RETURN_VALUE.
            if (componentName != null) {
              reply.writeInt(1);
              componentName.writeToParcel(reply, 1);
              return true;
            } 
            reply.writeInt(0);
            return true;
          case 3:
            data.enforceInterface("com.transsion.kolun.oxygenbus.IOxygenBusServer");
            channel = findChannel(data.readString());
            reply.writeNoException();
            reply.writeString(channel);
            return true;
          case 2:
            data.enforceInterface("com.transsion.kolun.oxygenbus.IOxygenBusServer");
            result = isChannelRegistered(data.readString());
            reply.writeNoException();
            reply.writeInt(result ? 1 : 0);
            return true;
          case 1:
            // Code 1 leaves the switch and is handled by the block after it.
            break;
        } 
        data.enforceInterface("com.transsion.kolun.oxygenbus.IOxygenBusServer");
        String str3 = data.readString();
        if (data.readInt() != 0)
          bundle = Bundle.CREATOR.createFromParcel(data); 
        // The connection arrives as a strong binder and is converted back to the
        // IRemoteAPIConnection interface before the call.
        IRemoteAPIConnection iRemoteAPIConnection = IRemoteAPIConnection.Stub.asInterface(data.readStrongBinder());
        boolean bool3 = bindRemoteServer(str3, bundle, iRemoteAPIConnection);
        reply.writeNoException();
        reply.writeInt(bool3 ? 1 : 0);
        return true;
      } 
      reply.writeString("com.transsion.kolun.oxygenbus.IOxygenBusServer");
      return true;
    }
    
    /**
     * Client-side implementation around the remote binder. Each method obtains a request Parcel
     * and a reply Parcel and recycles both in finally, even when transact or readException throws
     * or the fallback path returns early.
     */
    public static class Proxy implements IOxygenBusServer {
      /**
       * Shared by all proxies and set through Stub.setDefaultImpl; it stays null until then, which
       * disables the fallback path.
       */
      public static IOxygenBusServer sDefaultImpl;
      
      private IBinder mRemote;
      
      public Proxy(IBinder remote) {
        this.mRemote = remote;
      }
      
      public IBinder asBinder() {
        return this.mRemote;
      }
      
      public boolean bindRemoteServer(String channelName, Bundle extras, IRemoteAPIConnection connection) throws RemoteException {
        boolean bool1;
        Parcel parcel1 = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
          parcel1.writeInterfaceToken("com.transsion.kolun.oxygenbus.IOxygenBusServer");
          parcel1.writeString(channelName);
          if (extras != null) {
            parcel1.writeInt(1);
            extras.writeToParcel(parcel1, 0);
          } else {
            parcel1.writeInt(0);
          } 
          IBinder iBinder;
          if (connection != null) {
            iBinder = connection.asBinder();
          } else {
            iBinder = null;
          } 
          parcel1.writeStrongBinder(iBinder);
          // transact returns false when the remote onTransact did not handle the code. Only then,
          // and only if a fallback is installed, is the call repeated on the fallback with the
          // original arguments; otherwise the reply is read as usual.
          if (!this.mRemote.transact(1, parcel1, parcel2, 0) && IOxygenBusServer.Stub.getDefaultImpl() != null)
            return IOxygenBusServer.Stub.getDefaultImpl().bindRemoteServer(channelName, extras, connection); 
          // readException rethrows an exception the server wrote in place of the no-exception
          // header, before any result is read.
          parcel2.readException();
          int i = parcel2.readInt();
          if (i != 0) {
            bool1 = true;
          } else {
            bool1 = false;
          } 
          return bool1;
        } finally {
          parcel2.recycle();
          parcel1.recycle();
        } 
      }
      
      public String findChannel(String serviceName) throws RemoteException {
        Parcel parcel1 = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
          parcel1.writeInterfaceToken("com.transsion.kolun.oxygenbus.IOxygenBusServer");
          parcel1.writeString(serviceName);
          if (!this.mRemote.transact(3, parcel1, parcel2, 0) && IOxygenBusServer.Stub.getDefaultImpl() != null)
            return IOxygenBusServer.Stub.getDefaultImpl().findChannel(serviceName); 
          parcel2.readException();
          return parcel2.readString();
        } finally {
          parcel2.recycle();
          parcel1.recycle();
        } 
      }
      
      public String[] getAllChannels() throws RemoteException {
        Parcel parcel1 = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
          parcel1.writeInterfaceToken("com.transsion.kolun.oxygenbus.IOxygenBusServer");
          if (!this.mRemote.transact(7, parcel1, parcel2, 0) && IOxygenBusServer.Stub.getDefaultImpl() != null)
            return IOxygenBusServer.Stub.getDefaultImpl().getAllChannels(); 
          parcel2.readException();
          return parcel2.createStringArray();
        } finally {
          parcel2.recycle();
          parcel1.recycle();
        } 
      }
      
      public String getInterfaceDescriptor() {
        return "com.transsion.kolun.oxygenbus.IOxygenBusServer";
      }
      
      public ComponentName getChannelComponent(String channelName) throws RemoteException {
        Parcel parcel1 = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
          parcel1.writeInterfaceToken("com.transsion.kolun.oxygenbus.IOxygenBusServer");
          parcel1.writeString(channelName);
          if (!this.mRemote.transact(4, parcel1, parcel2, 0) && IOxygenBusServer.Stub.getDefaultImpl() != null)
            return IOxygenBusServer.Stub.getDefaultImpl().getChannelComponent(channelName); 
          parcel2.readException();
          ComponentName componentName;
          // This reverses the flag written by Stub case 4: 0 means the server returned null and no
          // object follows.
          if (parcel2.readInt() != 0) {
            componentName = ComponentName.CREATOR.createFromParcel(parcel2);
          } else {
            componentName = null;
          } 
          return componentName;
        } finally {
          parcel2.recycle();
          parcel1.recycle();
        } 
      }
      
      public String[] getChannelServices(String channelName) throws RemoteException {
        Parcel parcel1 = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
          parcel1.writeInterfaceToken("com.transsion.kolun.oxygenbus.IOxygenBusServer");
          parcel1.writeString(channelName);
          if (!this.mRemote.transact(8, parcel1, parcel2, 0) && IOxygenBusServer.Stub.getDefaultImpl() != null)
            return IOxygenBusServer.Stub.getDefaultImpl().getChannelServices(channelName); 
          parcel2.readException();
          return parcel2.createStringArray();
        } finally {
          parcel2.recycle();
          parcel1.recycle();
        } 
      }
      
      public boolean isChannelRegistered(String channelName) throws RemoteException {
        Parcel parcel1 = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
          boolean bool;
          parcel1.writeInterfaceToken("com.transsion.kolun.oxygenbus.IOxygenBusServer");
          parcel1.writeString(channelName);
          if (!this.mRemote.transact(2, parcel1, parcel2, 0) && IOxygenBusServer.Stub.getDefaultImpl() != null)
            return IOxygenBusServer.Stub.getDefaultImpl().isChannelRegistered(channelName); 
          parcel2.readException();
          int i = parcel2.readInt();
          if (i != 0) {
            bool = true;
          } else {
            bool = false;
          } 
          return bool;
        } finally {
          parcel2.recycle();
          parcel1.recycle();
        } 
      }
      
      public boolean registerService(String channelName, String[] services, ComponentName component) throws RemoteException {
        boolean bool1;
        Parcel parcel1 = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
          parcel1.writeInterfaceToken("com.transsion.kolun.oxygenbus.IOxygenBusServer");
          parcel1.writeString(channelName);
          // For channelName "a", services {"x","y"} and a null component, the request holds the
          // token, "a", the two-element array and then int 0. Stub case 5 reads them in that order
          // and passes null as the component.
          parcel1.writeStringArray(services);
          if (component != null) {
            parcel1.writeInt(1);
            component.writeToParcel(parcel1, 0);
          } else {
            parcel1.writeInt(0);
          } 
          if (!this.mRemote.transact(5, parcel1, parcel2, 0) && IOxygenBusServer.Stub.getDefaultImpl() != null)
            return IOxygenBusServer.Stub.getDefaultImpl().registerService(channelName, services, component); 
          parcel2.readException();
          int i = parcel2.readInt();
          if (i != 0) {
            bool1 = true;
          } else {
            bool1 = false;
          } 
          return bool1;
        } finally {
          parcel2.recycle();
          parcel1.recycle();
        } 
      }
      
      public void unRegisterService(String channelName) throws RemoteException {
        Parcel parcel1 = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
          parcel1.writeInterfaceToken("com.transsion.kolun.oxygenbus.IOxygenBusServer");
          parcel1.writeString(channelName);
          // unRegisterService has no result, so the fallback path returns as soon as the forwarded
          // call completes.
          if (!this.mRemote.transact(6, parcel1, parcel2, 0) && IOxygenBusServer.Stub.getDefaultImpl() != null) {
            IOxygenBusServer.Stub.getDefaultImpl().unRegisterService(channelName);
            return;
          } 
          parcel2.readException();
          return;
        } finally {
          parcel2.recycle();
          parcel1.recycle();
        } 
      }
    }
  }
  
  /**
   * No-op implementation whose asBinder is null; it can be installed as the Proxy fallback through
   * setDefaultImpl.
   */
  class Default implements IOxygenBusServer {
    public IBinder asBinder() {
      return null;
    }
    
    public boolean bindRemoteServer(String channelName, Bundle extras, IRemoteAPIConnection connection) throws RemoteException {
      return false;
    }
    
    public String findChannel(String serviceName) throws RemoteException {
      return null;
    }
    
    public String[] getAllChannels() throws RemoteException {
      return null;
    }
    
    public ComponentName getChannelComponent(String channelName) throws RemoteException {
      return null;
    }
    
    public String[] getChannelServices(String channelName) throws RemoteException {
      return null;
    }
    
    public boolean isChannelRegistered(String channelName) throws RemoteException {
      return false;
    }
    
    public boolean registerService(String channelName, String[] services, ComponentName component) throws RemoteException {
      return false;
    }
    
    public void unRegisterService(String channelName) throws RemoteException {}
  }
}
