/*
 * Routes user-interface analytics events to one of nine product-specific analytics helpers, chosen
 * by the kind of banking product involved. Each public method takes either a Product instance or a
 * ProductType value. It then calls one matching method on one helper, or calls nothing when no
 * branch matches. For a Product, accounts are matched by runtime type, and cards are split further
 * by a chain of predicate checks in which only the first true one fires, so branch order decides
 * the routing. Helpers are resolved from Koin lazily, and the class keeps no other state.
 */
package kz.calsavo.app.core.matomo

import kz.calsavo.app.entity.CardEntity
import kz.calsavo.app.entity.CurrentAccount
import kz.calsavo.app.entity.DepositAccount
import kz.calsavo.app.entity.LoanAccount
import kz.calsavo.app.entity.Product
import kz.calsavo.app.entity.ProductType
import kz.calsavo.app.entity.isAdditionalCard
import kz.calsavo.app.entity.isCreditCard
import kz.calsavo.app.entity.isDebetCard
import kz.calsavo.app.entity.isForteCard
import kz.calsavo.app.entity.isMultiCard
import kz.calsavo.app.entity.isVirtualCard

import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * Extends KoinComponent so the inject delegates below can reach the Koin container. Each helper is
 * looked up on its first use, not at construction, so Koin must be started before the first event
 * method that touches that helper runs.
 */
class ProductsAnalytics : KoinComponent {
  /**
   * Each by inject delegate is lazy: the lookup happens the first time a method reads the
   * property, and a missing Koin definition surfaces as an exception at that event call rather
   * than when ProductsAnalytics is created.
   */
  private val multiCardAnalytics by inject<MultiCardAnalytics>()
  private val debitCardAnalytics by inject<DebitCardAnalytics>()
  private val virtualCardAnalytics by inject<VirtualCardAnalytics>()
  /**
   * creditAnalytics receives LoanAccount events, while creditCardAnalytics below receives events
   * for cards whose isCreditCard is true; the two helpers are separate and not interchangeable.
   */
  private val creditAnalytics by inject<CreditAnalytics>()
  private val additionalCardAnalytics by inject<AdditionalCardAnalytics>()
  /**
   * Receives card events only through the last branch of a card chain, for a card that matched
   * none of the earlier predicates and whose isForteCard returns false.
   */
  private val otherBankCardAnalytics by inject<OtherBankCardAnalytics>()
  private val depositAnalytics by inject<DepositAnalytics>()
  private val creditCardAnalytics by inject<CreditCardAnalytics>()
  private val currentAccountAnalytics by inject<CurrentAccountAnalytics>()

  /**
   * Accepts null. A null product, or a Product that is none of CurrentAccount, DepositAccount,
   * LoanAccount or CardEntity, matches no branch and logs nothing.
   */
  fun openProductPage(product: Product?) {
    when (product) {
      is CurrentAccount ->
        currentAccountAnalytics.openCurrentAccountPage()

      is DepositAccount ->
        depositAnalytics.openDepositPage()

      is LoanAccount ->
        creditAnalytics.openCreditPage()

      is CardEntity -> when {
        // Branches are tried top to bottom and only the first true predicate fires. A card for
        // which both isMultiCard and isDebetCard held would therefore be logged as a multi card
        // here.
        product.isMultiCard() ->
          multiCardAnalytics.openMultiCardPage()

        product.isDebetCard() ->
          debitCardAnalytics.openDebitCardPage()

        product.isVirtualCard() ->
          virtualCardAnalytics.openVirtualCardPage()

        product.isCreditCard() ->
          creditCardAnalytics.openCreditCardPage()

        product.isAdditionalCard() ->
          additionalCardAnalytics.openAdditionalCardPage()
        // Last branch for cards that matched none of the five predicates above. The card is logged
        // as other-bank only when isForteCard is false; when it is true, the event is dropped.
        !product.isForteCard() ->
          otherBankCardAnalytics.openOtherBankCardPage()
      }
    }
  }

