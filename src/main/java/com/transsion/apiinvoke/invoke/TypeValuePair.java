/*
 * Holds one argument or result value together with its Class and an optional name, and is
 * serializable so it can travel with requests and responses. create takes an explicit type;
 * createTypeMapping and createNoNull use the value's runtime class. empty leaves the type and
 * value null and the name "".
 */
package com.transsion.apiinvoke.invoke;

import java.io.Serializable;

/**
 * set Value type pair
 */
public class TypeValuePair<T> implements Serializable {

    private static final long serialVersionUID = 5051827069177500136L;

    private Class type;

    private T value = null;

    private String name = "";

    public static <T> TypeValuePair<T> create(Class type, T value) {
        return create(type, value, "");
    }

    public static <T> TypeValuePair<T> createTypeMapping(T value) {
        if (value == null) {
            return empty();
        }
        return create(value.getClass(), value);
    }

    @Override
    public String toString() {
        return "TypeValuePair{" +
                "type='" + type + '\'' +
                ", value=" + value +
                ", name='" + name + '\'' +
                '}';
    }

    /**
     * @param type argument type class
     */
    public static <T> TypeValuePair<T> create(Class type, T value, String name) {
        // A value that is already a pair is returned unchanged, ignoring type and name, so
        // wrapping never nests.
        if (value instanceof TypeValuePair) {
            return (TypeValuePair) value;
        }

        TypeValuePair<T> valuePair = new TypeValuePair<>();
        valuePair.type = type;
        // A null type falls back to the value's runtime class, which needs a non-null value.
        if (type == null) {
            valuePair.type = value.getClass();
        }
        if (value != null) {
            valuePair.value = value;
        }
        // A null name keeps the default "".
        if (name != null) {
            valuePair.name = name;
        }
        return valuePair;
    }

    /**
     * Requires a non-null value, because getClass on null throws NullPointerException.
     */
    public static <T> TypeValuePair<T> createNoNull(T value) {
        return create(value.getClass(), value, "");
    }

    public static <T> TypeValuePair<T> empty() {
        return new TypeValuePair<>();
    }

    private static boolean isAssignableFrom(Class dst, Class src) {
        if (dst == null || src == null) {
            return false;
        }
        return src.isAssignableFrom(dst);
    }

    public String getName() {
        return name;
    }

    public T getValue() {
        return value;
    }

    public Class getValueType() {
        return type;
    }

}
