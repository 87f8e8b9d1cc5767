/*
 * Reports a notification as delivered through ReportNotificationDeliveredUseCase, as background
 * work run by WorkManager. launchWorker packs the id into input data and enqueues a one-time
 * request that waits for a network connection. doWork later reads the id back and runs the use
 * case on the io context. It maps the Either result to success, retry or failure.
 */
package kz.calsavo.app.core.push.strategy.anthill

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.withContext
import kz.calsavo.app.core.executor.CoroutineContextProvider
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.notification.ReportNotificationDeliveredUseCase
import org.koin.core.KoinComponent
import org.koin.core.inject
import timber.log.Timber

class AnthillReportNotificationWorker(
    context: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters), KoinComponent {

    companion object {
        private const val DATA_KEY_NOTIFICATION_ID = "notificationId"

        /**
         * Retries stop once runAttemptCount reaches this value. Counting starts at 0, so the work
         * can run up to six times.
         */
        private const val RETRY_ATTEMPT_COUNT = 5

        fun launchWorker(context: Context, notificationId: String) {
            val inputData = Data.Builder()
                .putString(DATA_KEY_NOTIFICATION_ID, notificationId)
                .build()

            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            // With linear backoff, the n-th retry waits 20·n seconds, e.g. 20, 40 and then 60
            // seconds.
            val request = OneTimeWorkRequest.Builder(AnthillReportNotificationWorker::class.java)
                .setConstraints(constraints)
                .setInputData(inputData)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 20, TimeUnit.SECONDS)
                .build()

            WorkManager.getInstance(context).enqueue(request)
        }
    }

    private val coroutineContextProvider by inject<CoroutineContextProvider>()
    private val reportNotificationDeliveredUseCase by inject<ReportNotificationDeliveredUseCase>()

    /**
     * Lazy, so inputData is read only when doWork runs. launchWorker always sets this key, and a
     * request without it throws here.
     */
    private val notificationId by lazy { inputData.getString(DATA_KEY_NOTIFICATION_ID)!! }

    override suspend fun doWork(): Result {
        return withContext(coroutineContextProvider.io) {
            when (val result = reportNotificationDeliveredUseCase(notificationId)) {
                is Either.Left -> {
                    if (result.a is Throwable) {
                        Timber.e(result.a, "Either#onFailure called")
                    }
                    val error = result.a
                    // Attempts 0 to 4 return retry. At attempt 5 the error is logged and the work
                    // fails for good.
                    if (runAttemptCount >= RETRY_ATTEMPT_COUNT) {
                        Timber.e(error)
                        Result.failure()
                    } else {
                        Result.retry()
                    }
                }
                else -> Result.success()
            }
        }
    }
}
