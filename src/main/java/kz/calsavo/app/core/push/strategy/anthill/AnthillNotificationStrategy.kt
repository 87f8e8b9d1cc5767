/*
 * Turns a push data map into a posted notification and starts its follow-up work. The constructor
 * reads every field from the map, and it resolves the category eagerly because the channel name
 * depends on it. execute builds the notification, creates the category channel and posts it. It
 * then launches a read-count update on the provider's io context and enqueues the delivery-report
 * worker. When both an image URL and a title arrived, it also enqueues the image-download worker.
 * Call execute once per instance, because it ends by cancelling its coroutine context.
 */
package kz.calsavo.app.core.push.strategy.anthill

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kz.calsavo.app.R
import kz.calsavo.app.core.executor.CoroutineContextProvider
import kz.calsavo.app.core.push.NotificationCategoryType
import kz.calsavo.app.core.push.createNotificationChannel
import kz.calsavo.app.core.push.strategy.NotificationStrategy
import kz.calsavo.app.core.utils.PlatformUtils
import kz.calsavo.app.domain.notification.UpdateReadCountCategoryUseCase
import kz.calsavo.app.ui.main.MainActivity
import org.koin.core.KoinComponent
import org.koin.core.inject

internal class AnthillNotificationStrategy(
    data: Map<String, String>,
    private val context: Context
) : NotificationStrategy, KoinComponent, CoroutineScope {

    companion object {
        private const val DATA_KEY_BODY = "body"
        private const val DATA_KEY_IMAGE = "image"
        private const val DATA_KEY_DEEP_LINK = "deepLink"
        private const val DATA_KEY_NOTIFICATION_COUNT = "notification_count"
        private const val DATA_KEY_NOTIFICATION_ID = "notificationId"
        private const val DATA_KEY_CATEGORY_ID = "categoryId"
        private const val DATA_KEY_NOTIFICATION_TITLE = "title"
    }

    /**
     * Both ids are required: a map without notificationId or categoryId makes construction throw
     * NullPointerException.
     */
    private val notificationId = data[DATA_KEY_NOTIFICATION_ID]!!

    private val categoryId = data[DATA_KEY_CATEGORY_ID]!!
    private val categoryType by lazy { NotificationCategoryType.getCategoryType(categoryId) }

    private val contentText = data[DATA_KEY_BODY]
    /**
     * The category's display name is used only as the channel name, and reading it here forces the
     * lazy categoryType during construction.
     */
    private val contentTitle = context.getString(categoryType.nameRes)
    private val imageUrl = data[DATA_KEY_IMAGE]
    private val deepLink = data[DATA_KEY_DEEP_LINK]
    /**
     * A non-numeric count such as "3a" becomes null, so the notification number is left unset.
     */
    private val notificationCount = data[DATA_KEY_NOTIFICATION_COUNT]?.toIntOrNull()
    /**
     * This is the title the user sees on the notification, unlike contentTitle, which only names
     * the channel.
     */
    private val notificationTitle = data[DATA_KEY_NOTIFICATION_TITLE]

    private val notificationManager by lazy { NotificationManagerCompat.from(context) }

    private val coroutineContextProvider by inject<CoroutineContextProvider>()
    private val updateReadCountCategoryUseCase by inject<UpdateReadCountCategoryUseCase>()

    override val coroutineContext: CoroutineContext
        get() = coroutineContextProvider.io

    override fun execute() {
        // assemble notification from received data
        val notification = assembleNotification()

        // create channel(if need) and show notification
        showNotification(notification)

        // The read-count update runs on the io context obtained from the provider, so execute
        // returns without waiting for it.
        launch {
            updateReadCountCategoryUseCase(categoryId)
        }

        // mark notification as delivered
        AnthillReportNotificationWorker.launchWorker(context, notificationId)

        // The image worker receives the same notificationId and category id as the notification
        // posted above. A payload missing either the image or the title skips it.
        if (imageUrl != null && notificationTitle != null) {
            AnthillDownloadImageNotificationWorker.launchWorker(
                context = context,
                notificationId = notificationId,
                categoryId = categoryType.id,
                contentTitle = notificationTitle,
                contentText = contentText,
                imageUrl = imageUrl,
                deepLink = deepLink
            )
        }

        // This runs last, after every piece of work has been launched or enqueued.
        releaseAll()
    }

    private fun assembleNotification(): Notification {
        val builder = NotificationCompat.Builder(context, categoryType.id)

        builder.setSmallIcon(R.drawable.icon_forte)
        builder.setContentTitle(notificationTitle)
        builder.setContentText(contentText)
        builder.setStyle(NotificationCompat.BigTextStyle().bigText(contentText))

        builder.setAutoCancel(true)
        builder.setPriority(NotificationCompat.PRIORITY_HIGH)

        builder.setContentIntent(assembleIntent())

        // The number is set only when the count parsed as an Int.
        notificationCount?.let { builder.setNumber(it) }

        return builder.build()
    }

    private fun assembleIntent(): PendingIntent {
        val intent = Intent(context, MainActivity::class.java)
            .putExtra("main_notification", "main_notification")

        intent.action = Intent.ACTION_VIEW
        intent.data = deepLink?.let { Uri.parse(it) }
        // Opening the notification clears the existing task, so MainActivity starts at the root of
        // a new one.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

        return PendingIntent.getActivity(context, 0, intent, PlatformUtils.getPendingFlags())
    }

    private fun showNotification(notification: Notification) {
        // create (if need) channel
        context.createNotificationChannel(categoryType.id, contentTitle)
        // The notification id is the string's hashCode, so a later push with the same
        // notificationId replaces the shown notification instead of adding a second one.
        notificationManager.notify(notificationId.hashCode(), notification)
    }

    private fun releaseAll() {
        coroutineContext.cancel()
    }

}
