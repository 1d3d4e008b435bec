/*
 * Kept at runtime on classes, so the router can read a service's apiName by reflection;
 * packageName, constructorType and livingTime default to empty or zero when omitted.
 */
package com.transsion.apiinvoke.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names an API service class for the router.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RouterApi {
    String apiName();

    String packageName() default "";

    int constructorType() default 0;

    long livingTime() default 0;
}