  /**
   * Takes a non-null Product. Unlike openProductPage, there is no isAdditionalCard branch, so a
   * card that passes only that predicate goes on to the isForteCard test at the end.
   */
  fun orderProductFromFab(product: Product) {
    when (product) {
      is CurrentAccount ->
        currentAccountAnalytics.openCurrentAccountFromFab()
      is DepositAccount ->
        depositAnalytics.openDepositFromFab()
      is LoanAccount ->
        creditAnalytics.getCreditFromFab()
      is CardEntity -> when {
        product.isMultiCard() ->
          multiCardAnalytics.orderCardFromMultiCardFab()

        product.isDebetCard() ->
          debitCardAnalytics.orderNewCardFromFab()

        product.isVirtualCard() ->
          virtualCardAnalytics.orderVirtualCardFromFab()

        product.isCreditCard() ->
          creditCardAnalytics.orderCreditCardFromFab()

        !product.isForteCard() ->
          otherBankCardAnalytics.addOtherBankCardFromFab()
      }
    }
  }

  /**
   * Covers the three account types and all six card branches, with the isForteCard test last, the
   * same coverage as openProductPage; only the order of the account cases is written differently.
   */
  fun clickFab(product: Product?) {
    when (product) {
      is LoanAccount ->
        creditAnalytics.clickFab()
      is DepositAccount ->
        depositAnalytics.clickFab()
      is CurrentAccount ->
        currentAccountAnalytics.clickFab()
      is CardEntity -> when {
        product.isMultiCard() ->
          multiCardAnalytics.clickFab()

        product.isDebetCard() ->
          debitCardAnalytics.clickFab()

        product.isVirtualCard() ->
          virtualCardAnalytics.clickFab()

        product.isCreditCard() ->
          creditCardAnalytics.clickFab()

        product.isAdditionalCard() ->
          additionalCardAnalytics.clickFab()

        !product.isForteCard() ->
          otherBankCardAnalytics.clickFab()
      }
    }
  }

  /**
   * Routes cards only, so any account passed here logs nothing. isDebetCard is tested before
   * isMultiCard, which is the reverse of openProductPage. There is no isForteCard branch, so a
   * card matching none of the five predicates is ignored.
   */
  fun clickNFCFromFab(product: Product) {
    when (product) {
      is CardEntity -> when {
        product.isDebetCard() ->
          debitCardAnalytics.clickNFCFromFab()

        product.isMultiCard() ->
          multiCardAnalytics.clickNFCFromFab()

        product.isVirtualCard() ->
          virtualCardAnalytics.clickNFCFromFab()

        product.isCreditCard() ->
          creditCardAnalytics.clickNFCFromFab()

        product.isAdditionalCard() ->
          additionalCardAnalytics.clickNFCFromFab()
      }
    }
  }

  /**
   * Routes cards only, so an account passed here logs nothing. The order is debit, multi, virtual,
   * credit and additional, followed by the isForteCard test.
   */
  fun makePaymentFromFab(product: Product) {
    when (product) {
      is CardEntity -> when {
        product.isDebetCard() ->
          debitCardAnalytics.makePaymentFromFab()

        product.isMultiCard() ->
          multiCardAnalytics.makePaymentFromFab()

        product.isVirtualCard() ->
          virtualCardAnalytics.makePaymentFromFab()

        product.isCreditCard() ->
          creditCardAnalytics.makePaymentFromFab()

        product.isAdditionalCard() ->
          additionalCardAnalytics.makePaymentFromFab()

        !product.isForteCard() ->
          otherBankCardAnalytics.makePaymentFromFab()
      }
    }
  }

  /**
   * CurrentAccount is the only account type routed; a DepositAccount or LoanAccount falls through
   * without logging. Cards follow the same order as makePaymentFromFab, including the isForteCard
   * test.
   */
  fun sendMoneyFromFab(product: Product) {
    when (product) {
      is CurrentAccount ->
        currentAccountAnalytics.sendMoneyFromFab()
      is CardEntity -> when {
        product.isDebetCard() ->
          debitCardAnalytics.sendMoneyFromFab()

        product.isMultiCard() ->
          multiCardAnalytics.sendMoneyFromFab()

        product.isVirtualCard() ->
          virtualCardAnalytics.sendMoneyFromFab()

        product.isCreditCard() ->
          creditCardAnalytics.sendMoneyFromFab()

        product.isAdditionalCard() ->
          additionalCardAnalytics.sendMoneyFromFab()

        !product.isForteCard() ->
          otherBankCardAnalytics.sendMoneyFromFab()
      }
    }
  }

