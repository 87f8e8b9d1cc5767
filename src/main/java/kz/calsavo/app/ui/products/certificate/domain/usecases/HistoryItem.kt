/*
 * One application record: statusToText reads status, and startDate is parsed as an ISO date.
 */
package kz.calsavo.app.ui.products.certificate.domain.usecases

data class HistoryItem(
    val iin: String,
    val certificateNumber: String,
    val channel:String,
    val status:String,
    val startDate:String
)
