/*
 * Asks the product details repository for Google provisioning OPC data for one product and returns
 * the repository result.
 */
package kz.calsavo.app.ui.main.home.usecase

import kz.calsavo.app.core.extension.jsonMediaType
import kz.calsavo.app.core.extension.toRequestBody
import kz.calsavo.app.domain.repository.ProductDetailsRepository
import org.json.JSONObject

class GoogleProvisionUseCase(
    private val repository: ProductDetailsRepository
) {
    /**
     * The hardware and wallet ids become a JSON body under the keys clientDeviceID and
     * clientWalletAccountID, typed with jsonMediaType. The product id goes to the repository as a
     * separate argument.
     */
    suspend operator fun invoke(
        productId: String,
        hardwareId: String,
        walletId: String
    ) = repository.getGoogleProvisionOPC(
        JSONObject()
            .put("clientDeviceID", hardwareId)
            .put("clientWalletAccountID", walletId)
            .toString()
            .toRequestBody(jsonMediaType), productId
    )
}
