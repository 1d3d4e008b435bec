/*
 * Holds one process's pid, process name, package name, channel list and version, and renders them
 * as a short label or a JSON-style string. Channels sit in a copy-on-write list that putChannel
 * and setChannels change in place and clone copies, so containChannel and copyChannels can read
 * while another thread adds. myPid reaches Android's process API by reflection and returns -1 when
 * it cannot.
 */
package com.transsion.apiinvoke.common.router;

import com.transsion.apiinvoke.common.ApiInvokeLog;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ProcessInfo implements Serializable, Cloneable {
    private static final long serialVersionUID = -5739013078982899476L;

    public static final String SPLIT_OLD_VERSION = "#";
    public static final String SPLIT_NEW_VERSION = ";";
    public static final String DEFAULT_VERSION = "1.2.100";

    private String pid = "";
    private String process = "";
    private String packageName = "";
    /**
     * Copy-on-write, so toString and copyChannels iterate over a stable snapshot while channels
     * are added.
     */
    private List<String> channels = new CopyOnWriteArrayList<>();
    private String version = "";

    public ProcessInfo(String channel) {
        channels.add(channel);
        this.version = DEFAULT_VERSION;
    }

    public ProcessInfo(String process, String pid, String packageName, String channelsString, String version) {
        this.process = process;
        this.pid = pid;

        // A null or empty process name falls back to the pid, except that pid "0" is named
        // "APPService"; for example process "" with pid "1234" gives process "1234".
        if (process == null || "".equals(process)) {
            if ("0".equals(pid)) {
                this.process = "APPService";
            } else {
                this.process = pid;
            }
        }

        // Null or empty values keep the empty-string default.
        if (packageName != null && !"".equals(packageName)) {
            this.packageName = packageName;
        }

        // The whole string is stored as one channel entry, not split.
        if (channelsString != null && !"".equals(channelsString)) {
            channels.add(channelsString);
        }

        // Assigned as given, unlike the other fields, so a null version stays null.
        this.version = version;
    }

    public ProcessInfo(String process, String pid, String packageName, String version) {
        this(process, pid, packageName, "", version);
    }

    public boolean containChannel(String channel){
        if (this.channels.contains(channel)){
            return true;
        }
        return false;
    }

    public List<String> copyChannels() {
        return new ArrayList<String>(this.channels);
    }

    public String packageName() {
        return this.packageName;
    }

    /**
     * An instance without a pid never matches, so two instances with empty pids are not equal
     * here; otherwise it is plain string equality.
     */
    public boolean pidEquals(String pid) {
        if (this.pid == null || "".equals(this.pid)) {
            return false;
        }

        if (pid == null) {
            return false;
        }

        return pid.equals(pid());
    }

    public String pid() {
        return this.pid;
    }

    /**
     * Duplicates are skipped, so this method adds each channel name at most once.
     */
    public void putChannel(String channel) {
        // 重复的暂时不放入
        if(channels.contains(channel)){
            return;
        }
        channels.add(channel);
    }

    public void setChannels(List<String> channelList) {
        this.channels.clear();
        this.channels.addAll(channelList);
    }

    public String process() {
        return this.process;
    }

    /**
     * Pid "0" is left out; for example process "APPService", version "1.2.100", pid "0" gives
     * "APPService {version=1.2.100}".
     */
    public String toSimpleInfo() {
        return this.process + " {version=" + this.version + "}" + (("0".equals(this.pid)) ? "" : " {pid"
                + "=" + pid + "}");
    }

    public String version() {
        return this.version;
    }

    public String toString() {
        return "{" + String.format("\"%s\": \"%s\"", "pid", this.pid) + "," + String.format("\"%s\": " +
                "\"%s\"", "process", this.process) + "," + String.format("\"%s\": " +
                "\"%s\"", "packageName", this.packageName) + "," + String.format("\"%s\": " +
                "%s", "channels", convertStringArray(channels)) + "," + String.format("\"%s\": " +
                "\"%s\"", "version", this.version) + "}";
    }

    /**
     * convert string list in json array
     *
     * @param strings the string list
     * @return json array string
     */
    private static String convertStringArray(List<String> strings) {
        // Each entry is quoted and comma-separated; an empty list gives "[]".
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < strings.size(); i++) {
            if (i > 0) {
                sb.append(",");
            }
            sb.append("\"").append(strings.get(i)).append("\"");
        }
        return sb.append("]").toString();
    }

    @Override
    public ProcessInfo clone() {
        try {
            ProcessInfo cloneInfo = (ProcessInfo) super.clone();
            cloneInfo.pid = pid;
            cloneInfo.process = process;
            cloneInfo.packageName = packageName;
            // super.clone copies field references, so the channel list is replaced with a fresh
            // copy to keep the clone's channels separate from this one's.
            cloneInfo.channels = new CopyOnWriteArrayList<String>(channels);
            cloneInfo.version = version;
            return cloneInfo;
        } catch (CloneNotSupportedException e){
            // Not reached in practice because the class implements Cloneable.
            throw new AssertionError();
        }
    }

    public static int myPid() {
        try {
            // Looked up by reflection so the class still loads outside Android; any lookup or call
            // failure is logged and gives -1.
            Class<?> aClass = Class.forName("android.os.Process");
            Method myPidMethod = aClass.getDeclaredMethod("myPid");
            return (int) myPidMethod.invoke(null);
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e){
            ApiInvokeLog.logError("ProcessInfo", "android.os.Process not found");
            return -1;
        }
    }
}
