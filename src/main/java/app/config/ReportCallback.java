/*
 * Adapts a parameter-fetch callback so that each reported map is passed on to a report owner,
 * along with the event name, event type and trigger fixed at construction.
 */
package app.config;

import app.remoteconfig.RemoteTrigger;

import java.util.Map;

import params.ParamsFetcher;

public final class ReportCallback
implements ParamsFetcher.Callback {
    public final RemoteTrigger bucket;
    public final String eventName;
    public final int eventType;
    public final ReportOwner owner;

    @Override
    public void onCancel() {
    }

    @Override
    public void onReport(Map<String, String> map) {
        // The map is flattened with toString, so the owner gets one string rather than separate
        // entries.
        this.owner.report(this.eventName, this.eventType, this.bucket, map.toString());
    }

    public ReportCallback(ReportOwner reportOwner, String eventName, int eventType, RemoteTrigger remoteTrigger) {
        this.owner = reportOwner;
        this.eventName = eventName;
        this.eventType = eventType;
        this.bucket = remoteTrigger;
    }
}
