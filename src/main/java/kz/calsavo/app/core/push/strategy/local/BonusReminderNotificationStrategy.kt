/*
 * Posts a local reminder notification asking the user to choose bonus categories. execute first
 * makes sure the notification channel exists, then builds the notification, whose tap opens
 * DeepLinkActivity with a bonus settings URI as its data.
 */
package kz.calsavo.app.core.push.strategy.local

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import kz.calsavo.app.R
import kz.calsavo.app.core.platform.deepLink.DeepLinkActivity
import kz.calsavo.app.core.push.createNotificationChannel
import kz.calsavo.app.core.push.strategy.NotificationStrategy
import kz.calsavo.app.core.utils.PlatformUtils

class BonusReminderNotificationStrategy(private var context: Context) : NotificationStrategy {

    private val notificationManager by lazy { NotificationManagerCompat.from(context) }
    private val channelName by lazy { context.getString(R.string.cashback_settings_title) }

    override fun execute() {
        // The channel has to exist before notify is called, since on Android 8 and later a
        // notification posted to a missing channel is not shown.
        context.createNotificationChannel(NOTIFICATION_CHANNEL_ID, channelName)

        val notification = assembleNotification()
        // The notification id is the built object's hashCode rather than a fixed constant.
        notificationManager.notify(notification.hashCode(), notification)
    }

    private fun assembleNotification(): Notification {
        val builder = NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
        builder.setSmallIcon(R.drawable.icon_forte)
        builder.setContentTitle(context.getString(R.string.choose_bonus_categories))
        builder.setContentText(context.getString(R.string.choose_bonus_categories_message))
        // The content text shows only a collapsed line, so BigTextStyle repeats the same message
        // to show it in full when the notification is expanded.
        builder.setStyle(
            NotificationCompat.BigTextStyle().bigText(
                context.getString(R.string.choose_bonus_categories_message)
            )
        )
        builder.setAutoCancel(true)
        // Priority is read only on devices before Android 8; on newer ones the channel's
        // importance takes its place.
        builder.setPriority(NotificationCompat.PRIORITY_HIGH)
        builder.setContentIntent(assembleIntent())
        return builder.build()
    }

    private fun assembleIntent(): PendingIntent {
        // Auto-cancel set above removes the notification once this intent fires.
        val intent = Intent(context, DeepLinkActivity::class.java)
        intent.data = Uri.parse("forteapp://bonus?screen=settings")
        return PendingIntent.getActivity(
            /* context = */ context,
            /* requestCode = */ 0,
            /* intent = */ intent,
            /* flags = */ PlatformUtils.getPendingFlags()
        )
    }

    companion object {
        @Deprecated("Use only for old devices")
        private const val NOTIFICATION_CHANNEL_ID = "cashbackSettings"
    }
}
