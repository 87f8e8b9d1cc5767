/*
 * Parcelable wrapper carrying only a card's external id between screens.
 */
package kz.calsavo.app.ui.products.loans.installment.after

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class InstallmentAfterHistoryModel(
    val cardExternalId: String,
) : Parcelable
