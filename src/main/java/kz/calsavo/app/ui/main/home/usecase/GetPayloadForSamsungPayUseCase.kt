/*
 * Asks the product details repository for a Samsung Pay payload for one card. It passes the card,
 * client device and wallet account ids in the same order and returns the repository result.
 */
package kz.calsavo.app.ui.main.home.usecase

import kz.calsavo.app.domain.repository.ProductDetailsRepository

class GetPayloadForSamsungPayUseCase(
    private val productDetailsRepository: ProductDetailsRepository
) {
    suspend operator fun invoke(
        cardExternalId: String,
        clientDeviceId: String,
        clientWalletAccountId: String
    ) = productDetailsRepository.getPayloadForSamsungPay(
        cardExternalId,
        clientDeviceId,
        clientWalletAccountId
    )
}
