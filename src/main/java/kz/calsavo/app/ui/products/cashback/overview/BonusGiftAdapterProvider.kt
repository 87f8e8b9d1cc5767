/*
 * Builds a CompositeAdapter for gift bonus items with BonusGiftItemAdapterDelegate as its only
 * delegate.
 */
package kz.calsavo.app.ui.products.cashback.overview

import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.domain.products.cashback.GetBonusDataUseCase
import kz.calsavo.app.ui.products.cashback.overview.adapter.BonusGiftItemAdapterDelegate

internal object BonusGiftAdapterProvider : () -> CompositeAdapter<GetBonusDataUseCase.GiftBonus> {

    /**
     * Each call returns a new adapter, so two lists never share one instance.
     */
    override fun invoke(): CompositeAdapter<GetBonusDataUseCase.GiftBonus> {
        return CompositeAdapter(
            BonusGiftItemAdapterDelegate()
        )
    }
}
