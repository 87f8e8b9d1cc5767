/*
 * Lists the transfer kinds offered by the current picker, each pairing an icon and a title
 * resource with a flag for an alert marker. Only Swift takes the flag from its caller; every other
 * kind keeps the default of false.
 */
package kz.calsavo.app.ui.main.transfers.create.adapter

import kz.calsavo.app.R

sealed class TransfersCreateItem(val iconRes: Int, val titleRes: Int, val isAlertVisible: Boolean = false) {
    class GoldenCrown : TransfersCreateItem(R.drawable.ic_transfers_by_golden_crown, R.string.transfers_create_by_golden_crown)
    class Account : TransfersCreateItem(R.drawable.ic_transfers_by_account_item, R.string.transfers_create_by_account)
    /**
     * For example, Swift(true) shows the alert icon on its row, while Swift(false) hides it.
     */
    class Swift(isAlertVisible: Boolean) : TransfersCreateItem(R.drawable.swift_logo, R.string.transfers_create_by_swift, isAlertVisible)
    class ToCard : TransfersCreateItem(R.drawable.ic_card_phone_trans_40, R.string.transfers_create_by_card)
    class ToContact : TransfersCreateItem(R.drawable.ic_phone_ava_40, R.string.transfers_create_by_contact)
    class BetweenOwn : TransfersCreateItem(R.drawable.ic_transfers_by_between_own, R.string.transfers_create_by_between_own)
    class CrossBorder : TransfersCreateItem(R.drawable.ic_transfers_by_cross_border, R.string.transfers_create_by_cross_border)
    class Smp : TransfersCreateItem(R.drawable.ic_transfers_smp, R.string.transfers_create_by_smp)
    class Assignments : TransfersCreateItem(R.drawable.transfers_by_assignments, R.string.assignment)
}
