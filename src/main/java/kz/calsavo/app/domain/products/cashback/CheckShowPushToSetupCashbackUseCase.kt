/*
 * Decides whether to show a push prompting cashback setup. It returns false with no network call
 * once this month's deadline has passed or a request was already made today. Otherwise it asks
 * BonusApi, records now as the last request date and returns the API's sendPush flag. Any
 * exception from the repository or the API becomes Either.Left.
 */
package kz.calsavo.app.domain.products.cashback

import java.util.Calendar
import java.util.Date

import kz.calsavo.app.api.BonusApi
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.utils.DateUtils
import kz.calsavo.app.domain.repository.BonusRepository

class CheckShowPushToSetupCashbackUseCase(
    private val api: BonusApi,
    private val repository: BonusRepository
) {

    suspend operator fun invoke(): Either<Throwable, Boolean> {
        return try {
            if (!isTodayValidDateForSetBonus()) {
                Either.Right(false)
            } else if (isDaySameAsToday(repository.getLastRequestDate())) {
                Either.Right(false)
            } else {
                val response = api.checkIsBonusConfigured()
                val shouldShowPush = response.sendPush
                // Saved only after the API call succeeds, so a failed request is tried again on
                // the next call the same day.
                repository.saveLastRequestDate(Date())

                Either.Right(shouldShowPush)
            }
        } catch (t: Throwable) {
            Either.Left(t)
        }
    }

    private fun isTodayValidDateForSetBonus(): Boolean {
        val now = Date()
        // The deadline is the 3rd of the current month at the time DateUtils sets. On the 10th,
        // now is after it, so the result is false. On the 1st, now is before it, so the result is
        // true.
        val dateOfDeadline = DateUtils.asCalendar(Date())
            .apply {
                set(Calendar.DAY_OF_MONTH, MONTH_DAY_OF_DEADLINE)
                with(DateUtils) { applyPmMidnightTime() }
            }

        return now.before(dateOfDeadline.time)
    }

    private fun isDaySameAsToday(date: Date): Boolean {
        val calendarToday = DateUtils.asCalendar(Date())
        val calendarDate = DateUtils.asCalendar(date)

        // Matching both year and day-of-year keeps the same date in a different year from counting
        // as today.
        return calendarToday[Calendar.YEAR] == calendarDate[Calendar.YEAR] &&
            calendarToday[Calendar.DAY_OF_YEAR] == calendarDate[Calendar.DAY_OF_YEAR]
    }

    companion object {
        private const val MONTH_DAY_OF_DEADLINE = 3
    }
}
