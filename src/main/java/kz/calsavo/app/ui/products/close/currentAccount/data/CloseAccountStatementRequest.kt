package kz.calsavo.app.ui.products.close.currentAccount.data

import kz.calsavo.app.entity.AccountType

/**
 * @param accountType - тип счета
 * @param accountNumber - номер счета
 * @param currency - валюта счета
 * */
data class CloseAccountStatementRequest(
    val accountType: AccountType,
    val accountNumber: String,
    val currency: String,
)
