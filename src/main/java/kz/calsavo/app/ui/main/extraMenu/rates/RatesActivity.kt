/*
 * Shows currency rates in a list, with a button for the best buy and sell rate that leads to
 * exchange. On creation it wires the toolbar and retry, draws the button with dash placeholders
 * and observes four view model streams. A successful rate load fills the list and only then
 * requests financial instruments and the best rate, whose result refreshes the button. Tapping the
 * button sends unauthorized users to login and others through a forex access check; when access
 * succeeds the exchange screen opens, and on return accounts and transfers are refreshed.
 */
package kz.calsavo.app.ui.main.extraMenu.rates

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import kotlin.LazyThreadSafetyMode
import kz.calsavo.app.R
import kz.calsavo.app.auth.isAuthorized
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.adapter.decorator.DividerItemDecorator
import kz.calsavo.app.core.delegate.viewbinding.viewBinding
import kz.calsavo.app.core.exception.NetworkException
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.observeData
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.functional.StatefulResource
import kz.calsavo.app.core.matomo.ForexAnalytics
import kz.calsavo.app.core.platform.BaseActivity
import kz.calsavo.app.core.utils.StringUtils
import kz.calsavo.app.core.view.ForteAlertDialog
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.ActivityRatesBinding
import kz.calsavo.app.entity.ExchangeBalance
import kz.calsavo.app.entity.Rate
import kz.calsavo.app.entity.exchange.FinancialInstrument
import kz.calsavo.app.ui.auth.AuthActivityStarter
import kz.calsavo.app.ui.auth.AuthRouter
import kz.calsavo.app.ui.exchange.ExchangeActivity
import kz.calsavo.app.ui.exchange.home.usecases.BestExchangeRateResult
import kz.calsavo.app.ui.main.extraMenu.rates.adapter.RateHeaderItemAdapterDelegate
import kz.calsavo.app.ui.main.extraMenu.rates.adapter.RateItemAdapterDelegate
import org.koin.android.ext.android.getKoin
import org.koin.androidx.scope.lifecycleScope as koinLifecycleScope
import org.koin.androidx.viewmodel.scope.getViewModel

private const val DASH = "-"

class RatesActivity : BaseActivity(R.layout.activity_rates) {

    companion object {
        fun intent(context: Context) = Intent(context, RatesActivity::class.java)

        /**
         * Identifies the exchange screen's result in onActivityResult.
         */
        private const val REQUEST_CODE_EXCHANGE = 124

        // Error code returned when the user has no access to forex
        private const val ANTHILL_RATES_CODE_ERROR = "ANTHILL.50047417"
    }

    private val binding: ActivityRatesBinding by viewBinding(ActivityRatesBinding::bind, R.id.root_container)

    /**
     * NONE means no locking, so it must be reached from the main thread, as the observers here
     * are.
     */
    private val ratesAdapter: CompositeAdapter<Any> by lazy(LazyThreadSafetyMode.NONE) {
        CompositeAdapter(
            RateHeaderItemAdapterDelegate(),
            RateItemAdapterDelegate(),
        )
    }

    private val lifecycleScope = koinLifecycleScope

