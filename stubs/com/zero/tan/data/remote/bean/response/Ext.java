// Stand-in for the TAN ad response's extension object (com.zero.tan), absent from the first commit; no field of it is read.
package com.zero.tan.data.remote.bean.response;

public class Ext {
}
