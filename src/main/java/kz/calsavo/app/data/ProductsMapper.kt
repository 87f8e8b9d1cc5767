/*
 * Turns a products response into domain Products and rebuilds Products for chosen items. Each card
 * is matched to its card accounts by account number and mapped to a Card or CreditCard, and its
 * additional cards are appended after the base cards. Accounts from the top level and from the
 * card section are merged, and the open ones that pass the certificate rule are marked as allowed
 * by IBAN. toggleBalanceVisibilityOnMain groups the given products by kind and replaces matching
 * cards and accounts with copies from the private helpers.
 */
package kz.calsavo.app.data

import kz.calsavo.app.domain.model.Products
import kz.calsavo.app.domain.products.CardsResponseDTO
import kz.calsavo.app.domain.products.ProductsResponseDTO
import kz.calsavo.app.entity.Account
import kz.calsavo.app.entity.AccountRef
import kz.calsavo.app.entity.AccountState
import kz.calsavo.app.entity.AccountType
import kz.calsavo.app.entity.Card
import kz.calsavo.app.entity.CardAccount
import kz.calsavo.app.entity.CardEntity
import kz.calsavo.app.entity.CreditCard
import kz.calsavo.app.entity.CurrentAccount
import kz.calsavo.app.entity.DepositAccount
import kz.calsavo.app.entity.LoanAccount
import kz.calsavo.app.entity.PrepaymentAccount
import kz.calsavo.app.entity.Product
import kz.calsavo.app.entity.isCreditCard
import kz.calsavo.app.entity.isForteCard

/**
 * Мапер модели ответа [ProductsResponseDTO] в сущности.
 *
 * Для этого используется [cards][ProductsResponseDTO.cards] и [accounts][ProductsResponseDTO.accounts]
 */
object ProductsMapper {
    // Флаг черной карты, который заменяется на правильный
    private const val WRONG_BLACK_CARD_FLAG = 0b1000101

    /**
     * Used in toCardModels to replace WRONG_BLACK_CARD_FLAG, and only for cards that are not
     * credit cards.
     */
    private const val PROPER_BLACK_CARD_FLAG = 0b1000111

    /**
     * Copies every card field as is and takes the amounts, state, payment and interest fields from
     * the first card account only, so with an empty list they are all null. additionalCards is
     * always empty here, so a credit card's additional cards are not carried over or flattened.
     */
    fun CardEntity.toCreditCard(cardAccounts: List<CardAccount>): CreditCard {
        val foundCardAccount = cardAccounts.getOrNull(0)
        return CreditCard(
            flags = flags,
            paymentSystem = paymentSystem,
            lastIncomeTransaction = lastIncomeTransaction,
            lastOutcomeTransaction = lastOutcomeTransaction,
            openDate = openDate,
            cardLayout = cardLayout,
            capability = capability,
            availableBalances = availableBalances,
            cardHolder = cardHolder,
            productTitle = productTitle,
            productName = productName,
            bankName = bankName,
            maskedCardPan = maskedCardPan,
            cardState = cardState,
            expirationDate = expirationDate,
            accountRefs = accountRefs,
            isCardOwner = isCardOwner,
            customerFullName = customerFullName,
            hasPremierLounge = hasPremierLounge,
            cardExternalId = cardExternalId,
            additionalCards = emptyList(),
            accounts = cardAccounts,
            balanceIsVisibleOnMain = balanceIsVisibleOnMain,
            // данные первого счета карты
            blockedIncomeAmount = foundCardAccount?.blockedIncomeAmount,
            blockedOutcomeAmount = foundCardAccount?.blockedOutcomeAmount,
            creditLimitAmount = foundCardAccount?.creditLimitAmount,
            accountState = foundCardAccount?.accountState,
            minMonthPaymentAmount = foundCardAccount?.minMonthPaymentAmount,
            minMonthPaymentDate = foundCardAccount?.minMonthPaymentDate,
            spentCreditLimit = foundCardAccount?.spentCreditLimit,
            interestDebt = foundCardAccount?.interestDebt,
            cardIssueState = cardIssueState,
            isPinSet = isPinSet,
            totalBlackCardAvailableBalance = totalBlackCardAvailableBalance,
            interestRate = foundCardAccount?.interestRate,
            plastType = plastType
        )
    }

