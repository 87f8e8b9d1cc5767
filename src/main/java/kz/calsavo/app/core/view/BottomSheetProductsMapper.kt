/*
 * Builds flat, mixed-type lists for product bottom sheets in which each section header is followed
 * by the cards or accounts that belong under it. Each builder splits Products into cards and
 * accounts and filters them by card kind, card state, account type or currency. A section is added
 * only when it has items, so no header appears without items after it. The grouped statement
 * builder takes the list that uses TextResource headers and wraps its items in GroupProductItem
 * with their selection state. The Context-based builders share the map-producing helpers and turn
 * each ProductType key into its header text.
 */
package kz.calsavo.app.core.view

import android.content.Context
import kz.calsavo.app.R
import kz.calsavo.app.core.extension.filterByCurrency
import kz.calsavo.app.core.utils.StringUtils
import kz.calsavo.app.core.utils.TextResource
import kz.calsavo.app.data.ProductsMapper
import kz.calsavo.app.domain.model.Products
import kz.calsavo.app.entity.Account
import kz.calsavo.app.entity.AccountType
import kz.calsavo.app.entity.CardAccount
import kz.calsavo.app.entity.CardEntity
import kz.calsavo.app.entity.CardState
import kz.calsavo.app.entity.Product
import kz.calsavo.app.entity.ProductType
import kz.calsavo.app.entity.isAdditionalCard
import kz.calsavo.app.entity.isCreditCard
import kz.calsavo.app.entity.isDebetCard
import kz.calsavo.app.entity.isForteCard
import kz.calsavo.app.entity.isMultiCard
import kz.calsavo.app.entity.isVirtualCard
import kz.calsavo.app.ui.products.certificate.data.GroupProductItem
import kz.calsavo.app.ui.products.certificate.data.toProductItem
import kz.calsavo.app.ui.products.certificate.data.toProductItems

object BottomSheetProductsMapper {

    /**
     * A card gets hidden child items only when it has more than this many accounts, so a card with
     * exactly one account stays a plain group.
     */
    private const val MULTI_ACC_THRESHOLD = 1

    fun Products.getProductsForStatement(
        context: Context
    ): MutableList<Any> {
        // The first component of Products is used as the cards and the second as the accounts.
        val (cards, accounts) = this
        val descriptionItemsList = mutableListOf<Any>()
        // toSet().toList() removes equal duplicates and keeps the order in which each first
        // appeared.
        val forteCardsList = cards.filter { it.isForteCard && it.cardState == CardState.OPEN }
            .toSet()
            .toList()

        val depoAccounts = accounts.filter { it.accountType == AccountType.DEPO }
            .toSet()
            .toList()

        val currentAccounts = accounts.filter { it.accountType == AccountType.CURRENT }
            .toSet()
            .toList()

        // With ProductsMapper in scope, its accounts are narrowed to CardAccount instances whose
        // isCertificateAllowed is true.
        val cardAccounts = with(ProductsMapper) { getAccountsWithoutOpenDebetCard() }
            .filterIsInstance<CardAccount>()
            .filter {
                it.isCertificateAllowed
            }.toSet()
            .toList()

        // Sections always come in this order: cards, current accounts, deposits, card accounts.
        // With no deposits, for example, the list is the cards header and its cards, then the
        // current header and its accounts, then the card accounts header and its accounts.
        if (forteCardsList.isNotEmpty()) {
            descriptionItemsList.add(context.getString(R.string.cards))
            descriptionItemsList.addAll(forteCardsList)
        }

        if (currentAccounts.isNotEmpty()) {
            descriptionItemsList.add(context.getString(R.string.current_accounts))
            descriptionItemsList.addAll(currentAccounts)
        }
        if (depoAccounts.isNotEmpty()) {
            descriptionItemsList.add(context.getString(R.string.deposits))
            descriptionItemsList.addAll(depoAccounts)
        }
        if (cardAccounts.isNotEmpty()) {
            descriptionItemsList.add(context.getString(R.string.card_accounts))
            descriptionItemsList.addAll(cardAccounts)
        }

        return descriptionItemsList
    }

