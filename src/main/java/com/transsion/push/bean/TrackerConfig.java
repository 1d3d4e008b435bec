/*
 * Gson fills the public fields from a JSON object's report_type, report_time and version entries.
 * Any entry missing from the JSON leaves its field at zero.
 */
package com.transsion.push.bean;

import com.google.gson.annotations.SerializedName;

public class TrackerConfig {

    @SerializedName("report_type")
    public int reportType;

    /**
     * Declared as long, so values beyond the int range still parse.
     */
    @SerializedName("report_time")
    public long reportTime;

    @SerializedName("version")
    public int version;

    @Override
    public String toString() {
        return "TrackerConfig{" +
                "reportType=" + reportType +
                ", reportTime=" + reportTime +
                ", version=" + version +
                '}';
    }
}
