/*
 * Empty object serialized as the request's ext field; it carries no data.
 */
package com.zero.tan.data.remote.bean.request;

public class ExtBean {
}