    private val viewModel: RatesViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // Resolved from a Koin scope tied to this activity's lifecycle; first reached in onCreate
        // through showBestRates.
        lifecycleScope.getViewModel(this, RatesViewModel::class, null, null)
    }

    private val loader: ForteLoaderDialog by lazy {
        ForteLoaderDialog(this)
    }

    private val forexAnalytics: ForexAnalytics by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<ForexAnalytics>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.toolbarLayout.setNavigationOnClickListener {
            finish()
        }
        binding.errorContainer.textTryAgain.setSafeOnClickListener {
            viewModel.getRates()
        }
        // Draws the button before any data arrives, with dashes in place of name and rates.
        showBestRates(null, null)
        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.ratesLiveData.observeData(this, ::handleRates)
        viewModel.exchangeRateData.observeData(this, ::handleBestRates)
        viewModel.forexAccessEvent.observeData(this, ::handleForexAccess)
        viewModel.refreshProductsEvent.observeData(this, ::handleRefreshProduct)
    }

    private fun handleRates(resource: StatefulResource<List<Rate>>) {
        // Loading shows only the loader; Data and Error switch between the list and the retry
        // layout.
        showLoader(resource is StatefulResource.Loading)
        when (resource) {
            is StatefulResource.Data -> showRates(resource.data)
            is StatefulResource.Error -> showError()
        }
    }

    private fun handleBestRates(resource: Resource<Pair<BestExchangeRateResult, FinancialInstrument?>>) {
        showLoader(resource is Resource.Loading)
        when (resource) {
            is Resource.Success -> {
                val bestRate = resource.data.first
                val financialInstrument = resource.data.second
                // A result with neither value leaves the button as it was, dashes included.
                if (bestRate.sellValue != null || bestRate.buyValue != null) {
                    showBestRates(bestRate, financialInstrument)
                }
            }
            is Resource.Error -> showError(resource.exception)
        }
    }

    private fun handleForexAccess(resource: Resource<Unit>) {
        showLoader(resource is Resource.Loading)
        when (resource) {
            is Resource.Error -> {
                // Only this access error code with a message gets the blocking alert; every other
                // failure goes to the shared error display.
                if (resource.exception is NetworkException
                    && resource.exception.anthillApiError?.message != null
                    && resource.exception.anthillApiError.code == ANTHILL_RATES_CODE_ERROR
                ) {
                    showForexAccessAlert(resource.exception.anthillApiError.message)
                } else {
                    handleError(resource.exception)
                }
            }
            is Resource.Success -> {
                openForex()
            }
        }
    }

    private fun handleRefreshProduct(resource: Resource<Unit>) {
        showLoader(resource is Resource.Loading)
        when (resource) {
            is Resource.Error -> handleError(resource.exception)
        }
    }

    private fun showRates(rates: List<Any>) {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = ratesAdapter
        val list = mutableListOf<Any>()
        // An empty string goes in as the first element, ahead of the rates.
        list.add(with(StringUtils) { String.empty() })
        list.addAll(rates)
        ratesAdapter.submitList(list)
        val decorator = DividerItemDecorator(this, R.drawable.divider_list_space)
        binding.recyclerView.addItemDecoration(decorator)
        binding.errorContainer.layoutLoadingError.hide()
        binding.recyclerView.show()

        // The best-rate request is made only here, so it runs after rates load successfully,
        // including after a successful retry.
        viewModel.getFinancialInstrumentsAndBestRate()
    }

    private fun showError() {
        binding.errorContainer.layoutLoadingError.show()
        binding.recyclerView.hide()
    }

    private fun handleError(throwable: Throwable) {
        showError(throwable)
    }

    private fun openForex() {
        forexAnalytics.openForexFromCurrencies()
        // Started for a result so that returning lands in onActivityResult.
        startActivityForResult(ExchangeActivity.intent(this), REQUEST_CODE_EXCHANGE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE_EXCHANGE) {
            // Any result code triggers the refresh, including cancellation.
            viewModel.refreshAccountsAndTransfers()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun showForexAccessAlert(message: String) {
        ForteAlertDialog.Companion.Builder(this, supportFragmentManager)
            .setTitle(R.string.notification)
            .setDescription(message)
            .setPositiveButton(R.string.ok)
            .setCancelable(false)
            .show()
    }

    private fun showBestRates(bestRate: BestExchangeRateResult?, company: FinancialInstrument?) {
        binding.rateButton.apply {
            // The button is hidden whenever viewModel.isChild is true.
            root.isVisible = !viewModel.isChild
            instrumentNameText.text = company?.nameFinancialInstrument ?: "-"
            bestBuyValue.text = exchangeBalance(bestRate?.buyValue, company?.decimal, "-")
            bestSellValue.text = exchangeBalance(bestRate?.sellValue, company?.decimal, "-")
            // The listener is replaced on each call, so only one is active.
            root.setSafeOnClickListener {
                onForteExClicked()
            }
        }
    }

    /**
     * Formats only when both amount and decimal are known; otherwise returns defText.
     */
    private fun exchangeBalance(amount: Double?, decimal: Int?, defText: String): String {
        return if (amount != null && decimal != null) {
            ExchangeBalance(amount, null, decimal).formatWithoutCurrency()
        } else {
            defText
        }
    }

    /**
     * One loader dialog is shared by all four streams, so whichever emits last decides whether it
     * is shown.
     */
    private fun showLoader(show: Boolean) {
        loader.showOrHide(show)
    }

    private fun onForteExClicked() {
        // Forex access is checked only for authorized users; others are sent to the login screen.
        if (isAuthorized) {
            viewModel.getForexAccess()
        } else {
            openLoginPage()
        }
    }

    private fun openLoginPage() {
        AuthActivityStarter.start(AuthRouter.intent(this, AuthRouter.AuthAction.LOGIN)) {
            startActivity(it)
        }
    }
}
