package com.transsion.push.bean;

import com.transsion.f.b.a_2;

public class TrackerConfig {

    /**
     * The a_2 name, not the field name, gives the key this field maps to, so renaming the field
     * alone keeps the mapping.
     */
    @a_2(name = "report_type")
    public int reportType;

    @a_2(name = "report_time")
    public long reportTime;

    @a_2(name = "version")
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
