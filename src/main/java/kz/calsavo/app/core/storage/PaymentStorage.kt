/*
 * Holds the current list of payment products in a process-wide singleton and answers lookups
 * against it. setProducts replaces the whole list and clearData empties it. All other methods read
 * whatever was set last.
 */
package kz.calsavo.app.core.storage

import android.content.Context

import kz.calsavo.app.R
import kz.calsavo.app.core.extension.hasBalance
import kz.calsavo.app.core.extension.noBalance
import kz.calsavo.app.entity.payment.PaymentCard
import kz.calsavo.app.entity.payment.PaymentCurrentAccount
import kz.calsavo.app.entity.payment.PaymentDepositAccount
import kz.calsavo.app.entity.payment.PaymentForeignCard
import kz.calsavo.app.entity.payment.PaymentProduct
import kz.calsavo.app.entity.payment.isForteCard

import org.koin.core.KoinComponent

object PaymentStorage : KoinComponent {

    private val products = mutableListOf<PaymentProduct>()

    fun setProducts(list: List<PaymentProduct>) {
        products.clear()
        products.addAll(list)
    }

    /**
     * Returns a flat list of header strings, each followed by its products, in this order: cards,
     * other-bank cards, deposits, current accounts, then products without balance under no header.
     * For example, a card with balance and a deposit without one give [cards title, card,
     * deposit].
     */
    fun getProductsCategory(context: Context): List<Any> {
        val categoryProducts = mutableListOf<Any>()

        val cards = products.filterIsInstance<PaymentCard>()
            .filter { product -> product.isForteCard && product.hasBalance() }

        val otherCards = products.filterIsInstance<PaymentForeignCard>()
            .filter { product -> product.hasBalance() }

        val deposits = products.filterIsInstance<PaymentDepositAccount>()
            .filter { product -> product.hasBalance() }

        val currentAccounts = products.filterIsInstance<PaymentCurrentAccount>()
            .filter { product -> product.hasBalance() }

        // Filters the whole list, not only deposits, so a card that is not isForteCard, or a type
        // outside the four above, appears only if noBalance holds for it.
        val noBalanceDepositAccounts = products.filter { product -> product.noBalance() }

        if (cards.isNotEmpty()) {
            categoryProducts.add(context.getString(R.string.cards))
            categoryProducts.addAll(cards)
        }
        if (otherCards.isNotEmpty()) {
            categoryProducts.add(context.getString(R.string.other_bank_cards))
            categoryProducts.addAll(otherCards)
        }
        if (deposits.isNotEmpty()) {
            categoryProducts.add(context.getString(R.string.deposits))
            categoryProducts.addAll(deposits)
        }
        if (currentAccounts.isNotEmpty()) {
            categoryProducts.add(context.getString(R.string.current_accounts))
            categoryProducts.addAll(currentAccounts)
        }
        if (noBalanceDepositAccounts.isNotEmpty()) {
            categoryProducts.addAll(noBalanceDepositAccounts)
        }
        return categoryProducts
    }

    fun getProduct(id: String?) = products.find { it.productId == id }

    fun getDefaultAccount(): PaymentProduct? {
        // Null when no default id is stored or when no product has that id.
        val defaultAccountId = ProfileStorage.defaultAccountId ?: return null
        return products.find { it.productId == defaultAccountId }
    }

    /**
     * Yields an empty string when no product has this id.
     */
    fun getAlias(id: String) = products.find { it.productId == id }?.productAlias ?: ""

    fun clearData() {
        products.clear()
    }
}
