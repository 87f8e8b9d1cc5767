/*
 * Holds a fee and total quote both as display strings and as numeric amounts with their
 * currencies; exchangeRate and note may be null, and @Parcelize makes it Parcelable.
 */
package kz.calsavo.app.domain.transfers.goldenCrown

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import kz.calsavo.app.entity.Currency

@Parcelize
data class FeeAndExchangeRateResult(
    val feeWithCurrency: String,
    val total: String,
    val exchangeRate: String?,
    val note: String?,
    val feeAmount: Double,
    val feeCurrency: Currency,
    val totalAmount: Double,
    val totalAmountCurrency: Currency
) : Parcelable
