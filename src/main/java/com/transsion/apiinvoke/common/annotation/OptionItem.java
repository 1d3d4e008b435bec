/*
 * Kept at runtime with no target restriction; here it is used as an element of ApiOptions.options.
 */
package com.transsion.apiinvoke.common.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * One sample argument: its parameter name, value and label.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface OptionItem {
    String name();

    String value();

    String label();
}
