package kz.calsavo.app.core.push

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.RemoteMessage
import kz.calsavo.app.R
import kz.calsavo.app.core.platform.deepLink.DeepLinkActivity
import kz.calsavo.app.core.utils.PlatformUtils

/**
 * Shows the notification part of a push message that no strategy handles. A tap opens the
 * message's link through DeepLinkActivity, or the app when there is no link.
 */
class PushNotification(private val context: Context) {

    private val notificationManager by lazy { NotificationManagerCompat.from(context) }

    fun notify(notification: RemoteMessage.Notification) {
        val channelId = notification.channelId ?: DEFAULT_CHANNEL_ID
        context.createNotificationChannel(channelId, context.getString(R.string.app_name))

        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.icon_forte)
            .setContentTitle(notification.title)
            .setContentText(notification.body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(notification.body))
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
        assembleIntent(notification)?.let { builder.setContentIntent(it) }

        val built = builder.build()
        notificationManager.notify(built.hashCode(), built)
    }

    private fun assembleIntent(notification: RemoteMessage.Notification): PendingIntent? {
        val intent = notification.link?.let { link ->
            Intent(context, DeepLinkActivity::class.java).setAction(Intent.ACTION_VIEW).setData(link)
        } ?: context.packageManager.getLaunchIntentForPackage(context.packageName)
        ?: return null
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        return PendingIntent.getActivity(context, 0, intent, PlatformUtils.getPendingFlags())
    }

    private companion object {
        const val DEFAULT_CHANNEL_ID = "default"
    }
}