    /**
     * Same selection and order as the Context overload, but the headers are TextResource values.
     * This needs no Context and lets getProductsForStatementGrouped tell headers apart by type.
     */
    fun Products.getProductsForStatement(): MutableList<Any> {
        val (cards, accounts) = this
        val descriptionItemsList = mutableListOf<Any>()
        val forteCardsList = cards.filter { it.isForteCard && it.cardState == CardState.OPEN }
            .toSet()
            .toList()

        val depoAccounts = accounts.filter { it.accountType == AccountType.DEPO }
            .toSet()
            .toList()

        val currentAccounts = accounts.filter { it.accountType == AccountType.CURRENT }
            .toSet()
            .toList()

        val cardAccounts = with(ProductsMapper) { getAccountsWithoutOpenDebetCard() }
            .filterIsInstance<CardAccount>()
            .filter {
                it.isCertificateAllowed
            }.toSet()
            .toList()

        if (forteCardsList.isNotEmpty()) {
            descriptionItemsList.add(TextResource.create(R.string.cards))
            descriptionItemsList.addAll(forteCardsList)
        }

        if (currentAccounts.isNotEmpty()) {
            descriptionItemsList.add(TextResource.create(R.string.current_accounts))
            descriptionItemsList.addAll(currentAccounts)
        }
        if (depoAccounts.isNotEmpty()) {
            descriptionItemsList.add(TextResource.create(R.string.deposits))
            descriptionItemsList.addAll(depoAccounts)
        }
        if (cardAccounts.isNotEmpty()) {
            descriptionItemsList.add(TextResource.create(R.string.card_accounts))
            descriptionItemsList.addAll(cardAccounts)
        }

        return descriptionItemsList
    }

    fun Products.getProductsForStatementGrouped(
        selectedProducts: List<Product>
    ): MutableList<Any> {
        // Headers reach the else branch below unchanged, and every card comes before every
        // account, so a card's accounts are recorded before any Account item is checked.
        val allProducts = getProductsForStatement()
        val processedHiddenAccounts = mutableListOf<Account>()
        val descriptionItemsList = mutableListOf<Any>()

        allProducts.forEach { product ->
            when (product) {
                is CardEntity -> {
                    // A card with several accounts carries them as hidden items of its group
                    if (product.accounts.size > MULTI_ACC_THRESHOLD) {
                        // A separate copy of the card's accounts becomes the group's hidden items.
                        val savedHiddenItems = mutableListOf<Account>().apply {
                            this.addAll(product.accounts)
                        }
                        // Later Account entries are matched by productId and not by equality, so
                        // the same account in another section is dropped.
                        processedHiddenAccounts.addAll(product.accounts)
                        descriptionItemsList.add(
                            GroupProductItem(
                                product.toProductItem(selectedProducts),
                                savedHiddenItems.toProductItems(selectedProducts)
                            )
                        )
                    } else {
                        descriptionItemsList.add(
                            GroupProductItem(
                                product.toProductItem(selectedProducts)
                            )
                        )
                    }
                }

                is Account -> {
                    // Skip accounts already shown inside a card group
                    if (!processedHiddenAccounts.any { it.productId == product.productId }) {
                        descriptionItemsList.add(
                            GroupProductItem(
                                product.toProductItem(selectedProducts)
                            )
                        )
                    }
                }

                else -> {
                    // Only the TextResource headers from getProductsForStatement reach this
                    // branch.
                    descriptionItemsList.add(product)
                }
            }
        }

        // The final section can lose all its items to the productId check. For example, a card
        // holding accounts A1 and A2, with card accounts equal to [A1], leaves the card-accounts
        // header last. That header is then removed. Only the last element is checked.
        if (descriptionItemsList.isNotEmpty()
            && descriptionItemsList.last() is TextResource
        ) {
            descriptionItemsList.removeAt(descriptionItemsList.lastIndex)
        }

        return descriptionItemsList
    }

    fun Products.getGroupedCardsAndAccounts(
        context: Context,
        currency: String? = null
    ): List<Any> {
        // The two maps have different keys, so + overwrites nothing. Only the cards are filtered
        // by currency; accounts are kept in every currency.
        val productCategoryMap = getGroupedCards(currency) +
                getGroupedAccounts()

        return sequence {
            // This fixed list sets the output order whatever the map order. Here other-bank cards
            // come after the accounts, and CARD_ACCOUNT is never emitted.
            listOf(
                ProductType.DEBIT_CARD,
                ProductType.CREDIT_CARD,
                ProductType.VIRTUAL_CARD,
                ProductType.CURRENT,
                ProductType.DEPOSIT,
                ProductType.OTHER_BANK_CARD
            ).forEach { productCategory ->
                productCategoryMap[productCategory]?.let { productList ->
                    yield(getProductCategoryName(context, productCategory))
                    // A key missing from the map was dropped for being empty, so each header that
                    // is yielded has at least one product after it.
                    yieldAll(productList)
                }
            }
        }.toList()
    }

