/*
 * Turns a Products holder of cards and accounts into display orderings for the main screen.
 * toProductsByCategory builds a mixed list of AccountCategory headers, each followed by its
 * products, appended in a fixed order through addCategory and addCategoryWithoutItems. The two
 * sort functions return flat Product lists grouped by type. Every public function filters the same
 * cards and accounts collections and also asks the data-layer ProductsMapper for accounts without
 * an open debit card.
 */
package kz.calsavo.app.ui.main

import kz.calsavo.app.R
import kz.calsavo.app.data.ProductsMapper as DataProductsMapper
import kz.calsavo.app.domain.model.Products
import kz.calsavo.app.entity.AccountType
import kz.calsavo.app.entity.Product
import kz.calsavo.app.entity.isAdditionalCard
import kz.calsavo.app.entity.isCreditCard
import kz.calsavo.app.entity.isDebetCard
import kz.calsavo.app.entity.isForteCard
import kz.calsavo.app.entity.isMultiCard
import kz.calsavo.app.entity.isVirtualCard
import kz.calsavo.app.ui.main.account.view.AccountCategory
import kz.calsavo.app.ui.main.account.view.HeaderTitle
import kz.calsavo.app.ui.main.account.view.OpenProductType
import kz.calsavo.app.ui.main.account.view.ProductTypeProperty

object ProductsMapper {

    /**
     * The result mixes AccountCategory headers with Product items, so consumers must check each
     * element's type. For a child profile only the card section is returned, with no open-product
     * options attached.
     */
    fun Products.toProductsByCategory(
        isChild: Boolean
    ): MutableList<Any> {
        val list = mutableListOf<Any>()
        val loanAccounts = accounts.filter { it.accountType == AccountType.LOAN }
        val prepaymentAccounts = accounts.filter { it.accountType == AccountType.PREPAYMENT }
        val creditCards = cards.filter { it.isForteCard() && it.isCreditCard() }
        val virtualCards = cards.filter { it.isForteCard() && it.isVirtualCard() }
        val debetOrMultiCards = cards.filter { it.isForteCard() && (it.isDebetCard() || it.isMultiCard()) }
        // Cards are ordered debit or multi first, then credit, then virtual. Additional cards and
        // cards for which isForteCard is false are left out here, unlike in the flat sorted lists
        // below. A card matching more than one filter appears once per matching group.
        val cardList = debetOrMultiCards + creditCards + virtualCards
        val deposits = accounts.filter { it.accountType == AccountType.DEPO }
        val currentAccounts = accounts.filter { it.accountType == AccountType.CURRENT }
        val accountsWithoutOpenDebetCard = with(DataProductsMapper) { getAccountsWithoutOpenDebetCard() }

        if (isChild) {
            addCategory(list, cardList, R.string.cards)
            return list
        }

        // Sections are appended in display order: cards, deposits, credits (loan accounts then
        // prepayment accounts), current accounts, card accounts, certificates.
        addCategory(
            list, cardList, R.string.cards,
            listOf(
                ProductTypeProperty(productType = OpenProductType.CARD),
                ProductTypeProperty(productType = OpenProductType.CHILD_CARD)
            )
        )
        addCategory(
            list, deposits, R.string.deposits,
            listOf(
                ProductTypeProperty(productType = OpenProductType.DEPOSIT)
            )
        )
        addCategory(
            list, loanAccounts + prepaymentAccounts, R.string.credits,
            listOf(
                ProductTypeProperty(productType = OpenProductType.LOAN)
            )
        )
        addCategory(
            list, currentAccounts, R.string.current_accounts,
            listOf(
                ProductTypeProperty(productType = OpenProductType.ACCOUNT)
            )
        )
        // The card accounts section is the only one omitted when it has no entries; the other
        // sections add their header even with an empty item list.
        if (!accountsWithoutOpenDebetCard.isNullOrEmpty())
            addCategory(list, accountsWithoutOpenDebetCard, R.string.card_accounts)
        // Certificates have no products of their own, so only a header carrying the
        // open-certificate option is added.
        addCategoryWithoutItems(
            list, R.string.certificates_and_statements,
            listOf(
                ProductTypeProperty(productType = OpenProductType.CERTIFICATE)
            )
        )
        return list
    }

