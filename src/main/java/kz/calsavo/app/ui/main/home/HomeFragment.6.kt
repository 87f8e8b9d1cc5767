package kz.calsavo.app.ui.main.home

import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.fragment.app.commitNow
import kotlinx.coroutines.launch
import kz.calsavo.app.R
import kz.calsavo.app.auth.observePushBalance
import kz.calsavo.app.core.extension.getActualBalance
import kz.calsavo.app.core.extension.getBalance
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.extension.showOrHide
import kz.calsavo.app.core.functional.StatefulResource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.view.SmartPushBottomSheetFragment
import kz.calsavo.app.data.remote.model.product.loan.ForteBlackLoanType
import kz.calsavo.app.domain.model.Products
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.entity.CardEntity
import kz.calsavo.app.entity.CardIssueState
import kz.calsavo.app.entity.CardState
import kz.calsavo.app.entity.DepositAccount
import kz.calsavo.app.entity.LoanAccount
import kz.calsavo.app.entity.Product
import kz.calsavo.app.entity.isChildCard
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
import kz.calsavo.app.ui.main.home.view.pager.ProductData
import kz.calsavo.app.ui.main.home.view.pager.binder.info.DepositModel
import kz.calsavo.app.ui.main.home.view.pager.binder.info.ProductViewType
import kz.calsavo.app.ui.main.home.view.pager.binder.info.additional.BalanceModel
import kz.calsavo.app.ui.productTour.GpayTourClickListener
import kz.calsavo.app.ui.products.certificate.account_info.HowDownloadCertificateCallback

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

    private var products: Products? = null

    private var currentProduct: Product? = null
    private var currentProductDate: ProductData? = null

    /**
     * Local override of balance visibility. It is null until the user toggles, and it is reset to
     * null whenever a new product arrives.
     */
    private var currentProductBalanceVisibility: Boolean? = null

    /**
     * Returns null unless the product is a deposit with both an interest rate and a duration in
     * months.
     */
    private fun createDepositModel(product: Product): DepositModel? {
        val depositAccount = (product as? DepositAccount) ?: return null
        val interestRate = depositAccount.interestRate ?: return null
        val months = depositAccount.durationInMonths ?: return null
        return DepositModel(interestRate, months)
    }

    /**
     * For a multi-card, the balance comes from the selected account, but the default visibility
     * still comes from the multi-card's own product.
     */
    private fun createBalanceModel(
        data: ProductData,
        forceVisibility: Boolean? = null,
        productType: ProductViewType,
    ): BalanceModel {
        val product = if (data is ProductData.MultiCard) {
            data.currentAccount
        } else {
            data.product
        }
        // BonusCredit casts the product to CardEntity, so a non-card product with that view type
        // throws ClassCastException.
        val (balanceName, balance) = if (productType is ProductViewType.BonusCredit) {
            extractBlackBalanceData(product as CardEntity)
        } else {
            extractBalanceData(product)
        }

        // An explicit forceVisibility wins over the stored per-product flag. Passing null falls
        // back to balanceIsVisibleOnMain.
        val visibility = forceVisibility ?: data.product.balanceIsVisibleOnMain
        // Toggling visibility stores a local override, reports it to the view model, then rebinds
        // so the new state shows before any reload.
        return BalanceModel(
            name = balanceName,
            balance = balance,
            balanceIsVisible = visibility,
            isMultiCard = data is ProductData.MultiCard,
            callback = ::createBalanceModelCallback,
            onClickVisibility = { value ->
                currentProductBalanceVisibility = value
                homeViewModel.onBalanceOnMainVisibilityChanged(data, value)
                bindProductData()
            },
        )
    }

    private fun extractBlackBalanceData(
        creditCard: CardEntity,
    ): Pair<String, Balance> {
        // A null or empty list of black loan types gives the own-funds label, so the label can
        // change once that LiveData delivers. Its observer calls updateViewState.
        val blackLoanTypes = homeViewModel.blackLoanTypesLiveData.value

        val name = resources.getString(
            if (blackLoanTypes.isNullOrEmpty()) R.string.own_funds
            else R.string.available_funds,
        )

        // Throws if the card has no total black-card available balance. The BonusCredit view type
        // must only be used for cards that carry it.
        val balance = creditCard.totalBlackCardAvailableBalance!!

        return name to balance
    }

    private fun extractBalanceData(data: Product): Pair<String, Balance?> {
        // Deposits show their actual balance, loans their next payment, and every other product
        // its available balance.
        return if (data is DepositAccount) {
            val name = resources.getString(R.string.own_funds)
            val balance = data.getActualBalance()
            name to balance
        } else if (data is LoanAccount) {
            val name = resources.getString(R.string.next_payment)
            // Throws if a loan account has no next payment amount.
            val balance = data.nextPaymentAmount!!
            name to balance
        } else {
            val name = resources.getString(R.string.details_available_balance)
            val balance = data.getBalance()
            name to balance
        }
    }

    /**
     * Branch order matters. A loan on the left page takes the button first. For open cards,
     * activation outranks PIN setup, and PIN setup outranks the loan offer. The wallet buttons are
     * bound only when none of these apply.
     */
    private fun bindActivation(product: Product) {
        if (binding.pager.activePage == ActivePage.Left
            && currentProduct is LoanAccount
        ) {
            binding.newCard.setText(R.string.make_loan_payment_title)
            binding.newCard.show()
        } else if (
            homeViewModel.currentProductLiveData.value !is StatefulResource.Loading<*>
            && product is CardEntity
            && product.cardState == CardState.OPEN
        ) {
            // A null isCardOwner counts as not the owner here.
            val isChildNoOwnerCard = product.isChildCard() && product.isCardOwner != true
            val isActivationNeed = product.cardIssueState == CardIssueState.DELIVERING_BY_COURIER
            // A card without PIN information is treated as having a PIN set
            val isPinSet = product.isPinSet ?: true

            when {
                binding.pager.activePage == ActivePage.Left
                    && isActivationNeed -> {
                    binding.newCard.setText(R.string.plastic_card_activate)
                    // For a child card whose user is not the owner, this branch still matches and
                    // hides the button. The PIN and loan branches are then never reached for such
                    // a card.
                    binding.newCard.visibility = if (isChildNoOwnerCard) GONE else VISIBLE
                }
                binding.pager.activePage == ActivePage.Left
                    && !isPinSet
                    && !isChildNoOwnerCard -> {
                    binding.newCard.setText(R.string.plastic_card_passw)
                    binding.newCard.show()
                }
                // The loan offer needs a PIN treated as set, confirmed ownership and a card that
                // is not a child card.
                binding.pager.activePage == ActivePage.Left
                    && isPinSet
                    && product.isCardOwner == true
                    && !product.isChildCard() -> {
                    binding.newCard.setText(R.string.apply_for_a_loan)
                    binding.newCard.show()
                }
                else -> {
                    binding.newCard.hide()
                    bindDigitalWallet(product)
                }
            }
        } else {
            binding.newCard.hide()
        }
    }

    private fun bindDigitalWallet(product: Product) {
        if (
            homeViewModel.currentProductLiveData.value !is StatefulResource.Loading<*>
            && product is CardEntity
            && product.cardState == CardState.OPEN
            && !(product.isChildCard() && product.isCardOwner == false)
            && activePage !is ActivePage.Left
        ) {
            val isGPayActive = opcHelper.isActive()
            val isActiveCardStatus = samsungPayHelper.isActiveCardStatus()
            // Without Samsung Pay, either the Google Pay button or the already-added label is
            // shown, never both. With Samsung Pay, only its button is toggled and the
            // already-added label is left as it was.
            if (samsungPayHelper.isSamsungPayNotSupported()) {
                if (!isGPayActive) {
                    binding.addToGooglePayButton.root.show()
                    binding.alreadyAdded.hide()
                } else {
                    binding.addToGooglePayButton.root.hide()
                    binding.alreadyAdded.show()
                }
            } else {
                binding.addToSamsungPayButton.root.showOrHide(!isActiveCardStatus)
            }
        } else {
            binding.addToSamsungPayButton.root.hide()
            binding.addToGooglePayButton.root.hide()
            binding.alreadyAdded.hide()
        }
    }

    private fun observeViewModel() {
        // Inside this block `this` is viewLifecycleOwner, so every observer stops with the view
        // rather than with the fragment.
        with(viewLifecycleOwner) {
            mainViewModel.productForSetting.observe(this, ::openProductSettings)
            mainViewModel.refreshData.observe(this, ::fetchData)
            mainViewModel.provisionLiveData.observe(this, ::handleGoogleProvision)
            mainViewModel.createWalletEvent.observe(this, ::walletCreated)
            homeViewModel.remoteNotificationUnreadCount.observe(this, ::handleNotificationUnreadCount)
            homeViewModel.checkIsBlocked.observe(this, ::handleCheckBlockUser)

            // updateViewState runs for every state, including loading and error. Only Data updates
            // the cached product fields.
            homeViewModel.currentProductLiveData.observe(this) { state: StatefulResource<ProductData> ->
                if (state is StatefulResource.Data<ProductData>) {
                    currentProductDate = state.data
                    val data = state.data
                    currentProduct = data.product
                    // A newly delivered product drops any visibility override left from the
                    // previous one.
                    currentProductBalanceVisibility = null
                    // Card products load wallet tokens for whichever wallet the device supports.
                    // Any other product clears the OPC state.
                    if (data.product is CardEntity) {
                        if (samsungPayHelper.isSamsungPaySupported()) {
                            getAllCardsFromSamsungPay()
                        } else {
                            getListGPayToken()
                            setupOPCPayment()
                        }
                    } else {
                        opcHelper.clearOPC()
                    }

                    // For updating commissions views
                    bindServiceCommission(
                        products = products,
                        selectedProduct = currentProduct,
                    )
                }
                updateViewState()
            }

            homeViewModel.blackLoanSettingsOperationLiveData.observe(this) {
                updateViewState()
            }

            homeViewModel.blackLoanTypesLiveData.observe(this) {
                updateViewState()
            }

            homeViewModel.blackLoanResumeDialogEvent.observe(this) {
                openDialogResumeLoanRequest()
            }

            // Only this template opens the native loan form with the template passed along. Every
            // other type opens the web loan flow titled with the loan name.
            homeViewModel.blackOpenLoanEvent.observe(this) { loanType:ForteBlackLoanType ->
                when (loanType.productTemplate) {
                    "RBLBLACKLOANAUTOPAYMENT30" -> navController.navigateTo(
                        HomeFragmentDirections.actionMainHomeFragmentToLoanForm(loanType.productTemplate),
                    )
                    else -> navController.navigateTo(
                        HomeFragmentDirections.actionToLoanWeb(
                            params = Constants.LOANS_FORTE_ID_NAME,
                            title = loanType.name,
                        ),
                    )
                }
            }

            homeViewModel.currentProductPanLiveData.observe(this, ::handleProductPanState)
            homeViewModel.cvvLiveData.observe(this, ::handleCvvState)
            homeViewModel.smartPushLiveData.observe(this, ::handleSmartPush)
            homeViewModel.transactions.observe(this, ::handleProductContentList)

            // An empty observer still counts as active, so this LiveData stays active while the
            // view lives.
            homeViewModel.transactionListViewState.observe(this) {}

            homeViewModel.blockUserEvent.observe(this, ::handleBlockUser)

            // Refreshes only when a product update finishes, not when it starts.
            homeViewModel.updateProductProgressState.observe(this) { isLoading: Boolean ->
                if (!isLoading) {
                    updateViewState()
                }
            }

            // Each error shows a retry dialog. Confirming calls tryAgain on the view model.
            homeViewModel.errorEvent.observe(this) { errorMessage: String ->
                RetryDialogFragment.Builder()
                    .setTitle(R.string.core_error)
                    .setMessage(errorMessage)
                    .setBtnConfirmText(R.string.core_btn_retry)
                    .setListener { homeViewModel.tryAgain() }
                    .create()
                    .show(childFragmentManager, RetryDialogFragment.TAG)
            }

            homeViewModel.bonusBalanceLiveData.observe(this, ::handleBonusBalance)

            homeViewModel.shouldSelectBonus.observe(this) { isVisible: Boolean ->
                binding.pager.binding.viewShowingPage.showOrHide(isVisible)
            }

            homeViewModel.cardCertificate.observe(this, ::handleCardCertificate)

            // The push is limited to one show and cannot be cancelled. Owners get set-up and
            // decline buttons, while non-owners only get close.
            homeViewModel.showPushToSetupBonusEvent.observe(this) { (bonusCard, isOwner) ->
                runFPS<ProductBonusesSmartPush> {
                    numberOfShows(1)
                    title(R.string.info_show_bonuses)
                    message(R.string.info_show_bonuses_content)
                    if (isOwner) {
                        firstButtonText(R.string.core_button_set_up)
                        secondButtonText(R.string.bonuses_dont_have_weekly_button)
                    } else {
                        firstButtonText(R.string.core_button_close)
                    }
                    logo(R.drawable.logo_bonus)
                    handler(
                        ProductBonusesSmartPush.Handler(
                            bonusCard = bonusCard,
                            isOwner = isOwner,
                        ),
                    )
                }.builder()
                    .setCancellable(false)
                    .show(parentFragmentManager, "ProductBonusesSmartPush")
            }

            homeViewModel.soloWidget.observe(this) { solo: SoloWidget? ->
                binding.header.widgetSolo.run {
                    if (solo == null) {
                        root.hide()
                    } else {
                        root.show()
                        description.text = solo.title
                        button.text = solo.btnTitle
                        button.setOnClickListener {
                            SimpleWebFragment.start(
                                manager = navController,
                                params = WebInfoParams(
                                    url = solo.linkToOpen,
                                ),
                            )
                        }
                    }
                }
            }

            homeViewModel.loungeWidget.observe(this) { widget: LoungeWidget? ->
                binding.header.widgetLounge.run {
                    if (widget == null) {
                        root.hide()
                    } else {
                        root.show()
                        root.setStartImageUrl(widget.image ?: "")
                        description.text = widget.text
                        logo.setImageUrl(imageUrl = widget.logo ?: "")
                        root.setOnClickListener(
                            Click {
                                val product = currentProduct
                                // Anything other than a GOLD account goes to transfers with the
                                // lounge link. Only GOLD accounts go on to the QR code flow below.
                                if (product !is Account || product.accountType != AccountType.GOLD) {
                                    mainViewModel.onTransferEvent(
                                        TransferParam(
                                            loungeUrl = widget.linkToOpen,
                                        ),
                                    )
                                    return@Click
                                }
                                // The dialog cannot be cancelled by the user and is dismissed only
                                // at the end of the coroutine below.
                                val loadingDialog = LoadingDialogFragment().apply {
                                    setCancellable(false)
                                    show(this@HomeFragment.childFragmentManager, "LoadingDialogFragment")
                                }
                                host.scopeMain.launch {
                                    if (deviceUtils.hasCameraPermission()) {
                                        host.safeDelay(500)
                                        navController.navigateTo(
                                            MainFragmentDirections.actionMainFragmentToQrCode(
                                                isLounge = true,
                                                link = widget.linkToOpen,
                                            ),
                                        )
                                    } else {
                                        // commitNow adds the permission dialog synchronously,
                                        // before its listener is set. Its listener opens the QR
                                        // screen without the widget's link.
                                        requireFragmentManager().commitNow {
                                            SimplePermissionsDialog().also {
                                                add(it, it.fragmentTag)
                                            }
                                                .setListener {
                                                    navController.navigateTo(
                                                        MainFragmentDirections.actionMainFragmentToQrCode(
                                                            isLounge = true,
                                                            link = "",
                                                        ),
                                                    )
                                                }
                                        }
                                    }

                                    // Runs after either branch. In the permission branch this
                                    // happens right after the dialog is added, without waiting for
                                    // the user's answer.
                                    loadingDialog.dismiss()
                                }
                            },
                        )
                    }
                }
            }

            homeViewModel.openLoansEvent.observe(this, ::openLoans)
            homeViewModel.selectSoloCard.observe(this, ::handleSoloCard)
            homeViewModel.selectGpayCard.observe(this, ::handleDigitalWalletCard)
            homeViewModel.openCloseCardActions.observe(viewLifecycleOwner, ::handleOpenCloseCard)

            homeViewModel.openSoloCardAction.observe(viewLifecycleOwner) { event ->
                when (event) {
                    is HomeViewModel.SOLO_ACTION_OPEN -> {
                        mainViewModel.openProductAddition(ProductDial(DebitCardArgs(isSolo = true)))
                    }
                    is HomeViewModel.SOLO_ACTION_DIAL_TRANSFERS -> {
                        openTransfers(TransferDial(isSolo = true))
                    }
                }
            }

            homeViewModel.isChildWithOneCardLiveData.observe(viewLifecycleOwner) { isChildWithOneCard: Boolean ->
                mainViewModel.shouldCreateCardAccess(isChildWithOneCard)
            }

            homeViewModel.getProductsLiveData.observe(viewLifecycleOwner, ::handleProducts)
            homeViewModel.payloadForSamsungPay.observe(viewLifecycleOwner, ::addCardToSamsungPay)
            homeViewModel.destinationProductsLiveData.observe(viewLifecycleOwner, ::handleDestinationProduct)

            cardDetailsViewModel.changeUserAccount.observe(this, ::handleChangeUserAccount)
            cardDetailsViewModel.loadProductsEvent.observe(this, ::handleLoadProductsForDefaultAccount)
            cardDetailsViewModel.blockCardEvent.observe(this, ::handleBlockCard)
            cardDetailsViewModel.repaymentDataEvent.observe(this, ::handleOnRepaymentRequested)
            cardDetailsViewModel.openPaymentScheduleEvent.observe(this, ::handleOpenScheduleEvent)

            // A balance push reloads products as an update that refreshes multi-cards but leaves
            // transactions as they are.
            this@HomeFragment.observePushBalance {
                homeViewModel.loadProducts(
                    isUpdate = true,
                    canUpdateTransactions = false,
                    canUpdateMultiCards = true,
                )
            }
        }
    }

}
