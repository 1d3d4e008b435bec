/*
 * Holds a serializable record of one traced call. createRequest and createPublish fill in the
 * type, the originating request and the start time. setResult later adds the elapsed time and the
 * outcome taken from an ApiResponse. The monitor and retry logic then read the public fields
 * directly.
 */
package com.transsion.apiinvoke.monitor;


import com.transsion.apiinvoke.invoke.ApiRequest;
import com.transsion.apiinvoke.invoke.ApiResponse;

import java.io.Serializable;

public class RecordItem implements Serializable {
    public static int RECORD_TYPE_PUBLISH = 1;
    /**
     * recordType holds one of these two values: requests use 0 and publishes use 1.
     */
    public static int RECORD_TYPE_REQUEST = 0;
    /**
     * Elapsed milliseconds set by setResult. For example, a start of 1000 and an end of 1250 give
     * 250.
     */
    public long coastTime;
    public boolean async;
    public String errorMsg;
    public ApiRequest mOriginData;
    /**
     * Set only by createPublish, so it stays null for request records.
     */
    public PublishRecordItem publishItem;
    public int recordType;
    public String result;
    public int resultCode;
    /**
     * Stays false until setResult receives a non-null response that reports success.
     */
    public boolean success = false;
    public long startTime;

    public static class PublishRecordItem implements Serializable {
        public String matcher;
        public Serializable publishData;

        private PublishRecordItem(String matcher, Serializable publishData) {
            this.matcher = matcher;
            this.publishData = publishData;
        }
    }

    public static RecordItem createPublish(ApiRequest request, String matcher, Serializable serializable, long startTime) {
        RecordItem recordItem = new RecordItem();
        recordItem.mOriginData = request;
        recordItem.publishItem = new PublishRecordItem(matcher, serializable);
        // Publish records are always marked async, whatever the caller does.
        recordItem.async = true;
        recordItem.recordType = RECORD_TYPE_PUBLISH;
        recordItem.startTime = startTime;
        return recordItem;
    }

    public static RecordItem createRequest(ApiRequest request, long startTime, boolean async) {
        RecordItem recordItem = new RecordItem();
        recordItem.mOriginData = request;
        recordItem.async = async;
        recordItem.recordType = RECORD_TYPE_REQUEST;
        recordItem.startTime = startTime;
        return recordItem;
    }

    /**
     * The elapsed time is stored even when response is null. In that case resultCode stays 0,
     * errorMsg and result stay null, and success stays false.
     */
    public void setResult(ApiResponse response, long endTime) {
        long elapsed = endTime - this.startTime;
        this.coastTime = elapsed;
        if (response != null) {
            this.resultCode = response.resultCode;
            this.errorMsg = response.errorMsg;
            Object content = response.content();
            // A response with no content leaves result as an empty string rather than null, which
            // tells it apart from the case where no response arrived.
            String resultText = "";
            if (content != null) {
                resultText = content.toString();
            }
            this.result = resultText;
            this.success = response.isSuccess();
        }
    }

    /**
     * True only when the call did not succeed, the originating request is present, and that
     * request asks to be retried. A record that never got a result counts as unsuccessful.
     */
    public boolean shouldRetryOnReConnect() {
        ApiRequest request;
        return !this.success && (request = this.mOriginData) != null && request.retryOnReConnect();
    }

    /**
     * Leaves out async, result and the publish payload.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder("RecordItem{recordType='");
        builder.append(this.recordType);
        builder.append('\'');
        builder.append(", mOriginData='");
        builder.append(this.mOriginData);
        builder.append('\'');
        builder.append(", resultCode=");
        builder.append(this.resultCode);
        builder.append(", errorMsg='");
        builder.append(this.errorMsg).append('\'').append(", success=");
        builder.append(this.success);
        builder.append(", startTime=");
        builder.append(this.startTime);
        builder.append(", coastTime=");
        builder.append(this.coastTime);
        builder.append('}');
        return builder.toString();
    }
}
