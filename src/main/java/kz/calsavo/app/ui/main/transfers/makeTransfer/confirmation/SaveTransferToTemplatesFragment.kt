package kz.calsavo.app.ui.main.transfers.makeTransfer.confirmation

/**
 * The key is file-private, so other files cannot refer to it.
 */
private const val DETAIL_PHONE = "phone"
