/*
 * Validates the delivery choice, builds a JSON order body and posts it through
 * ProductsApi.issueCard as an issue without plastic. The body combines the caller's order fields,
 * the branch code, any non-null address parts, and the salary project reference and child IIN read
 * from storage at call time. Nothing is returned, so any exception from require or the API call
 * reaches the caller.
 */
package kz.calsavo.app.ui.products.issue.card.usecase

import java.util.Locale

import kz.calsavo.app.api.ProductsApi
import kz.calsavo.app.core.extension.jsonMediaType
import kz.calsavo.app.core.extension.toRequestBody
import kz.calsavo.app.core.storage.ChildInfoStorage
import kz.calsavo.app.core.storage.SalaryProjectStorage
import kz.calsavo.app.entity.Address
import kz.calsavo.app.entity.CardOperationType
import kz.calsavo.app.entity.ProductDeliveryType

import org.json.JSONObject

internal class IssueCardUseCase(
    private val productsApi: ProductsApi,
    private val salaryProjectStorage: SalaryProjectStorage,
    private val childInfoStorage: ChildInfoStorage,
) {
    suspend operator fun invoke(
        orderId: String?,
        colvirId: String?,
        currency: String?,
        design: String?,
        deliveryType: ProductDeliveryType?,
        address: Address?,
        branchCode: String?,
    ) {

        // DELIVERY needs an address, and require throws IllegalArgumentException before any body
        // is built; a null deliveryType passes both checks.
        require(deliveryType != ProductDeliveryType.DELIVERY || address != null) {
            "DELIVERY type is chosen, but no address provided!"
        }

        // PICKUP needs a branch code that is not blank, so both "" and "  " fail here.
        require(deliveryType != ProductDeliveryType.PICKUP || branchCode.isNullOrBlank().not()) {
            "PICKUP type is chosen, but no branchCode provided!"
        }

        // org.json's put with a null value stores no key, so null order fields are simply left out
        // of the body.
        val bodyJson = JSONObject().apply {
            put("colvirId", colvirId)
            put("currency", currency)
            put("design", design)
            put("orderId", orderId)

            // The branch code is sent whenever it is non-null, even for DELIVERY.
            branchCode?.let { put("branchCode", it) }

            // Each address part is copied only when non-null; fullAddress goes out as
            // "deliveryAddress" and city as "cityName".
            address?.let {
                it.fullAddress?.also { address -> put("deliveryAddress", address) }
                it.city?.also { city -> put("cityName", city) }
                it.cityId?.also { cityId -> put("cityId", cityId) }
                it.street?.also { street -> put("street", street) }
                it.house?.also { house -> put("house", house) }
                it.flat?.also { flat -> put("flat", flat) }
            }

            salaryProjectStorage.getSalaryProjectInfo()?.also { salaryProjectInfo ->
                put("reference", salaryProjectInfo.reference)
            }

            childInfoStorage.getChildIIN()?.also { childIIN ->
                put("childIin", childIIN)
            }
        }

        val body = bodyJson.toString().toRequestBody(jsonMediaType)

        // The product type is the enum name in lower case, so ISSUE becomes "issue".
        productsApi.issueCard(
            body = body,
            productType = CardOperationType.ISSUE.name.lowercase(Locale.US),
            cardScript = "withoutPlastic",
            deliveryType = deliveryType
        )
    }
}
