/*
 * Gson reads status and message by their field names and maps the JSON data object into config.
 * Config stays null when data is absent.
 */
package com.transsion.push.bean;

import com.google.gson.annotations.SerializedName;

public class TrackerResponse {
    public int status;
    public String message;
    @SerializedName("data")
    public TrackerConfig config;

    /**
     * Concatenation prints config through its toString, or prints null when it is null.
     */
    @Override
    public String toString() {
        return "TrackerResponse{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", config=" + config +
                '}';
    }
}
