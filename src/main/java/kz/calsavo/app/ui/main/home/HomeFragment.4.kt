package kz.calsavo.app.ui.main.home

import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import com.google.android.material.appbar.AppBarLayout
import kz.calsavo.app.R
import kz.calsavo.app.core.extension.getDrawableCompat
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.hideAndStopShimmer
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.setTopDrawable
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.extension.showAndStartShimmer
import kz.calsavo.app.core.functional.StatefulResource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.view.SmartPushBottomSheetFragment
import kz.calsavo.app.entity.CardEntity
import kz.calsavo.app.entity.DepositAccount
import kz.calsavo.app.entity.LoanAccount
import kz.calsavo.app.entity.Product
import kz.calsavo.app.ui.main.OnDeepLinkAction
import kz.calsavo.app.ui.main.home.adapter.MainProductSettingsClickListener
import kz.calsavo.app.ui.main.home.adapter.MainProductTransactionsListener
import kz.calsavo.app.ui.main.home.dialog.ChoosePickUpMethodFragment
import kz.calsavo.app.ui.main.home.dialog.GPayCardBottomSheetFragment
import kz.calsavo.app.ui.main.home.dialog.SelectCategoriesDialog
import kz.calsavo.app.ui.main.home.helper.SmartPushClickListener
import kz.calsavo.app.ui.main.home.model.QuickActionItem
import kz.calsavo.app.ui.main.home.view.RightBtnColumn
import kz.calsavo.app.ui.main.home.view.SmoothAppBarBehavior
import kz.calsavo.app.ui.main.home.view.pager.ActionItem
import kz.calsavo.app.ui.main.home.view.pager.MainProductListBottomDialog
import kz.calsavo.app.ui.main.home.view.pager.MainProductMultiCardAccountsBottomDialogFragment
import kz.calsavo.app.ui.productTour.GpayTourClickListener
import kz.calsavo.app.ui.products.cashback.BonusOverviewActivity
import kz.calsavo.app.ui.products.certificate.account_info.HowDownloadCertificateCallback