    /**
     * Additional cards are mapped recursively with the same cardAccounts, so each child gets its
     * parent's accounts and first-account amounts. A null additionalCards stays null. Unlike
     * toCreditCard, it copies only the blocked amounts, the credit limit and the account state
     * from the first account.
     */
    fun CardEntity.toCard(cardAccounts: List<CardAccount>): Card {
        val additionalCards = additionalCards?.map { card ->
            card.toCard(cardAccounts)
        }
        val foundCardAccount = cardAccounts.getOrNull(0)
        return Card(
            flags = flags,
            paymentSystem = paymentSystem,
            lastIncomeTransaction = lastIncomeTransaction,
            lastOutcomeTransaction = lastOutcomeTransaction,
            openDate = openDate,
            cardLayout = cardLayout,
            capability = capability,
            availableBalances = availableBalances,
            cardHolder = cardHolder,
            productTitle = productTitle,
            productName = productName,
            bankName = bankName,
            maskedCardPan = maskedCardPan,
            cardState = cardState,
            expirationDate = expirationDate,
            accountRefs = accountRefs,
            isCardOwner = isCardOwner,
            customerFullName = customerFullName,
            hasPremierLounge = hasPremierLounge,
            cardExternalId = cardExternalId,
            additionalCards = additionalCards,
            accounts = cardAccounts,
            balanceIsVisibleOnMain = balanceIsVisibleOnMain,
            isAccountOwner = isAccountOwner,
            // данные первого счета карты
            blockedIncomeAmount = foundCardAccount?.blockedIncomeAmount,
            blockedOutcomeAmount = foundCardAccount?.blockedOutcomeAmount,
            creditLimitAmount = foundCardAccount?.creditLimitAmount,
            accountState = foundCardAccount?.accountState,
            cardIssueState = cardIssueState,
            isPinSet = isPinSet,
            totalBlackCardAvailableBalance = totalBlackCardAvailableBalance,
            plastType = plastType
        )
    }

    /**
     * forDefaultSelection only affects card mapping. Accounts are built the same way either way.
     */
    fun ProductsResponseDTO.toProducts(forDefaultSelection: Boolean = false): Products {
        val cardModels = cards.toCardModels(forDefaultSelection)
        val accountModels = toAccountModels()

        return Products(
            cards = cardModels,
            accounts = accountModels
        )
    }

    private fun CardsResponseDTO.toCardModels(forDefaultSelection: Boolean): List<CardEntity> {
        val cardEntities = mutableListOf<CardEntity>()
        cards.forEach { card ->
            val cardAccounts = when {
                // With forDefaultSelection every card is kept with no accounts. Otherwise a card
                // with no matching CardAccount is skipped, and return@forEach acts as a continue
                // because ifEmpty is inline.
                forDefaultSelection -> listOf()
                else -> accounts.findCardAccounts(card.accountRefs)
                    .ifEmpty { return@forEach } // карта без найденных счетов не добавляется в список продуктов
            }
            val mappedCard = when {
                card.isCreditCard() -> card.toCreditCard(cardAccounts)
                else -> {
                    // This writes to the response's own card object before mapping, so the
                    // corrected flags also stay in the DTO.
                    if (card.flags == WRONG_BLACK_CARD_FLAG) card.flags = PROPER_BLACK_CARD_FLAG
                    card.toCard(cardAccounts)
                }
            }
            cardEntities.add(mappedCard)
        }
        // Flattens one level: for base cards [A(children B, C), D] the result is [A, D, B, C]. The
        // children also stay nested inside A, and grandchildren are not lifted.
        val additionalCards = mutableListOf<CardEntity>()
        cardEntities.forEach { baseCard ->
            val childCards = baseCard.additionalCards ?: listOf()
            additionalCards.addAll(childCards)
        }
        return cardEntities + additionalCards
    }

    private fun ProductsResponseDTO.toAccountModels(): List<Account> {
        // The sequence is backed by a list, so it can be iterated twice: once to build the allowed
        // IBAN set and once to map the accounts.
        val accountsSeq = (accounts + cards.accounts).asSequence()
        // IBANs of CARD-type accounts whose productId is not among the IBANs returned by
        // getForteDebetCardIbans.
        val accountIbansWithoutOpenDebetCard = getAccountsWithoutOpenDebetCard().map { it.iban }.toSet()
        val certificateAllowedAccountIbans = accountsSeq
            .filter { account -> account.accountState == AccountState.OPEN }
            .filter { account ->
                val isCertificateNotAllowed =
                    account.iban in accountIbansWithoutOpenDebetCard && account is CardAccount

                // Only a CardAccount whose IBAN is in that set gets the further check. Every other
                // open account is allowed.
                if (!isCertificateNotAllowed) return@filter true

                val isCertificateAllowed = account !is LoanAccount && account !is PrepaymentAccount
                isCertificateAllowed
            }
            .map { it.iban }
            .toSet()
        // Matching is by IBAN, so every account sharing an allowed IBAN is marked. Closed accounts
        // and those that failed the filter keep whatever isCertificateAllowed they already had.
        return accountsSeq
            .map { account ->
                when {
                    account.iban in certificateAllowedAccountIbans -> account.setCertificateAllowed(true)
                    else -> account
                }
            }
            .toList()
    }

    /**
     * Same rule as the private DTO version, but applied to the already mapped accounts and cards
     * of a Products.
     */
    fun Products.getAccountsWithoutOpenDebetCard(): List<Account> {
        val cardEntities = this.accounts.filter { it.accountType == AccountType.CARD }

        return cardEntities.filter {
            it.productId !in cards.getForteDebetCardIbans()
        }
    }

    /**
     * Draws on the same merged accounts as toAccountModels and on the raw response cards, before
     * any flag correction or filtering.
     */
    private fun ProductsResponseDTO.getAccountsWithoutOpenDebetCard(): List<Account> {
        return (accounts + cards.accounts)
            .filter { it.accountType == AccountType.CARD }
            .filter { it.productId !in cards.cards.getForteDebetCardIbans() }
    }

