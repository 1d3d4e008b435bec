/*
 * Holds one ad-slot configuration response: a status code and message, slot and request
 * identifiers, several integer settings, and a list of NetWork entries, with a getter and setter
 * for most fields. isExpires decides whether the stored configuration is stale by comparing the
 * time since lastLoadTime with offdur hours. isNetWorkEmpty reports whether any network entry is
 * present. lastLoadTime has to be set, through the full constructor or setLastLoadTime, before
 * isExpires can report a configuration as fresh.
 */
package com.zero.mediation.bean;

import com.transsion.core.annotation.ListField;

import java.util.ArrayList;

public class ResponseBody {
    private int code;
    private int cid;
    private String rid;
    private String msg;
    private String slotid;
    private int adt;
    /**
     * Defaults to 1 only for the no-argument constructor; both other constructors overwrite it
     * with the value passed in.
     */
    private int adnum=1;
    private int navt;
    private int offdur = 0;                    //下发配置缓存的失效时间
    private int waitime=0;
    private int model;
    private int cwaittime=0;

    /**
     * Milliseconds, compared against System.currentTimeMillis() in isExpires; the default of 0
     * makes any positive offdur count as expired.
     */
    private Long lastLoadTime=0L;
    @ListField
    private ArrayList<NetWork> network;


    public ResponseBody() {

    }


    /**
     * Full constructor, covering cid, cwaittime and the load timestamp, which the shorter
     * constructor does not take.
     */
    public ResponseBody(int code,int cid, String rid, String msg, String slotid, int adt, int adnum, int navt, int offdur, int waitime,int cwaittime, int model, ArrayList<NetWork> network,Long lastLoadTime) {
        this.code = code;
        this.cid = cid;
        this.rid = rid;
        this.msg = msg;
        this.slotid = slotid;
        this.adt = adt;
        this.adnum = adnum;
        this.navt = navt;
        this.offdur = offdur;
        this.waitime = waitime;
        this.cwaittime=cwaittime;
        this.model = model;
        this.network = network;
        this.lastLoadTime=lastLoadTime;
    }

    /**
     * Leaves cid and cwaittime at 0 and lastLoadTime at 0L, so isExpires returns true for this
     * object until setLastLoadTime is called.
     */
    public ResponseBody(int code, String rid, String msg, String slotid, int adt, int adnum, int navt, int offdur, int waitime,int model, ArrayList<NetWork> network) {
        this.code = code;
        this.rid = rid;
        this.msg = msg;
        this.slotid = slotid;
        this.adt = adt;
        this.adnum = adnum;
        this.navt = navt;
        this.offdur = offdur;
        this.waitime = waitime;
        this.model = model;
        this.network = network;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getSlotid() {
        return slotid;
    }

    public void setSlotid(String slotid) {
        this.slotid = slotid;
    }

    public int getAdt() {
        return adt;
    }

    public void setAdt(int adt) {
        this.adt = adt;
    }

    public int getAdnum() {
        return adnum;
    }

    public void setAdnum(int adnum) {
        this.adnum = adnum;
    }

    public int getOffdur() {
        return offdur;
    }

    public void setOffdur(int offdur) {
        this.offdur = offdur;
    }

    public int getModel() {
        return model;
    }

    public void setModel(int model) {
        this.model = model;
    }

    public ArrayList<NetWork> getNetwork() {
        return network;
    }

    public void setNetwork(ArrayList<NetWork> network) {
        this.network = network;
    }

    public Long getLastLoadTime() {
        return lastLoadTime;
    }

    public void setLastLoadTime(Long lastLoadTime) {
        this.lastLoadTime = lastLoadTime;
    }

    public int getWaitime() {
        return waitime;
    }

    public void setWaitime(int waitime) {
        this.waitime = waitime;
    }

    public int getNavt() {
        return navt;
    }

    public void setNavt(int navt) {
        this.navt = navt;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public int getCwaittime() {
        return cwaittime;
    }

    public void setCwaittime(int cwaittime) {
        this.cwaittime = cwaittime;
    }

    // 是否过期
    public boolean isExpires() {
        // A zero or negative duration means the configuration is never treated as fresh.
        if (offdur <= 0) {
            return true;
        }

        // offdur is in hours. For example, offdur 2 gives 2*60*60*1000 = 7,200,000 ms, so a load 3
        // hours ago (10,800,000 ms) is expired and one 1 hour ago is not. Math.abs makes a
        // lastLoadTime in the future count the same as one equally far in the past.
        if (Math.abs(System.currentTimeMillis() - lastLoadTime) > offdur * 60 * 60 * 1000) {
            return true;
        }
        return false;
    }

    public boolean isNetWorkEmpty() {
        // Treats a null list and an empty list alike, so callers need not check for null first.
        return network == null || network.isEmpty();
    }

    @Override
    public String toString() {
        // Lists every field, with the string fields in single quotes. network is rendered through
        // ArrayList's toString, which calls toString on each NetWork entry.
        return "ResponseBody{" +
                "code=" + code +
                ", cid=" + cid +
                ", rid='" + rid + '\'' +
                ", msg='" + msg + '\'' +
                ", slotid='" + slotid + '\'' +
                ", adt=" + adt +
                ", adnum=" + adnum +
                ", navt=" + navt +
                ", offdur=" + offdur +
                ", waitime=" + waitime +
                ", cwaittime=" + cwaittime +
                ", model=" + model +
                ", network=" + network +
                ", lastLoadTime=" + lastLoadTime +
                '}';
    }
}
