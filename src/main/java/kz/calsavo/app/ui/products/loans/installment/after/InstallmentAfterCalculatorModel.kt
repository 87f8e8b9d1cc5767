/*
 * Carries a card's external id and available limit plus one transaction's id, amount, title and
 * date as a Parcelable so it can be passed between screens.
 */
package kz.calsavo.app.ui.products.loans.installment.after

import android.os.Parcelable

import java.util.Date

import kotlinx.parcelize.Parcelize

import kz.calsavo.app.entity.Balance

@Parcelize
data class InstallmentAfterCalculatorModel(
    val cardExternalId: String,
    val availableLimit: Balance,
    val transactionId: String,
    val amount: Balance,
    val transactionTitle: String,
    val transactionDate: Date,
) : Parcelable
