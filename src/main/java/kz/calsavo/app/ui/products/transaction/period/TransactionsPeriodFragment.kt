/*
 * Lets the user choose a date range, a transaction filter type and, for multi-currency cards, a
 * currency, then asks the view model for transactions. On success it navigates to the transaction
 * list screen with the product, dates and results. The product is read from the arguments in
 * onCreate and must be set before onViewCreated, because the listener setup and the search both
 * cast and inspect it. The filter type comes back from a separate selection page through the
 * shared view model's transactionType LiveData. The date picker helper holds the selected range
 * and reports changes back through onDateRangeChanged.
 */
package kz.calsavo.app.ui.products.transaction.period

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBinding
import kz.calsavo.app.core.extension.balance
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.navigateSafe
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.platform.RangeDatePickerHelper
import kz.calsavo.app.core.utils.DateUtils
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentTransactionsPeriodBinding
import kz.calsavo.app.domain.repository.ProductsType
import kz.calsavo.app.entity.Account
import kz.calsavo.app.entity.AccountType
import kz.calsavo.app.entity.CardAccount
import kz.calsavo.app.entity.CardEntity
import kz.calsavo.app.entity.Product
import kz.calsavo.app.entity.isMultiCard
import kz.calsavo.app.entity.transactions.Transaction
import kz.calsavo.app.ui.products.settings.details.statement.CurrencyAdapter
import kz.calsavo.app.ui.products.transaction.period.transactions.TransactionsFragment
import kz.calsavo.app.ui.products.viewmodel.ProductsSharedViewModel
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.scope.viewModel
import java.util.Date

/**
 * Implements the range listener so that the date picker helper, constructed with this fragment,
 * can push new dates into the text fields.
 */
