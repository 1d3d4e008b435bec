// Stand-in for the ad mediation SDK's background runner (com.zero), absent from the first commit: it would poll the ad
// server for configuration; there is no ad server here, so start() schedules nothing.
package com.zero.mediation.task;

public class TaskRunner {
    private static final TaskRunner INSTANCE = new TaskRunner();

    public static TaskRunner getInstance() { return INSTANCE; }

    public void start() {}
}
