/*
 * Compares two Dates by whole UTC days counted from the epoch.
 */
package kz.calsavo.app.core.extension

import java.util.Date

private const val MILLIS_PER_DAY = 1000 * 60 * 60 * 24

internal fun Date.isSameDay(date: Date): Boolean =
    (this.time / MILLIS_PER_DAY == date.time / MILLIS_PER_DAY)