class HomeFragment :
    BaseFragment(),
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

    /**
     * Last colour applied by updateBackground, kept so onResume can re-apply it after onPause
     * restored the original status bar colour. It stays null until the first updateBackground
     * call, and onResume skips it while null.
     */
    private var tmpBackgroundColorRes: Int? = null

    private fun initMainNavigationButtons(
        product: Product,
        view: TextView,
        buttonItem: NavigationButtonData?
    ) {
        if (buttonItem == null) {
            view.isVisible = false
            return
        }

        // Loans and deposits hide the whole button row even when button data exists. A null
        // buttonItem hides only its own view and leaves the row's visibility as it was.
        if (product !is LoanAccount && product !is DepositAccount) {
            binding.navigationsButtonsFlow.isVisible = true
            view.setText(buttonItem.titleRes)
            view.setTopDrawable(requireContext().getDrawableCompat(buttonItem.imageRes))
            view.setSafeOnClickListener { onMainNavigationButtonClick(buttonItem.action) }
        } else {
            binding.navigationsButtonsFlow.isVisible = false
        }
    }

    private fun initSettingsNavigationButton(view: TextView, item: QuickActionItem?) {
        if (item == null) {
            view.isVisible = false
            return
        }

        view.isVisible = true
        view.text = item.text
        view.setTopDrawable(requireContext().getDrawableCompat(item.image))

        // Disabled items stay visible but can't be tapped.
        view.isEnabled = !item.disabled

        view.setSafeOnClickListener {
            onQuickSettingsClicked(item.action)
        }
    }

    private fun bindToolbar() {
        binding.toolbar.init {
            forexClick = this@HomeFragment::onForexClicked
            exchangeRateClick = this@HomeFragment::onExchangeRateClicked
            leftButton(
                drawableRes = R.drawable.ic_profile_new,
                listener = this@HomeFragment::onProfileClicked
            )

            rightButton(
                column = RightBtnColumn.LEFT,
                drawableRes = R.drawable.ic_toolbar_notification_new,
                listener = homeNavigator::openNotifications
            )

            rightButton(
                column = RightBtnColumn.RIGHT,
                drawableRes = R.drawable.ic_question_assistant,
                listener = homeNavigator::openAssistant
            )
        }

        // Pull-to-refresh is allowed only while the app bar is fully expanded
        binding.appBarLayout.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                binding.swipeRefresh.isEnabled = binding.swipeRefresh.isRefreshing || verticalOffset == 0
            }
        )
        (binding.appBarLayout.layoutParams as CoordinatorLayout.LayoutParams).behavior = SmoothAppBarBehavior()
        binding.toolbar.runForexTextRunner()
    }

    private fun refreshData() {
        homeViewModel.onRefresh()
        mainViewModel.fetchData()
        // currentProduct is a mutable property, so Kotlin won't smart-cast it here and the
        // explicit cast is needed. Loan transactions are requested again on each refresh.
        if (currentProduct is LoanAccount) {
            homeViewModel.onProductTransactionsRequested(currentProduct as LoanAccount)
        }
    }

    internal fun onMainProductPagerActionClicked(actionItem: ActionItem) {
        when (actionItem) {
            is ActionItem.Limits -> {
                productsAnalytics.openLimitsFromSettings(actionItem.product)

                homeNavigator.openProductLimits(actionItem.product)
            }
            is ActionItem.Details -> {
                productsAnalytics.openDetailsFromSettings(actionItem.product)

                // Card details go through the view model, while every other product opens its
                // details screen directly.
                if (actionItem.product is CardEntity) {
                    homeViewModel.onGetCardDetailsClicked(actionItem.product)
                } else {
                    homeNavigator.openProductDetails(actionItem.product)
                }
            }
            is ActionItem.Graph -> onGraphClicked(actionItem.product)
            is ActionItem.Statement -> {
                productsAnalytics.downloadStatement(actionItem.product)

                homeNavigator.openDownloadStatement(actionItem.product)
            }
            is ActionItem.Refill -> {
                // Only deposits handle Refill. The action does nothing for any other product type.
                when (actionItem.product) {
                    is DepositAccount -> homeViewModel.getDestinationProducts(actionItem)
                }
            }
            is ActionItem.RefreshBonus -> {
                homeViewModel.tryLoadBonusBalance(actionItem.product)
            }
            is ActionItem.OpenBonus -> {
                homePageAnalytics.onCashbackClicked()

                BonusOverviewActivity.start(requireContext())
            }
            is ActionItem.OpenLoansOverview -> {
                homeViewModel.tryOpenLoans()
            }
        }
    }

    private fun updateViewState() {
        val productState = homeViewModel.currentProductLiveData.value
        // Hidden up front for every state. Only the Error branch shows it again.
        binding.transactionListErrorLayout.root.isVisible = false

        // Only a NoProductsException error swaps in the new-user screen. Any other error keeps the
        // main page and shows the error layout below.
        val showEmptyState = productState is StatefulResource.Error && productState.exception is NoProductsException
        updateNoProductsDialog(showEmptyState)

        when {
            productState is StatefulResource.Initial -> {
                binding.productBlockedLayout.container.isVisible = false
                binding.navigationsButtonsFlow.isVisible = false
                binding.productNavigationButtonsShimmerLayout.container.showAndStartShimmer()
                binding.pager.setLoading()

                binding.contentList.isVisible = false

                binding.transactionListShimmerLayout.root.isVisible = true
                binding.transactionListShimmerLayout.container.showAndStartShimmer()

                binding.newCard.hide()
                binding.addToGooglePayButton.root.hide()
                binding.addToSamsungPayButton.root.hide()
                binding.alreadyAdded.hide()

                // While nothing is loaded yet, the plain background is used without the pattern.
                updateBackground(false)
            }
            productState is StatefulResource.Loading -> {
                // The spinner keeps turning while Loading; only Data or Error stop it.
                binding.swipeRefresh.isRefreshing = true
                bindProductData()
                updateBackground(true)
            }
            productState is StatefulResource.Data -> {
                binding.swipeRefresh.isRefreshing = false
                bindProductData()
                updateBackground(true)
            }
            productState is StatefulResource.Error -> {
                updateBackground(true)
                // The offset listener enables refresh again on the next app bar offset change at
                // 0, so this disable holds only until the bar moves back to fully expanded.
                binding.swipeRefresh.apply {
                    isEnabled = false
                    isRefreshing = false
                }
                binding.productBlockedLayout.container.isVisible = false
                binding.navigationsButtonsFlow.isVisible = false
                binding.transactionListShimmerLayout.container.hideAndStopShimmer()
                binding.transactionListShimmerLayout.root.isVisible = false
                binding.productNavigationButtonsShimmerLayout.container.hideAndStopShimmer()

                binding.pager.setError()
                binding.transactionListErrorLayout.root.isVisible = true

                binding.contentList.isVisible = false

                binding.newCard.hide()
                binding.addToGooglePayButton.root.hide()
                binding.addToSamsungPayButton.root.hide()
                binding.alreadyAdded.hide()
            }
        }

    }

    /**
     * replace swaps out whatever sits in the container, so calling this for every state update
     * with show = true leaves one NewUserHomeFragment rather than a stack of them.
     */
    private fun updateNoProductsDialog(show: Boolean) {
        if (show) {
            binding.newProductsFrameLayout.show()
            binding.mainPage.hide()
            val fragment = NewUserHomeFragment()
            childFragmentManager
                    .beginTransaction()
                    .replace(R.id.newProductsFrameLayout, fragment)
                    .commit()
        } else {
            binding.newProductsFrameLayout.hide()
            binding.mainPage.show()
        }
    }

    /**
     * false selects the error colour and drops the pattern image. The toolbar keeps the home
     * colour either way.
     */
    private fun updateBackground(usePattern: Boolean) {
        val colorRes =
            if (usePattern) R.color.home_background_color
            else R.color.home_background_error_color
        tmpBackgroundColorRes = colorRes
        binding.homeContainer.setBackgroundResource(colorRes)
        binding.toolbar.setBackgroundResource(R.color.home_background_color)
        statusBarColorDelegate.updateColorRes(colorRes)

        if (usePattern) {
            binding.backgroundView.setBackgroundResource(R.drawable.main_gradient)
            binding.backgroundView.setImageResource(R.drawable.main_pattern)
            // Scale type is set only here; the else branch clears the image, so it doesn't matter
            // there.
            binding.backgroundView.scaleType = ImageView.ScaleType.FIT_XY
            binding.bottomBackgroundView.isVisible = true
        } else {
            binding.backgroundView.setBackgroundResource(R.color.home_background_error_color)
            binding.backgroundView.setImageDrawable(null)
            binding.bottomBackgroundView.isVisible = false
        }
    }

    override fun onResume() {
        super.onResume()
        mainHomeAnalytics.openMain()
        // onPause resets the status bar, so the home colour has to be applied again on each return
        // to this screen.
        tmpBackgroundColorRes?.let { statusBarColorDelegate.updateColorRes(it) }
        getSamsungPayStatus()
    }

    override fun onPause() {
        super.onPause()
        // Restores the status bar so screens shown over or after this one don't keep the home
        // colour.
        statusBarColorDelegate.restoreOriginalColor()
    }
}
