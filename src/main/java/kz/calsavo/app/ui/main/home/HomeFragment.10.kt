package kz.calsavo.app.ui.main.home

import android.net.Uri
import android.os.Bundle
import com.google.android.gms.common.api.ApiException
import com.samsung.android.sdk.samsungpay.v2.StatusListener
import com.samsung.android.sdk.samsungpay.v2.card.AddCardInfo
import com.samsung.android.sdk.samsungpay.v2.card.AddCardListener
import com.samsung.android.sdk.samsungpay.v2.card.Card
import com.samsung.android.sdk.samsungpay.v2.card.GetCardListener
import kz.calsavo.app.R
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.functional.State
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.view.ForteAlertDialog
import kz.calsavo.app.core.view.SmartPushBottomSheetFragment
import kz.calsavo.app.domain.model.Products
import kz.calsavo.app.entity.CardAccountType
import kz.calsavo.app.entity.CardEntity
import kz.calsavo.app.entity.LoanAccount
import kz.calsavo.app.entity.PaymentSystem
import kz.calsavo.app.entity.Product
import kz.calsavo.app.entity.SmartPush
import kz.calsavo.app.entity.transactions.Transaction
import kz.calsavo.app.ui.activate.ActivateCardActivity
import kz.calsavo.app.ui.main.OnDeepLinkAction
import kz.calsavo.app.ui.main.home.adapter.MainProductSettingsClickListener
import kz.calsavo.app.ui.main.home.adapter.MainProductTransactionsListener
import kz.calsavo.app.ui.main.home.dialog.ChoosePickUpMethodFragment
import kz.calsavo.app.ui.main.home.dialog.GPayCardBottomSheetFragment
import kz.calsavo.app.ui.main.home.dialog.SelectCategoriesDialog
import kz.calsavo.app.ui.main.home.helper.SamsungPayErrorCode
import kz.calsavo.app.ui.main.home.helper.SmartPushClickListener
import kz.calsavo.app.ui.main.home.model.OpenLoansDTO
import kz.calsavo.app.ui.main.home.model.SamsungPayStatus
import kz.calsavo.app.ui.main.home.view.pager.MainProductListBottomDialog
import kz.calsavo.app.ui.main.home.view.pager.MainProductMultiCardAccountsBottomDialogFragment
import kz.calsavo.app.ui.productTour.GpayTourClickListener
import kz.calsavo.app.ui.products.DeliveryType
import kz.calsavo.app.ui.products.cashback.BonusOverviewActivity
import kz.calsavo.app.ui.products.certificate.account_info.HowDownloadCertificateCallback
import kz.calsavo.app.ui.products.loans.LoansOverviewActivity
import timber.log.Timber