  /**
   * Has no branch for LoanAccount, DepositAccount or isAdditionalCard. isMultiCard is tested after
   * isVirtualCard and isCreditCard, so a multi card that also passed either of those would be
   * logged under that helper instead.
   */
  fun openTransactionDetailsPage(product: Product?) {
    when (product) {
      is CurrentAccount ->
        currentAccountAnalytics.openTransactionDetailsPage()

      is CardEntity -> when {
        product.isDebetCard() ->
          debitCardAnalytics.openTransactionDetailsPage()

        product.isVirtualCard() ->
          virtualCardAnalytics.openTransactionDetailsPage()

        product.isCreditCard() ->
          creditCardAnalytics.openTransactionDetailsPage()

        product.isMultiCard() ->
          multiCardAnalytics.openTransactionDetailsPage()

        !product.isForteCard() ->
          otherBankCardAnalytics.openTransactionDetailsPage()
      }
    }
  }

  /**
   * Routes all three account types and all six card branches, ending with the isForteCard test,
   * the same coverage as clickFab.
   */
  fun openSettingsPage(product: Product?) {
    when (product) {
      is CurrentAccount ->
        currentAccountAnalytics.openSettingsPage()

      is LoanAccount ->
        creditAnalytics.openSettingsPage()

      is DepositAccount ->
        depositAnalytics.openSettingsPage()

      is CardEntity -> when {
        product.isDebetCard() ->
          debitCardAnalytics.openSettingsPage()

        product.isMultiCard() ->
          multiCardAnalytics.openSettingsPage()

        product.isVirtualCard() ->
          virtualCardAnalytics.openSettingsPage()

        product.isCreditCard() ->
          creditCardAnalytics.openSettingsPage()

        product.isAdditionalCard() ->
          additionalCardAnalytics.openSettingsPage()

        !product.isForteCard() ->
          otherBankCardAnalytics.openSettingsPage()
      }
    }
  }

  /**
   * Matches openSettingsPage except that the isForteCard branch is absent. A card matching none of
   * the five predicates logs nothing, whatever isForteCard returns.
   */
  fun rename(product: Product?) {
    when (product) {
      is CurrentAccount ->
        currentAccountAnalytics.rename()

      is LoanAccount ->
        creditAnalytics.rename()

      is DepositAccount ->
        depositAnalytics.rename()

      is CardEntity -> when {
        product.isDebetCard() ->
          debitCardAnalytics.rename()

        product.isMultiCard() ->
          multiCardAnalytics.rename()

        product.isVirtualCard() ->
          virtualCardAnalytics.rename()

        product.isCreditCard() ->
          creditCardAnalytics.rename()

        product.isAdditionalCard() ->
          additionalCardAnalytics.rename()
      }
    }
  }

  /**
   * Same branches as rename: three accounts and five card predicates, with no other-bank case.
   */
  fun openDetailsFromQuickSettings(product: Product?) {
    when (product) {
      is CurrentAccount ->
        currentAccountAnalytics.openDetailsFromQuickSettings()

      is LoanAccount ->
        creditAnalytics.openDetailsFromQuickSettings()

      is DepositAccount ->
        depositAnalytics.openDetailsFromQuickSettings()

      is CardEntity -> when {
        product.isDebetCard() ->
          debitCardAnalytics.openDetailsFromQuickSettings()

        product.isMultiCard() ->
          multiCardAnalytics.openDetailsFromQuickSettings()

        product.isVirtualCard() ->
          virtualCardAnalytics.openDetailsFromQuickSettings()

        product.isCreditCard() ->
          creditCardAnalytics.openDetailsFromQuickSettings()

        product.isAdditionalCard() ->
          additionalCardAnalytics.openDetailsFromQuickSettings()
      }
    }
  }

  /**
   * Mirrors openDetailsFromQuickSettings branch for branch, but calls each helper's FromSettings
   * method instead.
   */
  fun openDetailsFromSettings(product: Product?) {
    when (product) {
      is CurrentAccount ->
        currentAccountAnalytics.openDetailsFromSettings()

      is LoanAccount ->
        creditAnalytics.openDetailsFromSettings()

      is DepositAccount ->
        depositAnalytics.openDetailsFromSettings()

      is CardEntity -> when {
        product.isDebetCard() ->
          debitCardAnalytics.openDetailsFromSettings()

        product.isMultiCard() ->
          multiCardAnalytics.openDetailsFromSettings()

        product.isVirtualCard() ->
          virtualCardAnalytics.openDetailsFromSettings()

        product.isCreditCard() ->
          creditCardAnalytics.openDetailsFromSettings()

        product.isAdditionalCard() ->
          additionalCardAnalytics.openDetailsFromSettings()
      }
    }
  }

