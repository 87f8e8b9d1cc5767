package kz.calsavo.app.ui.main.home

import androidx.core.view.isVisible
import kz.calsavo.app.R
import kz.calsavo.app.core.extension.findCreditOrNull
import kz.calsavo.app.core.extension.findDebitOrNull
import kz.calsavo.app.core.extension.hideAndStopShimmer
import kz.calsavo.app.core.extension.showAndStartShimmer
import kz.calsavo.app.core.functional.StatefulResource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.view.SmartPushBottomSheetFragment
import kz.calsavo.app.data.remote.model.product.loan.ForteBlackLoanType
import kz.calsavo.app.domain.model.Products
import kz.calsavo.app.entity.CardAccount
import kz.calsavo.app.entity.CardEntity
import kz.calsavo.app.entity.CurrentAccount
import kz.calsavo.app.entity.DepositAccount
import kz.calsavo.app.entity.LoanAccount
import kz.calsavo.app.entity.PrepaymentAccount
import kz.calsavo.app.entity.Product
import kz.calsavo.app.entity.isBlocked
import kz.calsavo.app.entity.isCreditDebitCard
import kz.calsavo.app.entity.isOpen
import kz.calsavo.app.entity.isSoloOrBlueCard
import kz.calsavo.app.entity.isTemporaryBlocked
import kz.calsavo.app.ui.main.OnDeepLinkAction
import kz.calsavo.app.ui.main.home.adapter.MainProductSettingsClickListener
import kz.calsavo.app.ui.main.home.adapter.MainProductTransactionsListener
import kz.calsavo.app.ui.main.home.dialog.ChoosePickUpMethodFragment
import kz.calsavo.app.ui.main.home.dialog.GPayCardBottomSheetFragment
import kz.calsavo.app.ui.main.home.dialog.SelectCategoriesDialog
import kz.calsavo.app.ui.main.home.helper.SmartPushClickListener
import kz.calsavo.app.ui.main.home.view.pager.ActivePage
import kz.calsavo.app.ui.main.home.view.pager.MainProductListBottomDialog
import kz.calsavo.app.ui.main.home.view.pager.MainProductMultiCardAccountsBottomDialogFragment
import kz.calsavo.app.ui.main.home.view.pager.PagerProductModel
import kz.calsavo.app.ui.main.home.view.pager.ProductData
import kz.calsavo.app.ui.main.home.view.pager.binder.info.CreditModel
import kz.calsavo.app.ui.main.home.view.pager.binder.info.ProductViewType
import kz.calsavo.app.ui.main.home.view.pager.binder.info.additional.BonusModel
import kz.calsavo.app.ui.main.home.view.pager.binder.info.additional.CardCreditModel
import kz.calsavo.app.ui.productTour.GpayTourClickListener
import kz.calsavo.app.ui.products.certificate.account_info.HowDownloadCertificateCallback
import kz.calsavo.app.ui.products.settings.view.AccountOperation
import kz.calsavo.app.ui.products.settings.view.getSettingsForProduct
import kz.calsavo.app.ui.products.settings.view.getSettingsLoungeItem
import kz.calsavo.app.ui.products.settings.view.getSettingsSoloItem