    /**
     * Always appends the header; its items follow directly after it only when the category reports
     * isExpanded. Example: with three cards, an expanded category adds four entries (header plus
     * three cards), a collapsed one adds just the header.
     */
    private fun addCategory(
        list: MutableList<Any>,
        categoryList: List<Product>,
        title: Int,
        productTypeProperties: List<ProductTypeProperty>? = null
    ) {
        val category = AccountCategory(
            title = HeaderTitle(title),
            items = categoryList,
            productTypeProperties = productTypeProperties
        )
        list.add(category)
        if (category.isExpanded)
            list.addAll(categoryList)
    }

    private fun addCategoryWithoutItems(
        list: MutableList<Any>,
        title: Int,
        productTypeProperties: List<ProductTypeProperty>? = null
    ) {
        list.add(
            AccountCategory(
                title = HeaderTitle(title),
                productTypeProperties = productTypeProperties
            )
        )
    }

    /**
     * Returns a flat list in fixed group order: debit, multi and additional cards, then credit,
     * virtual, deposits, loan and prepayment accounts, current accounts, accounts without an open
     * debit card, and finally cards for which isForteCard is false.
     */
    fun Products.toSortedByTypeList(): List<Product> {
        // Destructures the receiver as cards first and accounts second, so the names depend on the
        // component order of Products.
        val (cards, accounts) = this
        val debetMultiAdditionalCards = cards.filter {
            it.isForteCard() && (it.isDebetCard() || it.isMultiCard() || it.isAdditionalCard())
        }
        val creditCards = cards.filter { it.isForteCard() && it.isCreditCard() }
        val virtualCards = cards.filter { it.isForteCard() && it.isVirtualCard() }
        val deposits = accounts.filter { it.accountType == AccountType.DEPO }
        val loanOrPrepaymentAccounts = accounts.filter {
            it.accountType == AccountType.LOAN || it.accountType == AccountType.PREPAYMENT
        }
        val currentAccounts = accounts.filter { it.accountType == AccountType.CURRENT }
        val nonForteCards = cards.filter { !it.isForteCard() }
        val accountsWithoutOpenDebetCard = with(DataProductsMapper) { getAccountsWithoutOpenDebetCard() }
        return listOf(
            *debetMultiAdditionalCards.toTypedArray(),
            *creditCards.toTypedArray(),
            *virtualCards.toTypedArray(),
            *deposits.toTypedArray(),
            *loanOrPrepaymentAccounts.toTypedArray(),
            *currentAccounts.toTypedArray(),
            *accountsWithoutOpenDebetCard.toTypedArray(),
            *nonForteCards.toTypedArray()
        )
    }

    /**
     * Builds the same groups in the same order as toSortedByTypeList.
     */
    fun Products.toSortedList(): List<Product> {
        val (cards, accounts) = this
        val debetMultiAdditionalCards = cards.filter {
            it.isForteCard() && (it.isDebetCard() || it.isMultiCard() || it.isAdditionalCard())
        }
        val creditCards = cards.filter { it.isForteCard() && it.isCreditCard() }
        val virtualCards = cards.filter { it.isForteCard() && it.isVirtualCard() }
        val deposits = accounts.filter { it.accountType == AccountType.DEPO }
        val loanOrPrepaymentAccounts = accounts.filter {
            it.accountType == AccountType.LOAN || it.accountType == AccountType.PREPAYMENT
        }
        val currentAccounts = accounts.filter { it.accountType == AccountType.CURRENT }
        val nonForteCards = cards.filter { !it.isForteCard() }
        val accountsWithoutOpenDebetCard = with(DataProductsMapper) { getAccountsWithoutOpenDebetCard() }
        return listOf(
            *debetMultiAdditionalCards.toTypedArray(),
            *creditCards.toTypedArray(),
            *virtualCards.toTypedArray(),
            *deposits.toTypedArray(),
            *loanOrPrepaymentAccounts.toTypedArray(),
            *currentAccounts.toTypedArray(),
            *accountsWithoutOpenDebetCard.toTypedArray(),
            *nonForteCards.toTypedArray()
        )
    }

}
