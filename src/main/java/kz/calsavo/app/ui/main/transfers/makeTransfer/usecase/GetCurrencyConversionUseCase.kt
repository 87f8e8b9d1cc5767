/*
 * Forwards a currency conversion request to TransfersRepository, which returns the Either itself,
 * so no error wrapping happens here.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.usecase

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.repository.TransfersRepository
import kz.calsavo.app.entity.CurrencyConversionResult

class GetCurrencyConversionUseCase(private val repository: TransfersRepository) {
    /**
     * Passed unchanged to the repository call below.
     */
    data class Params(val fromCurrency: String, val toCurrency: String, val amount: Double)

    suspend operator fun invoke(params: Params): Either<Throwable, CurrencyConversionResult> =
        repository.getCurrencyConversion(params)
}
