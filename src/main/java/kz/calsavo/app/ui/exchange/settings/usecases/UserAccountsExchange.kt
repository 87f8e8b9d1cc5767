/*
 * Describes one exchange account with its code, currency, name and balance. These are mapped from
 * the JSON keys accCode, accCurr, accName and accBal, and the class is Parcelable for bundles.
 */
package kz.calsavo.app.ui.exchange.settings.usecases

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class UserAccountsExchange(
    @SerializedName("accCode") val accountCode: String,
    @SerializedName("accCurr") val accountCurrency: String,
    @SerializedName("accName") val accountName: String,
    @SerializedName("accBal") val accountBalance: Double
) : Parcelable
