/*
 * Parcelable enum of product kinds, covering deposits, loans, prepayments and many card variants.
 */
package kz.calsavo.app.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class ProductType : Parcelable {
    DEPOSIT, CURRENT, LOAN, PREPAYMENT, CARD_ACCOUNT, DEBIT_CARD, VIRTUAL_CARD, CREDIT_CARD, MULTI_CARD, OTHER_BANK_CARD, ADDITIONAL_CARD, CHILD_CARD, SOLO_CARD
}
