package com.transsion.apiinvoke.invoke;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

/**
 * The type Transform data.
 */
public class TransformData implements Serializable {

    private static final long serialVersionUID = -3554824118336635541L;
    /**
     * Ordered values; getData reads by position, so the order values are added in is the order
     * they are read back.
     */
    private final List<TypeValuePair> dataList = new ArrayList<>();

    /**
     * Create transform data.
     *
     * @param <T>   the type parameter
     * @param value the value
     * @return the transform data
     */
    public static <T> TransformData create(T value) {
        TransformData transformData = new TransformData();
        transformData.addData(value);
        return transformData;
    }

    /**
     * <b>{@link com.transsion.apiinvoke.annotation.HighFrequencyMethod}</b>
     * @param data the data
     * @param <T>  the type parameter
     * @return the transform data
     */
    public <T> TransformData addData(T data) {
        // Appends at the end; an empty array is dropped, so positions after it move down by one.
        addData(dataList.size(), data);
        return this;
    }

    /**
     * <b>{@link com.transsion.apiinvoke.annotation.HighFrequencyMethod}</b>
     * @return the data
     * @param <T> the type parameter
     */
    public <T> T getData() {
        return getData(0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("TransformData:");
        // The dataList field is final and set at creation, so the null check only matters for
        // objects read back through serialization.
        if(dataList != null && dataList.size() > 0) {
            builder.append("\n");
            for (TypeValuePair pair : dataList) {
                builder.append(pair.toString());
            }
        }
        builder.append("\n");
        builder.append(":end");
        return builder.toString();
    }

    /**
     * <b>{@link com.transsion.apiinvoke.annotation.HighFrequencyMethod}</b>
     *
     * @param index the index
     * @param data  the data
     * @param <T>   the type parameter
     * @return the transform data
     */
    public <T> TransformData addData(int index, T data) {
        // The pair is always built, even for an empty array that is then thrown away.
        TypeValuePair intTypeValuePair = TypeValuePair.createTypeMapping(data);
        Class<?> cls = null;
        if (data != null) {
            cls = data.getClass();
        }
        // Empty arrays are skipped and null is kept, e.g. adding null, new int[0], "a" stores two
        // entries. An index past the size throws IndexOutOfBoundsException.
        if (cls != null && cls.isArray()) {
            if (Array.getLength(data) != 0) {
                dataList.add(index, intTypeValuePair);
            }

        } else {
            dataList.add(index, intTypeValuePair);
        }
        return this;
    }

    /**
     * <b>{@link com.transsion.apiinvoke.annotation.HighFrequencyMethod}</b>
     *
     * @param index the index
     * @param <T>   the type parameter
     * @return the data
     */
    public <T> T getData(int index) {
        // An index past the end gives null rather than an exception, but a negative index still
        // throws.
        if (dataList.size() <= index) {
            return null;
        }
        TypeValuePair typeValuePair = dataList.get(index);
        if (typeValuePair == null) {
            return null;
        }
        Object value = typeValuePair.getValue();
        if (value == null) {
            return null;
        }
        // The cast is unchecked; a wrong T fails only where the caller uses the value.
        return (T) value;
    }
}
