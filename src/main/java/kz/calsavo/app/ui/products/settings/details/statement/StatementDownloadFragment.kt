/*
 * Lets the user pick a date range and download a statement for one product, then opens the
 * returned PDF. The product and statement type are read from the arguments that bundle() builds,
 * and the statement type is also handed to the view model. For a multi-currency card,
 * onViewCreated shows a currency list, and checkCurrency picks the account only when download is
 * pressed. For any other product, onViewCreated sets productType and productId once, and
 * downloadClick sends them. The view model's statement LiveData then drives the loader, toasts,
 * error display and PDF opening.
 */
package kz.calsavo.app.ui.products.settings.details.statement

import android.os.Bundle
import android.view.View
import android.widget.Toast
import android.text.TextUtils
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import java.util.Date
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBinding
import kz.calsavo.app.core.extension.balance
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.openPDF
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.extension.showOrHide
import kz.calsavo.app.core.extension.showToast
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.platform.RangeDatePickerHelper
import kz.calsavo.app.core.utils.DateUtils
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentStatementDownloadBinding
import kz.calsavo.app.entity.Account
import kz.calsavo.app.entity.CardAccount
import kz.calsavo.app.entity.CardAccountType
import kz.calsavo.app.entity.CardEntity
import kz.calsavo.app.entity.CurrentAccount
import kz.calsavo.app.entity.DepositAccount
import kz.calsavo.app.entity.PrepaymentAccount
import kz.calsavo.app.entity.Product
import kz.calsavo.app.entity.isMultiCard
import kz.calsavo.app.ui.products.settings.details.statement.useCase.StatementType
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class StatementDownloadFragment : BaseFragment(R.layout.fragment_statement_download),
    RangeDatePickerHelper.OnRageChangeListener {

    private val binding by viewBinding(FragmentStatementDownloadBinding::bind)

    /**
     * This lazy value is not synchronized. The cast throws if the argument is missing or is not a
     * Product.
     */
    private val product: Product by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(ARG_PRODUCT) as Product
    }

    private val statementType: StatementType by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(ARG_STATEMENT_TYPE) as StatementType
    }

    /**
     * Koin passes statementType as a parameter, so the view model's first access also reads the
     * statement type from the arguments.
     */
    private val viewModel by viewModel<StatementDownloadViewModel> { parametersOf(statementType) }

    /**
     * This is null if the fragment has no context when it is first read, and showLoader then skips
     * the dialog.
     */
    private val forteLoaderDialog by lazy { context?.let { ForteLoaderDialog(it) } }

    private val fromCalendarListener by lazy {
        View.OnClickListener {
            datePickerHelper.showFromDatePicker()
        }
    }

    private val toCalendarListener by lazy {
        View.OnClickListener {
            datePickerHelper.showToDatePicker()
        }
    }

    /**
     * Single-currency products set these two fields in onViewCreated, and checkCurrency overwrites
     * them on every multi-currency download.
     */
    private var productType: String? = null
    private var productId: String? = null
    private var adapter: CurrencyAdapter? = null

    /**
     * Both helpers cast product to CardEntity, so they may be called only for card entities.
     * getCardAccount returns the first account with that currency, or null.
     */
    private fun getCurrencies() = (product as CardEntity)
        .accounts
        .map { it.balance.currency }

    private fun getCardAccount(currency: String) = (product as CardEntity)
        .accounts
        .firstOrNull { it.balance.currency == currency }

    /**
     * This uses requireContext, so it must first be read while the fragment is attached. It also
     * holds the range that the download handler reads.
     */
    private val datePickerHelper by lazy {
        RangeDatePickerHelper(requireContext(), this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        initListeners()
        initRangeDates()

        // Multi-currency cards pick the account by the selected currency at download time
        if (product is CardEntity && (product as CardEntity).isMultiCard()) {
            binding.currenciesTitle.show()
            binding.currenciesRecycler.show()
            adapter = CurrencyAdapter(getCurrencies())
            binding.currenciesRecycler.layoutManager = LinearLayoutManager(requireContext())
            binding.currenciesRecycler.adapter = adapter
        } else {
            binding.currenciesTitle.hide()
            binding.currenciesRecycler.hide()

            // Worked example: a DepositAccount gives ("deposits", its iban). A product type not
            // listed here gives (null, null), and downloadClick then falls back to the product's
            // own id.
            val (type, id) = when (product) {
                is CardAccount -> "cards" to (product as CardAccount).accountNumber
                is DepositAccount -> "deposits" to (product as Account).iban
                is CurrentAccount,
                is PrepaymentAccount -> "currents" to (product as Account).iban
                is CardEntity -> {
                    // Every branch except Black takes accountRefs[0], which throws if that list is
                    // empty.
                    when (statementType) {
                        StatementType.SoloOrBlue -> {
                            "cards" to (product as CardEntity).accountRefs[0].accountNumber
                        }
                        is StatementType.Black -> {
                            // Each account is cast to CardAccount inside the predicate. When the
                            // debit flag matches no account, firstOrNull returns null and the cast
                            // after it throws.
                            val selectedAccount =
                                (product as CardEntity).accounts.firstOrNull { account ->
                                    account as CardAccount
                                    if ((statementType as StatementType.Black).isDebit) {
                                        account.cardAccountType == CardAccountType.DEBIT
                                    } else {
                                        account.cardAccountType == CardAccountType.CREDIT
                                    }
                                } as CardAccount
                            "cards" to selectedAccount.accountNumber
                        }
                        is StatementType.Child -> {
                            "cards" to (product as CardEntity).accountRefs[0].accountNumber
                        }
                        else -> {
                            "cards" to (product as CardEntity).accountRefs[0].accountNumber
                        }
                    }
                }
                else -> null to null
            }

            productType = type
            productId = id
        }
    }

    private fun observeViewModel() {
        // showLoader runs before the branch for every state, so the button and date fields come
        // back as soon as any non-Loading result arrives.
        viewModel.statement.observe(viewLifecycleOwner) { result ->
            showLoader(result is StatementState.Loading)

            when (result) {
                is StatementState.ExtractFailure -> {
                    requireContext().showToast(R.string.unable_to_load_statement)
                }
                is StatementState.RangeFailure -> {
                    requireContext().showToast(R.string.period_shouldnt_exceed_30_days)
                }
                is StatementState.Error -> {
                    showError(result.throwable)
                }
                is StatementState.Success -> {
                    requireContext().openPDF(result.data)
                }
            }
        }
    }

    private fun initRangeDates() {
        // Filling both fields here means the empty-text guard in the download handler passes even
        // if the user never opens a picker.
        val (minDate, maxDate) = datePickerHelper.getInitialDates()

        val fromDate = DateUtils.format(minDate, "dd.MM.yyyy")
        val toDate = DateUtils.format(maxDate, "dd.MM.yyyy")
        binding.fromDateText.setText(fromDate)
        binding.toDateText.setText(toDate)
    }

    /**
     * This keeps the visible text in step with the range the helper holds. The download itself
     * reads the helper, not this text.
     */
    override fun onDateRangeChanged(fromDate: Date, toDate: Date) {
        val fromDateStr = DateUtils.format(fromDate, "dd.MM.yyyy")
        val toDateStr = DateUtils.format(toDate, "dd.MM.yyyy")
        binding.fromDateText.setText(fromDateStr)
        binding.toDateText.setText(toDateStr)
    }

    private fun initListeners() {
        binding.fromDateText.setOnClickListener(fromCalendarListener)

        binding.toDateText.setOnClickListener(toCalendarListener)

        binding.downloadStatementButton.setSafeOnClickListener {
            // This guard checks only that both fields have text. The dates that are sent come from
            // datePickerHelper.getSelectedDates.
            if (TextUtils.isEmpty(binding.fromDateText.text) || TextUtils.isEmpty(binding.toDateText.text)) return@setSafeOnClickListener

            val (fromDate, toDate) = datePickerHelper.getSelectedDates()

            // The download starts only inside the callback given to checkStoragePermissions.
            // Multi-currency cards choose their account at this point, not earlier.
            checkStoragePermissions {
                if (product is CardEntity && (product as CardEntity).isMultiCard()) {
                    checkCurrency(fromDate to toDate)
                } else {
                    downloadClick(fromDate to toDate)
                }
            }
        }

        binding.toolbarLayout.setNavigationOnClickListener { handleBackPress() }
    }

    private fun downloadClick(period: Pair<Date, Date>) {
        val (fromDate, toDate) = period
        // Single-currency products get productId from onViewCreated. If it is null, the product's
        // own id is sent and the missing productId is logged.
        val id = productId ?: product.productId.orEmpty()
        // When productType is null, the literal "unknown" is sent as the type.
        val type = productType ?: "unknown"

        if (productId == null) {
            Timber.e("StatementDownload warning: productId:$productId  productType:$productType ")
        }
        viewModel.onDownloadStatementsClicked(id, type, fromDate, toDate)
    }

    private fun checkCurrency(dates: Pair<Date, Date>) {
        // With no currency selected, a toast asks for one and the method returns without sending a
        // request.
        val selectedCurrency = adapter?.selectedCurrency ?: run {
            Toast.makeText(requireContext(), "Выберите валюту", Toast.LENGTH_SHORT).show()
            return
        }

        // The safe cast gives null when no account has the currency or the account is not a
        // CardAccount. productId is then null, and the !! below throws.
        val cardAccount = getCardAccount(selectedCurrency) as? CardAccount

        // These assignments persist, so after a multi-currency download the fields hold the
        // account for the last currency chosen.
        productType = "cards"
        productId = cardAccount?.accountNumber

        viewModel.onDownloadStatementsClicked(productId!!, productType!!, dates.first, dates.second)
    }

    override fun handleBackPress() {
        super.handleBackPress()
        // navigateUp returns false when there is nothing to pop, and the host activity is finished
        // instead.
        if (!findNavController().navigateUp()) {
            activity?.finish()
        }
    }

    private fun showLoader(show: Boolean) {
        // While loading, the button is hidden and the date fields are disabled, so the range
        // cannot change during a request.
        binding.downloadStatementButton.showOrHide(!show, true)
        forteLoaderDialog?.showOrHide(show)
        binding.fromDateText.isEnabled = !show
        binding.toDateText.isEnabled = !show
    }

    companion object {
        private const val ARG_PRODUCT = "arg_product"
        private const val ARG_STATEMENT_TYPE = "arg_type"

        /**
         * The keys must match the ones the lazy product and statementType properties read. A
         * missing entry makes their casts throw on first access.
         */
        fun bundle(product: Product, type: StatementType) = bundleOf(
            ARG_PRODUCT to product,
            ARG_STATEMENT_TYPE to type
        )
    }
}
