/*
 * Describes one hop of an invocation as a process plus a channel name, with Publish and Request
 * subclasses that also carry an API name and a matcher or method. All but the two-argument
 * constructor and the four-argument createPublish stamp the hop with the current process name.
 * That name is resolved through Android's ActivityThread by reflection and cached in a static
 * field under the class lock. Equality and hashing use only process, channel and the exact runtime
 * class.
 */
package com.transsion.apiinvoke.invoke;

import com.transsion.apiinvoke.common.ApiInvokeLog;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.Objects;

public class InvokePath implements Serializable {

    private static final long serialVersionUID = -3803708500940316736L;
    /**
     * Static, so it is shared by all instances and never part of serialized state; null or empty
     * means the name is not yet known.
     */
    private static transient String PROCESS_NAME = "";
    public String process;
    public String channelName;

    /**
     * Publish and Request are built through this constructor, so their process is filled from the
     * cache before the factories set the other fields.
     */
    public InvokePath() {
        initProcessName(this);
    }

    private InvokePath(String channel) {
        this.channelName = channel;
        initProcessName(this);
    }

    /**
     * Takes the process as given without consulting the cache.
     */
    private InvokePath(String process, String channel) {
        this.process = process;
        channelName = channel;
    }

    /**
     * The explicit process replaces the one filled in by the constructor.
     */
    public static InvokePath createPublish(String process, String channelName, String apiName, String matcher) {
        Publish publish = new Publish();
        publish.process = process;
        publish.channelName = channelName;
        publish.apiName = apiName;
        publish.matcher = matcher;
        return (publish);
    }

    public static InvokePath createPublish(String channelName, String apiName, String matcher) {
        Publish publish = new Publish();
        initProcessName(publish);
        publish.channelName = channelName;
        publish.apiName = apiName;
        publish.matcher = matcher;
        return (publish);
    }

    public static InvokePath createRequest(String channelName, String apiName, String method) {
        Request request = new Request();
        initProcessName(request);
        request.channelName = channelName;
        request.apiName = apiName;
        request.method = method;
        return (request);
    }

    public static InvokePath create(String channel) {
        return (new InvokePath(channel));
    }

    public String process() {
        return process;
    }

    public String channelName() {
        return channelName;
    }

    private static void initProcessName(InvokePath invokePath) {
        synchronized (InvokePath.class) {
            // A failed lookup leaves the cache null, so the next call tries again; once a
            // non-empty name is found it is reused for every later path.
            if (PROCESS_NAME == null || "".equals(PROCESS_NAME)) {
                PROCESS_NAME = getCurrentProcessNameByActivityThread();
            }
            invokePath.process = PROCESS_NAME;
        }
    }

    private static String getCurrentProcessNameByActivityThread() {
        String processName = null;
        try {
            // Passing false skips the class's static initializers, and setAccessible below allows
            // the call even if the method is not public.
            Class<?> activityThread = Class.forName("android.app.ActivityThread", false, InvokePath.class.getClassLoader());
            Method method = activityThread.getDeclaredMethod("currentProcessName");
            method.setAccessible(true);
            Object result = method.invoke(null);
            if (result instanceof String) {
                processName = (String) result;
            }
            ApiInvokeLog.logInfo("Config", "getCurrentProcessNameByActivityThread processName =" + processName);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return processName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass check keeps a Publish from ever equaling a plain path or a Request with the
        // same process and channel, while two Publish paths that differ only in apiName or matcher
        // are equal.
        if (o == null || getClass() != o.getClass()) return false;
        InvokePath that = (InvokePath) o;
        return Objects.equals(process, that.process) &&
                Objects.equals(channelName, that.channelName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(process, channelName);
    }

    @Override
    public String toString() {
        return "InvokePath{" +
                "channelName='" + channelName + '\'' +
                ", process='" + process + '\'' +
                '}';
    }

    /**
     * The type Publish path.
     */
    public static class Publish extends InvokePath {
        private static final long serialVersionUID = -5511928676282247128L;
        public String matcher;
        public String apiName;

        @Override
        public String toString() {
            return "Publish{" +
                    "process='" + process + '\'' +
                    ", channelName='" + channelName + '\'' +
                    ", matcher='" + matcher + '\'' +
                    ", apiName='" + apiName + '\'' +
                    '}';
        }
    }

    /**
     * The type Request path.
     */
    public static class Request extends InvokePath {
        private static final long serialVersionUID = 1957684268421834390L;
        public String apiName;
        public String method;

        @Override
        public String toString() {
            return "RequestPath{" +
                    "process='" + process + '\'' +
                    ", channelName='" + channelName + '\'' +
                    ", apiName='" + apiName + '\'' +
                    ", method='" + method + '\'' +
                    '}';
        }
    }
}
