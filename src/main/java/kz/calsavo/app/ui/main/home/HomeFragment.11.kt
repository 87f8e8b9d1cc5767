package kz.calsavo.app.ui.main.home

import android.os.Bundle
import com.samsung.android.sdk.samsungpay.v2.SpaySdk
import com.samsung.android.sdk.samsungpay.v2.StatusListener
import kz.calsavo.app.R
import kz.calsavo.app.core.extension.navigateToInstallApp
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.view.ForteAlertDialog
import kz.calsavo.app.core.view.SmartPushBottomSheetFragment
import kz.calsavo.app.entity.CardBlockingReason
import kz.calsavo.app.entity.CardEntity
import kz.calsavo.app.entity.Product
import kz.calsavo.app.ui.exchange.ExchangeActivity
import kz.calsavo.app.ui.main.OnDeepLinkAction
import kz.calsavo.app.ui.main.home.adapter.MainProductSettingsClickListener
import kz.calsavo.app.ui.main.home.adapter.MainProductTransactionsListener
import kz.calsavo.app.ui.main.home.dialog.ChoosePickUpMethodFragment
import kz.calsavo.app.ui.main.home.dialog.GPayCardBottomSheetFragment
import kz.calsavo.app.ui.main.home.dialog.SelectCategoriesDialog
import kz.calsavo.app.ui.main.home.helper.SamsungPayErrorCode
import kz.calsavo.app.ui.main.home.helper.SmartPushClickListener
import kz.calsavo.app.ui.main.home.model.BlockCardDialogParams
import kz.calsavo.app.ui.main.home.model.BlockUserDialogParams
import kz.calsavo.app.ui.main.home.model.ConfirmReissueCardDialogParams
import kz.calsavo.app.ui.main.home.model.PlasticCardDestDialogParams
import kz.calsavo.app.ui.main.home.model.ReissueCardDeprecatedDialogParams
import kz.calsavo.app.ui.main.home.model.TemporaryBlockCardDialogParams
import kz.calsavo.app.ui.main.home.model.UnblockCardDialogParams
import kz.calsavo.app.ui.main.home.model.UseOnMainDialogParams
import kz.calsavo.app.ui.main.home.view.pager.MainProductListBottomDialog
import kz.calsavo.app.ui.main.home.view.pager.MainProductMultiCardAccountsBottomDialogFragment
import kz.calsavo.app.ui.productTour.GpayTourClickListener
import kz.calsavo.app.ui.products.DeliveryType
import kz.calsavo.app.ui.products.certificate.account_info.HowDownloadCertificateCallback
import timber.log.Timber

/**
 * Home screen host that receives product, dialog, smart push, Google Pay and delivery callbacks,
 * and wires alert dialog results to the view models and navigator.
 */
