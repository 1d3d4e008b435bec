/*
 * Annotation kept at runtime, so reflection can read it, on fields, types and methods; its
 * defaults are include true, an empty name, and the base ValueConverter and ValueTransformer
 * classes.
 */
package app.mapping;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import app.transform.ValueTransformer;
import app.util3.ValueConverter;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(value = {ElementType.FIELD, ElementType.TYPE, ElementType.METHOD})
public @interface PropertyMapping {
    boolean include() default true;

    String name() default "";

    Class<? extends ValueConverter> objectFactory() default ValueConverter.class;

    Class<? extends ValueTransformer> transformer() default ValueTransformer.class;
}
