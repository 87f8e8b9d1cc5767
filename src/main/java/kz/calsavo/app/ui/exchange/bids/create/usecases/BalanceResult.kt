/*
 * Balance response model; Gson maps the JSON keys resCode and resMes onto the renamed properties.
 */
package kz.calsavo.app.ui.exchange.bids.create.usecases

import com.google.gson.annotations.SerializedName

data class BalanceResult(val balance: Double,
                         @SerializedName("resCode") val resultCode: Int,
                         @SerializedName("resMes") val resultMessage: String?)
