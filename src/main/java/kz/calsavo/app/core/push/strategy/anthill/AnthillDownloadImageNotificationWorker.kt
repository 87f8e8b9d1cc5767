/*
 * Shows a push notification with a downloaded picture as a background job. launchWorker packs the
 * notification fields into WorkManager input Data under the companion's keys. It then enqueues a
 * one-time request that waits for a network connection, and the worker reads those same keys
 * lazily. doWork downloads the image on the IO context and decodes it into a Bitmap; only then
 * does it build the notification and its tap intent and post it. The job reports success whether
 * or not a notification was shown.
 */
package kz.calsavo.app.core.push.strategy.anthill

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import kotlin.LazyThreadSafetyMode

import kotlinx.coroutines.withContext

import kz.calsavo.app.R
import kz.calsavo.app.core.executor.CoroutineContextProvider
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.utils.PlatformUtils
import kz.calsavo.app.domain.notification.DownloadNotificationImageUseCase
import kz.calsavo.app.ui.main.MainActivity

import org.koin.core.KoinComponent
import org.koin.core.inject

class AnthillDownloadImageNotificationWorker(
    private val context: Context,
    workerParameters: WorkerParameters,
) : CoroutineWorker(context, workerParameters), KoinComponent {

    /**
     * Injected lazily; both are first read inside doWork.
     */
    private val coroutineContextProvider by inject<CoroutineContextProvider>()
    private val downloadNotificationImageUseCase by inject<DownloadNotificationImageUseCase>()

    private val notificationManager by lazy { NotificationManagerCompat.from(context) }

    /**
     * The !! means the first read throws if this key is missing; launchWorker always writes it, as
     * it does the category, title and image keys.
     */
    private val notificationId by lazy { inputData.getString(DATA_KEY_NOTIFICATION_ID)!! }

    private val categoryId by lazy { inputData.getString(DATA_KEY_CATEGORY_ID)!! }

    private val contentTitle by lazy { inputData.getString(DATA_KEY_CONTENT_TITLE)!! }

    /**
     * Text and deep link may be absent, so these two stay nullable; a null text leaves the
     * notification without a body line.
     */
    private val contentText by lazy { inputData.getString(DATA_KEY_CONTENT_TEXT) }

    private val imageUrl by lazy { inputData.getString(DATA_KEY_IMAGE)!! }

    private val deepLink by lazy { inputData.getString(DATA_KEY_DEEP_LINK) }

    override suspend fun doWork(): Result = withContext(coroutineContextProvider.io) {
        // Either.Right holds the downloaded bytes; a Left is ignored, so a failed download posts
        // nothing.
        val either = downloadNotificationImageUseCase(imageUrl)
        // The notification is only shown when the image was downloaded
        if (either is Either.Right) {
            val byteArray = either.b
            // decodeByteArray returns null for bytes it cannot decode, and the let below then
            // skips the notification.
            val bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
            bitmap?.let { showNotification(assembleImageNotification(it)) }
        }

        // Success is returned on every path, so WorkManager never retries after a failed download
        // or decode.
        Result.success()
    }

    private fun assembleImageNotification(bitmap: Bitmap): Notification {
        val bigPictureStyle = NotificationCompat.BigPictureStyle()
            .bigPicture(bitmap)

        // The same bitmap serves twice: as the collapsed large icon and as the expanded big
        // picture.
        return assembleNotificationBuilder()
            .setLargeIcon(bitmap)
            .setStyle(bigPictureStyle)
            .build()
    }

    private fun assembleNotificationBuilder(): NotificationCompat.Builder {
        // categoryId is passed as the notification channel id.
        return NotificationCompat.Builder(context, categoryId).apply {
            setSmallIcon(R.drawable.icon_forte)
            setContentTitle(contentTitle)
            setContentText(contentText)
            // Only-alert-once keeps a repost under the same id from alerting again, and
            // auto-cancel dismisses the notification when tapped.
            setOnlyAlertOnce(true)
            setAutoCancel(true)
            setContentIntent(assembleIntent())
        }
    }

    private fun assembleIntent(): PendingIntent {
        val intent = Intent(context, MainActivity::class.java)
            .putExtra("main_notification", "main_notification")
            .apply {
                action = Intent.ACTION_VIEW
                // Without a deep link the intent carries no data Uri and just opens MainActivity
                // with the main_notification extra.
                data = deepLink?.let { Uri.parse(it) }
                // NEW_TASK together with CLEAR_TASK clears any existing task, so MainActivity
                // starts fresh on tap.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
        return PendingIntent.getActivity(
            context,
            0,
            intent,
            PlatformUtils.getPendingFlags(),
        )
    }

    private fun showNotification(notification: Notification) {
        // notify needs an Int, so the string id is hashed; the same notificationId always gives
        // the same hash, so a repost replaces the earlier notification.
        notificationManager.notify(notificationId.hashCode(), notification)
    }

    companion object {
        /**
         * launchWorker writes these keys and the lazy fields read them, so both sides must use the
         * same names.
         */
        private const val DATA_KEY_NOTIFICATION_ID = "notificationId"
        private const val DATA_KEY_CATEGORY_ID = "categoryId"
        private const val DATA_KEY_CONTENT_TITLE = "contentTitle"
        private const val DATA_KEY_CONTENT_TEXT = "contentText"
        private const val DATA_KEY_IMAGE = "image"
        private const val DATA_KEY_DEEP_LINK = "deepLink"

        fun launchWorker(
            context: Context,
            notificationId: String,
            categoryId: String,
            contentTitle: String,
            contentText: String?,
            imageUrl: String,
            deepLink: String?,
        ) {
            val workData = Data.Builder()
                .putString(DATA_KEY_NOTIFICATION_ID, notificationId)
                .putString(DATA_KEY_CATEGORY_ID, categoryId)
                .putString(DATA_KEY_CONTENT_TITLE, contentTitle)
                .putString(DATA_KEY_CONTENT_TEXT, contentText)
                .putString(DATA_KEY_IMAGE, imageUrl)
                .putString(DATA_KEY_DEEP_LINK, deepLink)
                .build()

            // The job waits for a connected network, since the image must be fetched.
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val workRequest = OneTimeWorkRequestBuilder<AnthillDownloadImageNotificationWorker>()
                .setConstraints(constraints)
                .setInputData(workData)
                .build()

            // Each call enqueues a separate request, so calling twice for one notification runs
            // two workers.
            WorkManager.getInstance(context).enqueue(workRequest)
        }
    }
}