  /**
   * Card-only counterpart of clickNFCFromFab. It keeps debit before multi and has no isForteCard
   * branch, so accounts, null and unmatched cards log nothing.
   */
  fun clickNFCFromSettings(product: Product?) {
    when (product) {
      is CardEntity -> when {
        product.isDebetCard() ->
          debitCardAnalytics.clickNFCFromSettings()

        product.isMultiCard() ->
          multiCardAnalytics.clickNFCFromSettings()

        product.isVirtualCard() ->
          virtualCardAnalytics.clickNFCFromSettings()

        product.isCreditCard() ->
          creditCardAnalytics.clickNFCFromSettings()

        product.isAdditionalCard() ->
          additionalCardAnalytics.clickNFCFromSettings()
      }
    }
  }

  /**
   * The block and unblock methods from here to blockCardFromSettings share one card-only list:
   * debit, multi, virtual, credit, then additional, with no isForteCard branch.
   */
  fun temporaryBlockCardFromQuickSettings(product: Product?) {
    when (product) {
      is CardEntity -> when {
        product.isDebetCard() ->
          debitCardAnalytics.temporaryBlockCardFromQuickSettings()

        product.isMultiCard() ->
          multiCardAnalytics.temporaryBlockCardFromQuickSettings()

        product.isVirtualCard() ->
          virtualCardAnalytics.temporaryBlockCardFromQuickSettings()

        product.isCreditCard() ->
          creditCardAnalytics.temporaryBlockCardFromQuickSettings()

        product.isAdditionalCard() ->
          additionalCardAnalytics.temporaryBlockCardFromQuickSettings()
      }
    }
  }

  /**
   * Same routing as temporaryBlockCardFromQuickSettings; only the helper method name differs.
   */
  fun temporaryUnblockCardFromQuickSettings(product: Product?) {
    when (product) {
      is CardEntity -> when {
        product.isDebetCard() ->
          debitCardAnalytics.temporaryUnblockCardFromQuickSettings()

        product.isMultiCard() ->
          multiCardAnalytics.temporaryUnblockCardFromQuickSettings()

        product.isVirtualCard() ->
          virtualCardAnalytics.temporaryUnblockCardFromQuickSettings()

        product.isCreditCard() ->
          creditCardAnalytics.temporaryUnblockCardFromQuickSettings()

        product.isAdditionalCard() ->
          additionalCardAnalytics.temporaryUnblockCardFromQuickSettings()
      }
    }
  }

  /**
   * Same five card branches as the quick-settings block event, calling each helper's FromSettings
   * variant.
   */
  fun temporaryBlockCardFromSettings(product: Product?) {
    when (product) {
      is CardEntity -> when {
        product.isDebetCard() ->
          debitCardAnalytics.temporaryBlockCardFromSettings()

        product.isMultiCard() ->
          multiCardAnalytics.temporaryBlockCardFromSettings()

        product.isVirtualCard() ->
          virtualCardAnalytics.temporaryBlockCardFromSettings()

        product.isCreditCard() ->
          creditCardAnalytics.temporaryBlockCardFromSettings()

        product.isAdditionalCard() ->
          additionalCardAnalytics.temporaryBlockCardFromSettings()
      }
    }
  }

  /**
   * Same five-branch card list as the temporary block methods; accounts and null are ignored.
   */
  fun blockCardFromSettings(product: Product?) {
    when (product) {
      is CardEntity -> when {
        product.isDebetCard() ->
          debitCardAnalytics.blockCardFromSettings()

        product.isMultiCard() ->
          multiCardAnalytics.blockCardFromSettings()

        product.isVirtualCard() ->
          virtualCardAnalytics.blockCardFromSettings()

        product.isCreditCard() ->
          creditCardAnalytics.blockCardFromSettings()

        product.isAdditionalCard() ->
          additionalCardAnalytics.blockCardFromSettings()
      }
    }
  }

  /**
   * Only debit and multi cards are logged. This debit-and-multi pair recurs through the reissue
   * and reorder methods that follow.
   */
  fun reissueCardFromSettings(product: Product?) {
    when (product) {
      is CardEntity -> when {
        product.isDebetCard() ->
          debitCardAnalytics.reissueCardFromSettings()

        product.isMultiCard() ->
          multiCardAnalytics.reissueCardFromSettings()
      }
    }
  }

