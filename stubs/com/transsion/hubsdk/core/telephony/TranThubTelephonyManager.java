// Stand-in for the vendor system-SDK's Thub back-end (com.transsion.hubsdk, a vendor system service, not served):
// no Thub core exists here (TranVersion says so), so the facade never picks it; each call refuses.
package com.transsion.hubsdk.core.telephony;

import com.transsion.hubsdk.api.telephony.TranServiceState;

import com.transsion.hubsdk.interfaces.telephony.ITranTelephonyManagerAdapter;

public class TranThubTelephonyManager implements ITranTelephonyManagerAdapter {
    @Override
    public String getNai() {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public String getSimOperatorName() {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public String getImei() {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public String getSubscriberId() {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public void setDataEnabled(boolean enable) {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public boolean getDataEnabled() {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public TranServiceState getServiceState() {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public void setDataEnabledForSubId(int subId, boolean enable) {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public String getLine1Number() {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public int getRadioPowerState() {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public boolean isPotentialEmergencyNumber(String serviceNumber) {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public String getSimOperator() {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public String getNaiForSlot(int slotIndex) {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public int getSimState() {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public boolean isRadioOnForSubscriber(int subId, String callingPackage) {
        throw new UnsupportedOperationException("no Thub core");
    }
}
