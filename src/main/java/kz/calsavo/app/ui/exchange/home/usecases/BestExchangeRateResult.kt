/*
 * Holds the best rates from the JSON keys BUY and SELL; a missing key stays null.
 */
package kz.calsavo.app.ui.exchange.home.usecases

import com.google.gson.annotations.SerializedName

class BestExchangeRateResult(
        @SerializedName("BUY") val buyValue: Double? = null,
        @SerializedName("SELL") val sellValue: Double? = null
)
