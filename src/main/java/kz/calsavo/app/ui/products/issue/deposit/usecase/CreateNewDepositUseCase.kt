/*
 * Builds the JSON body for a new deposit order from CreateDepositParams and sends it through the
 * deposit repository. The amount becomes a nested amount and currency object under
 * sourceCreditBalance. Card and interest-account fields are added only when they apply. The
 * repository's Either result is returned as is.
 */
package kz.calsavo.app.ui.products.issue.deposit.usecase

import kz.calsavo.app.core.extension.getCardAccountIban
import kz.calsavo.app.core.extension.getDetailedType
import kz.calsavo.app.core.extension.getIban
import kz.calsavo.app.core.extension.isCard
import kz.calsavo.app.core.extension.toMediaTypeOrNull
import kz.calsavo.app.core.extension.toRequestBody
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.repository.DepositRepository
import kz.calsavo.app.ui.products.issue.CreateOrderResponse

import org.json.JSONObject

class CreateNewDepositUseCase(
    private val repository: DepositRepository
) {
    suspend operator fun invoke(
        params: CreateDepositParams
    ): Either<Throwable, CreateOrderResponse> {
        // create json
        val amountJson = JSONObject()
            .put("amount", params.amount.amount)
            .put("currency", params.amount.currency)
        // JSONObject.put with a null value removes the key, so a null cityId leaves cityId out of
        // the request rather than sending it as null.
        val requestJson = JSONObject()
            .put("productId", params.productId)
            .put("cityId", params.cityId)
            .put("sourceProductId", params.sourceAccount.productId)
            .put("sourceAccountIban", params.sourceAccount.getIban())
            .put("sourceProductType", params.sourceAccount.productType.name)
            .put("sourceProductDetailedType", params.sourceAccount.getDetailedType())
            .put("sourceCreditBalance", amountJson)
            .put("isInterestCapitalized", params.isInterestCapitalized)

        // Only card sources get a separate card account IBAN; for other source types this key is
        // absent.
        if (params.sourceAccount.isCard()) {
            requestJson.put("sourceCardAccountIban", params.sourceAccount.getCardAccountIban())
        }

        // Copied into a local so the null check smart-casts; when no interest account is given,
        // the key is left out.
        val interestPaymentAccount = params.interestPaymentAccountIban
        if (interestPaymentAccount != null) {
            requestJson.put("interestPaymentAccountIban", interestPaymentAccount.getIban())
        }

        // The body is sent with the application/json media type.
        return repository.createDeposit(
            requestJson
                .toString()
                .toRequestBody("application/json".toMediaTypeOrNull())
        )
    }
}
