/*
 * One requested ad slot, sent inside AdxRequestBody's imps list.
 */
package com.zero.adx.data.bean.request;

public class AdxImpBean {
    public int id;
    public float bidfloor;
    public int adt;
    public String pmid;
    public String pname;
}
