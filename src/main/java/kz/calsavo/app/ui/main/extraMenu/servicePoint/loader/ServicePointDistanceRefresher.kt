/*
 * A WorkManager coroutine worker that recomputes service point distances from the location held in
 * ServicePointStorage. It gets LocalServicePointDistanceRefresher from Koin and returns success.
 * It does this only after the loaded flag set by ServicePointsState.finish is true; before that it
 * returns failure.
 */
package kz.calsavo.app.ui.main.extraMenu.servicePoint.loader

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.android.gms.maps.model.LatLng
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.coroutineScope
import kz.calsavo.app.core.storage.ServicePointStorage
import org.koin.core.KoinComponent

class ServicePointDistanceRefresher(
    context: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters), KoinComponent {

    override suspend fun doWork(): Result = coroutineScope {
        if (!ServicePointStorage.isServicePointsLoaded) return@coroutineScope Result.failure()
        // The refresher is resolved from Koin only after the loaded check passes, and it is read
        // exactly once below.
        val refresher = lazy(LazyThreadSafetyMode.NONE) {
            getKoin().get<LocalServicePointDistanceRefresher>()
        }

        ServicePointStorage.location.let { location ->
            refresher.value.refreshDistance(LatLng(location.latitude, location.longitude))
        }

        Result.success()
    }
}
