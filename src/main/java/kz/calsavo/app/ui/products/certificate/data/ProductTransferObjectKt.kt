/*
 * Converts card and account products into transfer objects for selection lists. Each object starts
 * unselected and keeps the source product inside. Any other product type is logged and rejected.
 */
@file:JvmName("ProductTransferObjectKt")

package kz.calsavo.app.ui.products.certificate.data

import kz.calsavo.app.core.extension.getBalance
import kz.calsavo.app.entity.Account
import kz.calsavo.app.entity.CardEntity
import kz.calsavo.app.entity.Product

import timber.log.Timber

/**
 * A counter shared by every conversion in the process; each card with a blank id increments it, so
 * every placeholder id gets a new suffix.
 */
private var placeholderIdCount = 0

fun Product.mapToTransferObject(): ProductTransferObject {
    return when (this) {
        is CardEntity -> {
            ProductTransferObject(
                // Cards without an id get a generated placeholder id
                this.productId.ifBlank { "AAAAA${placeholderIdCount++}" },
                this.productTitle,
                this.cardLayout,
                this.capability,
                this.balanceIsVisibleOnMain,
                this.maskedCardPan?.takeLast(4) ?: "",
                this.getBalance().toString(),
                false,
                this,
                true
            )
        }
        is Account -> {
            // Accounts use the last four IBAN characters as their number and are marked as
            // non-cards.
            ProductTransferObject(
                this.productId,
                this.productTitle,
                this.cardLayout,
                this.capability,
                this.balanceIsVisibleOnMain,
                this.iban.takeLast(4),
                this.getBalance().toString(),
                false,
                this,
                false
            )
        }
        else -> {
            Timber.e("undefined product")
            // Because it throws after logging, callers may pass only CardEntity or Account
            // instances.
            throw IllegalArgumentException("undefined product")
        }
    }
}
