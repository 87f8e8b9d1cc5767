package kz.calsavo.app.ui.main.transfers.makeTransfer

/**
 * File-private, so changing it affects only usages in this file.
 */
private const val DASH = "-"
