/*
 * Shows the signed-in user's accounts, cards and deposits as a list of category views, or a login
 * prompt when the user is not authorised. It watches the view model's auth state first; only while
 * authorised does it also watch the products resource, whose Initial, Loading, Error and Data
 * states switch the screen between shimmer, error layout and rendered categories. Button taps on
 * category views come back through the listener methods, which check the view model's product-open
 * capability, send analytics and then start the matching activity or web page. Swipe-to-refresh
 * and the retry button both ask the view model to fetch products again.
 */
package kz.calsavo.app.ui.main.account

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.os.bundleOf
import kz.calsavo.app.ForteApplication
import kz.calsavo.app.R
import kz.calsavo.app.auth.State
import kz.calsavo.app.core.analytics.CreateAccountAnalytics
import kz.calsavo.app.core.analytics.DepositAnalytics
import kz.calsavo.app.core.delegate.viewbinding.viewBinding
import kz.calsavo.app.core.extension.disable
import kz.calsavo.app.core.extension.enable
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.hideAndStopShimmer
import kz.calsavo.app.core.extension.isInternetException
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.extension.showAndStartShimmer
import kz.calsavo.app.core.functional.StatefulResource
import kz.calsavo.app.core.matomo.AccountsAnalytics
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.core.utils.Constants
import kz.calsavo.app.core.utils.Urls
import kz.calsavo.app.core.view.ForteAlertDialog
import kz.calsavo.app.databinding.FragmentAccountsBinding
import kz.calsavo.app.entity.CurrentAccount
import kz.calsavo.app.entity.DepositAccount
import kz.calsavo.app.entity.Product
import kz.calsavo.app.entity.ProductType
import kz.calsavo.app.ui.auth.AuthRouter
import kz.calsavo.app.ui.main.MainActivity
import kz.calsavo.app.ui.main.OnBottomTabSelected
import kz.calsavo.app.ui.main.startWithClearTopOrFinishMainActivity
import kz.calsavo.app.ui.main.account.view.AccountAuthView
import kz.calsavo.app.ui.main.account.view.AccountButton
import kz.calsavo.app.ui.main.account.view.AccountButtonAction
import kz.calsavo.app.ui.main.account.view.AccountCategory
import kz.calsavo.app.ui.main.account.view.AccountView
import kz.calsavo.app.ui.main.home.StatusBarColorDelegate
import kz.calsavo.app.ui.products.OrderProductActivity
import kz.calsavo.app.ui.products.certificate.presentation.CertificateActivity
import kz.calsavo.app.ui.webPage.AuthorizedWebPage
import kz.calsavo.app.ui.webPage.WebPageActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class AccountFragment : BaseFragment(R.layout.fragment_accounts), AccountsOnClickListener,
    OnBottomTabSelected {

    private val viewModel: AccountsViewModel by viewModel()

    private val accountsAnalytics: AccountsAnalytics by inject()

    private val createAccountAnalytics by inject<CreateAccountAnalytics>()

    private val depositAnalytics: DepositAnalytics by inject()

    /**
     * Holds the last Data payload, with null data stored as an empty list.
     */
    private var listItems = listOf<Any>()

    private val binding by viewBinding(FragmentAccountsBinding::bind)

    /**
     * Read once from the hosting activity's intent, not from this fragment's arguments, and false
     * when the extra is absent.
     */
    private val showNewProduct: Boolean by lazy {
        requireActivity().intent?.getBooleanExtra(SHOW_NEW_PRODUCT, false) ?: false
    }

    private val statusBarColorDelegate: StatusBarColorDelegate by lazy {
        StatusBarColorDelegate(requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // FLAG_SECURE is set on the whole activity window, so it stays in force for other screens
        // in the same activity.
        if (ForteApplication.isBlockScreenshot()) {
            requireActivity().window?.apply {
                setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
            }
        }
        setStatusBarColor()
        setListeners()
        observeViewModel()
    }

    private fun setStatusBarColor() {
        statusBarColorDelegate.updateColorRes(R.color.home_background_color)
    }

    private fun observeViewModel() {
        // Products are not observed here; handleAuthState attaches or detaches that observer, so
        // product data only renders while the user is authorised.
        with(viewModel) {
            authStateLiveData.observe(viewLifecycleOwner, ::handleAuthState)
        }
    }

    private fun handleAuthState(state: State) {
        // Pull-to-refresh is turned off for guests because there is nothing to reload for them.
        binding.swipeRefresh.isEnabled = state.isAuthorized()
        if (!state.isAuthorized()) {
            showNotAuthorizedView()
            // Removing the products observer keeps a late products result from replacing the login
            // prompt.
            viewModel.productsLiveData.removeObservers(viewLifecycleOwner)
        } else {
            viewModel.productsLiveData.observe(viewLifecycleOwner, ::handleProductsState)
        }
    }

    private fun handleProductsState(resource: StatefulResource<List<Any>?>?) {
        // The spinner shows only during Loading; every other state, including null, stops it.
        binding.swipeRefresh.isRefreshing = resource is StatefulResource.Loading
        when (resource) {
            is StatefulResource.Initial -> {
                showShimmer()
            }
            is StatefulResource.Loading -> {
                // Loading only hides the error layout and leaves any rendered list in place, so a
                // refresh does not blank the screen.
                hideErrors()
            }
            is StatefulResource.Error -> {
                showConnectionError(resource.exception)
            }
            is StatefulResource.Data -> {
                // A Data state with null data is shown the same as an empty list.
                listItems = resource.data.orEmpty()
                showProducts(listItems)
            }
            null -> Unit
        }
    }

    private fun showShimmer() {
        hideErrors()
        binding.llProducts.removeAllViews()
        binding.shimmerAccountView.shimmerLayout.showAndStartShimmer()
        binding.shimmerAccountView.root.show()
        // Refresh stays off during the first load; showConnectionError and showProducts turn it
        // back on.
        binding.swipeRefresh.disable()
    }

    private fun showConnectionError(throwable: Throwable) {
        binding.shimmerAccountView.shimmerLayout.hideAndStopShimmer()
        binding.shimmerAccountView.root.hide()
        binding.llProducts.removeAllViews()
        binding.swipeRefresh.enable()
        binding.connectionErrorLayout.apply {
            // The error text and image depend on whether the throwable counts as a connectivity
            // failure for this context; any other failure is shown as a server error.
            if (this@AccountFragment.requireContext().isInternetException(throwable)) {
                errorImage.setImageResource(R.drawable.ic_planet_3d)
                titleText.text = getString(R.string.error_no_internet_connection)
            } else {
                errorImage.setImageResource(R.drawable.ic_cloud_3d)
                titleText.text = getString(R.string.server_error)
            }
            root.show()
        }
    }

    private fun hideErrors() {
        binding.connectionErrorLayout.root.hide()
    }

    private fun showProducts(listItems: List<Any>) {
        binding.shimmerAccountView.shimmerLayout.hideAndStopShimmer()
        binding.shimmerAccountView.root.hide()
        binding.swipeRefresh.enable()
        val myProductsList: MutableList<Any> = mutableListOf()
        // An empty list gives an empty container, with no title and no error layout.
        if (listItems.isNotEmpty()) {
            // Section title goes first, followed by the products
            myProductsList.add(getString(R.string.my_products))
            myProductsList.addAll(listItems)
        }
        // Only AccountCategory entries become views, so for ["title", A, B] two AccountViews are
        // added and the title string produces none.
        setAdapterItems(myProductsList)
    }

    private fun showNotAuthorizedView() {
        binding.llProducts.removeAllViews()
        val button =
            AccountButton(requireContext().getString(R.string.login), requireContext().getString(
                R.string.login_to_view_cards_and_accounts
            ), null, action = AccountButtonAction.AUTH)
        // The fragment is handed in as the click listener, so taps on the prompt arrive in this
        // class's listener methods.
        binding.llProducts.addView(AccountAuthView(requireContext()).also {
            it.setTitle(button, this)
        })
    }

    private fun setAdapterItems(items: List<Any>) {
        // Views are rebuilt from scratch on each call, so repeated Data states never stack
        // duplicate categories.
        binding.llProducts.removeAllViews()
        items.filterIsInstance<AccountCategory>().forEach {
            binding.llProducts.addView(
                AccountView(requireContext()).apply {
                    addCards(it)
                }
            )
        }
    }

    /**
     * Every category view gets the same showNewProduct flag and this fragment as its listener.
     */
    private fun AccountView.addCards(accountCategory: AccountCategory) {
        initAdapterItems(accountCategory, showNewProduct)
        initListeners(this@AccountFragment)
    }

    private fun setListeners() {
        binding.toolbarLayout.setNavigationOnClickListener { handleBackPress() }
        // Swipe and the retry button share one path, so both reload through fetchProducts.
        binding.swipeRefresh.setOnRefreshListener { onRetryClicked() }
        binding.connectionErrorLayout.retryButton.setSafeOnClickListener { onRetryClicked() }
    }

    override fun onAccountButtonClicked(item: AccountButton) {
        // Most open actions check the matching productOpenCapability flag first and show a decline
        // dialog instead of navigating when it is false; credit card, other-bank card, child card
        // and certificate open without a check.
        when (item.action) {
            AccountButtonAction.NEW_CARD -> {
                if (viewModel.productOpenCapability.cards) {
                    accountsAnalytics.orderCard()
                    openProducts(ProductType.DEBIT_CARD)
                } else {
                    showCapabilityDeclineDialog()
                }
            }
            AccountButtonAction.OPEN_CURRENT_ACCOUNT -> {
                if (viewModel.productOpenCapability.currentAccounts) {
                    accountsAnalytics.openCurrentAccount()
                    // The account-opening event is sent only when an IIN is stored; the decline
                    // branch below logs fatcaError under the same condition.
                    ProfileStorage.iin?.let(createAccountAnalytics::openAccount)
                    openProducts(ProductType.CURRENT)
                } else {
                    ProfileStorage.iin?.let(createAccountAnalytics::fatcaError)
                    showCapabilityDeclineDialog()
                }
            }
            AccountButtonAction.OPEN_DEPOSIT -> {
                if (viewModel.productOpenCapability.deposits) {
                    accountsAnalytics.openSavingAccount()
                    openProducts(ProductType.DEPOSIT)
                } else {
                    showCapabilityDeclineDialog()
                }
            }
            AccountButtonAction.OPEN_CARD -> {
                if (viewModel.productOpenCapability.cards) {
                    accountsAnalytics.orderCard()
                    openProducts(ProductType.DEBIT_CARD)
                } else {
                    showCapabilityDeclineDialog()
                }
            }
            AccountButtonAction.OPEN_CREDIT -> {
                if (viewModel.productOpenCapability.loans) {
                    accountsAnalytics.getCredit()
                    // Credit goes to a web page that needs the user's session instead of the
                    // product ordering flow.
                    startActivity(AuthorizedWebPage.intent(requireContext(), Urls.OPEN_CREDIT_WEB_PAGE()))
                } else {
                    showCapabilityDeclineDialog()
                }
            }
            AccountButtonAction.OPEN_CERTIFICATE -> openCertificatePage()
            AccountButtonAction.OPEN_CREDIT_CARD -> {
                accountsAnalytics.orderCreditCard()
                openWebPage("https://bank.example/cards/creditcard", item.title)
            }
            AccountButtonAction.OPEN_OTHER_BANK_CARD -> {
                openProducts(ProductType.OTHER_BANK_CARD)
            }
            AccountButtonAction.OPEN_CHILD_CARD -> {
                openProducts(ProductType.CHILD_CARD)
            }
            else -> Unit
        }
    }

    private fun showCapabilityDeclineDialog() {
        // No dialog is shown if the fragment is no longer attached to a context.
        context?.let {
            ForteAlertDialog.Companion.Builder(it, this.parentFragmentManager)
                .setDescription(R.string.product_capability_decline)
                .setPositiveButton(getString(R.string.ok))
                .show()
        }
    }

    private fun openCertificatePage() {
        startActivity(CertificateActivity.intentToGetDebtsCertificate(requireContext()))
    }

    private fun openWebPage(url: String, title: String) {
        startActivity(WebPageActivity.intent(requireContext(), url, title))
    }

    private fun openProducts(productType: ProductType) {
        // The external card id comes from the activity intent and is null when the extra is
        // missing; it is passed on unchanged.
        val currentBatchId = activity?.intent?.getStringExtra("arg_card_external_id")
        startActivity(
            OrderProductActivity.intentToReissueCard(
                requireContext(),
                currentBatchId,
                productType
            )
        )
    }

    override fun onAccountItemClicked(item: Product) {
        // SINGLE_TOP with CLEAR_TOP brings back an existing MainActivity and clears the activities
        // above it instead of stacking a new one, and the extras ask it to open the home tab with
        // this product shown.
        Intent(activity, MainActivity::class.java)
            .putExtra("main_current_navigation", Constants.MAIN_HOME_NAVIGATION)
            .putExtra("arg_product", item)
            .putExtra("products_action", Constants.PRODUCTS_SHOW)
            .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .also { startActivity(it) }
    }


    override fun onDepositErrorClicked(item: DepositAccount) {
        // A missing productId is reported as an empty string.
        depositAnalytics.onDepositFailEvent(item.orderErrorMessage, item.productId.orEmpty())
        // The failed deposit order is hidden before the dialog appears, so it is gone from the
        // list after the dialog is dismissed.
        viewModel.hideDeposit(item.orderId.toString())
        context?.let {
            ForteAlertDialog.Companion.Builder(it, this.parentFragmentManager)
                .setTitle(R.string.dear_customer)
                .setDescription(item.orderErrorMessage.toString())
                .setPositiveButton(R.string.ok)
                .show()
        }
    }

    override fun onAccountErrorClicked(item: CurrentAccount) {
        // The account is hidden only when it has an order id; the dialog is shown either way.
        item.orderId?.let {
            viewModel.hideAccount(it)
        }
        context?.let {
            ForteAlertDialog.Companion.Builder(it, this.parentFragmentManager)
                .setTitle(R.string.dear_customer)
                .setDescription(item.orderErrorMessage.toString())
                .setPositiveButton(R.string.ok)
                .show()
        }
    }

    override fun onAuthClicked() {
        startActivity(AuthRouter.intent(requireContext(), AuthRouter.AuthAction.LOGIN))
    }

    override fun onRetryClicked() {
        viewModel.fetchProducts()
    }

    override fun onProductCategoryClicked(category: AccountCategory) {
        viewModel.onProductCategoryClicked(category)
    }

    /**
     * Selecting this tab triggers nothing here; loading is driven by the observed LiveData.
     */
    override fun onTabSelected() {}

    override fun handleBackPress() {
        super.handleBackPress()
        // Runs after the base back handling and then returns to MainActivity with clear-top, or
        // finishes it.
        activity?.startWithClearTopOrFinishMainActivity()
    }

    companion object {
        private const val SHOW_NEW_PRODUCT = "show_new_product"

        /**
         * Stores a nullable flag under the same key that showNewProduct reads from the activity
         * intent.
         */
        fun bundle(
            showCreatedProduct: Boolean?
        ) = bundleOf(SHOW_NEW_PRODUCT to showCreatedProduct)
    }
}
