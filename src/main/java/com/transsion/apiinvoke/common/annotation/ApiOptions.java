/*
 * Kept at runtime and allowed on methods only, so reflection can read a router method's OptionItem
 * sample arguments.
 */
package com.transsion.apiinvoke.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Sample arguments of a router method.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ApiOptions {
    OptionItem[] options();
}
