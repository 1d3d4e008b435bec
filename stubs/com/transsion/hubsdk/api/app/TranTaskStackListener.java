// Stand-in for the vendor system-SDK's task-stack listener type (com.transsion.hubsdk.api, not served): only the type
// that ThubDelegateRunnable hands to the Thub activity manager; nothing here calls its members.
package com.transsion.hubsdk.api.app;

public class TranTaskStackListener {
}
