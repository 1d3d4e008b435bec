/*
 * Records a suppressed exception with Throwable.addSuppressed when the Android SDK level is 19 or
 * higher or cannot be read, and otherwise defers to the parent hooks.
 */
package util.exception

import platform.PlatformHooks

open class SuppressingStrategy : PlatformHooks() {
    override fun recordSuppressed(cause: Throwable, exception: Throwable) {
        val sdkInt = AndroidVersion.sdkInt
        if (sdkInt == null || sdkInt >= 19) cause.addSuppressed(exception)
        else super.recordSuppressed(cause, exception)
    }

    object AndroidVersion {
        /**
         * Read by reflection, so it also works off Android; a failure, a non-Int value or a value
         * of 0 or below all yield null.
         */
        val sdkInt: Int? = try {
            val versionClass = Class.forName("android.os.Build\$VERSION")
            versionClass.getField("SDK_INT").get(null) as? Int
        } catch (e: Throwable) {
            null
        }.let { if (it == null || it <= 0) null else it }
    }
}