class HomeFragment : BaseFragment(), OnDeepLinkAction,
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

    /**
     * Read inside the Samsung Pay success callback, so the product used is the one current when
     * the wallet answers, not when the request was sent.
     */
    private var currentProduct: Product? = null

    private fun getSamsungPayWalletInfo() {
        loader.showOrHide(true)
        val walletInfoListener = object : StatusListener {
            override fun onSuccess(status: Int, walletData: Bundle) {
                // The loader is hidden in both callbacks so it never stays on after the wallet
                // answers.
                loader.showOrHide(false)
                val deviceId = walletData.getString("deviceId")
                val walletUserId = walletData.getString("walletUserId")
                val productId = currentProduct?.productId
                // The payload is requested only when the product id and both wallet values are
                // non-empty; otherwise the result is dropped with no message, and the loader is
                // already hidden.
                if (productId?.isNotEmpty() == true && !deviceId.isNullOrEmpty() && !walletUserId.isNullOrEmpty()) {
                    homeViewModel.getPayloadForSamsungPay(productId, deviceId, walletUserId)
                }
            }

            override fun onFail(errorCode: Int, errorData: Bundle) {
                loader.showOrHide(false)
                Timber.v("getWalletInfo ErrorCode:$errorCode ErrorCodeName:${SamsungPayErrorCode.getErrorCodeName(errorCode)}")
                logExtraSamsungPayError(errorData)
            }
        }
        // These keys must match the ones read in onSuccess; a key missing here comes back null and
        // blocks the payload request.
        samsungPay.getWalletInfo(
            listOf(
                "deviceId",
                "walletUserId"
            ), walletInfoListener
        )
    }

    private fun logExtraSamsungPayError(errorData: Bundle) {
        // Keys are matched ignoring case; an empty bundle logs nothing.
        for (key in errorData.keySet()) {
            when {
                key.equals("errorReason", true) -> {
                    val errorReasonCode = errorData.getInt(key)
                    val extraErrorReason = SamsungPayErrorCode.getErrorCodeName(errorReasonCode)
                    Timber.v("Extra error reason: $extraErrorReason")
                }
                key.equals("errorReasonMessage", true) -> {
                    val extraErrorMessage = errorData.getString(key)
                    Timber.v("Extra error reason message: $extraErrorMessage")
                }
                else -> {
                    Timber.v("Error data bundle null")
                }
            }
        }
    }

    private fun getBundleInfoForSamsungPay(): Bundle {
        val spayInfo = Bundle()
        // Marks the partner service as APP2APP for Samsung Pay calls that take this bundle.
        spayInfo.putString(
            "PartnerServiceType",
            SpaySdk.ServiceType.APP2APP.toString()
        )
        return spayInfo
    }

    private fun handleAlertListeners() {
        ForteAlertDialog.subscribeListeners(
            parentFragmentManager,
            this,
            requestCode = "REQUEST_CODE_INSTALL_GPAY_DIALOG",
            actionPositive = {
                context?.let { it.navigateToInstallApp(GooglePayPackageName) }
            }
        )

        ForteAlertDialog.subscribeListeners(
            parentFragmentManager,
            this,
            requestCode = "REQUEST_CODE_RESUME_LOAD_DIALOG",
            actionPositive = {
                (homeViewModel.blackLoanResumeDialogEvent.value as TakeLoanEvent.ResumeLoan?)?.let {
                    resumeLoanRequestProcess(it)
                }
            },
            actionNegative = {
                homeViewModel.cancelForteBlackLoan()
            }
        )
        ForteAlertDialog.subscribeListeners(
            parentFragmentManager,
            this,
            requestCode = "REQUEST_CODE_LOAN_REQUEST_DIALOG",
            actionPositive = {
                homeViewModel.refreshLoanInfo()
            }
        )

        // Results are read from the child manager here and the parent manager above, so each
        // dialog must be shown through the same manager and with the same request code string.
        ForteAlertDialog.subscribeListeners<BlockUserDialogParams>(
            childFragmentManager,
            this,
            requestCode = "REQUEST_CODE_BLOCK_USER_DIALOG",
            actionPositive = { extraParams ->
                extraParams?.let {
                    homeViewModel.blockUser(it.phone, it.smartPushId)
                }
            }
        )

        ForteAlertDialog.subscribeListeners(
            childFragmentManager,
            this,
            requestCode = "REQUEST_CODE_CHANGE_MAIN_PRODUCT_DIALOG",
            actionPositive = {
                cardDetailsViewModel.getProductsForDefaultAccount()
            }
        )

        ForteAlertDialog.subscribeListeners<BlockCardDialogParams>(
            childFragmentManager,
            this,
            requestCode = "REQUEST_CODE_BLOCK_CARD_DIALOG",
            actionPositive = { extraParams ->
                extraParams?.let {
                    // The dialog must be built with a CardEntity product, or this cast throws.
                    val cardEntity = it.product as CardEntity
                    // The BLOCKED reason is counted as a temporary block in analytics; any other
                    // reason is counted as a permanent block.
                    when (it.reason) {
                        CardBlockingReason.BLOCKED -> productsAnalytics.temporaryBlockCardFromSettings(cardEntity)
                        else -> productsAnalytics.blockCardFromSettings(cardEntity)
                    }
                    // Analytics is recorded before the request, so it is logged even if blocking
                    // fails.
                    cardDetailsViewModel.blockCard(cardEntity.productId, it.reason)
                }
            }
        )

        ForteAlertDialog.subscribeListeners<ConfirmReissueCardDialogParams>(
            childFragmentManager,
            this,
            requestCode = "REQUEST_CODE_CONFIRM_REISSUE_CARD_DIALOG",
            actionPositive = { extraParams ->
                extraParams?.let {
                    productsAnalytics.reissueCardFromSettings(it.card)
                    homeNavigator.openReissueCard(it.card)
                }
            }
        )

        // The positive button means office delivery and the negative button means home delivery;
        // both open the same address page with a different type.
        ForteAlertDialog.subscribeListeners<PlasticCardDestDialogParams>(
            childFragmentManager,
            this,
            requestCode = "REQUEST_CODE_PLASTIC_CARD_DEST",
            actionPositive = { extraParams ->
                extraParams?.let {
                    homeNavigator.openDeliveryAddressPage(DeliveryType.TO_OFFICE, it.card)
                }
            },
            actionNegative = { extraParams ->
                extraParams?.let {
                    homeNavigator.openDeliveryAddressPage(DeliveryType.TO_HOME, it.card)
                }
            }
        )

        ForteAlertDialog.subscribeListeners<ReissueCardDeprecatedDialogParams>(
            childFragmentManager,
            this,
            requestCode = "REQUEST_CODE_REISSUE_CARD_DEPRECATED",
            actionPositive = { extraParams ->
                extraParams?.let {
                    homeNavigator.openProducts(true, it.card.productId)
                }
            }
        )

        ForteAlertDialog.subscribeListeners<TemporaryBlockCardDialogParams>(
            childFragmentManager,
            this,
            requestCode = "REQUEST_CODE_TEMPORARY_BLOCK_CARD",
            actionPositive = { extraParams ->
                extraParams?.let {
                    productsAnalytics.temporaryBlockCardFromQuickSettings(it.card)
                    // Quick settings always use the BLOCKED reason, which matches the
                    // temporary-block analytics event above it.
                    cardDetailsViewModel.blockCard(it.card.productId, CardBlockingReason.BLOCKED)
                }
            }
        )

        ForteAlertDialog.subscribeListeners<UnblockCardDialogParams>(
            childFragmentManager,
            this,
            requestCode = "REQUEST_CODE_UNBLOCK_CARD",
            actionPositive = { extraParams ->
                extraParams?.let {
                    productsAnalytics.temporaryUnblockCardFromQuickSettings(it.card)
                    cardDetailsViewModel.activateCard(it.card.productId)
                }
            }
        )

        ForteAlertDialog.subscribeListeners<UseOnMainDialogParams>(
            childFragmentManager,
            this,
            requestCode = "REQUEST_CODE_USE_ON_MAIN",
            actionPositive = { extraParams ->
                extraParams?.let {
                    cardDetailsViewModel.changeUserAccount(it.product)
                }
            }
        )
    }

    private fun showDeeplinkErrorDialog(errorType: String?) {
        // Only "apple-wallet" shows a dialog; any other value, including null, is only logged.
        if (errorType == "apple-wallet") {
            ForteAlertDialog.Companion.Builder(requireContext(), parentFragmentManager)
                .setDescription(R.string.instal_gpay_request_message)
                .setPositiveButton(R.string.ok)
                .show()
        } else {
            Timber.e("Unsupported error $errorType")
        }
    }

    fun openForex() {
        startActivity(ExchangeActivity.intent(requireContext()))
    }

    companion object {
        /**
         * Package opened by the install prompt in the Google Pay dialog listener.
         */
        private const val GooglePayPackageName = "com.google.android.apps.walletnfcrel"
    }
}
