/*
 * Holds the shared TransApm logger, which is built once at class load with console output on and
 * file output off.
 */
package app.trace;

import logging.Log2;

public final class TransApmLog {
    public static Log2 logger;

    static {
        Log2.LogBuilder builder = new Log2.LogBuilder();
        builder.setTag("TransApm");
        builder.consoleEnabled = true;
        builder.fileEnabled = false;
        logger = builder.build();
    }
}