class HomeFragment : BaseFragment(),
    OnDeepLinkAction,
    MainProductListBottomDialog.OnProductSelectedListener,
    MainProductMultiCardAccountsBottomDialogFragment.OnMultiCardAccountSelectedListener,
    SmartPushClickListener,
    MainProductListBottomDialog.OnDefaultProductSelectedListener,
    MainProductSettingsClickListener,
    MainProductTransactionsListener,
    GpayTourClickListener,
    MainProductListBottomDialog.OnOpenNewProductClickedListener,
    GPayCardBottomSheetFragment.OnGpayOptionsCallback,
    SelectCategoriesDialog.Callback,
    SmartPushBottomSheetFragment.SmartPushBottomSheetListener,
    HowDownloadCertificateCallback,
    ChoosePickUpMethodFragment.DeliveryTypeListener {

    private var serviceAmount: Double? = null

    private var currentProduct: Product? = null
    private var currentProductDate: ProductData? = null
    private var currentProductBalanceVisibility: Boolean? = null
    private var bonusModel: BonusModel? = null
    private var isChildWithOneCard: Boolean = false

    private fun bindProductData() {
        currentProduct?.let { currentProduct ->
            val pagerProductData = currentProductDate!!
            val productModel = createProductModel(pagerProductData, isChildWithOneCard)
            binding.pager.setProduct(productModel)
            bindActivation(currentProduct)
            bindNavigationButtons(currentProduct)
            bindAdditionalButtons(productModel)

            // Order in the settings list is solo widget, then lounge widget, then the product's
            // own settings; either widget is left out when its getter returns null.
            val settingsList = mutableListOf<Any>()
            val soloWidget =
                getSettingsSoloItem(
                    homeViewModel.soloWidget.value
                )
            if (soloWidget != null) {
                settingsList.add(soloWidget)
            }
            val loungeWidget =
                getSettingsLoungeItem(
                    homeViewModel.loungeWidget.value
                )
            if (loungeWidget != null) {
                settingsList.add(loungeWidget)
            }
            settingsList.addAll(
                getSettingsForProduct(
                    currentProduct,
                    requireContext(),
                    homeViewModel.blackLoanSettingsOperationLiveData.value,
                    isChildWithOneCard = isChildWithOneCard
                )
            )
            settingsAdapter.submitList(settingsList)
            bindBottomSection()
        }
    }

    private fun bindServiceCommission(products: Products?, selectedProduct: Product?) {
        with(binding) {
            // Hidden first so the button stays hidden when the product is neither a CardEntity nor
            // a CardAccount, or when it has no commission.
            btnServiceCommission.root.isVisible = false
            (selectedProduct as? CardEntity)?.also { cardEntity ->
                val cardEntityIban = cardEntity.accounts.firstOrNull()?.iban
                val cardAccount = products
                    ?.accounts?.find { account ->
                        account.iban == cardEntityIban
                    } as? CardAccount
                cardAccount?.bankServiceCommission?.let { amount ->
                    if (amount.amount > 0) {
                        btnServiceCommission.root.isVisible = true
                        btnServiceCommission.tvAmount.text =
                            getString(R.string.negative_amount, amount.toSpan())
                        // serviceAmount is only written for a positive amount; a zero or negative
                        // commission hides the button but keeps the previous value.
                        serviceAmount = amount.amount
                    } else {
                        btnServiceCommission.root.isVisible = false
                    }
                }
            }
            (selectedProduct as? CardAccount)?.also { account ->
                account.bankServiceCommission?.let { amount ->
                    if (amount.amount > 0) {
                        btnServiceCommission.root.isVisible = true
                        btnServiceCommission.tvAmount.text =
                            getString(R.string.negative_amount, amount.toSpan())
                        serviceAmount = amount.amount
                    } else {
                        btnServiceCommission.root.isVisible = false
                    }
                }
            }
        }
    }

    private fun bindBottomSection() {
        val viewState =
            homeViewModel.transactionListViewState.value

        currentProduct?.let { currentProduct ->
            val cardEntity = currentProduct as? CardEntity
            val state = cardEntity?.cardState
            with(binding) {
                transactionListErrorLayout.root.isVisible = false
                when (pager.activePage) {
                    ActivePage.Left -> {
                        // Each page keeps only its own adapter in concatAdapter: Left shows
                        // transactions and Right shows settings. ConcatAdapter.addAdapter returns
                        // false for an adapter already present, so rebinding does not add it
                        // twice.
                        concatAdapter.removeAdapter(settingsAdapter)
                        // A non-card product has a null cardEntity, so it always takes the
                        // transaction branch.
                        if (cardEntity != null && !cardEntity.cardState.isOpen()) {
                            bindProductBlockedLayout(currentProduct)
                            transactionListShimmerLayout.container.hideAndStopShimmer()
                            transactionListShimmerLayout.root.isVisible = false
                            contentList.isVisible = false
                            notificationsPager.isVisible = notificationsAdapter.itemCount > 0
                        } else {
                            productBlockedLayout.container.isVisible = false
                            when (viewState) {
                                is StatefulResource.Initial -> {
                                    contentList.isVisible = false
                                    transactionListShimmerLayout.container.showAndStartShimmer()
                                    transactionListShimmerLayout.root.isVisible = true
                                }
                                is StatefulResource.Data, is StatefulResource.Loading -> {
                                    concatAdapter.addAdapter(transactionsPagedAdapter)
                                    transactionListShimmerLayout.container.hideAndStopShimmer()
                                    transactionListShimmerLayout.root.isVisible = false
                                    contentList.isVisible = true
                                    notificationsPager.isVisible =
                                        notificationsAdapter.itemCount > 0
                                }
                                is StatefulResource.Error -> {
                                    transactionListShimmerLayout.container.hideAndStopShimmer()
                                    transactionListShimmerLayout.root.isVisible = false
                                    transactionListErrorLayout.root.isVisible = true
                                    contentList.isVisible = false
                                    productBlockedLayout.root.isVisible = false
                                }
                            }
                        }
                    }
                    ActivePage.Right -> {
                        concatAdapter.removeAdapter(transactionsPagedAdapter)
                        notificationsPager.isVisible = false
                        transactionListShimmerLayout.container.hideAndStopShimmer()
                        transactionListShimmerLayout.root.isVisible = false
                        contentList.isVisible = true
                        concatAdapter.addAdapter(settingsAdapter)
                        // For a non-card product, state is null and goes straight to the extension
                        // functions.
                        if (state.isBlocked()) {
                            bindProductBlockedLayout(currentProduct)
                            productBlockedLayout.container.isVisible = true
                            contentList.isVisible = false
                        }
                        // This check runs after the blocked check, so for a temporarily blocked
                        // state the blocked container ends up hidden while contentList keeps
                        // whatever the blocked branch set.
                        if (state.isTemporaryBlocked()) {
                            productBlockedLayout.container.isVisible = false
                        }
                    }
                }
            }
        }
    }

    private fun createProductModel(
        productData: ProductData,
        isChildWithOneCard: Boolean
    ): PagerProductModel {
        val product = productData.product
        val viewType = createViewType(productData)
        val cardCreditModel = createCardCreditModel(product, viewType)
        val bonus = bonusModel
        val balanceModel = createBalanceModel(
            productData,
            currentProductBalanceVisibility,
            viewType
        )
        val depositModel = createDepositModel(product)
        val creditModel = createCreditModel(product)

        val model = PagerProductModel(
            data = productData,
            viewType = viewType,
            product = product,
            buttonListener = {
                homePageAnalytics.onCardsAccountsClicked()
                homeNavigator.openProducts()
            },
            bonus = bonus,
            balanceModel = balanceModel,
            depositModel = depositModel,
            creditModel = creditModel,
            cardCreditModel = cardCreditModel,
            isChildWithOneCard = isChildWithOneCard
        )
        return model
    }

    private fun createViewType(productData: ProductData): ProductViewType {
        val product = productData.product
        return when {
            product is CardEntity -> {
                val isSpecialCard: Boolean =
                    isSoloOrBlueCard(product) || isCreditDebitCard(product)
                when {
                    // A solo or blue card that is also credit-debit becomes BonusCredit, not
                    // BonusSpecial, because the credit-debit test decides between the two.
                    isSpecialCard && !isCreditDebitCard(product) -> ProductViewType.BonusSpecial
                    isSpecialCard && isCreditDebitCard(product) -> ProductViewType.BonusCredit
                    else -> ProductViewType.Default
                }
            }
            product is CurrentAccount || product is CardAccount || product is PrepaymentAccount -> ProductViewType.Default
            product is LoanAccount -> ProductViewType.Credit
            product is DepositAccount -> ProductViewType.Deposit
            else -> throw IllegalArgumentException("Wrong type of product: given: ${productData.product::class.java.name}")
        }
    }

    private fun createCreditModel(product: Product): CreditModel? {
        val loanAccount = product as? LoanAccount
        // creditType holds the next payment date; the model is built only when this date, the
        // payment count and the duration are all non-null.
        val creditType = loanAccount?.nextPaymentDate
        val paymentsCount = loanAccount?.paymentsCount
        val durationInMonth = loanAccount?.durationInMonths
        return if (creditType != null && paymentsCount != null && durationInMonth != null) {
            // toInt() truncates, so a count of 12.9 becomes 12.
            CreditModel(paymentsCount.toInt(), durationInMonth.toInt(), creditType)
        } else {
            null
        }
    }

    private fun createCardCreditModel(
        product: Product,
        viewType: ProductViewType
    ): CardCreditModel? {
        return when (viewType) {
            is ProductViewType.BonusCredit -> {
                // createViewType returns BonusCredit only for a CardEntity, so this cast holds
                // when viewType was produced there.
                val card = product as CardEntity
                val isBalanceVisible =
                    currentProductBalanceVisibility ?: card.balanceIsVisibleOnMain
                val cardBlackLoanTypeList =
                    homeViewModel.blackLoanTypesLiveData.value ?: emptyList()
                val hasLoansAvailable = cardBlackLoanTypeList.isNotEmpty()
                val hasCardLoan =
                    cardBlackLoanTypeList.contains(ForteBlackLoanType.CARD)
                val isCreditLoanActivation =
                    homeViewModel.blackLoanSettingsOperationLiveData.value == AccountOperation.ACTIVATE_CASH_CREDIT

                // Own and credit funds are labelled only when the CARD loan type is present. Any
                // other loan type still sets hasCardLoans but leaves both labels null.
                val ownAmount = if (!hasCardLoan) {
                    null
                } else {
                    val ownAccount = findDebitOrNull(
                        card.accounts
                    )
                    val ownAvailableBalance = ownAccount
                        ?.availableBalance
                        ?.toSpan()
                        ?.toString()

                    if (!hasCardLoan || ownAccount == null || ownAvailableBalance == null) {
                        null
                    } else "${getString(R.string.own_funds)} $ownAvailableBalance"
                }
                val creditAmount = if (!hasCardLoan) {
                    null
                } else {
                    val creditAccount = findCreditOrNull(
                        card.accounts
                    )
                    val creditAvailableBalance = creditAccount
                        ?.availableBalance
                        ?.toSpan()
                        ?.toString()

                    if (!hasCardLoan || creditAccount == null || creditAvailableBalance == null) {
                        null
                    } else "${getString(R.string.credit_funds)} $creditAvailableBalance"
                }

                // Hiding the balance clears both labels, but hasCardLoans and
                // isCreditLoanActivation are still passed through. For example, a card with a CARD
                // loan and its balance hidden yields hasCardLoans = true with ownBalance and
                // creditBalance both null.
                val finalOwnAmount = if (!isBalanceVisible) {
                    null
                } else ownAmount
                val finalCreditAmount =
                    if (!isBalanceVisible) null else creditAmount

                CardCreditModel(
                    hasCardLoans = hasLoansAvailable,
                    ownBalance = finalOwnAmount,
                    creditBalance = finalCreditAmount,
                    isCreditLoanActivation = isCreditLoanActivation
                )
            }
            else -> null
        }
    }
}
