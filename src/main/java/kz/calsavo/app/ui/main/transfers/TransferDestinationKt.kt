/*
 * Picks a destination from the DTO's product, checking card first and then account; any other
 * product counts as a contact.
 */
@file:JvmName("TransferDestinationKt")

package kz.calsavo.app.ui.main.transfers

import kz.calsavo.app.core.extension.isAccount
import kz.calsavo.app.core.extension.isCard
import kz.calsavo.app.entity.transfer.TransferDTO

fun TransferDTO.getTransferDestination(): TransferDestination {
    return when {
        product.isCard() -> TransferDestination.CARD
        product.isAccount() -> TransferDestination.ACCOUNT
        else -> TransferDestination.CONTACT
    }
}
