/*
 * Holds one account with its code, name and balance. The SerializedName keys accCode, accName and
 * accBal map JSON fields onto these properties, and Parcelize lets instances travel in Android
 * bundles.
 */
package kz.calsavo.app.ui.exchange.settings.usecases

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class ActualAccount(
    @SerializedName("accCode") val accountCode: String,
    @SerializedName("accName") val accountName: String,
    @SerializedName("accBal") val accountBalance: Double
) : Parcelable
