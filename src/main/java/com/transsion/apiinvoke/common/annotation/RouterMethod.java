/*
 * Kept at runtime and allowed on methods only, so the method name can be read by reflection when a
 * request is matched.
 */
package com.transsion.apiinvoke.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names a method of an API service; requests reach it by this name (SimpleApiInterface.getApiMethod).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface RouterMethod {
    String methodName();
}
