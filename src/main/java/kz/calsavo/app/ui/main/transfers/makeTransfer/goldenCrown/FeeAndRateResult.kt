/*
 * Models the three states of a fee and exchange-rate request: loading, a failure with its
 * throwable, or data plus whether the balance suffices.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.goldenCrown

import kz.calsavo.app.domain.transfers.goldenCrown.FeeAndExchangeRateResult

sealed class FeeAndRateResult {

    object Loading : FeeAndRateResult()

    data class Error(
        val throwable: Throwable
    ) : FeeAndRateResult()

    data class Success(
        val data: FeeAndExchangeRateResult,
        val hasEnoughBalance: Boolean
    ) : FeeAndRateResult()
}
