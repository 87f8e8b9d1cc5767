/*
 * Emits lists of smart pushes that are inside their daily display window. Each fetch emits the
 * filtered list at once and starts timers at every window start and end still ahead today and at
 * next midnight; each timer repeats the whole fetch, so the stream keeps refreshing.
 * timesForUpdate is shared by all these chains so one instant gets only one pending timer.
 */
package kz.calsavo.app.ui.main

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.Date
import java.util.concurrent.TimeUnit
import kz.calsavo.app.api.SmartPushApi
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.core.interactor.ObservableUseCase
import kz.calsavo.app.core.storage.SmartPushStorage
import kz.calsavo.app.core.utils.DateUtils
import kz.calsavo.app.entity.SmartPush

class MainUseCase(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    val smartPushApi: SmartPushApi
) : ObservableUseCase<List<SmartPush>, Unit>(threadExecutor, postExecutionThread) {

    /**
     * Absolute millisecond times that have a pending timer; locked because timers fire on other
     * threads.
     */
    private val timesForUpdate = arrayListOf<Long>()

    private fun getSmartPushes(): Single<List<SmartPush>> {
        return smartPushApi.getSmartPushies(SMART_PUSH_PAGE_SIZE)
            .subscribeOn(Schedulers.newThread())
            .map {
                // This runs only for results returned by the request.
                SmartPushStorage.smartPushesState.onNext(SmartPushStorage.STATE.LOADING)
                it
            }
            .onErrorReturn {
                // A failed request yields an empty list, so only the midnight timer is scheduled.
                SmartPushStorage.smartPushesState.onNext(SmartPushStorage.STATE.FAILED)
                arrayListOf()
            }
    }

    private fun filterByTime(todayTime: Long, smartPushes: List<SmartPush>): List<SmartPush> {
        val filteredList = arrayListOf<SmartPush>()

        smartPushes.forEach {
            // Bounds are offsets from today's midnight, e.g. 36,000,000 gives midnight plus ten
            // hours.
            val fromTime = it.displayTime?.fromTimestamp?.let { time -> Date(time + todayTime) }
            val toTime = it.displayTime?.toTimestamp?.let { time -> Date(time + todayTime) }
            val currentTime = Date(System.currentTimeMillis())

            // Pushes without displayTime always pass; both bounds are exclusive.
            val isAvailableForShow =
                it.displayTime == null || (currentTime.after(fromTime) && currentTime.before(
                    toTime
                ))

            if (isAvailableForShow) {
                filteredList.add(it)
            }
        }

        return filteredList
    }


    private fun getTimesForUpdate(
        todayTime: Long,
        nextDayTime: Long,
        smartPushes: List<SmartPush>
    ): ArrayList<Long> {
        val fromToTimes = smartPushes.map {
            listOfNotNull(it.displayTime?.fromTimestamp, it.displayTime?.toTimestamp)
        }
        val flattenFromToTimes = fromToTimes.flatten().map { it + todayTime }
        val sortedTimes = ArrayList(flattenFromToTimes)
        // Next midnight is appended last; the list keeps push order and may repeat times.
        sortedTimes.add(nextDayTime)
        return sortedTimes
    }

    private fun runUpdatesByTimes(
        params: Unit?,
        updatedTimes: List<Long>
    ): List<Observable<List<SmartPush>>> {
        return updatedTimes.mapNotNull { time ->
            var observable: Observable<List<SmartPush>>? = null
            // Times already past give a negative delay and are skipped, e.g. a window ending at
            // 09:00 checked at 10:00.
            val delay = time - System.currentTimeMillis()
            // Check and add under one lock, so a repeated time gets only one timer.
            if (delay >= 0 && synchronized(timesForUpdate) {
                    !timesForUpdate.contains(time) && timesForUpdate.add(time)
                }) {
                observable = Observable.timer(delay, TimeUnit.MILLISECONDS)
                    .flatMap {
                        // Freed when fired, so the set holds only pending times.
                        synchronized(timesForUpdate) { timesForUpdate.remove(time) }
                        buildUseCase(params)
                    }
            }

            observable
        }
    }

    override fun buildUseCase(params: Unit?): Observable<List<SmartPush>> {
        return getSmartPushes().flatMapObservable {
            // Taken once per fetch so filtering and timers share one base.
            val todayTime = DateUtils.getTodayZeroTime().time.time
            val nextDayTime = DateUtils.getNextDayZeroTime().time.time

            val filteredSmartPushes = filterByTime(todayTime, it)
            val separateObservables = runUpdatesByTimes(
                params,
                getTimesForUpdate(todayTime, nextDayTime, it)
            )
            val allUpdatedObservables: ArrayList<Observable<List<SmartPush>>> =
                arrayListOf()

            allUpdatedObservables.addAll(separateObservables)

            allUpdatedObservables.add(Observable.just(filteredSmartPushes))

            // The merged stream stays open while any timer is pending, and each fired timer merges
            // in a fresh fetch.
            Observable.merge(allUpdatedObservables)
        }
    }
}
