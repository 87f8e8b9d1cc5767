package kz.calsavo.app.ui.main.home

import android.content.Intent
import android.net.Uri
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlin.Unit
import kz.calsavo.app.R
import kz.calsavo.app.core.extension.showToast
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.platform.deepLink.DeepLinkActivity
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.core.utils.Urls
import kz.calsavo.app.core.view.SmartPushBottomSheetFragment
import kz.calsavo.app.domain.products.solowidget.SoloCardWidgetData
import kz.calsavo.app.entity.CardEntity
import kz.calsavo.app.entity.CardState
import kz.calsavo.app.entity.DepositAccount
import kz.calsavo.app.entity.LoanAccount
import kz.calsavo.app.entity.Product
import kz.calsavo.app.entity.ProductType
import kz.calsavo.app.entity.SmartPush
import kz.calsavo.app.entity.isChildCard
import kz.calsavo.app.entity.isCreditDebitCard
import kz.calsavo.app.entity.isSoloOrBlueCard
import kz.calsavo.app.ui.main.OnDeepLinkAction
import kz.calsavo.app.ui.main.home.adapter.MainProductSettingsClickListener
import kz.calsavo.app.ui.main.home.adapter.MainProductTransactionsListener
import kz.calsavo.app.ui.main.home.dialog.ChoosePickUpMethodFragment
import kz.calsavo.app.ui.main.home.dialog.GPayCardBottomSheetFragment
import kz.calsavo.app.ui.main.home.dialog.SelectCategoriesDialog
import kz.calsavo.app.ui.main.home.helper.SmartPushClickListener
import kz.calsavo.app.ui.main.home.model.BlockUserDialogParams
import kz.calsavo.app.ui.main.home.model.ConfirmReissueCardDialogParams
import kz.calsavo.app.ui.main.home.model.ReissueCardDeprecatedDialogParams
import kz.calsavo.app.ui.main.home.model.TemporaryBlockCardDialogParams
import kz.calsavo.app.ui.main.home.model.UnblockCardDialogParams
import kz.calsavo.app.ui.main.home.view.pager.MainProductListBottomDialog
import kz.calsavo.app.ui.main.home.view.pager.MainProductMultiCardAccountsBottomDialogFragment
import kz.calsavo.app.ui.main.home.view.pager.ProductData
import kz.calsavo.app.ui.productTour.GpayTourClickListener
import kz.calsavo.app.ui.products.OrderProductActivity
import kz.calsavo.app.ui.products.certificate.account_info.HowDownloadCertificateCallback
import kz.calsavo.app.ui.products.settings.details.credit.repayment.usecase.RepaymentData
import kz.calsavo.app.ui.products.settings.view.AccountOperation
import kz.calsavo.app.ui.products.settings.view.SettingsItem
import kz.calsavo.app.ui.webPage.AuthorizedWebPage

