/*
 * Lists the product property kinds; Gson maps each constant to and from the JSON string in its
 * SerializedName. ProductProperty parcels the Kotlin constant name instead, such as
 * MIN_DEPOSIT_AMOUNT rather than minimumDepositAmount, so renaming a constant changes what old
 * parcels can restore.
 */
package kz.calsavo.app.entity.registry

import com.google.gson.annotations.SerializedName

enum class ProductName {
    @SerializedName("rate")
    RATE,

    @SerializedName("effectiveRate")
    EFFECTIVE_RATE,

    @SerializedName("minimumDepositAmount")
    MIN_DEPOSIT_AMOUNT,

    @SerializedName("prematureClosure")
    PREMATURE_CLOSURE,

    @SerializedName("replenishment")
    REPLENISHMENT,

    @SerializedName("partialWithdrawal")
    PARTIAL_WITHDRAWAL,

    @SerializedName("placementPeriod")
    PLACEMENT_PERIOD,

    @SerializedName("extension")
    EXTENSION,

    @SerializedName("maximumGuaranteeAmount")
    MAXIMUM_GUARANTEE_AMOUNT,

    @SerializedName("cardType")
    CARD_TYPE,

    @SerializedName("earlyTermination")
    EARLY_TERMINATION,

    @SerializedName("currency")
    CURRENCY,

    @SerializedName("durationInMonths")
    DURATION
}
