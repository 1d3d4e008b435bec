// Stand-in for the vendor system-SDK's AOSP back-end (com.transsion.hubsdk, not served): telephony calls through the hidden members of
// android.telephony.TelephonyManager and ITelephony.
package com.transsion.hubsdk.aosp.telephony;

import android.content.Context;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.telephony.ServiceState;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import com.android.internal.telephony.ITelephony;
import com.transsion.hubsdk.TranHubSdkManager;
import com.transsion.hubsdk.api.telephony.TranServiceState;

import com.transsion.hubsdk.interfaces.telephony.ITranTelephonyManagerAdapter;

public class TranAospTelephonyManager implements ITranTelephonyManagerAdapter {
    private static TelephonyManager telephony() {
        return TranHubSdkManager.getContext().getSystemService(TelephonyManager.class);
    }

    @Override
    public String getNai() {
        return telephony().getNai();
    }

    @Override
    public String getSimOperatorName() {
        return telephony().getSimOperatorName();
    }

    @Override
    public String getImei() {
        return telephony().getImei();
    }

    @Override
    public String getSubscriberId() {
        return telephony().getSubscriberId();
    }

    @Override
    public void setDataEnabled(boolean enable) {
        telephony().setDataEnabled(enable);
    }

    @Override
    public boolean getDataEnabled() {
        return telephony().getDataEnabled();
    }

    @Override
    public TranServiceState getServiceState() {
        ServiceState state = telephony().getServiceState();
        return state == null ? null : new TranServiceState(state);
    }

    @Override
    public void setDataEnabledForSubId(int subId, boolean enable) {
        telephony().setDataEnabled(subId, enable);
    }

    @Override
    public String getLine1Number() {
        return telephony().getLine1Number();
    }

    @Override
    public int getRadioPowerState() {
        return telephony().getRadioPowerState();
    }

    @Override
    public boolean isPotentialEmergencyNumber(String serviceNumber) {
        return telephony().isPotentialEmergencyNumber(serviceNumber);
    }

    @Override
    public String getSimOperator() {
        return telephony().getSimOperator();
    }

    @Override
    public String getNaiForSlot(int slotIndex) {
        return telephony().createForSubscriptionId(SubscriptionManager.getSubscriptionId(slotIndex)).getNai();
    }

    @Override
    public int getSimState() {
        return telephony().getSimState();
    }

    @Override
    public boolean isRadioOnForSubscriber(int subId, String callingPackage) {
        try {
            return ITelephony.Stub.asInterface(ServiceManager.getService(Context.TELEPHONY_SERVICE))
                    .isRadioOnForSubscriber(subId, callingPackage);
        } catch (RemoteException e) {
            throw e.rethrowFromSystemServer();
        }
    }
}
