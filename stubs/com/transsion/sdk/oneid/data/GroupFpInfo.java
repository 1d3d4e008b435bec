package com.transsion.sdk.oneid.data;

/** Stand-in for the vendor OneID SDK's id group (see OneIdSdk). */
public class GroupFpInfo {
    public String vaid;
}
