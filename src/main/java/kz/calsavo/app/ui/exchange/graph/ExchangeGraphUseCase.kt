/*
 * Fetches chart points for one instrument from ExchangeApi and turns each response into a
 * ChartEntry with a parsed Date. For DAY it first keeps one point per hour and minute, then parses
 * time-only strings and moves them into the current year; for YEAR it parses calendar dates. The
 * entries of one result share a single list of their dates, which the fragment's toEntries uses to
 * size slots and count points between slot bounds.
 */
package kz.calsavo.app.ui.exchange.graph

import io.reactivex.Single

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashSet
import java.util.Locale

import kz.calsavo.app.api.ExchangeApi
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.core.interactor.SingleUseCase

class ExchangeGraphUseCase(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    val api: ExchangeApi
) : SingleUseCase<List<ChartEntry>, ExchangeGraphParams>(threadExecutor, postExecutionThread) {

    /**
     * The two patterns match the two response shapes, calendar dates for YEAR and times with a
     * zone offset for DAY; both use the default locale.
     */
    private val instanceDateFormatterYear: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
    private val instanceDateFormatterDay: SimpleDateFormat = SimpleDateFormat("HH:mm:ssZ")
    private val listOfDates: MutableList<Date> = ArrayList()
    private var listOfEntries: MutableList<ChartEntryResponse> = ArrayList()

    override fun buildUseCase(params: ExchangeGraphParams?): Single<List<ChartEntry>> {
        listOfDates.clear()
        listOfEntries.clear()

        return api.getChartEntries(
            params!!.instrumentId, params.period, params.dateFrom, params.dateTo
        ).map {
            // Each result gets its own date list so earlier ChartEntry objects keep their dates.
            val dates: MutableList<Date> = ArrayList()
            listOfEntries = if (params.period == ChartPeriod.DAY) {
                val filterSet = HashSet<String>()
                val skipList = ArrayList<ChartEntryResponse>()
                // Keep only the last entry for each hour and minute
                it.asReversed().forEach { entry ->
                    val hourAndMinute = entry.date.substring(0, 5)
                    // add returns false for an hour and minute already seen, so walking backwards
                    // keeps the latest point of each minute: "10:15:03" and "10:15:40" keep
                    // "10:15:40". Reversing again restores response order.
                    if (filterSet.add(hourAndMinute)) {
                        skipList.add(entry)
                    }
                }
                skipList.reversed().toMutableList()
            } else it.toMutableList()

            listOfEntries.map { response ->
                val instance = Calendar.getInstance(Locale.getDefault())
                when (params.period) {
                    ChartPeriod.YEAR -> {
                        val currentEntry = instanceDateFormatterYear.parse(response.date)
                        dates.add(currentEntry)
                        // dates is shared within this result and grows per entry, holding every date once
                        // mapping ends.
                        ChartEntry(currentEntry, response.rate, params.filteredPeriod, dates)
                    }
                    else -> {
                        // The parsed time has no date part, so only its year is replaced with the
                        // current one. Seconds are zeroed so that the fragment's exact match
                        // against 15-minute slots can succeed.
                        val currentYear = instance.get(Calendar.YEAR)
                        instance.time = instanceDateFormatterDay.parse(response.date)
                        instance.set(Calendar.YEAR, currentYear)
                        instance.set(Calendar.SECOND, 0)
                        dates.add(instance.time)
                        ChartEntry(
                            instance.time,
                            response.rate,
                            params.filteredPeriod,
                            dates
                        )
                    }
                }
            }
        }
    }
}
