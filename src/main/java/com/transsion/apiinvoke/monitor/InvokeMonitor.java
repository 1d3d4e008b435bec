/*
 * Receives a RecordItem when a traced call begins and again when it finishes.
 */
package com.transsion.apiinvoke.monitor;

/**
 * Told when a traced call starts and ends.
 */
public interface InvokeMonitor {
    void onInvokeStart(RecordItem recordItem);

    void onInvokeEnd(RecordItem recordItem);
}
