/*
 * Maps certificate DTOs into the models the screens use and fills in defaults for any missing
 * fields.
 */
package kz.calsavo.app.ui.products.certificate.data

import java.util.Date

import kz.calsavo.app.R
import kz.calsavo.app.core.utils.DateUtils
import kz.calsavo.app.core.utils.TextResource

fun CertificateResponseDTO.toModel(): CertificateResult {
    return CertificateResult(pdf = this.pdf)
}

/**
 * Null strings and statements become empty values and comments stays nullable. A missing startDate
 * falls back to the current moment. The title is always the fixed loan debt resource, whatever the
 * DTO holds.
 */
fun LoanDebtCertDetailsDto.toModel() = LoanDebtCertDetails(
        loanTypeTitle = TextResource.create(R.string.loan_debt_certificate_about),
        iin = iin.orEmpty(),
        certificateNumber = certificateNumber.orEmpty(),
        channel = channel.orEmpty(),
        status = status.orEmpty(),
        startDate = startDate?.let { DateUtils.iso8604FormatWithoutTimeZoneToDate(it) } ?: Date(),
        comments = comments,
        statements = statements.orEmpty()
)
