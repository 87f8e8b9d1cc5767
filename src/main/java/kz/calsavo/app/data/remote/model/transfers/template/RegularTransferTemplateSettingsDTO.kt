/*
 * Holds one regular-transfer schedule: start date, deadline type, amount, currency, source product
 * and a comment.
 */
package kz.calsavo.app.data.remote.model.transfers.template

/**
 * Only deadlineAfterCount, sourceProductDetailedType and sourceCardAccountIban may be null;
 * deadlineAfterDate and comment must always be supplied.
 */
data class RegularTransferTemplateSettingsDTO(

    val startDate: String,
    val deadlineType: String,
    val amount: Double,
    val currency: String,
    val deadlineAfterCount: Int?,
    val sourceProductId: String,
    val sourceProductType: String,
    val sourceProductDetailedType: String?,
    val sourceCardAccountIban: String?,
    val deadlineAfterDate: String,
    val comment: String

)