  /**
   * Keyed on a ProductType rather than a Product, so matching compares enum constants. For
   * example, DEBIT_CARD calls debitCardAnalytics.chooseSelfDelivery, while DEPOSIT or null reaches
   * else and logs nothing.
   */
  fun chooseSelfDeliveryForReissue(type: ProductType?) {
    when (type) {
      ProductType.DEBIT_CARD ->
        debitCardAnalytics.chooseSelfDelivery()
      ProductType.MULTI_CARD ->
        multiCardAnalytics.chooseSelfDelivery()
      else -> Unit
    }
  }

  /**
   * Same two constants as chooseSelfDeliveryForReissue, routed to each helper's chooseDelivery
   * method.
   */
  fun chooseDeliveryForReissue(type: ProductType?) {
    when (type) {
      ProductType.DEBIT_CARD ->
        debitCardAnalytics.chooseDelivery()
      ProductType.MULTI_CARD ->
        multiCardAnalytics.chooseDelivery()
      else -> Unit
    }
  }

  /**
   * Only MULTI_CARD is logged here. Unlike in the neighbouring reorder methods, DEBIT_CARD falls
   * to else and logs nothing.
   */
  fun applyReorder(type: ProductType?) {
    when (type) {
      ProductType.MULTI_CARD ->
        multiCardAnalytics.applyReorder()
      else -> Unit
    }
  }

  /**
   * Takes a Product, unlike the ProductType-keyed reorder steps around it. The card must pass
   * isDebetCard, tested first, or isMultiCard.
   */
  fun enterSmsCodeForReorder(product: Product?) {
    when (product) {
      is CardEntity -> when {
        product.isDebetCard() ->
          debitCardAnalytics.enterSmsCodeForReorder()

        product.isMultiCard() ->
          multiCardAnalytics.enterSmsCodeForReorder()
      }
    }
  }

  /**
   * Pairs with enterSmsCodeForReorder, using the same two predicates in the same order.
   */
  fun autoSmsCodeForReorder(product: Product?) {
    when (product) {
      is CardEntity -> when {
        product.isDebetCard() ->
          debitCardAnalytics.autoSmsCodeForReorder()

        product.isMultiCard() ->
          multiCardAnalytics.autoSmsCodeForReorder()
      }
    }
  }

  /**
   * Uses the same DEBIT_CARD and MULTI_CARD pair as the other reorder steps; every other value,
   * including null, does nothing.
   */
  fun openReorderDonePage(productType: ProductType?) {
    when (productType) {
      ProductType.DEBIT_CARD -> debitCardAnalytics.openReorderDonePage()
      ProductType.MULTI_CARD -> multiCardAnalytics.openReorderDonePage()
      else -> Unit
    }
  }

  /**
   * Card-only with debit and multi branches. An account, or a card passing neither predicate, logs
   * nothing.
   */
  fun orderSecondaryCard(product: Product?) {
    when (product) {
      is CardEntity -> when {
        product.isDebetCard() ->
          debitCardAnalytics.orderSecondaryCard()

        product.isMultiCard() ->
          multiCardAnalytics.orderSecondaryCard()
      }
    }
  }

  /**
   * Has no isVirtualCard branch. A card reaches a helper only through isDebetCard, isMultiCard,
   * isCreditCard or isAdditionalCard, tested in that order.
   */
  fun changePinCodeFromSettings(product: Product?) {
    when (product) {
      is CardEntity -> when {
        product.isDebetCard() ->
          debitCardAnalytics.changePinCodeFromSettings()

        product.isMultiCard() ->
          multiCardAnalytics.changePinCodeFromSettings()

        product.isCreditCard() ->
          creditCardAnalytics.changePinCodeFromSettings()

        product.isAdditionalCard() ->
          additionalCardAnalytics.changePinCodeFromSettings()
      }
    }
  }

  /**
   * Same four predicates and order as changePinCodeFromSettings, calling the quick-settings
   * events.
   */
  fun changePinCodeFromQuickSettings(product: Product?) {
    when (product) {
      is CardEntity -> when {
        product.isDebetCard() ->
          debitCardAnalytics.changePinCodeFromQuickSettings()

        product.isMultiCard() ->
          multiCardAnalytics.changePinCodeFromQuickSettings()

        product.isCreditCard() ->
          creditCardAnalytics.changePinCodeFromQuickSettings()

        product.isAdditionalCard() ->
          additionalCardAnalytics.changePinCodeFromQuickSettings()
      }
    }
  }

