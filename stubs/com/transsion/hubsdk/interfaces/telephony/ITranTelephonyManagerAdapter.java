// Stand-in for the vendor system-SDK's adapter contract (com.transsion.hubsdk, not served): the calls TranTelephonyManager makes.
package com.transsion.hubsdk.interfaces.telephony;

import com.transsion.hubsdk.api.telephony.TranServiceState;

public interface ITranTelephonyManagerAdapter {
    String getNai();

    String getSimOperatorName();

    String getImei();

    String getSubscriberId();

    void setDataEnabled(boolean enable);

    boolean getDataEnabled();

    TranServiceState getServiceState();

    void setDataEnabledForSubId(int subId, boolean enable);

    String getLine1Number();

    int getRadioPowerState();

    boolean isPotentialEmergencyNumber(String serviceNumber);

    String getSimOperator();

    String getNaiForSlot(int slotIndex);

    int getSimState();

    boolean isRadioOnForSubscriber(int subId, String callingPackage);
}
