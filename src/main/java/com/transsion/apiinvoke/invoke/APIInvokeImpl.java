/*
 * Calls one reflected method on an API object with stored type/value pairs, adapting each value to
 * the declared parameter type. invoke and invokeAsync first check whether the method's last
 * declared parameter is an ApiCallback; if so, the leading values fill the other parameters and
 * the callback fills the last slot, otherwise values map to parameters one to one.
 * TypeValueMatcher does the per-position conversion: it parses strings into numbers, turns values
 * into strings for String parameters and gathers trailing values into an array parameter. Dispatch
 * is written out by arity and accepts at most seven declared parameters, counting any callback.
 */
package com.transsion.apiinvoke.invoke;

import com.transsion.apiinvoke.invoke.api.ApiCallback;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class APIInvokeImpl {
    private Object apiObject;
    private Method method;
    private TypeValuePair[] parameters;

    public APIInvokeImpl(Object obj, Method method, TypeValuePair[] parameters) {
        this.apiObject = obj;
        this.method = method;
        this.parameters = parameters;
    }

    /**
     * The cast to T is unchecked, so a mismatched type fails only where the caller uses the
     * result; an index past the end returns null.
     */
    public <T> T getParameterAt(Class<T> objClass, int index) {
        if (index >= parameters.length) {
            return null;
        }
        Object value = parameters[index].getValue();
        if (value != null) {
            return (T) value;
        }
        return null;
    }

    /**
     * Reports each pair's own value type in order, which may differ from the method's declared
     * parameter types.
     */
    public Class[] getValueTypeClass() {
        int length = parameters.length;
        Class[] typeCls = new Class[length];
        for (int i = 0; i < length; i++) {
            typeCls[i] = parameters[i].getValueType();
        }
        return typeCls;
    }

    /**
     * Fails with a type error when no target object was supplied; a callback-style method is
     * called here with a null callback.
     */
    public Object invoke() throws IllegalAccessException, InvocationTargetException, ApiMethodException {
        if (apiObject == null) {
            throw ApiMethodException.onMethodInvokeTypeError(method.getName());
        }
        return methodInvoke(apiObject, method);
    }


    @SuppressWarnings("unchecked")
    public void invokeAsync(ApiCallback callback) throws IllegalAccessException, InvocationTargetException, RuntimeException {
        Class<?>[] typeForInvoke = method.getParameterTypes();
        boolean apiWithCallback = apiWithCallback(typeForInvoke);
        if (!apiWithCallback) {
            Object out = methodInvokeWithOutCallBack(apiObject, method, typeForInvoke);
            if (callback != null) {
                callback.response(ApiResponse.success(out));
            }
        } else {
            methodInvokeWithCallBack(apiObject, method, typeForInvoke, callback);
        }
    }


    /**
     * Matches by exact class name or by assignability, so a same-named type from another class
     * loader or any ApiCallback subtype counts. E.g. (String, ApiCallback) is true, (ApiCallback,
     * String) is false.
     */
    private static final boolean apiWithCallback(Class<?>[] typeForInvoke) {
        if (typeForInvoke.length == 0) {
            return false;
        }
        Class<?> paramType = typeForInvoke[typeForInvoke.length - 1];
        boolean isApiCallBack = ApiCallback.class.getName().equals(paramType.getName());
        if (isApiCallBack || ApiCallback.class.isAssignableFrom(paramType)) {
            return true;
        }
        return false;
    }

    /**
     * Tells whether the last declared parameter is an array.
     */
    private static final boolean apiWithDynamicParameters(Class<?>[] typeForInvoke) {
        if (typeForInvoke.length == 0) {
            return false;
        }
        Class<?> paramType = typeForInvoke[typeForInvoke.length - 1];
        boolean isArray = paramType.isArray();
        return isArray;
    }

    /**
     * A method with no parameters is called directly; otherwise the callback check picks the
     * callback or plain path, and the callback path receives null.
     */
    private final Object methodInvoke(Object obj, Method method) throws IllegalAccessException, InvocationTargetException {
        Class<?>[] typeForInvoke = method.getParameterTypes();
        if (typeForInvoke.length == 0) {
            return method.invoke(obj);
        } else {
            Class<?> paramType = typeForInvoke[typeForInvoke.length - 1];
            boolean isApiCallBack = ApiCallback.class.getName().equals(paramType.getName());
            if (isApiCallBack || ApiCallback.class.isAssignableFrom(paramType)) {
                return methodInvokeWithCallBack(obj, method, typeForInvoke,null);
            }
        }
        return methodInvokeWithOutCallBack(obj, method, typeForInvoke);
    }


    private final Object methodInvokeWithCallBack(Object obj, Method method, Class<?>[] typeForInvoke,ApiCallback callback) throws IllegalAccessException, InvocationTargetException {
        TypeValueMatcher match = new TypeValueMatcher(typeForInvoke, parameters);
        switch (typeForInvoke.length) {
            case 0:
            case 1:
                // Length 0 cannot come from the callback check, which needs at least one
                // parameter; length 1 means the callback is the only argument.
                return method.invoke(obj, callback);
            case 2:
                // The callback takes the last slot, so a method with n declared parameters gets
                // n-1 matched values followed by the callback.
                return method.invoke(obj, match.getParameterAt(0), callback);
            case 3:
                return method.invoke(obj, match.getParameterAt(0), match.getParameterAt(1), callback);
            case 4:
                return method.invoke(obj, match.getParameterAt(0), match.getParameterAt(1), match.getParameterAt(2),callback);
            case 5:
                return method.invoke(obj, match.getParameterAt(0), match.getParameterAt(1), match.getParameterAt(2),match.getParameterAt(3),callback);
            case 6:
                return method.invoke(obj, match.getParameterAt(0), match.getParameterAt(1), match.getParameterAt(2), match.getParameterAt(3), match.getParameterAt(4),callback);
            case 7:
                return method.invoke(obj, match.getParameterAt(0), match.getParameterAt(1), match.getParameterAt(2), match.getParameterAt(3), match.getParameterAt(4), match.getParameterAt(5),callback);
            default:
                throw new IllegalAccessException("parameter size more then 6 ");
        }
    }

    private final Object methodInvokeWithOutCallBack(Object obj, Method method, Class<?>[] typeForInvoke) throws IllegalAccessException, InvocationTargetException {
        TypeValueMatcher match = new TypeValueMatcher(typeForInvoke, parameters);
        switch (typeForInvoke.length) {
            case 0:
                return method.invoke(obj);
            case 1:
                // Slot i gets match.getParameterAt(i), converted to the i-th declared type.
                return method.invoke(obj, match.getParameterAt(0));
            case 2:
                return method.invoke(obj, match.getParameterAt(0), match.getParameterAt(1));
            case 3:
                return method.invoke(obj, match.getParameterAt(0), match.getParameterAt(1), match.getParameterAt(2));
            case 4:
                return method.invoke(obj, match.getParameterAt(0), match.getParameterAt(1), match.getParameterAt(2), match.getParameterAt(3));
            case 5:
                return method.invoke(obj, match.getParameterAt(0), match.getParameterAt(1), match.getParameterAt(2), match.getParameterAt(3), match.getParameterAt(4));
            case 6:
                return method.invoke(obj, match.getParameterAt(0), match.getParameterAt(1), match.getParameterAt(2), match.getParameterAt(3), match.getParameterAt(4), match.getParameterAt(5));
            case 7:
                return method.invoke(obj, match.getParameterAt(0), match.getParameterAt(1), match.getParameterAt(2), match.getParameterAt(3), match.getParameterAt(4), match.getParameterAt(5), match.getParameterAt(6));
            default:
                throw new IllegalAccessException("parameter size more then 6 ");
        }
    }

    /**
     * Pairs declared parameter types with supplied values by position and converts one value per
     * request; the pairs array may be longer or shorter than the type list.
     */
    public static class TypeValueMatcher {
        private Class<?>[] typeClass;
        private TypeValuePair[] pairs;
        private boolean apiWithCallback;

        private TypeValueMatcher(Class<?>[] typeCls, TypeValuePair[] pairs) {
            this.typeClass = typeCls;
            this.pairs = pairs;
            this.apiWithCallback = APIInvokeImpl.apiWithCallback(typeCls);
        }

        public boolean isApiWithCallback() {
            return apiWithCallback;
        }

        public int parameterCount() {
            return typeClass.length;
        }

        /**
         * Returns null when the position has no value. If the value's recorded type equals the
         * declared type, an array is rebuilt element by element and anything else goes through
         * mappingResult. Otherwise a value already of the declared type is cast, a trailing array
         * parameter collects the remaining values, and anything else is converted.
         */
        public Object getParameterAt(int index) {
            if (index >= pairs.length) {
                return null;
            }
            if (pairs[index] != null && pairs[index].getValue() != null) {
                Class<?> pCls = typeClass[index];
                Object value = pairs[index].getValue();
                if (pCls.equals(pairs[index].getValueType())) {
                    // Builds a new array of the declared component type instead of passing the
                    // original, so each element is also converted.
                    if (pCls.isArray()) {
                        Class<?> elementCls = pCls.getComponentType();
                        int length = Array.getLength(pairs[index].getValue());
                        Object newArray = Array.newInstance(elementCls, length);
                        if (length == 0) {
                            return newArray;
                        }
                        for (int i = 0; i < length; i++) {
                            Array.set(newArray, i, mappingResult(elementCls, Array.get(value, i)));
                        }
                        return newArray;
                    } else {
                        return mappingResult(pCls, value);
                    }
                } else {
                    if (pCls.isInstance(value)) {
                        return pCls.cast(value);
                    }
                    // trailing array parameter collects all remaining values
                    if (index == typeClass.length - 1 && pCls.isArray()) {
                        Class<?> elementCls = pCls.getComponentType();
                        // A single remaining value that is itself an array, e.g. a String[] for a
                        // long[] parameter, has its elements converted one by one.
                        if (pairs.length - index == 1 && value.getClass().isArray()) {
                            int length = Array.getLength(value);
                            Object newArray = Array.newInstance(elementCls, length);
                            for (int i = 0; i < length; i++) {
                                Array.set(newArray, i, mappingResult(elementCls, Array.get(value, i)));
                            }
                            return newArray;
                        }
                        // E.g. declared (String, long[]) with values "a", "1", "2": at index 1
                        // this builds a long[2] from "1" and "2", each parsed by mappingResult and
                        // unboxed by Array.set.
                        Object newArray = Array.newInstance(elementCls, pairs.length - index);
                        for (int i = index; i < pairs.length; i++) {
                            Array.set(newArray, i - index, mappingResult(elementCls, pairs[i].getValue()));
                        }
                        return newArray;
                    }
                    try {
                        Object par = pairs[index].getValue();
                        // When the value is an array but the parameter is not, the element at this
                        // same position is taken from it.
                        if (par.getClass().isArray()) {
                            return mappingResult(pCls, Array.get(par, index));
                        } else {
                            return mappingResult(pCls, par);
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        return value;
                    }
                }
            }
            return null;
        }

        /**
         * Leaves values already of cls as they are and turns anything into a String for String
         * targets. A String is parsed for Long, Integer, Short, Double, Byte and their primitives,
         * e.g. "42" for int.class becomes Integer 42; other pairings, such as a String for float
         * or boolean, come back unchanged. Parse failures throw NumberFormatException, which only
         * the last branch of getParameterAt catches.
         */
        private Object mappingResult(Class<?> cls, Object ret) throws NumberFormatException {
            if (ret == null) {
                return null;
            }
            if (cls.isInstance(ret)) {
                return ret;
            }
            if (cls.equals(String.class)) {
                return ret.toString();
            }
            if (ret instanceof String) {
                if (cls.equals(Long.class) || cls.equals(long.class)) {
                    return Long.valueOf((String) ret);
                } else if (cls.equals(Integer.class) || cls.equals(int.class)) {
                    return Integer.valueOf((String) ret);
                } else if (cls.equals(Short.class) || cls.equals(short.class)) {
                    return Short.valueOf((String) ret);
                } else if (cls.equals(Double.class) || cls.equals(double.class)) {
                    return Double.valueOf((String) ret);
                } else if (cls.equals(Byte.class) || cls.equals(byte.class)) {
                    return Byte.valueOf((String) ret);
                }
            }
            return ret;
        }
    }

}
