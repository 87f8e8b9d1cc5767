package kz.calsavo.app.ui.main.home

import android.widget.TextView
import androidx.core.view.isVisible
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.hideAndStopShimmer
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.push.strategy.local.BonusReminderNotificationStrategy
import kz.calsavo.app.core.view.SmartPushBottomSheetFragment
import kz.calsavo.app.domain.model.Products
import kz.calsavo.app.entity.Account
import kz.calsavo.app.entity.CardEntity
import kz.calsavo.app.entity.LoanAccount
import kz.calsavo.app.entity.PrepaymentAccount
import kz.calsavo.app.entity.Product
import kz.calsavo.app.entity.SmartPush
import kz.calsavo.app.entity.isBlocked
import kz.calsavo.app.ui.main.OnDeepLinkAction
import kz.calsavo.app.ui.main.home.adapter.MainProductSettingsClickListener
import kz.calsavo.app.ui.main.home.adapter.MainProductTransactionsListener
import kz.calsavo.app.ui.main.home.dialog.ChoosePickUpMethodFragment
import kz.calsavo.app.ui.main.home.dialog.GPayCardBottomSheetFragment
import kz.calsavo.app.ui.main.home.dialog.SelectCategoriesDialog
import kz.calsavo.app.ui.main.home.helper.SmartPushClickListener
import kz.calsavo.app.ui.main.home.model.QuickAction
import kz.calsavo.app.ui.main.home.model.getActionsForAccount
import kz.calsavo.app.ui.main.home.model.UseOnMainDialogParams
import kz.calsavo.app.ui.main.home.view.ChooseDefaultProductBottomSheetFragment
import kz.calsavo.app.ui.main.home.view.RightBtnColumn
import kz.calsavo.app.ui.main.home.view.pager.ActionItem
import kz.calsavo.app.ui.main.home.view.pager.ActivePage
import kz.calsavo.app.ui.main.home.view.pager.MainProductListBottomDialog
import kz.calsavo.app.ui.main.home.view.pager.MainProductMultiCardAccountsBottomDialogFragment
import kz.calsavo.app.ui.main.home.view.pager.PagerProductModel
import kz.calsavo.app.ui.main.home.view.pager.binder.info.additional.getButtonTitleRes
import kz.calsavo.app.ui.productTour.GpayTourClickListener
import kz.calsavo.app.ui.products.certificate.account_info.HowDownloadCertificateBottomSheetFragment
import kz.calsavo.app.ui.products.certificate.account_info.HowDownloadCertificateCallback
import kz.calsavo.app.ui.products.settings.view.AccountOperation
import kz.calsavo.app.ui.products.settings.view.SettingsItem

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

    private fun bindNavigationButtons(product: Product) {
        with(binding) {
            with(productNavigationButtonsShimmerLayout.container) {
                hideAndStopShimmer()
            }

            // A blocked card always gets the main navigation buttons, whichever page is active.
            // The settings page and the wallet buttons are not handled in this branch.
            if (product is CardEntity && isBlocked(product.cardState)) {
                val buttonItems = getMainNavigationButtonItems(product)
                // There can be more button views in the flow than items. getOrNull then passes
                // null for the extra buttons, so initMainNavigationButtons must accept a missing
                // item.
                navigationsButtonsFlow.referencedIds.forEachIndexed { index, id ->
                    val buttonView = requireView().findViewById<TextView>(id)
                    initMainNavigationButtons(product, buttonView, buttonItems.getOrNull(index))
                }
            } else when (activePage) {
                ActivePage.Left -> {
                    val buttonItems = getMainNavigationButtonItems(product)
                    navigationsButtonsFlow.referencedIds.forEachIndexed { index, id ->
                        val buttonView = requireView().findViewById<TextView>(id)
                        initMainNavigationButtons(product, buttonView, buttonItems.getOrNull(index))
                    }
                    addToGooglePayButton.root.hide()
                    addToSamsungPayButton.root.hide()
                    alreadyAdded.hide()
                }

                ActivePage.Right -> {
                    // Only the Right page forces the flow visible here. The Left page leaves its
                    // visibility to initMainNavigationButtons.
                    navigationsButtonsFlow.isVisible = true
                    val buttonItems = product.getActionsForAccount(requireContext())
                    navigationsButtonsFlow.referencedIds.forEachIndexed { index, id ->
                        val buttonView = requireView().findViewById<TextView>(id)
                        initSettingsNavigationButton(buttonView, buttonItems.getOrNull(index))
                    }
                }

                else -> {
                    // nothing
                }
            }
        }
    }

    private fun bindAdditionalButtons(productModel: PagerProductModel) {
        // Without a selected product, the credits button keeps its previous state.
        val product = currentProduct ?: return

        // For a blocked card the credits button is left untouched, in the same way that
        // bindNavigationButtons skips the page-specific handling.
        if (product is CardEntity && isBlocked(product.cardState)) {
            return
        }

        when (activePage) {
            ActivePage.Left -> {
                with(binding){
                    // A null cardCreditModel compares as not true, so the button is hidden.
                    creditsButton.isVisible = productModel.cardCreditModel?.isCreditAvailable() == true
                    creditsButton.setSafeOnClickListener {
                        onMainProductPagerActionClicked(ActionItem.OpenLoansOverview)
                    }
                    // The model may be null here, so getButtonTitleRes has to accept a null
                    // receiver.
                    creditsButton.setText(productModel.cardCreditModel.getButtonTitleRes())
                }

            }

            ActivePage.Right -> {
                binding.creditsButton.isVisible = false
            }

            else -> {
                //nothing
            }
        }
    }

    private fun handleProductPanState(resource: Resource<String>) {
        with(binding.pager) {
            when (resource) {
                Resource.Loading -> setCardPanLoading()
                is Resource.Error -> {
                    // The stale PAN is cleared before the error is shown, so a failed reveal never
                    // leaves the previous value on screen.
                    setCardPan(null)
                    showError(resource.exception)
                }

                is Resource.Success -> setCardPan(resource.data)
            }
        }
    }

    private fun handleCvvState(resource: Resource<String>) {
        with(binding.pager) {
            when (resource) {
                Resource.Loading -> setCVVLoading()
                is Resource.Error -> {
                    // The same rule applies as for the PAN: clear the CVV first, then report the
                    // error.
                    setCVV(null)
                    showError(resource.exception)
                }

                is Resource.Success -> setCVV(resource.data)
            }
        }
    }

    private fun handleSmartPush(smartPushes: List<SmartPush>?) {
        // This callback runs after the diff is applied, which can be after the view is destroyed.
        // The binding is only touched while a view exists.
        notificationsAdapter.submitList(smartPushes) {
            if (view == null) return@submitList
            // Posting defers the redraw until the new items are laid out. The view check is
            // repeated because the post can run after destruction.
            binding.notificationsPager.post {
                if (view == null) return@post
                binding.notificationsPager.invalidateItemDecorations()
                binding.notificationsPager.requestTransform()
            }
        }
        // Visibility is set at once rather than after the diff. A null or empty list hides the
        // pager.
        view?.run { binding.notificationsPager.isVisible = !smartPushes.isNullOrEmpty() }
    }

    private fun handleNotificationUnreadCount(unreadCount: Int?) {
        binding.toolbar.setBadgeText(RightBtnColumn.LEFT, unreadCount)
    }

    private fun handlePushToSetupBonus() {
        val notificationStrategy = BonusReminderNotificationStrategy(requireContext())
        notificationStrategy.execute()
    }

    override fun onProductSelected(product: Product) {
        homeViewModel.onClickProductSelect(product.productId)
        // Transactions of the previously selected product are cleared so they are not shown while
        // the new product loads.
        transactionsPagedAdapter.submitList(null)
    }

    override fun onDefaultProductSelected(product: Product) {
        cardDetailsViewModel.changeUserAccount(product)
    }

    override fun onMultiCardAccountSelected(account: Account) {
        // currentProduct may be null and is passed on unchanged.
        homeViewModel.onClickMultiCardAccountSelect(currentProduct, account)
    }

    override fun onOpenNewProductClicked() {
        homeNavigator.openProducts(true)
    }

    private fun openProductSettings(product: Product) {
        homeViewModel.onClickProductSelect(product.productId)
    }

    private fun fetchData(force: Boolean) {
        // A non-forced call does nothing.
        if (force) {
            homeViewModel.loadProducts(forceRefresh = true)
            mainViewModel.fetchData()
        }
    }

    private fun handleChangeUserAccount(result: Resource<Product>) {
        // The loader is shown only while loading. Error, success and any other state hide it.
        loader.showOrHide(result is Resource.Loading)
        when (result) {
            is Resource.Error -> showError(result.exception)

            is Resource.Success -> {
                // After the default account changes, the returned product becomes the selected
                // one.
                homeViewModel.onClickProductSelect(result.data.productId)
            }

            else -> Unit
        }
    }

    private fun handleLoadProductsForDefaultAccount(resource: Resource<Products>) {
        loader.showOrHide(resource is Resource.Loading)
        when (resource) {
            is Resource.Error -> showError(resource.exception)

            is Resource.Success -> {
                showProductsForChooseAsDefault(resource.data)
            }

            else -> Unit
        }
    }

    private fun showProductsForChooseAsDefault(products: Products) {
        // Without a current product the loaded list is dropped and no sheet is shown.
        val product = currentProduct ?: return
        val sheet = ChooseDefaultProductBottomSheetFragment.instance(product.productId, products)
        sheet.show(childFragmentManager, sheet.tag)
    }

    private fun handleBlockCard(resource: Resource<Boolean>) {
        loader.showOrHide(resource is Resource.Loading)
        when (resource) {
            is Resource.Error -> showError(resource.exception)

            is Resource.Success -> {
                homeViewModel.onCardBlocked(resource.data)
            }

            else -> Unit
        }
    }

    private fun onMainNavigationButtonClick(action: MainNavigationButtonAction) {
        // Clicks with no current product, and actions not listed below, are ignored.
        val product = currentProduct ?: return
        when (action) {
            MainNavigationButtonAction.TOPUP -> {
                homeNavigator.openRecharge(product)
            }

            MainNavigationButtonAction.TRANSFER -> {
                homeNavigator.openTransferTab(product)
            }

            MainNavigationButtonAction.PAYMENT -> {
                homeNavigator.openPaymentTab(product)
            }

            MainNavigationButtonAction.CASH -> {
                homeNavigator.openWithdraw(product)
            }

            MainNavigationButtonAction.REQUEST_MONEY -> {
                homeNavigator.openRequestMoney(product)
            }

            else -> Unit
        }
    }

    private fun onQuickSettingsClicked(action: QuickAction) {
        val product = currentProduct ?: return
        when (action) {
            QuickAction.RECHARGE -> {
                // RECHARGE first loads the possible destination products. TOP_UP opens recharge
                // directly.
                homeViewModel.getDestinationProducts(ActionItem.Refill(product))
            }

            QuickAction.TOP_UP -> {
                homeNavigator.openRecharge(product)
            }

            QuickAction.MAKE_LOAN_PAYMENT -> {
                // Precondition: the product is a LoanAccount. Otherwise this cast throws
                // ClassCastException.
                homeNavigator.openMakeLoanPayment(product as LoanAccount)
            }

            QuickAction.GRAPH -> {
                onGraphClicked(product)
            }

            QuickAction.LIMITS -> {
                homeNavigator.openProductLimits(product)
            }

            QuickAction.DOWNLOAD_STATEMENT -> {
                onDownloadStatement(product)
            }

            QuickAction.REQUISITES -> {
                productsAnalytics.openDetailsFromSettings(product)
                // Cards request their details through the view model. Other products open the
                // details screen directly.
                if (product is CardEntity) {
                    homeViewModel.onGetCardDetailsClicked(product)
                } else {
                    homeNavigator.openProductDetails(product)
                }
            }

            QuickAction.CHANGE_CARD_NAME -> homeNavigator.openRenameProduct(product)

            QuickAction.LOAN_DEFERRAL -> {
                // Same precondition as MAKE_LOAN_PAYMENT: the product must be a LoanAccount.
                homeNavigator.openLoanDeferral((product as LoanAccount).iban)
            }

            QuickAction.GET_CERTIFICATE -> {
                openCertificate(product)
            }

            QuickAction.BLOCK -> {
                showBlockDialog(product)
            }

            QuickAction.CHANGE_PIN_CODE -> {
                changePinCode(product)
            }

            QuickAction.CREDIT_DETAILS, QuickAction.ACCOUNT_DETAILS -> {
                openDetailsPage(product)
            }

            else -> Unit
        }
    }

    private fun openCertificate(product: Product) {
        // Loan and prepayment accounts open the certificate directly. Other products first ask
        // which type to download, and the choice returns through onCertificateSelected.
        if (product is LoanAccount || product is PrepaymentAccount) {
            homeNavigator.openCertificate(product)
        } else {
            showDownloadCertificateType()
        }
    }

    private fun showDownloadCertificateType() {
        val dialogFragment = HowDownloadCertificateBottomSheetFragment.newInstance()
        dialogFragment.show(childFragmentManager, dialogFragment.tag)
    }

    override fun onCertificateSelected(isStatement: Boolean) {
        // The product is read again when the choice arrives. If nothing is selected by then, the
        // choice is ignored.
        val product = currentProduct ?: return

        homeNavigator.openCertificate(product,isStatement)
    }

    private fun onDownloadStatement(product: Product) {
        productsAnalytics.downloadStatement(product)
        homeNavigator.openDownloadStatement(product)
    }

    private fun openGPayAction() {
        val sheet = GPayCardBottomSheetFragment()
        sheet.show(childFragmentManager, sheet.tag)
    }

    override fun onSwitchChecked(item: SettingsItem, checked: Boolean) {
        when (item.action) {
            AccountOperation.USE_ACCOUNT_BY_DEFAULT,
            AccountOperation.USE_CARD_BY_DEFAULT,
            -> {
                // Turning the switch on asks for confirmation to use this product on the main
                // screen. Turning it off opens the dialog to pick another main product. Each
                // result is delivered under its request key.
                if (checked) {
                    // The return inside the params exits onSwitchChecked without showing any
                    // dialog when no product is selected.
                    homeNavigator.showUseOnMainDialog(
                        requestKey = "REQUEST_CODE_USE_ON_MAIN",
                        params = UseOnMainDialogParams(currentProduct ?: return),
                        isCard = item.action == AccountOperation.USE_CARD_BY_DEFAULT,
                    )
                } else {
                    homeNavigator.showChangeMainProductDialog(
                        requestKey = "REQUEST_CODE_CHANGE_MAIN_PRODUCT_DIALOG",
                    )
                }
            }

            AccountOperation.TEMPORARY_BLOCK -> {
                // Precondition: TEMPORARY_BLOCK is only reached for a CardEntity. Any other
                // product makes this cast throw.
                onTemporaryBlockChecked((currentProduct ?: return) as CardEntity)
            }
            else -> Unit
        }
    }
}