  /**
   * Shares the four-branch PIN list: debit, multi, credit, additional.
   */
  fun showPinCodeNotMatched(product: Product?) {
    when (product) {
      is CardEntity -> when {
        product.isDebetCard() ->
          debitCardAnalytics.showPinCodeNotMatched()

        product.isMultiCard() ->
          multiCardAnalytics.showPinCodeNotMatched()

        product.isCreditCard() ->
          creditCardAnalytics.showPinCodeNotMatched()

        product.isAdditionalCard() ->
          additionalCardAnalytics.showPinCodeNotMatched()
      }
    }
  }

  /**
   * Closes the PIN flow with the same four branches; virtual cards and accounts are not routed.
   */
  fun showPinCodeChangedPage(product: Product?) {
    when (product) {
      is CardEntity -> when {
        product.isDebetCard() ->
          debitCardAnalytics.showPinCodeChangedPage()

        product.isMultiCard() ->
          multiCardAnalytics.showPinCodeChangedPage()

        product.isCreditCard() ->
          creditCardAnalytics.showPinCodeChangedPage()

        product.isAdditionalCard() ->
          additionalCardAnalytics.showPinCodeChangedPage()
      }
    }
  }

  /**
   * The limit methods down to showLimitChangedPage test debit, virtual, credit, then multi. They
   * have no isAdditionalCard branch and no isForteCard branch, so a card passing only
   * isAdditionalCard logs nothing.
   */
  fun openLimitsFromSettings(product: Product?) {
    when (product) {
      is CardEntity -> when {
        product.isDebetCard() ->
          debitCardAnalytics.openLimitsFromSettings()

        product.isVirtualCard() ->
          virtualCardAnalytics.openLimitsFromSettings()

        product.isCreditCard() ->
          creditCardAnalytics.openLimitsFromSettings()

        product.isMultiCard() ->
          multiCardAnalytics.openLimitsFromSettings()
      }
    }
  }

  /**
   * Same four limit branches in the same order, calling the quick-settings variant.
   */
  fun openLimitsFromQuickSettings(product: Product?) {
    when (product) {
      is CardEntity -> when {
        product.isDebetCard() ->
          debitCardAnalytics.openLimitsFromQuickSettings()

        product.isVirtualCard() ->
          virtualCardAnalytics.openLimitsFromQuickSettings()

        product.isCreditCard() ->
          creditCardAnalytics.openLimitsFromQuickSettings()

        product.isMultiCard() ->
          multiCardAnalytics.openLimitsFromQuickSettings()
      }
    }
  }

  /**
   * Same four limit branches; isMultiCard is checked last here, unlike in openProductPage.
   */
  fun chooseLimit(product: Product?) {
    when (product) {
      is CardEntity -> when {
        product.isDebetCard() ->
          debitCardAnalytics.chooseLimit()

        product.isVirtualCard() ->
          virtualCardAnalytics.chooseLimit()

        product.isCreditCard() ->
          creditCardAnalytics.chooseLimit()

        product.isMultiCard() ->
          multiCardAnalytics.chooseLimit()
      }
    }
  }

  /**
   * Same four limit branches as chooseLimit.
   */
  fun saveLimit(product: Product?) {
    when (product) {
      is CardEntity -> when {
        product.isDebetCard() ->
          debitCardAnalytics.saveLimit()

        product.isVirtualCard() ->
          virtualCardAnalytics.saveLimit()

        product.isCreditCard() ->
          creditCardAnalytics.saveLimit()

        product.isMultiCard() ->
          multiCardAnalytics.saveLimit()
      }
    }
  }

  /**
   * Same four limit branches as chooseLimit; null and accounts are ignored.
   */
  fun showLimitInvalidValue(product: Product?) {
    when (product) {
      is CardEntity -> when {
        product.isDebetCard() ->
          debitCardAnalytics.showLimitInvalidValue()

        product.isVirtualCard() ->
          virtualCardAnalytics.showLimitInvalidValue()

        product.isCreditCard() ->
          creditCardAnalytics.showLimitInvalidValue()

        product.isMultiCard() ->
          multiCardAnalytics.showLimitInvalidValue()
      }
    }
  }

  /**
   * Same four limit branches as chooseLimit.
   */
  fun showLimitChangedPage(product: Product?) {
    when (product) {
      is CardEntity -> when {
        product.isDebetCard() ->
          debitCardAnalytics.showLimitChangedPage()

        product.isVirtualCard() ->
          virtualCardAnalytics.showLimitChangedPage()

        product.isCreditCard() ->
          creditCardAnalytics.showLimitChangedPage()

        product.isMultiCard() ->
          multiCardAnalytics.showLimitChangedPage()
      }
    }
  }

