/*
 * Formats the search range for display; a null date is replaced by the current date on every read.
 */
package kz.calsavo.app.ui.main.transfers.history.transfer.search.result

import java.util.Date
import kz.calsavo.app.core.utils.DateUtils

class TransfersSearchResultModel(
    val fromDate: Date?,
    val toDate: Date?
) {
    val fromDateString: String
        get() = DateUtils.formatToDate(fromDate ?: Date())
    val toDateString: String
        get() = DateUtils.formatToDate(toDate ?: Date())
}
