/*
 * Formats Dates into display and ISO-style strings, parses strings back into Dates, and adjusts
 * Calendar instances. Two kinds of formatter are used: shared SimpleDateFormat fields created
 * once, which use the device default time zone unless set to UTC, and new formatters built on each
 * call from a given pattern. The ISO parsers never throw; they log the failure and return the
 * epoch, so bad input reaches callers as Date(0). The Calendar extensions change the receiver and
 * return it, so they can be chained, as removeTime does with applyAmMidnightTime.
 */
package kz.calsavo.app.core.utils

import android.content.Context
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kz.calsavo.app.R
import kz.calsavo.app.data.db.entity.ScheduleDay
import kz.calsavo.app.data.db.entity.ScheduleTime
import kz.calsavo.app.data.db.entity.ServicePoint
import timber.log.Timber

object DateUtils {
    /**
     * Created once, when this object is first used; it is not refreshed on each call.
     */
    private val calendar = Calendar.getInstance()

    const val DATE_PATTERN_DD_MMM = "dd MMM"
    const val DATE_PATTERN_DD_MMM_YY = "dd MMM yy"
    const val DATE_PATTERN = "dd.MM.yyyy"
    const val MONTH_YEAR_PATTERN = "MM/yy"

    const val simpleTime = "HH:mm"
    const val simpleDateFullYear = "HH:mm dd.MM.yyyy"
    const val simpleDateFullYear2 = "dd.MM.yyyy HH:mm"

    const val hourOfDay = "HH"
    const val minute = "mm"

