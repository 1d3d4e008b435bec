/*
 * Plain field holder for one tracking entry.
 */
package com.zero.adx.data.bean;

public class AdxTrackUrlInfo {

    public String pid;
    public int adType;
    public String url;
}