  /**
   * Routes CurrentAccount and DepositAccount but not LoanAccount. Cards go through five predicates
   * with no isForteCard branch.
   */
  fun downloadStatement(product: Product?) {
    when (product) {
      is CurrentAccount ->
        currentAccountAnalytics.downloadStatement()
      is DepositAccount ->
        depositAnalytics.downloadStatement()
      is CardEntity -> when {
        product.isDebetCard() ->
          debitCardAnalytics.downloadStatement()

        product.isMultiCard() ->
          multiCardAnalytics.downloadStatement()

        product.isVirtualCard() ->
          virtualCardAnalytics.downloadStatement()

        product.isCreditCard() ->
          creditCardAnalytics.downloadStatement()

        product.isAdditionalCard() ->
          additionalCardAnalytics.downloadStatement()
      }
    }
  }

  /**
   * A DepositAccount is logged through openNewDepositPage, an event name different from the card
   * branches. Only debit and multi cards are routed.
   */
  fun openOrderCardPage(product: Product?) {
    when (product) {
      is DepositAccount ->
        depositAnalytics.openNewDepositPage()
      is CardEntity -> when {
        product.isDebetCard() ->
          debitCardAnalytics.openOrderCardPage()

        product.isMultiCard() ->
          multiCardAnalytics.openOrderCardPage()
      }
    }
  }

  /**
   * The only card-selection step that also handles DEPOSIT. For example,
   * chooseCurrency(ProductType.DEPOSIT) reaches depositAnalytics, whereas
   * chooseMasterCard(ProductType.DEPOSIT) falls to else.
   */
  fun chooseCurrency(type: ProductType?) {
    when (type) {
      ProductType.DEBIT_CARD ->
        debitCardAnalytics.chooseCurrency()
      ProductType.MULTI_CARD ->
        multiCardAnalytics.chooseCurrency()
      ProductType.DEPOSIT ->
        depositAnalytics.chooseCurrency()
      else -> Unit
    }
  }

  /**
   * Only DEBIT_CARD and MULTI_CARD are routed; every other value, including null, does nothing.
   */
  fun chooseMasterCard(type: ProductType?) {
    when (type) {
      ProductType.DEBIT_CARD ->
        debitCardAnalytics.chooseMasterCard()
      ProductType.MULTI_CARD ->
        multiCardAnalytics.chooseMasterCard()
      else -> Unit
    }
  }

  /**
   * Same two constants as chooseMasterCard.
   */
  fun chooseVisa(type: ProductType?) {
    when (type) {
      ProductType.DEBIT_CARD ->
        debitCardAnalytics.chooseVisa()
      ProductType.MULTI_CARD ->
        multiCardAnalytics.chooseVisa()
      else -> Unit
    }
  }

  /**
   * Same DEBIT_CARD and MULTI_CARD pair; DEPOSIT is not routed here.
   */
  fun showProductDescriptions(type: ProductType?) {
    when (type) {
      ProductType.DEBIT_CARD ->
        debitCardAnalytics.showProductDescriptions()
      ProductType.MULTI_CARD ->
        multiCardAnalytics.showProductDescriptions()
      else -> Unit
    }
  }

  /**
   * DEPOSIT maps to confirmDepositTerms, which differs from the confirmProductTerms name called on
   * the card helpers.
   */
  fun confirmProductTerms(type: ProductType?) {
    when (type) {
      ProductType.DEBIT_CARD ->
        debitCardAnalytics.confirmProductTerms()
      ProductType.MULTI_CARD ->
        multiCardAnalytics.confirmProductTerms()
      ProductType.DEPOSIT ->
        depositAnalytics.confirmDepositTerms()
      else -> Unit
    }
  }

  /**
   * From here to the end, the issue-delivery steps log only for DEBIT_CARD. MULTI_CARD, DEPOSIT
   * and null all reach else.
   */
  fun openReceptionMethodPage(type: ProductType?) {
    when (type) {
      ProductType.DEBIT_CARD ->
        debitCardAnalytics.openReceptionMethodPage()
      else -> Unit
    }
  }

  /**
   * Only DEBIT_CARD is routed, calling the ForIssue variant rather than the reissue event
   * chooseDelivery.
   */
  fun chooseDeliveryForIssue(type: ProductType?) {
    when (type) {
      ProductType.DEBIT_CARD ->
        debitCardAnalytics.chooseDeliveryForIssue()
      else -> Unit
    }
  }

