/*
 * Creates a high-importance notification channel with lights and a short vibration, once per
 * channel id, on Android O and later. On older versions the call does nothing, since they have no
 * channels.
 */
package kz.calsavo.app.core.push

import android.annotation.TargetApi
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat

@TargetApi(Build.VERSION_CODES.O)
fun Context.createNotificationChannel(
    channelId: String,
    channelName: String
) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val notificationManager = NotificationManagerCompat.from(this)

        val notificationChannelExists =
            notificationManager.getNotificationChannel(channelId) != null
        // An existing channel is left untouched, so later changes to its name or settings here do
        // not reach channels that were already created.
        if (notificationChannelExists)
            return

        // Create the channel for the notification
        val notificationChannel =
            NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH)

        notificationChannel.apply {
            enableLights(true)
            // The pattern alternates off and on durations in milliseconds: no initial delay, then
            // one 700 ms vibration.
            vibrationPattern = longArrayOf(0, 700)
            enableVibration(true)
        }

        notificationManager.createNotificationChannel(notificationChannel)
    }
}
