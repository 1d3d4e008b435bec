/*
 * Traces API calls through a single shared instance. traceRequest and tracePublish build a
 * RecordItem, keep it in cachedRecords under its ApiRequest, and pass it to each registered
 * InvokeMonitor's onInvokeStart. traceEnd takes that pending record out, stamps the response and
 * elapsed time, and passes the same object to onInvokeEnd. A second start with an equal request
 * replaces the pending record, so only the later record ever gets an end. Dispatch holds the
 * monitors list lock, so addMonitor and removeMonitor on other threads wait until a dispatch
 * finishes.
 */
package com.transsion.apiinvoke.monitor;

import com.transsion.apiinvoke.invoke.ApiRequest;
import com.transsion.apiinvoke.invoke.ApiResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ApiInvokeMonitor {
    private static final int MAX_TRACE = 500;
    private static volatile ApiInvokeMonitor instance;
    private Map<ApiRequest, RecordItem> cachedRecords;
    private List<InvokeMonitor> monitors;

    /**
     * Keeps two lists, newest first at index 0: recordProcessing holds calls that have started but
     * not ended, and recordList holds ended calls.
     */
    public static class DefaultTraceMonitor implements InvokeMonitor {
        public List<RecordItem> recordList;
        public List<RecordItem> recordProcessing;

        public DefaultTraceMonitor() {
            this.recordList = new CopyOnWriteArrayList();
            this.recordProcessing = new CopyOnWriteArrayList();
        }

        @Override
        public void onInvokeStart(RecordItem recordItem) {
            synchronized (this.recordProcessing) {
                this.recordProcessing.add(0, recordItem);
            }
        }

        @Override
        public void onInvokeEnd(RecordItem recordItem) {
            synchronized (this.recordList) {
                // The list is emptied rather than trimmed once it passes 500 entries. At 500
                // entries the check fails and the list grows to 501, and the next end clears it
                // and leaves only that record.
                if (this.recordList.size() > 500) {
                    this.recordList.clear();
                }
                this.recordList.add(0, recordItem);
            }
            synchronized (this.recordProcessing) {
                // RecordItem does not override equals, so this removes the exact object added in
                // onInvokeStart. That works because the monitor passes the same cached instance to
                // both callbacks.
                this.recordProcessing.remove(recordItem);
            }
        }
    }

    /**
     * Double-checked locking; the volatile field makes the fully built instance visible to threads
     * that skip the lock.
     */
    public static ApiInvokeMonitor getInstance() {
        if (instance == null) {
            synchronized (ApiInvokeMonitor.class) {
                if (instance == null) {
                    instance = new ApiInvokeMonitor();
                }
            }
        }
        return instance;
    }

    private ApiInvokeMonitor() {
        // Wrapped in a synchronized map because start and end traces for one request can arrive on
        // different threads.
        this.cachedRecords = Collections.synchronizedMap(new HashMap());
        this.monitors = new ArrayList();
        // Every instance starts with one DefaultTraceMonitor, so finished records are kept even if
        // no other monitor is added.
        addMonitor(new DefaultTraceMonitor());
    }

    public void addMonitor(InvokeMonitor invokeMonitor) {
        synchronized (this.monitors) {
            // Duplicates are found with equals, so a monitor registered twice is still notified
            // only once per event.
            if (!this.monitors.contains(invokeMonitor)) {
                this.monitors.add(invokeMonitor);
            }
        }
    }

    public void removeMonitor(InvokeMonitor invokeMonitor) {
        synchronized (this.monitors) {
            this.monitors.remove(invokeMonitor);
        }
    }

    private void dispatchStart(RecordItem recordItem) {
        synchronized (this.monitors) {
            // The size is re-read on each pass, so a monitor added from inside a callback on the
            // same thread is also called for this record.
            for (int i = 0; i < this.monitors.size(); i++) {
                this.monitors.get(i).onInvokeStart(recordItem);
            }
        }
    }

    private void dispatchEnd(RecordItem recordItem) {
        synchronized (this.monitors) {
            for (int i = 0; i < this.monitors.size(); i++) {
                this.monitors.get(i).onInvokeEnd(recordItem);
            }
        }
    }

    public void traceEnd(ApiRequest request, ApiResponse response, boolean async) {
        // An end with no matching start, or a second end for the same request, finds nothing and
        // is ignored.
        // The entry is removed before dispatch, so a monitor that re-traces the same request
        // during onInvokeEnd starts a fresh record.
        RecordItem recordItem = this.cachedRecords.remove(request);
        if (recordItem != null) {
            recordItem.setResult(response, System.currentTimeMillis());
            dispatchEnd(recordItem);
        }
    }

    public void tracePublish(ApiRequest request, String matcher, Serializable serializable) {
        RecordItem recordItem = RecordItem.createPublish(request, matcher, serializable, System.currentTimeMillis());
        // put replaces any pending record for an equal request, and the older record never reaches
        // onInvokeEnd.
        this.cachedRecords.put(request, recordItem);
        dispatchStart(recordItem);
    }

    public void traceRequest(ApiRequest request, boolean async) {
        RecordItem recordItem = RecordItem.createRequest(request, System.currentTimeMillis(), async);
        this.cachedRecords.put(request, recordItem);
        dispatchStart(recordItem);
    }
}
