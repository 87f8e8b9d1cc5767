package kz.calsavo.app.ui.products.close.currentAccount.data

/**
 * @param pdf - pdf заявления выписка по счету в base64
 * */
data class CloseAccountStatementResponse (
    val pdf: String,
)
