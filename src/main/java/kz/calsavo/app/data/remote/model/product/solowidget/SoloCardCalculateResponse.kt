package kz.calsavo.app.data.remote.model.product.solowidget

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import java.util.Date

data class SoloCardCalculateResponse(
    @SerializedName("externalId")
    val externalId: String,
    @SerializedName("iin")
    val iin: String,
    @SerializedName("firstName")
    val firstName: String,
    @SerializedName("lastName")
    val lastName: String,
    @SerializedName("middleName")
    val middleName: String?,
    @SerializedName("operationDate")
    val operationDate: Date,
    @SerializedName("cardSubscriptionChargeDate")
    val cardSubscriptionChargeDate: Date,
    @SerializedName("chargeResetCondition")
    val chargeResetCondition: Boolean,
    @SerializedName("availableBalanceDeposit")
    val availableBalanceDeposit: BigDecimal?,
    @SerializedName("transactionAmount")
    val transactionAmount: BigDecimal?,
    @SerializedName("requiredDepositReplacementAmount")
    val requiredDepositReplacementAmount: BigDecimal?,
    @SerializedName("requiredTransactionAmount")
    val requiredTransactionAmount: BigDecimal?,
    @SerializedName("cardExternalId")
    val cardExternalId: String,
    @SerializedName("cardNumber")
    val cardNumber: String,
    @SerializedName("createdDate")
    val createdDate: Date,
)
