/*
 * Gson-mapped order creation response: an optional order plus the resCode and resMes result
 * fields.
 */
package kz.calsavo.app.ui.exchange.confirmation

import com.google.gson.annotations.SerializedName

class CreateOrderResult(
    val order: OrderResult?,
    @SerializedName("resCode") val resultCode: Int,
    @SerializedName("resMes") val resultMessage: String?
)
