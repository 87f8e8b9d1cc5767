/*
 * Holds a list of bonus transactions plus a resetView flag; empty() gives no transactions with
 * resetView set to true.
 */
package kz.calsavo.app.ui.products.cashback.overview

import kz.calsavo.app.domain.products.cashback.GetBonusTransactionsUseCase

data class BonusTransactionWrapper(
    val transactions: List<GetBonusTransactionsUseCase.BonusTransactionItem>,
    val resetView: Boolean = false,
) {
    companion object {
        fun empty() = BonusTransactionWrapper(emptyList(), true)
    }
}
