/*
 * Turns the history response into display items, one per application, each with a status label and
 * hex colour picked from its status code.
 */
package kz.calsavo.app.ui.products.certificate.domain.usecases

import kz.calsavo.app.R
import kz.calsavo.app.core.utils.DateUtils
import kz.calsavo.app.core.utils.TextResource

/**
 * Items are sorted by createdAt descending after mapping, so an application started on the 5th
 * comes before one started on the 3rd.
 */
fun GetNewLoanStatementHistoryResponse.toModel(): List<CertLoanHistoryItem> {
    return this.history.historyItems.map {
        val statusText = statusToText(it.status)
        CertLoanHistoryItem(
            loanId = it.certificateNumber,
            loanTypeTitle = TextResource.create(R.string.loan_debt_certificate_about),
            createdAt = DateUtils.iso8604FormatWithTimeZoneToDate(it.startDate),
            statusValue = it.status,
            channel = it.channel,
            statusTitle = statusText.first,
            statusColor = statusText.second,
        )
    }.sortedByDescending { it.createdAt }
}

fun statusToText(status:String):Pair<TextResource, String>{
    // Codes 1 and 2 both show in progress in grey, 4 shows not successful and 5 shows done. Any
    // other code, including an empty string, shows the refused label in the same red as 4.
    return when(status){
        "1" -> Pair(TextResource.Companion.create(R.string.status_in_progress), "#9D9FB0")
        "2" -> Pair(TextResource.Companion.create(R.string.status_in_progress), "#9D9FB0")
        "4" -> Pair(TextResource.Companion.create(R.string.loan_debt_certificate_status_not_successful), "#F94242")
        "5" -> Pair(TextResource.Companion.create(R.string.services_done), "#5FB105")
        else -> Pair(TextResource.Companion.create(R.string.loan_debt_certificate_status_not_refused), "#F94242")
    }
}
