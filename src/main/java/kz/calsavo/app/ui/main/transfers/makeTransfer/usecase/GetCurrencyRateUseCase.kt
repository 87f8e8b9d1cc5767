/*
 * Gets a currency rate from TransfersRepository for source and optional destination product types,
 * and the repository's Either is returned as is.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.usecase

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.repository.TransfersRepository
import kz.calsavo.app.domain.transfers.entity.CurrencyRateResult

class GetCurrencyRateUseCase(private val repository: TransfersRepository) {
    /**
     * Only the two destination fields default to null, while productDetailedType must be passed,
     * even if it is null.
     */
    data class Params(
        val fromCurrency: String,
        val toCurrency: String,
        val productType: String,
        val productDetailedType: String?,
        val destinationProductType: String? = null,
        val destinationProductDetailedType: String? = null
    )

    suspend operator fun invoke(params: Params): Either<Throwable, CurrencyRateResult> =
        repository.getCurrencyRate(params)
}
