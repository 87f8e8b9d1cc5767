package kz.calsavo.app.ui.main.home

import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest
import com.google.android.gms.tapandpay.issuer.UserAddress
import kz.calsavo.app.R
import kz.calsavo.app.core.extension.isAppInstalled
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.core.utils.StringUtils.empty
import kz.calsavo.app.core.view.RoundRectPagerIndicatorDecoration
import kz.calsavo.app.core.view.SmartPushBottomSheetFragment
import kz.calsavo.app.entity.CardEntity
import kz.calsavo.app.entity.LoanAccount
import kz.calsavo.app.entity.PaymentSystem
import kz.calsavo.app.entity.Product
import kz.calsavo.app.ui.activate.ActivateCardActivity
import kz.calsavo.app.ui.main.OnDeepLinkAction
import kz.calsavo.app.ui.main.home.adapter.MainProductSettingsClickListener
import kz.calsavo.app.ui.main.home.adapter.MainProductTransactionsListener
import kz.calsavo.app.ui.main.home.dialog.ChoosePickUpMethodFragment
import kz.calsavo.app.ui.main.home.dialog.GPayCardBottomSheetFragment
import kz.calsavo.app.ui.main.home.dialog.SelectCategoriesDialog
import kz.calsavo.app.ui.main.home.helper.HorizontalMarginItemDecoration
import kz.calsavo.app.ui.main.home.helper.SmartPushClickListener
import kz.calsavo.app.ui.main.home.helper.SmartPushHeightPageChange
import kz.calsavo.app.ui.main.home.helper.SmartPushPageTransformer
import kz.calsavo.app.ui.main.home.model.SamsungPayStatus
import kz.calsavo.app.ui.main.home.view.pager.MainProductListBottomDialog
import kz.calsavo.app.ui.main.home.view.pager.MainProductMultiCardAccountsBottomDialogFragment
import kz.calsavo.app.ui.productTour.GpayTourClickListener
import kz.calsavo.app.ui.products.certificate.account_info.HowDownloadCertificateCallback
import timber.log.Timber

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
    private var currentProduct: Product? = null

    private var serviceAmount: Double? = null

    companion object

    // region base
    private fun bindView() {
        bindToolbar()
        bindPager()
        initNotificationsPager()
        binding.transactionListErrorLayout.btnRetry.setSafeOnClickListener {
            // With no selected product, the retry button resets transactions instead of requesting
            // them.
            if (currentProduct == null) {
                homeViewModel.resetTransactions()
            } else {
                homeViewModel.onProductTransactionsRequested(currentProduct!!)
            }
        }
        binding.swipeRefresh.setOnRefreshListener { refreshData() }
        binding.newCard.setSafeOnClickListener {
            currentProduct?.let { product ->
                when (binding.newCard.text) {
                    getString(R.string.plastic_card_activate) -> {
                        startActivity(
                            ActivateCardActivity.intentToActivateCard(requireContext(), product)
                        )
                    }
                    getString(R.string.plastic_card_passw) -> {
                        startActivity(
                            ActivateCardActivity.intentToSetPin(requireContext(), product)
                        )
                    }
                    getString(R.string.apply_for_a_loan) -> {
                        homeNavigator.openLoan()
                    }
                    getString(R.string.make_loan_payment_title) -> {
                        // This branch relies on the product being a LoanAccount and throws
                        // ClassCastException otherwise.
                        homeNavigator.openMakeLoanPayment(product as LoanAccount)
                    }
                }
            }
        }
        binding.addToGooglePayButton.root.setSafeOnClickListener {
            // This is the Google Wallet app package. Without it, only the install dialog opens,
            // and the click has no effect when no product is selected.
            if (context?.isAppInstalled("com.google.android.apps.walletnfcrel") == true) {
                if (currentProduct != null) {
                    // This must run before tokenizing, because it sets the network and token
                    // service provider codes that tokenize and pushTokenize read. For a payment
                    // system other than Visa or Mastercard, it clears the OPC.
                    setupOPCPayment()
                    // A token id that exists but is not active is resumed through tokenize; in
                    // every other case getWalletId is called instead.
                    if (opcHelper.tokenId.isNotEmpty() && !opcHelper.isActive()) {
                        tokenizeGPayCard()
                    } else {
                        getWalletId()
                    }
                }
            } else {
                openDialogInstallGPay()
            }
        }

        binding.addToSamsungPayButton.root.setSafeOnClickListener {
            // valueOf throws IllegalArgumentException for a status string that has no
            // SamsungPayStatus constant. Statuses other than the two handled ones go straight to
            // fetching wallet info.
            when (SamsungPayStatus.valueOf(samsungPayHelper.getSamsungPayStatus())) {
                SamsungPayStatus.SETUP_NOT_COMPLETED -> {
                    samsungPay.activateSamsungPay()
                }
                SamsungPayStatus.APP_NEED_TO_UPDATE -> {
                    samsungPay.goToUpdatePage()
                }
                else -> {
                    getSamsungPayWalletInfo()
                }
            }
        }
        binding.alreadyAdded.setSafeOnClickListener { openGPayAction() }
        binding.contentList.adapter = concatAdapter
        binding.btnServiceCommission.root.setOnClickListener {
            // The commission button does nothing until serviceAmount has been set. currentProduct
            // may still be null here.
            serviceAmount?.let {
                homeNavigator.openPayServiceCommission(currentProduct, it)
            }
        }
    }

    private fun tokenizeGPayCard() {
        // 1003 is the request code that the activity result is returned under. pushTokenize passes
        // the same value, so both flows share one result code.
        tapAndPayClient.tokenize(
            requireActivity(),
            opcHelper.tokenId,
            opcHelper.tokenServiceProviderInt,
            getDisplayName(),
            opcHelper.networkInt,
            1003,
        )
    }

    private fun handleGoogleProvision(resource: Resource<String>) {
        // The loader stays visible only while the resource is Loading. An error clears the OPC, so
        // a later pushProvision finds none and only logs.
        loader.showOrHide(resource is Resource.Loading)
        when (resource) {
            is Resource.Error -> opcHelper.clearOPC()
            is Resource.Success -> {
                // The OPC has to be stored before pushProvision, which checks isOPCSet and sends
                // opcHelper.opc.
                initOPC(resource.data)
                pushProvision()
            }
        }
    }

    private fun pushProvision() {
        if (opcHelper.isOPCSet()) {
            val userAddress = UserAddress.newBuilder()
                .setName(ProfileStorage.name.toString())
                .setAddress1(ProfileStorage.defaultAddress?.fullAddress ?: String.empty())
                .setLocality(ProfileStorage.defaultAddress?.city ?: String.empty())
                .setAdministrativeArea(ProfileStorage.defaultAddress?.region ?: String.empty())
                .setCountryCode("KZ")
                .setPhoneNumber(ProfileStorage.phone ?: String.empty())
                .build()

            val request = PushTokenizeRequest.Builder()
                .setOpaquePaymentCard(opcHelper.opc.toByteArray())
                .setNetwork(opcHelper.networkInt)
                .setTokenServiceProvider(opcHelper.tokenServiceProviderInt)
                .setDisplayName(getDisplayName())
                .setLastDigits((currentProduct as CardEntity).maskedCardPan?.takeLast(4) ?: String.empty())
                .setUserAddress(userAddress)
                .build()

            tapAndPayClient.pushTokenize(
                requireActivity(),
                request,
                1003
            )
        } else {
            Timber.e(IllegalStateException("card provision no opc"))
        }
    }

    /**
     * The display name falls back from productName to productTitle to the payment system's enum
     * name. A card with no name or title shows as "VISA" or "MASTER_CARD".
     */
    private fun getDisplayName(): String? {
        val card = (currentProduct as CardEntity)
        var name = card.productName
        val title = card.productTitle
        if (name.isNullOrEmpty()) {
            name = if (title.isNullOrEmpty()) {
                card.paymentSystem.name
            } else {
                title
            }
        }
        return name
    }

    private fun initOPC(opc: String) {
        opcHelper.opc = opc
    }

    private fun setupOPCPayment() {
        currentProduct?.let { product ->
            when ((product as CardEntity).paymentSystem) {
                PaymentSystem.VISA -> {
                    // Google Pay network and token service provider codes for Visa
                    opcHelper.networkInt = 4
                    opcHelper.tokenServiceProviderInt = 4
                }
                PaymentSystem.MASTER_CARD -> {
                    // Google Pay network and token service provider codes for Mastercard
                    opcHelper.networkInt = 3
                    opcHelper.tokenServiceProviderInt = 3
                }
                else -> {
                    opcHelper.clearOPC()
                }
            }
        }
    }

    private fun initNotificationsPager() = with(binding) {
        // Pager setup is skipped when the fragment has no context, because the decorations need
        // one.
        context?.let {
            notificationsPager.adapter = notificationsAdapter
            notificationsPager.offscreenPageLimit = 1

            // height page change
            notificationsPager.registerOnPageChangeCallback(
                SmartPushHeightPageChange(
                    notificationsPager,
                    18
                )
            )
            // page transformer
            val nextItemVisibility =
                resources.getDimension(R.dimen.smart_push_pager_next_item_visible)
            val currentItemHorizontalMargin =
                resources.getDimension(R.dimen.smart_push_pager_current_item_horizontal_margin)
            val pageTransformer =
                SmartPushPageTransformer(
                    notificationsPager,
                    currentItemHorizontalMargin,
                    currentItemHorizontalMargin + nextItemVisibility
                )
            notificationsPager.setPageTransformer(pageTransformer)
            notificationsPager.addItemDecoration(
                HorizontalMarginItemDecoration(
                    it,
                    R.dimen.smart_push_pager_current_item_horizontal_margin
                )
            )
            notificationsPager.addItemDecoration(
                RoundRectPagerIndicatorDecoration(it, topMargin = 18)
            )
        }
    }

    private fun bindPager() = with(binding.pager) {
        doOnActionButtonClicked(this@HomeFragment::onPagerActionButtonClicked)
        doOnPanClicked(homeViewModel::onPanClicked)
        doOnCVVClicked(homeViewModel::onCvvClicked)
        doOnCurrencyClicked(homeNavigator::openCurrency)
        doOnRetryClicked {
            homeViewModel.resetTransactions()
        }
        // Every page swipe re-derives the view state from the newly shown product.
        doOnPageChange {
            updateViewState()
        }
    }
}
