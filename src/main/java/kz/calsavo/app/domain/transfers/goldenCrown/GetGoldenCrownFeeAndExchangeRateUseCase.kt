/*
 * Requests a fee and exchange rate quote for a transfer by handing the parameters to the transfers
 * repository; errors come back on the Throwable side of the Either.
 */
package kz.calsavo.app.domain.transfers.goldenCrown

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.repository.TransfersRepository
import kz.calsavo.app.entity.transfer.TransferProductType

class GetGoldenCrownFeeAndExchangeRateUseCase(
    private val repository: TransfersRepository,
) {
    suspend operator fun invoke(params: Params): Either<Throwable, FeeAndExchangeRateResult> {
        return repository.getFeeAndExchangeRate(params)
    }

    /**
     * sourceProductDetailedType is typed Any?, so this class neither checks nor converts it, and
     * the repository decides which values it accepts.
     */
    data class Params(
        val countryCode: String,
        val fromCurrency: String,
        val toCurrency: String,
        val sourceProductType: TransferProductType,
        val sourceProductDetailedType: Any?,
        val amount: Double
    )
}
