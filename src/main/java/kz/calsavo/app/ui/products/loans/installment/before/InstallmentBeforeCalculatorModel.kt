package kz.calsavo.app.ui.products.loans.installment.before

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kz.calsavo.app.entity.Balance

/**
 * The card and the limit an installment set up before a purchase may use.
 */
@Parcelize
data class InstallmentBeforeCalculatorModel(
    val cardExternalId: String,
    val availableLimit: Balance
) : Parcelable
