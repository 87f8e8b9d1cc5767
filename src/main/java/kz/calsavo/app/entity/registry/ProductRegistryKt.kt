/*
 * Converts a card entity into a CardRegistry from the card's names, account currency, layout and
 * payment system, with fixed values elsewhere. The JvmName keeps the Java-facing class name as
 * ProductRegistryKt.
 */
@file:JvmName("ProductRegistryKt")

package kz.calsavo.app.entity.registry

import kz.calsavo.app.core.extension.balance
import kz.calsavo.app.core.extension.getBalance
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.core.utils.StringUtils
import kz.calsavo.app.entity.CardAccount
import kz.calsavo.app.entity.CardEntity
import kz.calsavo.app.entity.Currency

fun CardEntity.buildCardRegistry(): CardRegistry {
    // with(StringUtils) puts String.empty() in scope; the name falls back from productName to
    // productTitle to empty, the currency comes from the first CardAccount's balance or else the
    // KZT code, and a null cardLayout throws.
    val cardRegistry = with(StringUtils) {
        CardRegistry(
            String.empty(),
            this@buildCardRegistry.productName ?: this@buildCardRegistry.productTitle ?: String.empty(),
            1L,
            ProfileStorage.getLanguage(),
            true,
            "MOBILE",
            ProductRegistryCategory.CARDACCOUNT,
            String.empty(),
            false,
            String.empty(),
            this@buildCardRegistry.accounts.filterIsInstance<CardAccount>().firstOrNull()?.balance?.currency ?: Currency.KZT.code,
            String.empty(),
            String.empty(),
            emptyList(),
            this@buildCardRegistry.cardLayout!!,
            emptyList(),
            String.empty(),
            this@buildCardRegistry.paymentSystem.name,
            null
        )
    }
    return cardRegistry
}
