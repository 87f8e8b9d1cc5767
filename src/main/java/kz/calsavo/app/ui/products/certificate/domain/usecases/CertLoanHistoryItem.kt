/*
 * Holds one loan history entry, with its display titles as text resources and its status, channel
 * and optional color as raw strings.
 */
package kz.calsavo.app.ui.products.certificate.domain.usecases

import java.util.Date
import kz.calsavo.app.core.utils.TextResource

data class CertLoanHistoryItem(
    val loanId: String,
    val loanTypeTitle: TextResource,
    val createdAt: Date,
    val statusTitle: TextResource,
    val statusValue: String,
    val channel: String,
    val statusColor: String?
)
