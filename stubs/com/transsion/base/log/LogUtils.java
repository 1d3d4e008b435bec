// Stand-in for the vendor base library's logger (com.transsion.base), not served: writes to android.util.Log at or above
// the set level, optionally with the calling thread's name.
package com.transsion.base.log;

import android.util.Log;

public class LogUtils {
    private final String tag;
    private final boolean showThreadInfo;
    private int level = Log.VERBOSE;

    private LogUtils(Builder b) {
        tag = b.tag;
        showThreadInfo = b.showThreadInfo;
    }

    public void setLevel(int level) { this.level = level; }

    public void verbose(String tag, Object... msg) { print(Log.VERBOSE, tag, msg); }
    public void debug(String tag, Object... msg) { print(Log.DEBUG, tag, msg); }
    public void info(String tag, Object... msg) { print(Log.INFO, tag, msg); }
    public void warn(String tag, Object... msg) { print(Log.WARN, tag, msg); }
    public void error(String tag, Object... msg) { print(Log.ERROR, tag, msg); }

    private void print(int priority, String t, Object[] msg) {
        if (priority < level) return;
        StringBuilder sb = new StringBuilder();
        if (showThreadInfo) sb.append('[').append(Thread.currentThread().getName()).append("] ");
        for (Object o : msg) {
            sb.append(o instanceof Throwable ? Log.getStackTraceString((Throwable) o) : String.valueOf(o)).append(' ');
        }
        Log.println(priority, t != null ? t : tag, sb.toString().trim());
    }

    public static class Builder {
        private String tag;
        private boolean showThreadInfo;

        public Builder tag(String tag) { this.tag = tag; return this; }
        public Builder showThreadInfo(boolean show) { this.showThreadInfo = show; return this; }
        public Builder showStackTrace(boolean show) { return this; }
        public LogUtils build() { return new LogUtils(this); }
    }
}
