/*
 * Lists five source constants: local, remote and three cache kinds.
 */
package app.option;

public enum DataSource {
    LOCAL,
    REMOTE,
    DATA_DISK_CACHE,
    RESOURCE_DISK_CACHE,
    MEMORY_CACHE
}
