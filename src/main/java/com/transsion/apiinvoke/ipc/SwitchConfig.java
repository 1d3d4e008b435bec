/*
 * Describes one serializable switch that can close a process, a channel, a whole service or single
 * service items, and answers whether a given call falls under it. The state field decides which
 * check can ever return true: isProcessClosed only for 1, isChannelClosed only for 2,
 * isServiceClosed only for 3 and isServiceItemClosed only for 4. Each check matches against two
 * switches. The published switch names a channel, one api name and its request data types. The
 * invoked switch names a channel and a list of api services with their methods.
 */
package com.transsion.apiinvoke.ipc;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * SwitchConfig
 */
public final class SwitchConfig implements Serializable {

    private static final long serialVersionUID = -7246650522638543533L;

    /** Target process */
    public String process;

    /** 1：process closed； 2：channel closed； 3：service closed； 4：service item closed; */
    public int state;

    /** Published channel */
    public HostItemSwitch publishSwitch;
    /** Invoked channel */
    public InvokeSwitch invokeSwitch;

    /** Target api version */
    public List<String> versions;

    /** Checking the channel is closed */
    public boolean isChannelClosed(String channel) {
        // A config in any other state never closes a channel. In state 2, either switch naming the
        // channel is enough, whatever its api names.
        if (state != 2) {
            return false;
        }
        if (publishSwitch != null && TextUtils.equals(publishSwitch.channel, channel)) {
            return true;
        }
        if (invokeSwitch != null && TextUtils.equals(invokeSwitch.channel, channel)) {
            return true;
        }
        return false;
    }

    /** Checking the service is closed */
    public boolean isServiceClosed(String channel, String apiName) {
        if (state != 3) {
            return false;
        }
        if (publishSwitch != null && TextUtils.equals(publishSwitch.channel, channel) &&
                TextUtils.equals(publishSwitch.apiName, apiName)) {
            return true;
        }
        // The invoked switch only needs one of its api services to carry the name, and methods are
        // not checked here.
        if (invokeSwitch != null && TextUtils.equals(invokeSwitch.channel, channel) &&
                invokeSwitch.containService(apiName)) {
            return true;
        }
        return isServiceItemClosed(channel, apiName, null);
    }

    /**
     * Checking the published service & method & request dataType is closed
     *
     * @param channel
     * @param apiName
     * @param reqDataType request model dataType
     */
    public boolean isServiceItemClosed(String channel, String apiName, String reqDataType) {
        // Matches the published switch by channel, api name and data type, and the invoked switch
        // by channel, api name and method.
        if (state != 4) {
            return false;
        }
        // A null or empty reqDataType never matches here, because containDataType rejects it.
        if (publishSwitch != null && TextUtils.equals(publishSwitch.channel, channel) &&
                TextUtils.equals(publishSwitch.apiName, apiName) && publishSwitch.containDataType(reqDataType)) {
            return true;
        }
        if (invokeSwitch != null && TextUtils.equals(invokeSwitch.channel, channel) &&
                invokeSwitch.containApiMethod(apiName, reqDataType)) {
            return true;
        }
        return false;
    }

    public boolean isProcessClosed() {
        return state == 1;
    }


    public static final class HostItemSwitch implements Serializable {

        private static final long serialVersionUID = -2969255395085189809L;

        /** Channel */
        public String channel;
        /** Api name */
        public String apiName;
        /** Request model dataTypes */
        public List<String> dataTypes;

        /**
         * An empty or null input returns false before the list is searched, so a null entry in
         * dataTypes is never matched.
         */
        public boolean containDataType(String reqDataType) {
            return !TextUtils.isEmpty(reqDataType) && dataTypes != null && dataTypes.contains(reqDataType);
        }
    }


    public static final class InvokeSwitch implements Serializable {

        private static final long serialVersionUID = 6537947900818021296L;

        /** Channel */
        public String channel;
        /** Invoked service */
        public List<ApiServiceSwitch> apiService;

        /**
         * Returns true at the first api service that has the same name and also lists the method.
         * A service with the right name but without the method does not stop the search.
         */
        public boolean containApiMethod(String apiName, String reqDataType) {
            if (apiService == null) {
                return false;
            }
            for (ApiServiceSwitch apiServiceSwitch : apiService) {
                if (TextUtils.equals(apiServiceSwitch.apiName, apiName) &&
                        apiServiceSwitch.containMethod(reqDataType)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Matches on name alone. TextUtils.equals treats two nulls as equal, so a null apiName
         * matches a service whose apiName is null.
         */
        public boolean containService(String apiName) {
            if (apiService == null) {
                return false;
            }
            for (ApiServiceSwitch apiServiceSwitch : apiService) {
                if (TextUtils.equals(apiServiceSwitch.apiName, apiName)) {
                    return true;
                }
            }
            return false;
        }

        public boolean hasApiService() {
            return this.apiService != null && !this.apiService.isEmpty();
        }
    }


    public static final class ApiServiceSwitch implements Serializable {

        private static final long serialVersionUID = -282507951163907909L;

        /** Api name */
        public String apiName;

        /** Request model dataTypes */
        public List<String> methods;

        /**
         * Receives the request data type passed down from isServiceItemClosed, and an empty or
         * null value never matches.
         */
        public boolean containMethod(String method) {
            return !TextUtils.isEmpty(method) && methods != null && methods.contains(method);
        }
    }


}
