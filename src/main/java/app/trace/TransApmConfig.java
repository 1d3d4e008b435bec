/*
 * Settings for TransApm.init; by default ANR and startup tracing are on and version is empty.
 */
package app.trace;

public final class TransApmConfig {
    public boolean anrEnabled = true;
    public boolean startUpEnabled = true;
    public String version = "";
}