    private val dayAndMonthFormat = SimpleDateFormat("dd.MM")
    private val monthAndYearFormat = SimpleDateFormat("MM.yy")
    private val hoursAndMinutesFormat = SimpleDateFormat("HH:mm")
    private val dateFormat = SimpleDateFormat("dd.MM.yyyy")
    private val fullDateFormat = SimpleDateFormat("dd.MM.yy HH:mm")
    /**
     * The 'Z' here is a quoted literal, not an offset, so the UTC zone set below is what makes the
     * trailing Z true.
     */
    private val iso8604Format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }
    /**
     * Z writes a numeric offset in the device zone, such as +0600, unlike the literal Z of the UTC
     * formatter above.
     */
    private val iso8604FormatWithTimeZone = SimpleDateFormat(
        "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
        Locale.getDefault()
    )

    /**
     * ISO8604 Format with time zone offset,
     * for example : yyyy-MM-dd'T'HH:mm:ss.SSS+0600, or yyyy-MM-dd'T'HH:mm:ss.SSS-0400.
     * */
    const val ISO_8604_FORMAT_WITH_TIMEZONE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"

    /**
     * ISO8604 Format with full time zone offset,
     * for example : yyyy-MM-dd'T'HH:mm:ss.SSS+06:00, or yyyy-MM-dd'T'HH:mm:ss.SSS-04:00.
     * */
    const val ISO_8604_FORMAT_WITH_FULL_TIMEZONE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ"

    private val iso8604FormatWithFullTimeZone = SimpleDateFormat(
        "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ",
        Locale.getDefault()
    )

    /**
     * Has no zone designator, so the text is read and written as device-local time.
     */
    private val iso86Format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS")

    /**
     * Unlike the other ISO variants here, this one has seconds but no milliseconds, followed by a
     * numeric offset.
     */
    private val iso8604FormatWithoutMillis = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
    private val iso8604FormatWithoutTimeZone = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")

    const val DATE_PATTERN_DD_MMMM = "dd MMMM"

    const val afMonth = "LLLL"
    const val afMonthAndYear = "LLLL yyyy"

    const val fYear = "yyyy"

    /**
     * A null date gives an empty string. A new formatter is built on each call, so month names
     * follow the current default locale.
     */
    fun format(
        date: Date?,
        pattern: String = "dd MMMM yyyy"
    ): String = date?.let {
        SimpleDateFormat(pattern, Locale.getDefault()).format(date)
    } ?: ""

    /**
     * Only ParseException is turned into null; SimpleDateFormat reads a matching prefix, so
     * trailing text after it does not cause a failure.
     */
    fun parse(from: String, pattern: String): Date? {
        return try {
            SimpleDateFormat(pattern, Locale.getDefault()).parse(from)
        } catch (e: ParseException) {
            null
        }
    }

    /**
     * Picks the schedule entry for the weekday at the moment of the call.
     */
    fun getServicePointScheduleDay(servicePoint: ServicePoint): ScheduleDay? = when (val dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) {
        // DAY_OF_WEEK returns one of the seven constants matched here, so the throwing branch only
        // completes the when.
        Calendar.MONDAY -> servicePoint.schedule.monday
        Calendar.TUESDAY -> servicePoint.schedule.tuesday
        Calendar.WEDNESDAY -> servicePoint.schedule.wednesday
        Calendar.THURSDAY -> servicePoint.schedule.thursday
        Calendar.FRIDAY -> servicePoint.schedule.friday
        Calendar.SATURDAY -> servicePoint.schedule.saturday
        Calendar.SUNDAY -> servicePoint.schedule.sunday
        else -> throw IllegalStateException("Illegal index of week day - $dayOfWeek")
    }

    /**
     * Pads each part to two digits, so 9:5 to 18:0 becomes "09:05 - 18:00". If either end is null,
     * the result is an empty string.
     */
    fun getString(start: ScheduleTime?, end: ScheduleTime?): String {
        if (start == null || end == null) {
            return ""
        }

        return "${start.hour.toString().padStart(2, '0')}:${
            start.minute.toString().padStart(2, '0')
        } - ${end.hour.toString().padStart(2, '0')}:${end.minute.toString().padStart(2, '0')}"
    }

    /**
     * Uses a new formatter with the default locale, so the abbreviated month name follows the
     * device language.
     */
    fun formatToDayOfMonth(date: Date): String {
        return SimpleDateFormat("dd MMM").format(date)
    }

    fun formatToDayAndMonth(date: Date): String {
        return dayAndMonthFormat.format(date)
    }

    fun formatToMonthAndYear(date: Date): String {
        return monthAndYearFormat.format(date)
    }

    fun formatToHoursAndMinutes(date: Date): String {
        return hoursAndMinutesFormat.format(date)
    }

    fun formatToFullDate(date: Date): String {
        return fullDateFormat.format(date)
    }

    fun formatToDate(date: Date): String {
        return dateFormat.format(date)
    }

    /**
     *  formats to ISO8604 date
     *  example: "2020-06-22T23:59:59.999Z"
     */
    fun formatToISO(date: Date): String {
        return iso8604Format.format(date)
    }

    /**
     *  Format to ISO 8604 format with time zone offset,
     *  for example : 2017-11-20T11:39:45.086+0600
     */
    fun formatToISOWithTimeZone(date: Date): String {
        return iso8604FormatWithTimeZone.format(date)
    }

    /**
     *  Format to ISO 8604 format with full time zone offset,
     *  for example : 2017-11-20T11:39:45.086+06:00
     */
    fun formatToISOWithFullTimeZone(date: Date): String {
        return iso8604FormatWithFullTimeZone.format(date)
    }

    fun formatToISOWithoutMillis(date: Date): String {
        return iso8604FormatWithoutMillis.format(date)
    }

    /**
     * parses [date] with pattern (yyyy-MM-dd'T'HH:mm:ss.SSS) into [Date]
     */
    fun formatIso86ToDate(date: String): Date {
        // On failure, logs the bad input and returns Date(0) instead of throwing, so callers must
        // treat the epoch as "unparsable".
        return try {
            iso86Format.parse(date)
        } catch (throwable: Throwable) {
            Timber.e(throwable, "formatIso86ToDate invalid date $date")
            Date(0)
        }
    }

    fun formatDateToIso86(date: Date): String {
        return iso86Format.format(date)
    }

    /**
     * parse [date] with pattern yyyy-MM-dd'T'HH:mm:ssZ
     */
    fun iso8604FormatWithoutMillisToDate(date: String): Date {
        return try {
            iso8604FormatWithoutMillis.parse(date)
        } catch (throwable: Throwable) {
            Timber.e(throwable, "iso8604FormatWithoutMillisToDate invalid date $date")
            Date(0)
        }
    }

    /**
     * parse [date] with pattern yyyy-MM-dd'T'HH:mm:ss.SSSZ
     */
    fun iso8604FormatWithTimeZoneToDate(date: String): Date {
        return try {
            iso8604FormatWithTimeZone.parse(date)
        } catch (throwable: Throwable) {
            Timber.e(throwable, "iso8604FormatWithTimeZoneToDate invalid date $date")
            Date(0)
        }
    }

    /**
     * parse [date] with pattern yyyy-MM-dd'T'HH:mm:ss
     */
    fun iso8604FormatWithoutTimeZoneToDate(date: String): Date = try {
        iso8604FormatWithoutTimeZone.parse(date)
    } catch (throwable: Throwable) {
        Timber.e(throwable, "iso8604FormatWithoutTimeZoneToDate invalid date $date")
        Date(0)
    }

    /**
     * checks if [from] is earlier than current time and [from] and [to] difference is at most
     * [day] days
     */
    fun isWithinDayRange(from: Date, to: Date, day: Int): Boolean {
        // toDays truncates, so 3 days 23 hours counts as 3 and passes when day is 3. If to is
        // before from, the difference is negative and always passes this check.
        val isBeforeCurrentDay = from < Date()
        val isLessThanMaxAvailablePeriod = (TimeUnit.MILLISECONDS.toDays(to.time - from.time) <= day)
        return isBeforeCurrentDay && isLessThanMaxAvailablePeriod
    }

    /**
     * Calendar.add keeps the day where it can and clamps it otherwise, so the 31st plus one month
     * into a 30-day month gives the 30th.
     */
    fun addMonth(date: Date, months: Int): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.add(Calendar.MONTH, months)
        return calendar.time
    }

    /**
     * Indexes R.array.months with the zero-based Calendar.MONTH, so the array needs twelve names
     * in January-first order.
     */
    fun getStandAloneMonthAndYear(context: Context): String {
        val calendar: Calendar = Calendar.getInstance()
        return context.resources.getStringArray(R.array.months)[calendar.get(Calendar.MONTH)] +
                " " + calendar.get(Calendar.YEAR)
    }

    /**
     * Returns the current moment first, then the same time in each earlier month, newest first,
     * with twelve entries in all.
     */
    fun getLast12MonthList(): List<Date> {
        val list = mutableListOf<Date>()
        val calendar = Calendar.getInstance()
        for (i in 0 until 12) {
            list.add(calendar.time)
            when (calendar[Calendar.MONTH]) {
                // Rolling MONTH back from January wraps to December without touching the year, so
                // the year is rolled back by hand first.
                Calendar.JANUARY -> calendar.roll(Calendar.YEAR, false)
            }
            calendar.roll(Calendar.MONTH, false)
        }
        return list
    }

    /**
     * Clears the time of day in the device default zone, giving local midnight of the same day.
     */
    fun Date.removeTime(): Date {
        val calendar = Calendar.getInstance().also { it.time = this }
        return calendar.applyAmMidnightTime().time
    }

    /**
     * Creates instance of [Calendar] and applies [initialDate].
     */
    fun asCalendar(initialDate: Date): Calendar {
        return Calendar.getInstance().apply { time = initialDate }
    }

    /**
     * Applying of first day of month, i.e. [Calendar.DAY_OF_MONTH] equals to 1.
     */
    fun Calendar.applyFirstDayOfMonth(): Calendar {
        set(Calendar.DAY_OF_MONTH, 1)
        return this
    }

    /**
     * Applying of last day of month.
     */
    fun Calendar.applyLastDayOfMonth(): Calendar {
        set(Calendar.DAY_OF_MONTH, getActualMaximum(Calendar.DAY_OF_MONTH))
        return this
    }

    /**
     * Applying of time : 00:00:00.000.
     */
    fun Calendar.applyAmMidnightTime(): Calendar {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
        return this
    }

    /**
     * Applying of end of day time : 23:59:59.999.
     */
    fun Calendar.applyPmMidnightTime(): Calendar {
        set(Calendar.HOUR_OF_DAY, 23)
        set(Calendar.MINUTE, 59)
        set(Calendar.SECOND, 59)
        set(Calendar.MILLISECOND, 999)
        return this
    }

    /**
     * Uses a UTC calendar, so this is midnight of the current UTC date, not local midnight; near
     * midnight the two dates can differ.
     */
    fun getTodayZeroTime(): Calendar {
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))

        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0

        return calendar
    }

    fun getNextDayZeroTime(): Calendar {
        val calendar = getTodayZeroTime()

        // Relies on lenient Calendar fields: day 31 + 1 becomes the first of the next month when
        // the calendar is read.
        calendar[Calendar.DATE] = calendar[Calendar.DATE] + 1

        return calendar
    }

    /**
     * Compares month and year through the MM.yy formatter. The same month gives "5 - 12 March";
     * different months give "28 February - 3 March".
     */
    fun rangeToString(startDate: Date, endDate: Date): String {
        return "${if (formatToMonthAndYear(startDate) == formatToMonthAndYear(endDate)) {
            SimpleDateFormat("d").format(startDate)
        } else {
            SimpleDateFormat("d MMMM").format(startDate)
        }} - ${SimpleDateFormat("d MMMM").format(endDate)}"
    }
}