    /**
     * Ищет все forte-карточки и возвращает список ibans их счетов.
     */
    fun List<CardEntity>.getForteDebetCardIbans(): List<String> {
        // Refs of every card for which isForteCard holds are flattened, so duplicate IBANs stay in
        // the list.
        return asSequence()
            .filter { it.isForteCard() }
            .flatMap { it.accountRefs }
            .map { it.iban }
            .toList()
    }

    /**
     * Matches refs to accounts by accountNumber, not IBAN, and only CardAccount instances can
     * match. Other account types with the same number are ignored.
     */
    private fun List<Account>.findCardAccounts(refs: List<AccountRef>): List<CardAccount> {
        val accountNumbers = refs.map { it.accountNumber }.toSet()

        return asSequence()
            .filterIsInstance<CardAccount>()
            .filter { it.accountNumber in accountNumbers }
            .toList()
    }

    /**
     * Only products that are Account or CardEntity and have a non-null productId take part. Cards
     * are looked up only among card ids and accounts only among account ids. Items that do not
     * match are returned unchanged, in their original order.
     */
    fun Products.toggleBalanceVisibilityOnMain(forProducts: List<Product>): Products {
        val groupedProducts = forProducts.groupByProductType()
        val productIdsByType = groupedProducts.mapValues { it.toSetOfProductId() }

        val cardProductIds = productIdsByType[ProductType.Card].orEmpty()
        val accountProductIds = productIdsByType[ProductType.Account].orEmpty()

        val mappedCards = cards.map { card ->
            if (card.productId in cardProductIds) card.toggleBalanceVisibilityOnMain()
            else card
        }
        val mappedAccounts = accounts.map { account ->
            if (account.productId in accountProductIds) account.toggleBalanceVisibilityOnMain()
            else account
        }
        return Products(
            cards = mappedCards,
            accounts = mappedAccounts
        )
    }

    /**
     * Products with a null productId are dropped, so they never match.
     */
    private fun Map.Entry<ProductType, List<Product>>.toSetOfProductId(): Set<String> = value
        .mapNotNull { it.productId }
        .toSet()

    /**
     * Возвращает копию счета с текущим значением [Account.balanceIsVisibleOnMain].
     * Возвращаемый тип -- подтип [this]
     */
    private fun Account.toggleBalanceVisibilityOnMain(): Account = when (this) {
        is CardAccount -> copy(balanceIsVisibleOnMain = balanceIsVisibleOnMain)
        is CurrentAccount -> copy(balanceIsVisibleOnMain = balanceIsVisibleOnMain)
        is DepositAccount -> copy(balanceIsVisibleOnMain = balanceIsVisibleOnMain)
        is LoanAccount -> copy(balanceIsVisibleOnMain = balanceIsVisibleOnMain)
        is PrepaymentAccount -> copy(balanceIsVisibleOnMain = balanceIsVisibleOnMain)
        else -> error("Illegal subtype of ${Account::class.java.name}")
    }

    /**
     * Only card, current and deposit accounts get the flag set; any other subtype is returned as
     * is.
     */
    private fun Account.setCertificateAllowed(isAllowed: Boolean): Account = when (this) {
        is CardAccount -> copy(isCertificateAllowed = isAllowed)
        is CurrentAccount -> copy(isCertificateAllowed = isAllowed)
        is DepositAccount -> copy(isCertificateAllowed = isAllowed)
        else -> this
    }

    /**
     * error throws IllegalStateException for any other CardEntity subtype, which aborts the whole
     * toggleBalanceVisibilityOnMain call.
     */
    private fun CardEntity.toggleBalanceVisibilityOnMain(): CardEntity = when (this) {
        is Card -> copy(balanceIsVisibleOnMain = balanceIsVisibleOnMain)
        is CreditCard -> copy(balanceIsVisibleOnMain = balanceIsVisibleOnMain)
        else -> error("Illegal subtype of ${CardEntity::class.java.name}")
    }

    /**
     * Группирует список продуктов по одному из возможных типов:
     * [ProductType.Card]  - карты;
     * [ProductType.Account] - счета;
     * [ProductType.Unknown] - неизвестный тип
     */
    private fun List<Product>.groupByProductType(): Map<ProductType, List<Product>> {
        // getOrPut creates a type's list on its first product, so only types that occur become
        // keys and each list keeps the input order.
        val map: MutableMap<ProductType, MutableList<Product>> = mutableMapOf()
        forEach { product ->
            val type = when (product) {
                is Account -> ProductType.Account
                is CardEntity -> ProductType.Card
                else -> ProductType.Unknown
            }
            map.getOrPut(type) { mutableListOf() }.add(product)
        }
        return map
    }

    /**
     * Unknown collects products that are neither Account nor CardEntity;
     * toggleBalanceVisibilityOnMain never reads it.
     */
    private enum class ProductType {
        Card,
        Account,
        Unknown
    }
}
