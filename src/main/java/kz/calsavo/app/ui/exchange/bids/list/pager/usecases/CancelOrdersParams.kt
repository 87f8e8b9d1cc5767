/*
 * Request body for cancelling orders; Gson serializes requestIds under the key reqId.
 */
package kz.calsavo.app.ui.exchange.bids.list.pager.usecases

import com.google.gson.annotations.SerializedName

data class CancelOrdersParams(
    @SerializedName("reqId")
    val requestIds: List<Int>
)
