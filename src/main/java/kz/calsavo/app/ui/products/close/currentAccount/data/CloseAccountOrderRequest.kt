package kz.calsavo.app.ui.products.close.currentAccount.data

import kz.calsavo.app.entity.AccountType

/**
 * @param accountType - тип счета
 * @param iban - iban счета
 * */
data class CloseAccountOrderRequest (
    val accountType: AccountType,
    val iban: String,
)
