/*
 * Reads the "EnvChannel" string from the app's manifest meta-data and checks it against "osi".
 * Missing meta-data or a missing entry yields an empty string, so the check is then false.
 */
package app.channel

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build

fun getChannel(context: Context): String {
    val pm: PackageManager = context.packageManager
    val packageName: String = context.packageName
    // API 33 and up needs the ApplicationInfoFlags overload; older releases take the plain int
    // flag.
    val appInfo: ApplicationInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        pm.getApplicationInfo(packageName, PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong()))
    } else {
        pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
    }
    return try {
        appInfo.metaData.getString("EnvChannel")
    } catch (e: Exception) {
        ""
    } ?: ""
}

fun isOsiChannel(context: Context): Boolean {
    return getChannel(context) == "osi"
}