    fun Products.getCardCategories(context: Context): List<Any> {
        val fortePayProductsMap = getGroupedCards()

        // The order follows the insertion order of the mapOf call in getGroupedCards: debit,
        // credit, virtual, then other-bank cards. No currency is passed.
        return fortePayProductsMap.flatMap { (key, value) ->
            listOf(getProductCategoryName(context, key), *value.toTypedArray())
        }
    }

    fun Products.getAccountCategories(context: Context): List<Any> {
        val accountsMap = getGroupedAccounts()

        return accountsMap.flatMap { (key, value) ->
            listOf(getProductCategoryName(context, key), *value.toTypedArray())
        }
    }

    private fun Products.getGroupedCards(
        currency: String? = null
    ): Map<ProductType, List<Product>> {
        // A card that meets more than one predicate lands in each matching group, for example one
        // that is both credit and virtual.
        val forteCredit =
            cards.filter { it.isForteCard && it.isCreditCard() }
                .filterByCurrency(currency)
        val forteVirtual =
            cards.filter { it.isForteCard && it.isVirtualCard }
                .filterByCurrency(currency)
        // The debit group also takes multi cards and additional cards.
        val forteDebit = cards.filter {
            it.isForteCard && (it.isDebetCard || it.isMultiCard || it.isAdditionalCard)
        }.filterByCurrency(currency)
        // Every card that is not a Forte card goes here, whatever its kind.
        val otherCards = cards.filterNot { it.isForteCard }
            .filterByCurrency(currency)

        return mapOf(
            ProductType.DEBIT_CARD to forteDebit,
            ProductType.CREDIT_CARD to forteCredit,
            ProductType.VIRTUAL_CARD to forteVirtual,
            ProductType.OTHER_BANK_CARD to otherCards
        ).filter {
            // Empty groups are dropped so that callers never emit a header with nothing under it.
            it.value.isNotEmpty()
        }
    }

    /**
     * Unlike the cards, accounts are grouped with no currency filter.
     */
    private fun Products.getGroupedAccounts(): Map<ProductType, List<Product>> {
        val currentAccounts = accounts.filter {
            it.accountType == AccountType.CURRENT
        }
        val depositAccounts = accounts.filter {
            it.accountType == AccountType.DEPO
        }

        return mapOf(
            ProductType.CURRENT to currentAccounts,
            ProductType.DEPOSIT to depositAccounts,
        ).filter {
            it.value.isNotEmpty()
        }
    }

    /**
     * DEBIT_CARD shares the generic cards string used as the first header in the statement lists.
     */
    private fun getProductCategoryName(context: Context, type: ProductType): String {
        return when (type) {
            ProductType.DEBIT_CARD -> context.getString(R.string.cards)
            ProductType.CREDIT_CARD -> context.getString(R.string.credit_cards)
            ProductType.VIRTUAL_CARD -> context.getString(R.string.virtual_cards)
            ProductType.OTHER_BANK_CARD -> context.getString(R.string.other_bank_cards)
            ProductType.CURRENT -> context.getString(R.string.current_accounts)
            ProductType.DEPOSIT -> context.getString(R.string.deposits)
            ProductType.CARD_ACCOUNT -> context.getString(R.string.card_accounts)
            else -> with(StringUtils) { String.empty() }
        }
    }

    fun Products.getCurrentAccountCategory(context: Context, currency: String?): List<Any> {
        // Only the accounts are used here. Current accounts are filtered by currency, and the
        // header is added only if any remain.
        val (_, accounts) = this
        val desList = mutableListOf<Any>()

        val accountsList = ArrayList<Product>()
            .apply {
                addAll(accounts
                    .filter { it.accountType == AccountType.CURRENT }
                    .filterByCurrency(currency)
                )
            }

        if (accountsList.isNotEmpty()) {
            desList.add(
                context.getString(R.string.current_accounts)
            )
            desList.addAll(accountsList)
        }
        return desList
    }
}