/**
 * Home screen. It implements the callbacks of its own dialogs, bottom sheets and adapters, so
 * results return here without extra wiring.
 */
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

    companion object

    private fun handleOpenCloseCard(action: OpenCloseCardAction) {
        if (action is OpenCloseCardAction.OpenCloseCard) {
            homeNavigator.openCloseCardScreen(
                action.productId,
                action.externalId,
                action.accountId
            )
        } else if (action is OpenCloseCardAction.CloseCurrentAccount) {
            homeNavigator.openCloseCurrentAccountScreen(
                action.productId,
                action.accountNumber,
                action.currency,
                action.closeAccountType
            ) {
                // The refresh indicator is set before reloading so the reload is visible. Only
                // account and deposit closing refresh the screen. Card closing passes no callback.
                binding.swipeRefresh.isRefreshing = true
                refreshData()
            }
        } else if (action is OpenCloseCardAction.CloseDepositAccount) {
            homeNavigator.openCloseDepositAccount(
                action.iban,
                action.currency,
                action.closeAccountType
            ) {
                binding.swipeRefresh.isRefreshing = true
                refreshData()
            }
        } else if (action is OpenCloseCardAction.ShowErrorDialog) {
            // Skipped when the fragment is detached. The same message fills both the title and the
            // description.
            context?.let { ctx ->
                ForteAlertDialog.Companion.Builder(ctx, parentFragmentManager)
                    .setTitle(action.message.getString(ctx))
                    .setDescription(action.message.getString(ctx))
                    .setPositiveButton(R.string.ok)
                    .show()
            }
        }
    }

    private var products: Products? = null

    private var currentProduct: Product? = null

    private fun handleProducts(result: State<Products>) {
        when (result) {
            is State.Failure -> showError(result.exception)
            is State.Data -> {
                this.products = result.data
                // The commission is rebound for the currently selected product, which may still be
                // null.
                bindServiceCommission(result.data, currentProduct)
            }
        }
    }

    private fun navigateToGpayTour(isPinSet: Boolean) {
        // The pager moves to the left page first so the tour highlights the views on that page.
        binding.pager.toLeftPage()
        gpayProductTour.setTourViews(
            binding.pager.getProductView(),
            binding.newCard,
            binding.addToGooglePayButton.root
        )
        gpayProductTour.startTour(isPinSet)
    }

    private fun navigateToDigitalWalletButton(isPinSet: Boolean) {
        // The pager moves even without a PIN. The no-PIN dialog is then shown on top.
        binding.pager.toRightPage()
        if (!isPinSet) {
            homeNavigator.showNoPinDialog()
        }
    }

    private fun openOrderPlasticCard(selectedProduct: CardEntity) {
        val dialog = ChoosePickUpMethodFragment.newInstance(selectedProduct)
        dialog.show(childFragmentManager, dialog.tag)
    }

    override fun onPickUpMethodSelected(card: CardEntity) {
        homeNavigator.openDeliveryAddressPage(
            DeliveryType.TO_OFFICE,
            card
        )
    }

    override fun onCourierMethodSelected(card: CardEntity) {
        homeNavigator.openDeliveryAddressPage(
            DeliveryType.TO_HOME,
            card
        )
    }

    private fun changePinCode(product: Product) {
        // Non-card products count as having a PIN, so they always take the change-PIN path. Cards
        // without a PIN go to PIN setup instead.
        val isPinSet = (product as? CardEntity)?.isPinSet ?: true
        if (isPinSet) {
            productsAnalytics.changePinCodeFromSettings(product)
            homeNavigator.openChangePinCode(product)
        } else {
            startActivity(ActivateCardActivity.intentToSetPin(requireContext(), product))
        }
    }

    override fun onAddGpayClick(isPinSet: Boolean) {
        navigateToDigitalWalletButton(isPinSet)
    }

    override fun onSwipePage() {
        binding.pager.toRightPage()
    }

    override fun onNotifySmartPushItemChangeRequested(position: Int, push: SmartPush) {
        // The push is passed as a payload so that only that item is partially rebound.
        transactionsPagedAdapter.notifyItemChanged(position, push)
    }

    override fun onSwitchTransactionType(cardType: CardAccountType) {
        // Only card products can switch transaction type. For any other product this is a no-op.
        val product = currentProduct as? CardEntity ?: return
        homeViewModel.changeBlackCardTransactionState(product, cardType)
    }

    override fun onTransactionClicked(transaction: Transaction) {
        // Loan accounts never open transaction details.
        currentProduct?.takeIf { it !is LoanAccount }?.let {
            homeNavigator.openTransactionDetails(it, transaction)
        }
    }

    override fun onPeriodClicked() {
        currentProduct?.let {
            homeNavigator.openTransactionPeriod(it)
        }
    }

    private fun openLoans(openLoansDTO: OpenLoansDTO) {
        startActivity(
            LoansOverviewActivity.intent(
                requireContext(),
                openLoansDTO.cardExternalId,
                openLoansDTO.accountNumber
            )
        )
    }

    override fun onSelectBonusClicked() {
        // Deep link opening the settings screen of the bonus overview.
        BonusOverviewActivity.start(
            requireContext(),
            Uri.parse("forteapp://bonus?screen=settings")
        )
    }

    // GPay
    private fun walletCreated(result: Boolean) {
        // A successful wallet creation restarts the chain here, so the new wallet id is stored
        // before provisioning.
        if (result) {
            getWalletId()
        }
    }

    /**
     * Google Pay chain: the active wallet id is stored first, then the stable hardware id, then
     * both are sent for provisioning. Each step starts from the previous step's success.
     */
    private fun getWalletId() {
        tapAndPayClient.activeWalletId
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val walletId = task.result
                    opcHelper.walletId = walletId
                    getHardwareId()
                } else {
                    val statusCode = (task.exception as ApiException).statusCode
                    // 15002: no active wallet yet
                    if (statusCode == 15002) {
                        createWallet()
                    } else {
                        Timber.e(IllegalStateException("getActiveWalletId error code =$statusCode"))
                    }
                }
            }
            .addOnCanceledListener {
                Timber.e(IllegalStateException("getActiveWalletId canceled"))
            }
            .addOnFailureListener { e ->
                Timber.e(IllegalStateException("getActiveWalletId error: ${e.message}"))
            }
    }

    private fun createWallet() {
        // 1004: request code of the wallet creation flow
        tapAndPayClient.createWallet(requireActivity(), 1004)
    }

    private fun getHardwareId() {
        tapAndPayClient.stableHardwareId
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val hardwareId = task.result
                    opcHelper.hardwareId = hardwareId
                    // Both ids stay stored even without a current product, but provisioning is
                    // then skipped.
                    val productId = currentProduct?.productId ?: return@addOnCompleteListener
                    mainViewModel.googleProvision(
                        productId,
                        opcHelper.hardwareId,
                        opcHelper.walletId
                    )
                } else {
                    // On failure the hardware id is cleared to an empty string and provisioning
                    // does not run.
                    opcHelper.hardwareId = ""
                }
            }
            .addOnCanceledListener {
                Timber.e(IllegalStateException("getStableHardwareId canceled"))
            }
            .addOnFailureListener { e ->
                Timber.e(IllegalStateException("getStableHardwareId error: ${e.message}"))
            }
    }

    override fun onSetDefaultSelected(isDebitSelected: Boolean) {
        // 1006 is this flow's request code, distinct from 1004 (create wallet) and 1005 (delete
        // token).
        tapAndPayClient.requestSelectToken(
            requireActivity(),
            opcHelper.tokenId,
            opcHelper.tokenServiceProviderInt,
            1006
        )
    }

    override fun onDeleteSelected() {
        tapAndPayClient.requestDeleteToken(
            requireActivity(),
            opcHelper.tokenId,
            opcHelper.tokenServiceProviderInt,
            1005
        )
    }

    private fun getSamsungPayStatus() {
        val listener = object : StatusListener {
            override fun onSuccess(status: Int, bundle: Bundle) {
                // status: 0 not supported, 1 not ready, 2 ready
                when (status) {
                    0 -> {
                        samsungPayHelper.setSamsungPayStatus(SamsungPayStatus.NOT_SUPPORTED.name)
                    }

                    1 -> {
                        // Any other errorReason leaves the stored Samsung Pay status unchanged.
                        when (bundle.getInt("errorReason")) {
                            -356 -> {
                                samsungPayHelper.setSamsungPayStatus(
                                    SamsungPayStatus.SETUP_NOT_COMPLETED.name
                                )
                            }

                            -357 -> {
                                samsungPayHelper.setSamsungPayStatus(
                                    SamsungPayStatus.APP_NEED_TO_UPDATE.name
                                )
                            }
                        }
                    }

                    2 -> {
                        samsungPayHelper.setSamsungPayStatus(SamsungPayStatus.READY.name)
                    }
                }
                // The token lookup runs after every successful status, including not supported,
                // but never after onFail.
                getDigitalWalletToken()
            }

            override fun onFail(errorCode: Int, bundle: Bundle) {
                Timber.v("getSamsungPayStatus: onFail callback is called, i=$errorCode,bundle:$bundle")
                // A failed status query is treated the same as an unsupported device.
                samsungPayHelper.setSamsungPayStatus(SamsungPayStatus.NOT_SUPPORTED.name)
            }
        }
        samsungPay.getSamsungPayStatus(listener)
    }

    private fun addCardToSamsungPay(tokenData: String) {
        loader.showOrHide(true)

        val cardInfo = Bundle()
        cardInfo.putString("provisionPayload", tokenData)
        // Only VISA and Mastercard cards go on to addCard. A non-card product or any other payment
        // system returns here, after the loader was already shown.
        val paymentSystem = when (((currentProduct as? CardEntity)?.paymentSystem)) {
            PaymentSystem.VISA -> "VI"
            PaymentSystem.MASTERCARD -> "MC"
            else -> return
        }

        // The provisioning payload travels in the bundle under "provisionPayload", with the card
        // type "PAYMENT".
        val addCardInfo = AddCardInfo("PAYMENT", paymentSystem, cardInfo)

        val listener = object : AddCardListener {
            override fun onSuccess(status: Int, cardInfo: Card) {
                loader.showOrHide(false)
                binding.addToSamsungPayButton.root.hide()
            }

            override fun onFail(errorCode: Int, errorData: Bundle) {
                loader.showOrHide(false)
                Timber.v("AddCard ErrorCode:$errorCode ErrorCodeName:${SamsungPayErrorCode.getErrorCodeName(errorCode)}")
                logExtraSamsungPayError(errorData)
            }

            override fun onProgress(curCnt: Int, totalCnt: Int, bundleData: Bundle) {
                Timber.v("doAddCard onProgress : $curCnt / $totalCnt")
            }
        }
        cardManager.addCard(addCardInfo, listener)
    }

    private fun getAllCardsFromSamsungPay() {
        // The status is reset before the lookup, so a product with no matching wallet card ends up
        // inactive rather than keeping the previous product's status.
        samsungPayHelper.setActiveCardStatus(false)
        val listener = object : GetCardListener {
            override fun onSuccess(cards: List<Card>) {
                for (card in cards) {
                    // Cards are matched by the last four digits only. If several wallet cards
                    // match, the last one in the list sets the active status.
                    if ((currentProduct as? CardEntity)?.maskedCardPan?.takeLast(4) ==
                        card.cardInfo.getString("last4Fpan")
                    ) {
                        samsungPayHelper.setActiveCardStatus(card.cardStatus == "ACTIVE")
                    }
                }
                homeViewModel.checkShouldSelectCardForSamsungPay(cards)

                // This callback can arrive after the view is destroyed. Activation is bound only
                // while a view exists.
                if (view != null)
                    currentProduct?.let { bindActivation(it) }
            }

            override fun onFail(errorCode: Int, errorData: Bundle) {
                Timber.v("getAllCards ErrorCode:$errorCode ErrorCodeName:${SamsungPayErrorCode.getErrorCodeName(errorCode)}")
                logExtraSamsungPayError(errorData)
            }
        }
        cardManager.getAllCards(null, listener)
    }

}
