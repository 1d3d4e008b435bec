/*
 * Writes a message and its throwable at error level under the caller's tag. The private
 * constructor leaves the class with static use only.
 */
package logging;

import android.util.Log;

/** Error log of the copied list proxy (`app.notify.NotifyingArrayList`): a throwable goes to the Android log. */
public final class Logger {
    private Logger() {
    }

    public static void logThrowable(String tag, Throwable thr, String msg) {
        Log.e(tag, msg, thr);
    }
}
