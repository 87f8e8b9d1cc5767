/*
 * Converts Date to epoch milliseconds and back, passing null through unchanged.
 */
package kz.calsavo.app.data.db.converter

import java.util.Date

class DateConverter {
    fun dateToLong(date: Date?): Long? {
        return date?.time
    }

    fun longToDate(time: Long?): Date? {
        return time?.let { Date(it) }
    }

}
