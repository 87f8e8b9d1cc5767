/*
 * Passes the pay-with-points flag straight to the bonus repository and gives the caller no result.
 */
package kz.calsavo.app.domain.products.cashback

import kz.calsavo.app.domain.repository.BonusRepository

/**
 * UseCase для установки флага оплаты баллами.
 */
class SetUseBonusOnPurchaseUseCase(
    private val repository: BonusRepository
) {

    suspend operator fun invoke(useBonus: Boolean) {
        repository.setBonusPurchase(useBonus)
    }
}
