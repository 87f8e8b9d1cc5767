/*
 * Creates a new CompositeAdapter for bonus transaction items, backed only by
 * BonusTransactionItemAdapterDelegate. Because it is an object with invoke, it can be passed
 * wherever a no-argument adapter factory is expected.
 */
package kz.calsavo.app.ui.products.cashback.overview

import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.domain.products.cashback.GetBonusTransactionsUseCase
import kz.calsavo.app.ui.products.cashback.overview.adapter.BonusTransactionItemAdapterDelegate

internal object BonusTransactionAdapterProvider : () -> CompositeAdapter<GetBonusTransactionsUseCase.BonusTransactionItem> {

    override fun invoke(): CompositeAdapter<GetBonusTransactionsUseCase.BonusTransactionItem> {
        return CompositeAdapter(
            BonusTransactionItemAdapterDelegate()
        )
    }
}