  /**
   * Only DEBIT_CARD is routed, like the other issue steps.
   */
  fun openDeliveryConfirmPage(type: ProductType?) {
    when (type) {
      ProductType.DEBIT_CARD ->
        debitCardAnalytics.openDeliveryConfirmPage()
      else -> Unit
    }
  }

  /**
   * Only DEBIT_CARD is routed.
   */
  fun changeAddressForIssue(type: ProductType?) {
    when (type) {
      ProductType.DEBIT_CARD ->
        debitCardAnalytics.changeAddressForIssue()
      else -> Unit
    }
  }

  /**
   * Only DEBIT_CARD is routed; every other value does nothing.
   */
  fun confirmDeliveryForIssues(type: ProductType?) {
    when (type) {
      ProductType.DEBIT_CARD ->
        debitCardAnalytics.confirmDeliveryForIssues()
      else -> Unit
    }
  }

  /**
   * Takes a Product, unlike its ProductType-keyed neighbours. The card must pass isDebetCard, so a
   * multi card or any account logs nothing.
   */
  fun enterSmsCodeForDeliveryIssue(product: Product?) {
    when (product) {
      is CardEntity -> when {
        product.isDebetCard() ->
          debitCardAnalytics.enterSmsCodeForDeliveryIssue()
      }
    }
  }

  /**
   * Same single isDebetCard branch as enterSmsCodeForDeliveryIssue.
   */
  fun autoSmsCodeForDeliveryIssue(product: Product?) {
    when (product) {
      is CardEntity -> when {
        product.isDebetCard() ->
          debitCardAnalytics.autoSmsCodeForDeliveryIssue()
      }
    }
  }

  /**
   * Only DEBIT_CARD is routed.
   */
  fun openDeliveryDonePage(type: ProductType?) {
    when (type) {
      ProductType.DEBIT_CARD ->
        debitCardAnalytics.openDeliveryDonePage()
      else -> Unit
    }
  }

  /**
   * The self-delivery issue steps from here mirror the delivery steps above. Each logs only for
   * DEBIT_CARD or for a card with isDebetCard true.
   */
  fun chooseSelfDeliveryForIssue(type: ProductType?) {
    when (type) {
      ProductType.DEBIT_CARD ->
        debitCardAnalytics.chooseSelfDeliveryForIssue()
      else -> Unit
    }
  }

  /**
   * Only DEBIT_CARD is routed.
   */
  fun openSelfDeliveryConfirmPage(type: ProductType?) {
    when (type) {
      ProductType.DEBIT_CARD ->
        debitCardAnalytics.openSelfDeliveryConfirmPage()
      else -> Unit
    }
  }

  /**
   * Only DEBIT_CARD is routed.
   */
  fun changeOutletForIssue(type: ProductType?) {
    when (type) {
      ProductType.DEBIT_CARD ->
        debitCardAnalytics.changeOutletForIssue()
      else -> Unit
    }
  }

  /**
   * Only DEBIT_CARD is routed.
   */
  fun confirmSelfDeliveryForIssue(type: ProductType?) {
    when (type) {
      ProductType.DEBIT_CARD ->
        debitCardAnalytics.confirmSelfDeliveryForIssue()
      else -> Unit
    }
  }

  /**
   * Takes a Product, like enterSmsCodeForDeliveryIssue; only a card passing isDebetCard is logged.
   */
  fun enterSmsCodeForSelfDeliveryIssue(product: Product?) {
    when (product) {
      is CardEntity -> when {
        product.isDebetCard() ->
          debitCardAnalytics.enterSmsCodeForSelfDeliveryIssue()
      }
    }
  }

  /**
   * Same single isDebetCard branch as enterSmsCodeForSelfDeliveryIssue.
   */
  fun autoSmsCodeForSelfDeliveryIssue(product: Product?) {
    when (product) {
      is CardEntity -> when {
        product.isDebetCard() ->
          debitCardAnalytics.autoSmsCodeForSelfDeliveryIssue()
      }
    }
  }

  /**
   * Only DEBIT_CARD is routed; null and every other constant reach else.
   */
  fun openSelfDeliveryDonePage(type: ProductType?) {
    when (type) {
      ProductType.DEBIT_CARD ->
        debitCardAnalytics.openSelfDeliveryDonePage()
      else -> Unit
    }
  }
}
