/*
 * Keeps the "phone" detail key private to this file.
 */
@file:JvmName("LegacySaveTransferToTemplatesFragmentKt")

package kz.calsavo.app.ui.main.transfers.makeTransfer.legacyConfirmation

private const val DETAIL_PHONE = "phone"
