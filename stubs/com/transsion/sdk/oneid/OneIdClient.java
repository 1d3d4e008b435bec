package com.transsion.sdk.oneid;

import com.transsion.sdk.oneid.data.GroupFpInfo;

/** Stand-in for the vendor OneID client (see OneIdSdk): holds the device's id group. */
public class OneIdClient {
    public GroupFpInfo groupFpInfo;
}
