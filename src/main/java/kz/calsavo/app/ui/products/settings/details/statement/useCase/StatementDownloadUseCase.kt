/*
 * Downloads an account statement by choosing an API call from the statement variant and wrapping
 * the outcome in Either. Solo-or-blue and child statements always request the debit type from the
 * new-products endpoint. Black statements pick debit or credit from their flag. Regular statements
 * use the other endpoint with the caller's type string. Any thrown error becomes a Left result
 * rather than escaping to the caller.
 */
package kz.calsavo.app.ui.products.settings.details.statement.useCase

import kz.calsavo.app.api.ProductsApi
import kz.calsavo.app.core.functional.Either

class StatementDownloadUseCase(private val api: ProductsApi) {

    suspend operator fun invoke(
        params: StatementDownloadParams
    ): Either<Throwable, StatementDownloadResponse> {
        return try {
            val response = when (params.statementType) {
                is StatementType.SoloOrBlue -> {
                    api.downloadStatementForNewProducts(
                        productId = params.productId,
                        type = "debit",
                        from = params.from,
                        to = params.to
                    )
                }
                is StatementType.Child -> {
                    api.downloadStatementForNewProducts(
                        productId = params.productId,
                        type = "debit",
                        from = params.from,
                        to = params.to
                    )
                }
                is StatementType.Black -> {
                    api.downloadStatementForNewProducts(
                        productId = params.productId,
                        type = if (params.statementType.isDebit) "debit" else "credit",
                        from = params.from,
                        to = params.to
                    )
                }
                else -> {
                    // Only Regular reaches this branch among the four shown variants, so it alone
                    // passes the caller-supplied type through.
                    api.downloadStatement(
                        params.productId,
                        params.type,
                        params.from,
                        params.to
                    )
                }
            }
            Either.Right(b = response)
        } catch (throwable: Throwable) {
            Either.Left(throwable)
        }
    }

    companion object {
        private const val CARD_TYPE_CREDIT = "credit"
        private const val CARD_TYPE_DEBIT = "debit"
    }
}