class TransactionsPeriodFragment : BaseFragment(R.layout.fragment_transactions_period),
    RangeDatePickerHelper.OnRageChangeListener {

    private val binding: FragmentTransactionsPeriodBinding by viewBinding(FragmentTransactionsPeriodBinding::bind)

    /**
     * Created lazily because requireContext only works once the fragment is attached.
     */
    private val loader by lazy { ForteLoaderDialog(requireContext()) }

    private val viewModel: TransactionsPeriodViewModel by lifecycleScope.viewModel(this)

    private val datePickerHelper by lazy { RangeDatePickerHelper(requireContext(), this) }

    /**
     * Starts as ALL and is replaced only by the shared transactionType observer.
     */
    private var selectedType = TransactionFilterType.ALL

    /**
     * Created only for multi-currency cards, so for other products the selected currency lookups
     * see null.
     */
    private var adapter: CurrencyAdapter? = null

    /**
     * Activity-scoped, so the type selection page can write a value that this fragment then reads.
     */
    private val sharedViewModel by sharedViewModel<ProductsSharedViewModel>()

    /**
     * Must be present in the arguments under ARG_PRODUCT; otherwise the first read throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var product: Product

    private val fromCalendarListener = View.OnClickListener { datePickerHelper.showFromDatePicker() }
    private val toCalendarListener = View.OnClickListener { datePickerHelper.showToDatePicker() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.getParcelable<Product>(ARG_PRODUCT)?.let { product = it }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order matters: listener setup shows the current filter type and the currency list, and
        // initRangeDates then fills in the helper's initial dates.
        initListeners()
        observeViewModel()
        initRangeDates()
    }

    private fun observeViewModel() {
        viewModel.transactionsLiveData.observe(viewLifecycleOwner, ::handleTransactions)
    }

    private fun handleTransactions(result: Resource<List<Transaction>>) {
        // The loader is visible only while the state is Loading; any Success or Error hides it
        // before the result is handled.
        loader.showOrHide(result is Resource.Loading)
        when (result) {
            is Resource.Success -> onTransactionSuccess(result.data)
            is Resource.Error -> showError(result.exception)
            else -> {}
        }
    }

    private fun initListeners() = with(binding) {
        layoutFromDate.setOnClickListener(fromCalendarListener)
        layoutToDate.setOnClickListener(toCalendarListener)

        typeLayout.setSafeOnClickListener { openSelectTypePage() }
        type.setSafeOnClickListener { openSelectTypePage() }

        toolbarLayout.setNavigationOnClickListener { handleBackPress() }
        findBtn.setSafeOnClickListener { searchTransactions() }
        type.setText(getString(selectedType.res))

        // Applies the type chosen on the selection page
        val observer = Observer<TransactionFilterType> { filterType ->
            selectedType = filterType
            type.setText(getString(filterType.res))

            // Removes the observer after the first value is applied. A newly created view
            // registers again and receives the LiveData's latest value.
            sharedViewModel.transactionType.removeObservers(viewLifecycleOwner)
        }
        sharedViewModel.transactionType.observe(viewLifecycleOwner, observer)

        when {
            // A multi-currency card gets a currency list built from its card accounts. Any other
            // product hides that section and leaves adapter null.
            product is CardEntity && (product as CardEntity).isMultiCard() -> {
                currenciesTitle.show()
                currenciesRecycler.show()

                adapter = CurrencyAdapter(currencies)
                currenciesRecycler.layoutManager = LinearLayoutManager(requireContext())
                currenciesRecycler.adapter = adapter
            }
            else -> {
                currenciesTitle.hide()
                currenciesRecycler.hide()
            }
        }
    }

    private fun searchTransactions() {
        val dates = datePickerHelper.selectedDates
        // The request is sent only when the chosen range is within 30 days; otherwise a toast
        // explains the limit.
        if (DateUtils.isWithinDayRange(dates.first, dates.second, 30)) {
            // Products type and identifier used for the request
            val product = when (product) {
                is Account -> Pair(ProductsType.ACCOUNTS, (product as Account).iban)
                is CardEntity -> {
                    // For a multi-card with USD selected, this yields (ACCOUNTS, iban of the USD
                    // card account). An owner's card yields the first account reference's iban.
                    // Any other card is queried as CARDS by its external id.
                    when {
                        (product as CardEntity).isMultiCard() -> {
                            val selectedCurrency = adapter?.selectedCurrency

                            if (selectedCurrency == null) {
                                showMessage(getString(R.string.choose_currency))
                                // The null pair makes the check below fail, so no request is sent
                                // after the toast.
                                Pair(null, null)
                            } else {
                                val cardAccount = getCardAccount(selectedCurrency)
                                Pair(ProductsType.ACCOUNTS, cardAccount?.iban)
                            }
                        }
                        (product as CardEntity).isCardOwner == true -> Pair(
                            ProductsType.ACCOUNTS,
                            (product as CardEntity).accountRefs?.firstOrNull()?.iban
                        )
                        else -> Pair(ProductsType.CARDS, (product as CardEntity).cardExternalId)
                    }
                }
                else -> Pair(null, null)
            }
            val productType = product.first
            val productIdentity = product.second

            // Both parts must be non-null. For example, an owner card with no account references
            // gives a null iban, and nothing is requested.
            if (productType != null && productIdentity != null) {
                // Copied into a local val so the when branches can smart-cast it, which a var
                // property does not allow.
                val typedProduct = this.product
                // Account type and number, where the product has them
                val accountType = when (typedProduct) {
                    is Account -> {
                        // Only a CardAccount carries an account number; other accounts send just
                        // their type.
                        when (typedProduct) {
                            is CardAccount -> Pair(typedProduct.accountType, typedProduct.accountNumber)
                            else -> {
                                Pair(typedProduct.accountType, null)
                            }
                        }
                    }
                    is CardEntity -> {
                        when {
                            typedProduct.isMultiCard() -> {
                                val selectedCurrency = adapter?.selectedCurrency

                                if (selectedCurrency == null) {
                                    showMessage(getString(R.string.choose_currency))
                                    Pair(null, null)
                                } else {
                                    val cardAccount = getCardAccount(selectedCurrency)
                                    Pair(cardAccount?.accountType, cardAccount?.accountNumber)
                                }
                            }
                            // The owner's card is sent as type CARD with the first referenced
                            // account's number.
                            typedProduct.isCardOwner == true -> Pair(
                                AccountType.CARD,
                                (typedProduct as CardEntity).accountRefs?.firstOrNull()?.accountNumber
                            )
                            else -> Pair(null, null)
                        }
                    }
                    else -> Pair(null, null)
                }
                // Both range ends are formatted as ISO timestamps with a time zone before being
                // passed on with the filter and account details.
                viewModel.getTransactions(
                    productType,
                    productIdentity,
                    DateUtils.formatToISOWithTimeZone(dates.first),
                    DateUtils.formatToISOWithTimeZone(dates.second),
                    selectedType,
                    accountType.first,
                    accountType.second
                )
            }
        } else {
            showMessage(getString(R.string.period_shouldnt_exceed_30_days))
        }
    }

    private fun openSelectTypePage() {
        navigateSafe(R.id.open_transaction_select_type)
    }

    /**
     * Forwards the same dates the helper held at search time together with the loaded list.
     */
    private fun onTransactionSuccess(transactions: List<Transaction>) {
        val dates = datePickerHelper.selectedDates
        navigateSafe(
            R.id.transactions_dest,
            TransactionsFragment.bundle(
                product,
                dates.first,
                dates.second,
                transactions
            )
        )
    }

    /**
     * The initial range comes from the helper, so the fields match its selectedDates before the
     * user picks anything.
     */
    private fun initRangeDates() {
        val (startDate, endDate) = datePickerHelper.initialDates

        binding.fromDateText.setText(DateUtils.format(startDate, "dd.MM.yyyy"))
        binding.toDateText.setText(DateUtils.format(endDate, "dd.MM.yyyy"))
    }

    /**
     * Called by the helper after either end of the range is picked; both fields are redrawn.
     */
    override fun onDateRangeChanged(fromDate: Date, toDate: Date) = with(binding) {
        fromDateText.setText(DateUtils.format(fromDate, "dd.MM.yyyy"))
        toDateText.setText(DateUtils.format(toDate, "dd.MM.yyyy"))
    }

    private fun showMessage(message: String) {
        // Shows no toast when the fragment is no longer attached to a context.
        context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
    }

    override fun onDestroyView() {
        sharedViewModel.transactionType.removeObservers(this)

        super.onDestroyView()
    }

    /**
     * Returns the first card account whose balance currency equals the given code, or null if none
     * matches. It assumes the product is a CardEntity.
     */
    private fun getCardAccount(currency: String): CardAccount? {
        return (product as CardEntity).accounts
            .filterIsInstance<CardAccount>()
            .find { it.balance.currency == currency }
    }

    /**
     * Recomputed on every read, in the order of the card's accounts. It is only read for
     * CardEntity products.
     */
    private val currencies: List<String>
        get() = (product as CardEntity).accounts
            .filterIsInstance<CardAccount>()
            .map { it.balance.currency }

    override fun handleBackPress() {
        super.handleBackPress()

        // Pops this screen from the navigation stack, or finishes the activity when there is
        // nothing to pop.
        if (!findNavController().popBackStack()) {
            activity?.finish()
        }
    }

    companion object {
        private const val ARG_PRODUCT = "arg_product"

        /**
         * Builds the arguments that onCreate reads back under ARG_PRODUCT.
         */
        fun bundle(product: Product): Bundle {
            val bundle = Bundle()

            bundle.putParcelable(ARG_PRODUCT, product)

            return bundle
        }
    }
}
