/*
 * Picks a button title string resource, choosing credit_by_cash only when the model is non-null
 * and marked as cash credit.
 */
@file:JvmName("ICardCreditDetailsKt")

package kz.calsavo.app.ui.main.home.view.pager.binder.info.additional

import kz.calsavo.app.R

fun CardCreditModel?.getButtonTitleRes(): Int =
    if (this?.isCashCredit == true) {
        R.string.credit_by_cash
    } else {
        R.string.loans_and_installments
    }
