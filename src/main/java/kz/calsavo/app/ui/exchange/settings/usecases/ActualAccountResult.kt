/*
 * Wraps the account list read from the JSON key actualAccount. ActualAccountUseCase unwraps it
 * into ActualCurrencyAccount items.
 */
package kz.calsavo.app.ui.exchange.settings.usecases

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class ActualAccountResult(
    @SerializedName("actualAccount") val actualAccounts: List<ActualAccount>
) : Parcelable
