/*
 * Shows a summary of a currency exchange bid before it is sent, and submits it when the user
 * confirms. The bid comes in as a parcelable argument. onCreate picks the debit and credit
 * accounts from its account list by matching currencies against the operation type, and
 * onViewCreated then fills the views from those accounts, wires the confirm and back buttons, and
 * observes the order result. A successful order opens a dialog that leads to the bids screen,
 * while a failed one shows either an alert whose button goes back or the base error display.
 * onCreate has to run before initViews, because the two accounts are set only there.
 */
package kz.calsavo.app.ui.exchange.confirmation

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBinding
import kz.calsavo.app.core.extension.capitalizeFirstChar
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.matomo.ForexAnalytics
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.view.ActionDialog
import kz.calsavo.app.core.view.ForteAlertDialog
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentExchangeConfirmationBinding
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.ui.exchange.bids.create.CreateBidDto
import kz.calsavo.app.ui.exchange.bids.list.BidsParentFragment
import kz.calsavo.app.ui.exchange.home.usecases.OperationType
import kz.calsavo.app.ui.exchange.settings.usecases.UserAccountsExchange
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel
import kotlin.LazyThreadSafetyMode

class ExchangeConfirmationFragment :
    BaseFragment(R.layout.fragment_exchange_confirmation) {

    /**
     * Account that is debited. It stays null when no account in the list matches the expected
     * currency, and initViews then leaves every field unfilled.
     */
    private var fromAccount: UserAccountsExchange? = null
    private var toAccount: UserAccountsExchange? = null

    private val binding: FragmentExchangeConfirmationBinding by viewBinding(FragmentExchangeConfirmationBinding::bind)

    private val viewModel: ExchangeConfirmationViewModel by lifecycleScope.viewModel(this)

    private val forexAnalytics: ForexAnalytics by inject()

    private val loader: ForteLoaderDialog by lazy {
        ForteLoaderDialog(requireContext())
    }

    /**
     * Read once from the arguments without synchronization. The cast throws if the argument is
     * missing or null, so the fragment must be opened with arguments built by bundle().
     */
    private val createBidDto: CreateBidDto by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(ARG_CREATE_BID_DTO) as CreateBidDto
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(createBidDto) {
            // For BUY the quote-currency account pays and the base-currency account receives, and
            // SELL reverses this. For example, with base USD and quote KZT, a BUY debits the KZT
            // account and credits the USD account. If several accounts share a currency, each
            // later match overwrites the earlier one, so the last one wins.
            for (exchange in userAccounts) {
                when (operationType) {
                    OperationType.BUY -> {
                        if (exchange.accountCurrency == instrument.quoteCurrency.code) {
                            fromAccount = exchange
                        } else if (exchange.accountCurrency == instrument.baseCurrency.code) {
                            toAccount = exchange
                        }
                    }
                    OperationType.SELL -> {
                        if (exchange.accountCurrency == instrument.baseCurrency.code) {
                            fromAccount = exchange
                        } else if (exchange.accountCurrency == instrument.quoteCurrency.code) {
                            toAccount = exchange
                        }
                    }
                    else -> Unit
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initListeners()
        observeViewModel()
        handleAlertListeners()
    }

    private fun initViews() {
        with(createBidDto) {
            val fromAccount = fromAccount
            // Both accounts are required. If either is missing, the method returns early and the
            // views keep their layout defaults.
            val toAccount = toAccount ?: return
            if (fromAccount == null) return
            when (operationType) {
                OperationType.BUY -> {
                    with(binding) {
                        fromNameBalanceValue.text = StringBuilder().apply {
                            append(
                                getString(
                                    R.string.account_format,
                                    instrument.quoteCurrency.code
                                )
                            )
                            // The account label is followed by the current balance in parentheses,
                            // shown in the same currency.
                            append("(${Balance(fromAccount.accountBalance, instrument.quoteCurrency.code)})")
                        }

                        fromIbanValue.text = fromAccount.accountCode

                        // BUY debits the DTO's precomputed total in the quote currency and credits
                        // the plain amount in the base currency.
                        writeOffAmountValue.text =
                            Balance(total, instrument.quoteCurrency.code).toString()

                        commisionValue.text =
                            Balance(commission, instrument.quoteCurrency.code).toString()

                        toNameBalanceValue.text = StringBuilder().apply {
                            append(
                                getString(
                                    R.string.account_format,
                                    instrument.baseCurrency.code
                                )
                            )
                            append("(${Balance(toAccount.accountBalance, instrument.baseCurrency.code)})")
                        }

                        toIbanValue.text = toAccount.accountCode

                        amountToBeCreditedValue.text =
                            Balance(amount, instrument.baseCurrency.code).toString()
                    }
                }
                OperationType.SELL -> {
                    with(binding) {
                        fromNameBalanceValue.text = StringBuilder().apply {
                            append(
                                getString(
                                    R.string.account_format,
                                    instrument.baseCurrency.code
                                )
                            )
                            append("(${Balance(fromAccount.accountBalance, instrument.baseCurrency.code)})")
                        }

                        fromIbanValue.text = fromAccount.accountCode

                        // SELL debits amount plus commission in the base currency and credits rate
                        // times amount in the quote currency. For example, with amount 100,
                        // commission 1 and rate 450, the screen shows 101 written off and 45000
                        // credited.
                        writeOffAmountValue.text =
                            Balance(amount + commission, instrument.baseCurrency.code).toString()

                        commisionValue.text =
                            Balance(commission, instrument.baseCurrency.code).toString()

                        toNameBalanceValue.text = StringBuilder().apply {
                            append(
                                getString(
                                    R.string.account_format,
                                    instrument.quoteCurrency.code
                                )
                            )
                            append("(${Balance(toAccount.accountBalance, instrument.quoteCurrency.code)})")
                        }

                        toIbanValue.text = toAccount.accountCode

                        amountToBeCreditedValue.text =
                            Balance(rate * amount, instrument.quoteCurrency.code).toString()
                    }
                }
                else -> Unit
            }
        }
    }

    private fun initListeners() {
        with(binding) {
            confirm.setSafeOnClickListener {
                // The analytics event is logged before the request is built. The request carries
                // only the instrument id, operation type, rate and amount, not the commission or
                // total.
                forexAnalytics.clickBidConfirm(
                    createBidDto.instrument.baseCurrency.code,
                    createBidDto.operationType.name.capitalizeFirstChar()
                )
                with(createBidDto) {
                    val params = CreateExchangeOrderParams(
                        instrument.instrumentId,
                        operationType,
                        rate,
                        amount
                    )
                    // The result comes back asynchronously through createOrderLiveData and is
                    // handled in handleCreateOrder.
                    viewModel.createOrder(params)
                }
            }

            toolbarLayout.setNavigationOnClickListener {
                handleBackPress()
            }
        }
    }

    private fun observeViewModel() {
        viewModel.createOrderLiveData.observe(viewLifecycleOwner, ::handleCreateOrder)
    }

    private fun handleCreateOrder(result: Resource<CreateOrderResult>) {
        // The loader is visible only while the state is Loading, so it is hidden before any
        // success or error dialog appears.
        loader.showOrHide(result is Resource.Loading)
        when (result) {
            is Resource.Success -> showSuccessDialog()
            is Resource.Error -> {
                showOrderErrorDialog(result.exception)
            }
            else -> Unit
        }
    }

    private fun showSuccessDialog() {
        showDialog(
            title = resources.getString(R.string.done),
            message = getString(R.string.your_request_sent),
            icon = R.drawable.ic_check,
            buttons = arrayListOf(
                ActionDialog.ActionButton(
                    getString(R.string.go_back_to_bids),
                    ActionDialog.ButtonStyle.PURPLE,
                    object : ActionDialog.OnActionButtonClickListener {
                        override fun onClick(dialog: ActionDialog) {
                            // Opens the bids screen for the same instrument, then closes the
                            // dialog.
                            findNavController().navigate(
                                R.id.open_bids,
                                BidsParentFragment.bundle(createBidDto.instrument, null)
                            )
                            dialog.dismiss()
                        }
                    }
                )
            ),
            orientation = 1,
            tag = tag
        )
        // The analytics event fires once the success dialog has been requested.
        forexAnalytics.openBidReady(
            createBidDto.instrument.baseCurrency.code,
            createBidDto.operationType.name.capitalizeFirstChar()
        )
    }

    private fun showOrderErrorDialog(throwable: Throwable) {
        // handleError maps the throwable to a title resource and a message. When it returns null,
        // the generic showError path is used instead.
        viewModel.handleError(throwable)?.let {
            // Without an attached context, no alert is shown.
            context?.let { context ->
                ForteAlertDialog.Companion.Builder(context, parentFragmentManager, REQUEST_CODE_ALERT_DIALOG)
                    .setTitle(getString(it.titleTextResourceId))
                    .setDescription(it.message)
                    .setPositiveButton(R.string.ok)
                    .setCancelable(false)
                    .show()
            }
        } ?: run {
            showError(throwable)
        }
    }

    override fun handleBackPress() {
        super.handleBackPress()
        // After the base handling runs, this screen is popped off the navigation back stack.
        findNavController().popBackStack()
    }

    private fun handleAlertListeners() {
        // Results posted with the same request code used by showOrderErrorDialog call
        // handleBackPress, so the error alert's button leaves this screen. The listener is
        // registered on each view creation.
        ForteAlertDialog.subscribeListeners(
            parentFragmentManager,
            this,
            REQUEST_CODE_ALERT_DIALOG,
            { handleBackPress() }
        )
    }

    companion object {
        private const val REQUEST_CODE_ALERT_DIALOG = "REQUEST_CODE_ALERT_DIALOG"

        private const val ARG_CREATE_BID_DTO = "arg_create_bid_dto"

        /**
         * Builds the arguments this fragment expects. The key must match the one createBidDto
         * reads.
         */
        fun bundle(createBidDto: CreateBidDto) = Bundle().apply {
            putParcelable(ARG_CREATE_BID_DTO, createBidDto)
        }
    }
}
