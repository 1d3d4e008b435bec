package com.transsion.apiinvoke;

/**
 * Marker for a class whose @RouterMethod methods the router may call.
 */
public interface IApiService {
}