class HomeFragment : BaseFragment(), OnDeepLinkAction,
    MainProductListBottomDialog.OnProductSelectedListener,
    MainProductMultiCardAccountsBottomDialogFragment.OnMultiCardAccountSelectedListener, SmartPushClickListener,
    MainProductListBottomDialog.OnDefaultProductSelectedListener, MainProductSettingsClickListener,
    MainProductTransactionsListener, GpayTourClickListener,
    MainProductListBottomDialog.OnOpenNewProductClickedListener,
    GPayCardBottomSheetFragment.OnGpayOptionsCallback,
    SelectCategoriesDialog.Callback,
    SmartPushBottomSheetFragment.SmartPushBottomSheetListener, HowDownloadCertificateCallback,
    ChoosePickUpMethodFragment.DeliveryTypeListener {

    /**
     * Each key tags one dialog's result, so the keys must stay distinct.
     */
    companion object {
        private const val REQUEST_CODE_BLOCK_CARD_DIALOG = "REQUEST_CODE_BLOCK_CARD_DIALOG"
        private const val REQUEST_CODE_REISSUE_CARD_DEPRECATED = "REQUEST_CODE_REISSUE_CARD_DEPRECATED"
        private const val REQUEST_CODE_CONFIRM_REISSUE_CARD_DIALOG = "REQUEST_CODE_CONFIRM_REISSUE_CARD_DIALOG"
        private const val REQUEST_CODE_UNBLOCK_CARD = "REQUEST_CODE_UNBLOCK_CARD"
        private const val REQUEST_CODE_TEMPORARY_BLOCK_CARD = "REQUEST_CODE_TEMPORARY_BLOCK_CARD"
        private const val REQUEST_CODE_BLOCK_USER_DIALOG = "REQUEST_CODE_BLOCK_USER_DIALOG"
    }

    /**
     * Set from the main pager; settings and lounge actions do nothing while it is null.
     */
    private var currentProduct: Product? = null

    @Suppress("DEPRECATION")
    private var deeplinkSoloCurrency: String? = null

    override fun onSettingsItemClicked(item: SettingsItem) {
        // Settings clicks are ignored until a product is current; every branch below acts on that
        // product.
        val product = currentProduct ?: return
        when (item.action) {
            AccountOperation.RENAME_PRODUCT,
            AccountOperation.RENAME_CARD,
            AccountOperation.RENAME_ACCOUNT,
            AccountOperation.RENAME_MULTICARD-> homeNavigator.openRenameProduct(product)
            AccountOperation.SET_UP_CODE -> changePinCode(product)
            AccountOperation.BLOCK -> showBlockDialog(product)
            AccountOperation.OPEN_DETAILS,
            AccountOperation.OPEN_DETAILS_ACCOUNTING,
            AccountOperation.OPEN_DETAILS_PRODUCT,
            AccountOperation.OPEN_DETAILS_CARD,
            AccountOperation.OPEN_DETAILS_MULTICARD,
            AccountOperation.GET_INFO,
            AccountOperation.OPEN_CHARGE -> openDetailsPage(product)
            AccountOperation.REISSUE_CARD -> showReissueCardDialog(product)
            AccountOperation.ORDER_SECONDARY_CARD -> {
                productsAnalytics.orderSecondaryCard(product)
                homeNavigator.openReleaseAdditionalCard()
            }
            AccountOperation.ORDER_PLASTIC_CARD -> orderPlasticCard(product)
            AccountOperation.OPEN_CERTIFICATE -> openCertificate(product)
            AccountOperation.PARTIAL_WITHDRAWAL -> {
                depositAnalytics.openPartialWithdrawalFromSettings()
                // A product that is not a DepositAccount ends here silently, after the analytics
                // event has already been logged.
                homeNavigator.openWithdrawFromDeposit(product as? DepositAccount ?: return)
            }
            AccountOperation.PAY_MONTHLY_PAYMENT -> {
                // This action requires the current product to be a LoanAccount; any other type
                // makes the cast throw.
                val product = product as LoanAccount
                cardDetailsViewModel.onRepaymentClicked(product.contractNumber, product.iban)
            }
            AccountOperation.ORDER_SOLO_CARD,
            AccountOperation.ORDER_SILVER_CARD,
            AccountOperation.ORDER_GOLD_CARD -> homeViewModel.onActivateCreditClicked()
            AccountOperation.GET_CREDIT -> {
                accountsAnalytics.getCredit()
                startActivity(AuthorizedWebPage.intent(requireContext(), Urls.OPEN_CREDIT_WEB_PAGE()))
            }
            AccountOperation.DOWNLOAD_STATEMENT -> {
                productsAnalytics.downloadStatement(product)
                homeNavigator.openDownloadStatement(product)
            }
            AccountOperation.LIMITS -> homeNavigator.openProductLimits(product)
            AccountOperation.CLOSE_PRODUCT,
            AccountOperation.CLOSE_CARD,
            AccountOperation.CLOSE_ACCOUNTING -> homeViewModel.onCloseCardClicked()
            AccountOperation.REISSUE_CHILD_CARD -> OrderProductActivity.intentToReissueCard(
                requireContext(),
                null,
                ProductType.CHILD_CARD
            ).let(::startActivity)
            AccountOperation.CURRENCY_CONVERSION,
            AccountOperation.CLOSE_CHILD_CARD,
            AccountOperation.JOIN_WALLET,
            AccountOperation.TRANSFERS_FROM_CARDS,
            AccountOperation.TOP_UP_WALLET,
            AccountOperation.COLLECTION_SETTINGS,
            AccountOperation.RENAME_CHILD_CARD,
            null -> Unit
        }
    }


    override fun onSoloWidgetClicked(item: SoloCardWidgetData) = homeNavigator.openSoloCardDetails(item)
    override fun onSoloWidgetErrorClicked() = homeViewModel.refreshSoloWidget()
    override fun onPremierLoungeClicked() {
        val product = currentProduct ?: return
        // The lounge opens only once its widget has loaded; clicks while it is loading or failed
        // are dropped.
        if (homeViewModel.loungeWidget.value !is Resource.Success) return
        homeNavigator.openPremierLounge(product)
    }

    override fun onPremierLoungeErrorClicked() = homeViewModel.refreshLoungeWidget()

    /**
     * An unknown subParam is ignored.
     */
    override fun onClickDeepLink(subParam: String, query: String) {
        when (subParam) {
            "talkin" -> homeNavigator.openChat()
            "receive-loan" -> homeNavigator.openLoan()
            "receive-auto-loan" -> homeNavigator.openAutoLoan()
            "inbox-push" -> homeNavigator.openNotifications()
            "error_dialog" -> showDeeplinkErrorDialog(query)
            "gpay" -> navigateToGpay(query)
            "samsung-pay" -> homeViewModel.onShouldSelectDigitalWalletCard()
            "solo" -> navigateToSoloWidget(query)
        }
    }

    @Suppress("DEPRECATION")
    private fun navigateToSoloWidget(query: String) {
        // The query "open" opens the solo card with no currency. Any other query is taken as a
        // currency and kept, so the error dialog in handleSoloCard can show it.
        if (query == "open") {
            homeViewModel.onSoloCardOpenSelect()
            return
        }
        deeplinkSoloCurrency = query
        homeViewModel.onSoloCardSelect(query)
    }

    private fun openSoloCard() {
        OrderProductActivity.intentToReissueCard(requireContext(), null, ProductType.SOLO_CARD)
            .let(::startActivity)
    }

    private fun navigateToGpay(action: String) {
        // A detached fragment has no context, so the deep link is dropped.
        if (context == null) return
        // Set before the card request because handleDigitalWalletCard reads this flag when the
        // result arrives, to choose between the tour and the wallet button.
        gpayProductTour.showTour = action == "info"
        homeViewModel.onShouldSelectDigitalWalletCard()
    }

    private fun showBlockDialog(product: Product) {
        homeNavigator.showBlockCardDialog(REQUEST_CODE_BLOCK_CARD_DIALOG, product)
    }

    private fun openDetailsPage(product: Product) {
        productsAnalytics.openDetailsFromSettings(product)
        homeNavigator.openProductDetails(product)
    }

    @Suppress("unused")
    private fun onGraphClicked(product: Product) {
        creditAnalytics.showPaymentScheduleFromQuickSettings()
        product as LoanAccount
        val iban = product.iban
        // A missing branch or contract ID ends silently, after the analytics event has already
        // been logged.
        val branchId = product.branchId ?: return
        val contractId = product.contractId ?: return
        // The schedule download starts only from the storage permission callback.
        checkStoragePermissions {
            cardDetailsViewModel.downloadPaymentSchedule(iban, branchId, contractId)
        }
    }

    private fun showReissueCardDialog(product: Product) {
        product as CardEntity
        // Credit-debit, solo or blue, and child cards get the confirm-reissue dialog; every other
        // card gets the deprecated-reissue dialog.
        if (product.isCreditDebitCard || product.isSoloOrBlueCard || product.isChildCard) {
            homeNavigator.showConfirmReissueCardDialog(
                requestKey = REQUEST_CODE_CONFIRM_REISSUE_CARD_DIALOG,
                params = ConfirmReissueCardDialogParams(product)
            )
        } else {
            homeNavigator.showReissueCardDeprecatedDialog(
                requestKey = REQUEST_CODE_REISSUE_CARD_DEPRECATED,
                params = ReissueCardDeprecatedDialogParams(product)
            )
        }
    }

    private fun orderPlasticCard(product: Product) {
        openOrderPlasticCard(product as CardEntity)
    }

    private fun onTemporaryBlockChecked(card: CardEntity) {
        // Only BLOCKED and OPEN cards can be toggled; any other state shows a toast.
        when (card.cardState) {
            CardState.BLOCKED -> showActivateCardDialog(card)
            CardState.OPEN -> showTemporaryBlockDialog(card)
            else -> requireContext().showToast(R.string.operation_on_this_card_is_not_possible)
        }
    }

    private fun showActivateCardDialog(card: CardEntity) {
        // A child profile cannot unblock its own blocked child card, so no dialog is shown. The
        // state is checked again so the rule still holds when this is called from elsewhere.
        if (
            card.cardState == CardState.BLOCKED &&
            ProfileStorage.isChild() &&
            card.isChildCard
        ) {
            return
        }
        homeNavigator.showUnblockCardDialog(
            requestKey = REQUEST_CODE_UNBLOCK_CARD,
            params = UnblockCardDialogParams(card)
        )
    }

    private fun showTemporaryBlockDialog(cardEntity: CardEntity) {
        homeNavigator.showTemporaryBlockCardDialog(
            requestKey = REQUEST_CODE_TEMPORARY_BLOCK_CARD,
            params = TemporaryBlockCardDialogParams(cardEntity)
        )
    }

    override fun onSmartPushClicked(smartPush: SmartPush, showMore: Boolean) {
        if (showMore) {
            // The listener is attached after show(); the sheet reports its result back through
            // onResultBottomSheet.
            SmartPushBottomSheetFragment.getInstance(smartPush).run {
                show(childFragmentManager, "tag_dialog")
                onResultClickListener = this@HomeFragment
            }
        } else {
            invokeSmartPushClick(smartPush)
        }
    }

    override fun onRejectSmartPush(smartPushId: String) {
        showRejectAlert(smartPushId)
    }

    override fun onResultBottomSheet(smartPush: SmartPush) {
        invokeSmartPushClick(smartPush)
    }

    private fun showRejectAlert(smartPushId: String) {
        // The request is rejected only on "yes"; "no" just closes the alert.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.reject_request))
            .setMessage(getString(R.string.reject_request_money))
            .setNegativeButton(getString(R.string.no)) { dialogInterface, _ ->
                dialogInterface.dismiss()
            }
            .setPositiveButton(getString(R.string.yes)) { dialogInterface, _ ->
                homeViewModel.rejectSmartPush(smartPushId)
                dialogInterface.dismiss()
            }
            .show()
    }

    private fun invokeSmartPushClick(smartPush: SmartPush) {
        // SPLIT_BILL links carry the push ID as an extra query parameter. The link is decoded
        // before parsing so that a percent-encoded link yields its real parts. For example, a link
        // ending in "?a=1" with ID 42 becomes "?a=1&smartPushId=42".
        val link = if (smartPush.smartPushType == "SPLIT_BILL") {
            Uri.parse(Uri.decode(smartPush.link))
                .buildUpon()
                .appendQueryParameter("smartPushId", smartPush.smartPushId)
                .build()
                .toString()
        } else {
            smartPush.link
        }
        Intent(context, DeepLinkActivity::class.java).run {
            data = Uri.parse(link)
            // The navigation value goes along with the link so that DeepLinkActivity receives
            // both.
            putExtra("navigation", smartPush.navigation)
            startActivity(this)
        }
    }

    override fun onBlockUser(phone: String, smartPushId: String) {
        homeNavigator.showBlockKUserDialog(
            requestKey = REQUEST_CODE_BLOCK_USER_DIALOG,
            params = BlockUserDialogParams(phone, smartPushId)
        )
    }

    override fun onRemoveSmartPush(smartPushId: String) {
        // The push is removed only from the dialog's callback.
        homeNavigator.showSmartPushMoreDialog {
            homeViewModel.removeSmartPush(smartPushId)
        }
    }

    internal fun openCardAccount() {
        val currentProductData = binding.pager.currentProductData
        // Simple and black cards select their first account; a card with no accounts does nothing.
        // Multi-cards open an account picker marked with the current account. Any other page type
        // does nothing.
        if (
            currentProductData is ProductData.Simple ||
            currentProductData is ProductData.BlackCard
        ) {
            val product = (currentProductData?.product as? CardEntity)
            val defaultAccount = product?.accounts?.firstOrNull() ?: return
            homeViewModel.onClickProductSelect(defaultAccount.productId)
        } else if (currentProductData is ProductData.MultiCard){
            MainProductMultiCardAccountsBottomDialogFragment.create(
                currentProductData.product.productId,
                currentProductData.currentAccount.productId
            ).show(childFragmentManager, null)
        }
    }

    private fun handleCheckBlockUser(result: Resource<Boolean>) {
        // The loader is visible only while the request is loading and is hidden for every other
        // state.
        loader.showOrHide(result is Resource.Loading)
        if (result is Resource.Error) {
            showError(result.exception)
        } else if (result is Resource.Success) {
            // A true result means the user is blocked, so the split bill is not opened.
            if (result.data) {
                homeNavigator.showUserBlockedSplitBillRequestDialog()
            } else {
                homeNavigator.openSplitBill()
            }
        }
    }

    private fun handleOnRepaymentRequested(resource: Resource<RepaymentData>) {
        loader.showOrHide(resource is Resource.Loading)
        if (resource is Resource.Error) {
            showError(resource.exception)
        } else if (resource is Resource.Success) {
            // The result is used only if the current product is still a LoanAccount; otherwise it
            // is dropped.
            val product = currentProduct.takeIf { it as? LoanAccount != null } ?: return
            homeNavigator.openRepayment(product as LoanAccount, resource.data)
        }
    }

    private fun handleOpenScheduleEvent(resource: Resource<String>) {
        loader.showOrHide(resource is Resource.Loading)
        if (resource is Resource.Success) {
            homeNavigator.openPdf(resource.data)
        } else if (resource is Resource.Error) {
            // Any failure shows the same PDF error toast; the exception itself is not shown.
            requireContext().showToast(R.string.error_pdf_forming)
        }
    }

    @Suppress("DEPRECATION")
    private fun handleSoloCard(resource: Resource<Unit>) {
        if (resource is Resource.Success) {
            binding.pager.toRightPage()
            homePageAnalytics.onDeepLinkSoloWidgetSuccess()
            issueCardAnalytics.onSoloWidgetOpenSuccess()
        } else if (resource is Resource.Error) {
            // This holds the last currency query; the "open" path leaves it unchanged, so it may
            // be null or left from an earlier link.
            homeNavigator.showDeeplinkSoloWidgetErrorDialog(resource.exception, deeplinkSoloCurrency)
            homePageAnalytics.onDeepLinkSoloWidgetFail()
            issueCardAnalytics.onSoloWidgetOpenFailure()
        }
    }

    private fun handleDigitalWalletCard(resource: Resource<CardEntity>) {
        if (resource is Resource.Success) {
            // An unknown PIN state counts as set
            val isPinSet = resource.data.isPinSet != false
            // Both paths receive the PIN state; the tour flag comes from the "gpay" deep link
            // query.
            if (gpayProductTour.showTour) {
                navigateToGpayTour(isPinSet)
            } else {
                navigateToDigitalWalletButton(isPinSet)
            }
        } else if (resource is Resource.Error) {
            // Any error is shown as having no card that can be added to the wallet.
            homeNavigator.showNoCardToAddGpayDialog()
        }
    }
}
