/*
 * Describes one channel: its name, package, class and the list of API names it serves, with an
 * autoConnect flag that defaults to true. Factory methods fill these fields, and local channels
 * get empty package and class names. getApiEntity links a channel to the router registry,
 * returning a registered API entity only for names listed in this channel.
 */
package com.transsion.apiinvoke.common.router;

import java.util.Arrays;
import java.util.Objects;

public class ChannelEntity {

    public String channelName;
    public String packageName;
    public String className;
    public String[] channelService;
    public boolean autoConnect;

    public ChannelEntity() {
        this.autoConnect = true;
    }

    /**
     * Same as the five-argument form with autoConnect set to true.
     */
    public static ChannelEntity createChannel(String name, String packageName, String channelClass,
                                              String[] channels) {
        return createChannel(name, packageName, channelClass, channels, true);
    }

    public static ChannelEntity createChannel(String name, String packageName, String channelClass,
                                              String[] channels, boolean autoConnect) {
        ChannelEntity channelEntity = new ChannelEntity();
        channelEntity.channelName = name;
        channelEntity.packageName = packageName;
        channelEntity.className = channelClass;
        // The caller's array is stored by reference, so later changes to it show up in
        // isInChannel.
        channelEntity.channelService = channels;
        channelEntity.autoConnect = autoConnect;
        return channelEntity;
    }

    /**
     * With an empty service list, isInChannel is false for every name, so getApiEntity on this
     * channel always returns null.
     */
    public static ChannelEntity createLocalChannel(String name) {
        ChannelEntity channelEntity = new ChannelEntity();
        channelEntity.channelName = name;
        channelEntity.packageName = "";
        channelEntity.className = "";
        channelEntity.channelService = new String[0];
        channelEntity.autoConnect = true;
        return channelEntity;
    }

    public static ChannelEntity createLocalChannel(String name, String[] channels) {
        ChannelEntity channelEntity = new ChannelEntity();
        channelEntity.channelName = name;
        channelEntity.packageName = "";
        channelEntity.className = "";
        channelEntity.channelService = channels;
        channelEntity.autoConnect = true;
        return channelEntity;
    }

    /**
     * Returns null either when the name is not in this channel's list or when no API is registered
     * under it; the lookup goes to the shared static router map.
     */
    public APIClassEntity getApiEntity(String name) {
        if (!isInChannel(name)) {
            return null;
        }
        APIClassEntity pass = ApiRouterManager.getInstance().getApiEntity(name);
        return pass;
    }

    public boolean isInChannel(String name) {
        if (channelService == null || channelService.length == 0) {
            return false;
        }
        // Locks on the array itself, so callers sharing the same array object take turns here.
        synchronized (channelService) {
            for (String s : channelService) {
                if (s.equals(name)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        ChannelEntity that = (ChannelEntity) obj;
        // channelService is left out, so channels with matching names and flags but different
        // service lists are equal; hashCode uses the same four fields.
        return autoConnect == that.autoConnect &&
                Objects.equals(channelName, that.channelName) &&
                Objects.equals(packageName, that.packageName) &&
                Objects.equals(className, that.className);
    }

    @Override
    public int hashCode() {
        return Objects.hash(channelName, packageName, className, autoConnect);
    }

    @Override
    public String toString() {
        return "ChannelEntity{" +
                "channelName='" + channelName + '\'' +
                ", packageName='" + packageName + '\'' +
                ", className='" + className + '\'' +
                ", channelService=" + Arrays.toString(channelService) +
                ", autoConnect=" + autoConnect +
                '}';
    }
}
