/*
 * Reads facts about the running process and platform. It finds the current process name through
 * reflection and maps it to an ActiveProcess with a fallback. It also picks the PendingIntent
 * flags for the device's API level.
 */
package kz.calsavo.app.core.utils

import android.app.PendingIntent
import android.os.Build

import kz.calsavo.app.core.platform.ActiveProcess

import timber.log.Timber

@Suppress("PrivateApi", "DiscouragedPrivateApi")
object PlatformUtils {

    fun getCurrentActiveProcess(
            processNameToTypeMap: Map<String, ActiveProcess>,
            default: ActiveProcess
    ): ActiveProcess {
        val processName = getCurrentProcessName()
        // A null name from a failed lookup falls back to default, just as an unmapped name does.
        return processNameToTypeMap[processName] ?: default
    }

    fun getCurrentProcessName(): String? {
        // The inner catch handles Exceptions and logs them. Other Throwables, such as errors,
        // reach the outer catch and also give null.
        try {
            // Using reflection since ActivityThread is an internal API
            return try {
                val activityThread = Class.forName("android.app.ActivityThread")
                val getProcessName = activityThread.getDeclaredMethod("currentProcessName")
                // The invoke target is null because currentProcessName is called as a static
                // method.
                getProcessName.invoke(null) as String
            } catch (e: Exception) {
                Timber.e(e, "currentProcessName()")
                null
            }
        } catch (ignored: Throwable) {
        }
        return null
    }

    /**
     * FLAG_IMMUTABLE exists from API 23 (M). Older versions get only FLAG_UPDATE_CURRENT, which
     * updates the extras of a matching existing PendingIntent.
     */
    fun getPendingFlags(): Int =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            else PendingIntent.FLAG_UPDATE_CURRENT
}
