/*
 * Defines the fixed set of transfer kinds for the legacy picker, each pairing an icon with title
 * and description string resources. Each subclass hard-codes its three resource ids and holds no
 * other state. LegacyTransfersCreateItemAdapterDelegate reads these fields to fill a row.
 */
package kz.calsavo.app.ui.main.transfers.create.adapter

import kz.calsavo.app.R

@Deprecated("Rolled back at 14.10.2021")
sealed class LegacyTransfersCreateItem(val iconRes: Int, val titleRes: Int, val descriptionRes: Int) {
    class GoldenCrown : LegacyTransfersCreateItem(
        R.drawable.ic_transfers_by_golden_crown,
        R.string.transfers_create_by_golden_crown,
        R.string.transfers_create_by_golden_crown_desc
    )

    class Account : LegacyTransfersCreateItem(
        R.drawable.ic_transfers_by_account_item,
        R.string.transfers_create_by_account,
        R.string.transfers_create_by_account_desc
    )

    class Card : LegacyTransfersCreateItem(
        R.drawable.ic_card_phone_trans_40,
        R.string.transfers_create_by_card,
        R.string.transfers_create_by_card_desc
    )

    class Contact : LegacyTransfersCreateItem(
        R.drawable.ic_transfer_by_contact_item,
        R.string.transfers_create_by_contact,
        R.string.transfers_create_by_contact_desc
    )

    class BetweenOwn : LegacyTransfersCreateItem(
        R.drawable.ic_transfers_by_between_own,
        R.string.transfers_create_by_between_own,
        R.string.transfers_create_by_between_own_desc
    )
}
