// Stand-in for the vendor API-router SDK's message receiver contract (com.transsion.apiinvoke), absent from the first commit.
package com.transsion.apiinvoke.ipc.connect;

public interface ApiMessageReceiver {
    void onReceiveMessage(String channel, Object data);
}
