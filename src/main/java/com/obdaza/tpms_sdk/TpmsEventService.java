/*
 * Handles intents with the action "com.transsion.tpms.action.EVENT" by reading their "event"
 * extra, splitting it at the first colon into a name and a value, and passing it to one of three
 * abstract callbacks that a subclass implements. App, settings and audio names get the value as
 * text, power and "timeup" names get it parsed as an int, and names outside both groups reach
 * onRawEvent as the whole original string.
 */
package com.obdaza.tpms_sdk;

import android.app.IntentService;
import android.content.Intent;

public abstract class TpmsEventService extends IntentService {
    public TpmsEventService() {
        super("TpmsEventService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String action = intent.getAction();
        boolean isEventAction = false;
        // The hash only narrows the match; equals confirms the exact action before the event is
        // dispatched.
        switch (action.hashCode()) {
            case 1596073168:
                if (true == action.equals("com.transsion.tpms.action.EVENT")) {
                    isEventAction = true;
                }
                break;
        }
        if (true == isEventAction) {
            dispatchEvent(intent.getExtras().getString("event"));
        }
    }

    private void dispatchEvent(String rawEvent) {
        String value = "";
        int colonIndex = rawEvent.indexOf(":");
        String event = rawEvent;
        // A colon at index 0, or no colon, keeps the whole string as the name with an empty value:
        // "timeup:30" gives "timeup" and "30", while ":x" gives the name ":x".
        if (0 < colonIndex) {
            event = rawEvent.substring(0, colonIndex);
            value = rawEvent.substring(colonIndex + 1);
        }
        boolean eventKnown = false;
        boolean eventParsed = false;
        switch (event) {
            case "app_install":
            case "app_uninstall":
            case "app_update":
            case "settings":
            case "audio_record_done":
            case "audio_record_start":
                eventKnown = true;
                if (value != null) {
                    eventParsed = true;
                    onNamedEvent(event, value);
                }
                break;
            case "power_down":
            case "power_up":
            case "timeup":
                eventKnown = true;
                if (value != null) {
                    try {
                        // A numeric name with no colon has the value "", which fails to parse, so
                        // "power_up" alone is dropped.
                        int numValue = Integer.parseInt(value);
                        eventParsed = true;
                        onNumericEvent(event, numValue);
                    } catch (NumberFormatException e) {
                    }
                }
                break;
            default:
                break;
        }
        if (false == eventParsed) {
            // Unknown events are passed on unchanged; known events with a bad value are dropped
            if (false == eventKnown) {
                onRawEvent(rawEvent);
            }
        }
    }

    public abstract void onNamedEvent(String event, String value);

    public abstract void onNumericEvent(String event, int value);

    public abstract void onRawEvent(String rawEvent);
}
