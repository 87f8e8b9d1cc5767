/*
 * Lets the user choose, for each currency the exchange works with, the account to use, and set a
 * rate step for each financial instrument passed in the arguments, then saves both. onViewCreated
 * asks the view model for the currencies. showCurrencies builds the rows and then asks for the
 * saved accounts, which fill the accounts map and the matching rows. A row click loads that
 * currency's accounts, and the dialog in chooseAccount records the pick. save writes the steps to
 * key-value storage through ExchangeSteps and sends the chosen accounts to the view model, and a
 * successful answer navigates up.
 */
package kz.calsavo.app.ui.exchange.settings

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.showToast
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.storage.KeyValueStorage
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentExchangeSettingsBinding
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.entity.exchange.FinancialInstrument
import kz.calsavo.app.ui.exchange.settings.usecases.AccountsParams
import kz.calsavo.app.ui.exchange.settings.usecases.ActualCurrencyAccount
import kz.calsavo.app.ui.exchange.settings.usecases.ActualCurrencyResult
import kz.calsavo.app.ui.exchange.settings.usecases.UserAccountsExchange
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel

/**
 * Chooses the account used for each currency of the exchange, and the rate step of each
 * instrument handed in.
 */
class ExchangeSettingsFragment : BaseFragment(R.layout.fragment_exchange_settings),
    OnAccountClickListener, OnStepClickListener, StepValueListener {

    private val binding by viewBindingFragment(FragmentExchangeSettingsBinding::bind)

    private val viewModel by lifecycleScope.viewModel<ExchangeSettingsViewModel>(this)

    private val storage: KeyValueStorage by inject()

    /**
     * Lazy because requireContext needs an attached fragment; the dialog is built on the first
     * loading state.
     */
    private val loader by lazy { ForteLoaderDialog(requireContext()) }

    /**
     * Read once from the arguments; with no arguments the list is empty, so no step title and no
     * step rows appear.
     */
    private val instruments: List<FinancialInstrument> by lazy {
        arguments?.getParcelableArrayList<FinancialInstrument>(ARG_INSTRUMENTS).orEmpty()
    }

    private val views = mutableListOf<ExchangeSettingsView>()
    private val adapter by lazy { ExchangeSettingsAdapter(views, this, this, this) }

    /** The accounts chosen so far, by currency. */
    private val accounts = linkedMapOf<String, UserAccountsExchange?>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbarLayout.setTitle(R.string.settings)
        binding.toolbarLayout.setNavigationOnClickListener { handleBackPress() }
        binding.exchangeSettingsRecyclerView.adapter = adapter
        binding.saveButton.setOnClickListener { save() }
        // Observers are registered before the first request; every later request is started from
        // one of their handlers or from a click.
        observeViewModel()
        viewModel.getActualCurrency()
    }

    private fun observeViewModel() {
        // Each of the four observers passes every state through handleLoading first, so the loader
        // and the error display are shared by all requests.
        viewModel.actualCurrencyLiveData.observe(viewLifecycleOwner) { state ->
            handleLoading(state)
            if (state is Resource.Success) showCurrencies(state.data)
        }
        viewModel.getAccountExchangeLiveData.observe(viewLifecycleOwner) { state ->
            handleLoading(state)
            if (state is Resource.Success) state.data.forEach {
                // The map is what save sends, and the row is what the user sees. A currency the
                // server returns that has no row is still put in the map, and so it is sent on
                // save.
                accounts[it.accountCurrency] = it
                adapter.updateAccount(it.accountCurrency, it)
            }
        }
        viewModel.actualAccountsLiveData.observe(viewLifecycleOwner) { state ->
            handleLoading(state)
            if (state is Resource.Success) chooseAccount(state.data)
        }
        viewModel.setAccountExchangeLiveData.observe(viewLifecycleOwner) { state ->
            handleLoading(state)
            if (state is Resource.Success) {
                // A failed save with a null errorMessage shows nothing and stays on this screen.
                if (state.data.savedSuccessfully) {
                    findNavController().navigateUp()
                } else {
                    state.data.errorMessage?.let { requireContext().showToast(it.getString(requireContext())) }
                }
            }
        }
    }

    private fun handleLoading(state: Resource<*>) {
        // The loader is shown only while a request is loading; any other state hides it.
        loader.showOrHide(state is Resource.Loading)
        if (state is Resource.Error) showError(state.exception)
    }

    /**
     * A row per currency, then a step row per instrument; the saved accounts fill the rows next.
     */
    private fun showCurrencies(result: ActualCurrencyResult) {
        val rows = mutableListOf<ExchangeSettingsView>(ExchangeSettingsView.TitleView(getString(R.string.select_accounts)))
        result.actualCurrency.forEach {
            // Each currency starts with no account. The linked map keeps the server's order, so
            // save sends the accounts in that order even after they are reassigned.
            accounts[it] = null
            rows.add(ExchangeSettingsView.AccountView(it, null))
        }
        instruments.forEachIndexed { index, instrument ->
            if (index == 0) rows.add(ExchangeSettingsView.TitleView(getString(R.string.exchange_settings_rate_step)))
            val name = instrument.nameFinancialInstrument
            // A saved step wins. Otherwise the step is 10 to the power of minus decimal; for
            // example, decimal 2 gives 0.01.
            rows.add(ExchangeSettingsView.StepView(name, ExchangeSteps.stepFor(storage, name, instrument.decimal)))
        }
        adapter.addViews(rows)
        // The saved accounts are requested only after the rows exist, so updateAccount has rows to
        // fill.
        viewModel.getUserAccountsExchange()
    }

    private fun chooseAccount(options: List<ActualCurrencyAccount>) {
        // An empty answer opens no dialog, and the row keeps its current account.
        if (options.isEmpty()) return
        // The titles keep the order of options, so the dialog's which index maps straight back to
        // options.
        val titles = options.map {
            "${it.account.accountName} ${Balance(amount = it.account.accountBalance, currency = it.currency)}"
        }.toTypedArray()
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.account)
            .setItems(titles) { dialog, which ->
                val chosen = options[which]
                // The pick is copied into the same type the server returns, so save treats picked
                // and loaded accounts alike.
                val account = UserAccountsExchange(
                    accountCode = chosen.account.accountCode,
                    accountCurrency = chosen.currency,
                    accountName = chosen.account.accountName,
                    accountBalance = chosen.account.accountBalance
                )
                accounts[chosen.currency] = account
                adapter.updateAccount(chosen.currency, account)
                dialog.dismiss()
            }
            .show()
    }

    private fun save() {
        // This overwrites the whole stored list, so only the instruments shown here keep a saved
        // step. It is written before the accounts request and stays written even if that request
        // fails.
        ExchangeSteps.write(storage, adapter.getStepsList().map { StepViewData(it.nameFinancialInstrument, it.stepValue) })
        // Only currencies with an account chosen are sent.
        viewModel.setUserAccounts(accounts.values.filterNotNull().map { AccountsParams(it.accountCode, it.accountCurrency) })
    }

    /**
     * The answer comes back through actualAccountsLiveData to chooseAccount.
     */
    override fun onAccountClicked(currency: String) = viewModel.getActualAccounts(currency)

    override fun onStepClicked() = Unit

    /**
     * An empty or unreadable step keeps the one shown before.
     */
    override fun onValueChanged(value: Double?, position: Int, previousNameFI: String) {
        // The row is found by instrument name, not by position; an unknown name changes nothing.
        val step = adapter.getStepsList().firstOrNull { it.nameFinancialInstrument == previousNameFI } ?: return
        // Zero and negative values also keep the previous step. The row is changed in place and
        // reaches storage only on save.
        if (value != null && value > 0) step.stepValue = value
    }

    override fun handleBackPress() {
        super.handleBackPress()
        // navigateUp returns false when there is nothing to go back to, and then the activity is
        // finished.
        if (!findNavController().navigateUp()) requireActivity().finish()
    }

    companion object {
        private const val ARG_INSTRUMENTS = "ARG_INSTRUMENTS"

        /**
         * Builds the arguments that instruments reads.
         */
        fun bundle(instruments: List<FinancialInstrument>) = Bundle().apply {
            putParcelableArrayList(ARG_INSTRUMENTS, ArrayList(instruments))
        }
    }
}
