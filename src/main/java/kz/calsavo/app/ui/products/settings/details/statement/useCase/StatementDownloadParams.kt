/*
 * Bundles one statement request; the download use case ignores type except for regular statements.
 */
package kz.calsavo.app.ui.products.settings.details.statement.useCase

data class StatementDownloadParams(
    val type: String,
    val productId: String,
    val from: String,
    val to: String,
    val statementType: StatementType
)
