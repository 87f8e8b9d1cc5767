/*
 * Holds one exchange order parsed by Gson; SerializedName maps short JSON keys such as reqId and
 * sumBase onto longer property names.
 */
package kz.calsavo.app.ui.exchange.confirmation

import com.google.gson.annotations.SerializedName
import kz.calsavo.app.entity.exchange.BidState

/**
 * sumExecuted and sumCommission are the only nullable amounts, so readers must allow for null
 * there.
 */
data class OrderResult(
    @SerializedName("reqId") val requestId: Int,
    val userId: String,
    @SerializedName("instrId") val instrumentId: Int,
    val createDate: String,
    val orderType: String,
    val rate: Double,
    @SerializedName("sumBase") val sumInBaseCurrency: Double,
    @SerializedName("sumQuot") val sumInQuoteCurrency: Double,
    @SerializedName("sumExec") val sumExecuted: Double?,
    @SerializedName("sumCom") val sumCommission: Double?,
    val state: BidState
)
