/*
 * Holds the statement returned by either download endpoint as one string.
 */
package kz.calsavo.app.ui.products.settings.details.statement.useCase

data class StatementDownloadResponse(
    val pdf: String
)
