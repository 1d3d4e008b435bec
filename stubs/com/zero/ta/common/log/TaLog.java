// Stand-in for the ad SDK's log entry point (com.zero.ta), absent from the first commit: the same logger as SdkLogger
// (TaLog.LOG).
package com.zero.ta.common.log;

public class TaLog extends SdkLogger {
}
