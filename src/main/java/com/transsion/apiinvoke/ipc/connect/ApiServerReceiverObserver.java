/*
 * Fans each received message out to every registered ApiMessageReceiver, on the given executor
 * when there is one and otherwise on the calling thread.
 */
package com.transsion.apiinvoke.ipc.connect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class ApiServerReceiverObserver implements ApiMessageReceiver {

    private ExecutorService mExecute;

    private List<ApiMessageReceiver> mReceivers = Collections.synchronizedList(new ArrayList<>());

    public ApiServerReceiverObserver(ExecutorService mExecute) {
        this.mExecute = mExecute;
    }

    public void notifyMessageReceive(String channel, Object message) {
        // Iterating a synchronized list needs its lock held; a receiver must not register or
        // unregister from inside onReceiveMessage on this thread, since the ArrayList iterator
        // would then throw.
        synchronized (mReceivers) {
            for (ApiMessageReceiver messageReceiver : mReceivers) {
                messageReceiver.onReceiveMessage(channel, message);
            }
        }
    }

    @Override
    public void onReceiveMessage(String channel, Object data) {
        if (mExecute != null) {
            mExecute.execute(() -> notifyMessageReceive(channel, data));
        } else {
            notifyMessageReceive(channel, data);
        }
    }

    /**
     * Duplicates are kept, so a receiver added twice gets each message twice until it is removed
     * twice.
     */
    public void registerReceiver(ApiMessageReceiver receiver) {
        if (mReceivers != null) {
            mReceivers.add(receiver);
        }
    }

    public void unRegisterReceiver(ApiMessageReceiver receiver) {
        mReceivers.remove(receiver);
    }
}
