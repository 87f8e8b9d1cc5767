/*
 * The detail name that marks the recipient row ConfirmSmpTransferFragment phone-formats.
 */
@file:JvmName("ConfirmSmpTransferFragmentKt")

package kz.calsavo.app.ui.main.transfers.makeTransfer.confirmation

const val SID_DESTINATION_DETAILED_TYPE = "destinationDetailedType"
