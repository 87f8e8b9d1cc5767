/*
 * Holds loan debt certificate details for display and turns the raw status and channel strings
 * into text resources.
 */
package kz.calsavo.app.ui.products.certificate.data

import java.util.Date

import kz.calsavo.app.R
import kz.calsavo.app.core.utils.TextResource
import kz.calsavo.app.ui.products.certificate.domain.usecases.statusToText

data class LoanDebtCertDetails(
        val loanTypeTitle: TextResource,
        val iin: String,
        val certificateNumber: String,
        val channel: String,
        val status: String,
        val startDate: Date,
        val comments: String?,
        val statements: List<String>
) {
    /**
     * Keeps only the first element of the pair that statusToText returns.
     */
    fun getStatusLabel(): TextResource = statusToText(status).first
    /**
     * Any channel containing MIB in any letter case, such as "mib-web", shows the MIB sender
     * label. Every other value, including an empty one, gets the BPM label.
     */
    fun getChannelLabel() = channel.takeIf { it.contains("MIB", ignoreCase = true) }
            ?.let { TextResource.create(R.string.loan_debt_cert_sender_mib) }
            ?: TextResource.create(R.string.loan_debt_cert_sender_bpm)
}
