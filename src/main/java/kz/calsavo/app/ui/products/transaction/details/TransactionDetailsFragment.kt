/*
 * Shows the details of one transaction of an account or card, fetching them through the view model
 * and laying them out with action buttons. onViewCreated sets the status bar colour, wires the
 * buttons, subscribes to the details and receipt LiveData, then issues the details request. The
 * first successful result is cached in transactionsDetail, and the receipt, split, support and
 * reverse actions read that cache later. Both LiveData handlers drive one shared loader dialog
 * from the Loading state. A details error leaves the screen, while a receipt error shows a dialog
 * that closes the activity.
 */
package kz.calsavo.app.ui.products.transaction.details

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBinding
import kz.calsavo.app.core.extension.getColorCompat
import kz.calsavo.app.core.extension.navigateSafe
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.showOrHide
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.view.ActionDialog
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentTransactionDetailsNewBinding
import kz.calsavo.app.domain.repository.ProductsType
import kz.calsavo.app.entity.Account
import kz.calsavo.app.entity.AccountType
import kz.calsavo.app.entity.CardEntity
import kz.calsavo.app.entity.Product
import kz.calsavo.app.entity.transactions.Transaction
import kz.calsavo.app.entity.transactions.TransactionDetailsResult
import kz.calsavo.app.entity.transactions.TransactionStatus
import kz.calsavo.app.entity.transactions.TransactionType
import kz.calsavo.app.ui.main.extraMenu.assistant.MessengerBottomDialog
import kz.calsavo.app.ui.main.home.StatusBarColorDelegate
import kz.calsavo.app.ui.main.payments.makePayment.confirmation.ReceiptFragment
import kz.calsavo.app.ui.products.transaction.reverse.main.ReverseTransactionFragment
import kz.calsavo.app.ui.products.transaction.reverse.smp.SmpReverseTransactionFragment
import kz.calsavo.app.ui.splitBill.SplitBillActivity
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.getViewModel
import org.koin.core.scope.Scope
import timber.log.Timber

/**
 * Implements TransactionClickListener through onCheckButtonClicked and onSplitButtonClicked, which
 * are also wired to the buttons in initViews.
 */
class TransactionDetailsFragment : BaseFragment(R.layout.fragment_transaction_details_new),
    TransactionClickListener {

    private val binding by viewBinding(FragmentTransactionDetailsNewBinding::bind)
    /**
     * Set only in onGetDetailsSuccess, so until the first successful load the check, split and
     * support actions do nothing.
     */
    private var transactionsDetail : TransactionDetailsResult? = null

    private val koinScope: Scope = lifecycleScope
    /**
     * Resolved from a Koin scope bound to this fragment's lifecycle. The non-synchronized lazy
     * assumes access from the main thread only.
     */
    private val viewModel: TransactionDetailsViewModel by lazy(LazyThreadSafetyMode.NONE) { koinScope.getViewModel(this) }

    /**
     * Both arguments must be present as put by bundle(); a missing or differently typed value
     * makes the cast throw on first access.
     */
    private val product by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(ARG_PRODUCT) as Product }
    private val transaction by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(ARG_TRANSACTION) as Transaction }

    private val statusBarColorDelegate by lazy { StatusBarColorDelegate(requireActivity()) }
    private val loader by lazy { ForteLoaderDialog(requireContext()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The status bar colour is set before the views are wired, so it applies even if loading
        // fails.
        statusBarColorDelegate.updateColorRes(color = R.color.blue_500)
        initViews()
        observeViewModel()

        // The request runs after the observers are attached, and runs again each time the view is
        // recreated.
        getTransactionDetails()
    }

    private fun observeViewModel() {
        viewModel.transactionDetailsLiveData.observe(viewLifecycleOwner, ::handleTransactionDetails)
        viewModel.getReceiptEvent.observe(viewLifecycleOwner, ::handleGetReceipt)
    }

    private fun handleGetReceipt(res: Resource<String>) {
        // The loader is visible only while Loading; Success, Error and any other state hide it.
        loader.showOrHide(res is Resource.Loading)

        when (res) {
            is Resource.Success -> onReceiptSuccess(res.data)
            is Resource.Error -> onReceiptError()
            else -> Unit
        }
    }

    /**
     * Success renders the result; Error shows it and pops this screen; other states only update
     * the loader.
     */
    private fun handleTransactionDetails(res : Resource<TransactionDetailsResult>) {
        loader.showOrHide(res is Resource.Loading)

        when (res) {
            is Resource.Success -> onGetDetailsSuccess(res.data)
            is Resource.Error -> handleError(res.exception)
            else -> Unit
        }
    }

    private fun initViews() {
        binding.toolbar.setNavigationOnClickListener { handleBackPress() }
        with(binding) {
            openSupportBtn.setSafeOnClickListener { openCommunicationChannelSelectionDialog() }
            splitButton.setSafeOnClickListener { onSplitButtonClicked() }
            receiptBtn.setSafeOnClickListener { onCheckButtonClicked() }
            btnReverse.setSafeOnClickListener { onReverseButtonClicked() }
        }
    }

    /**
     * Chooses the product id by subtype: an Account sends its iban plus accountType, and a
     * CardEntity sends cardExternalId with a null accountType. Any other Product leaves
     * productsType null, so no request is made and the screen stays empty.
     */
    private fun getTransactionDetails() {
        Timber.d("OkHttpClient: getTransactionDetails")

        var productsType: ProductsType? = null
        var iban: String? = null
        var accountType: AccountType? = null

        when (product) {
            is Account -> {
                productsType = ProductsType.ACCOUNTS
                // Explicit casts are needed because a lazily delegated property cannot be
                // smart-cast.
                iban = (product as Account).iban
                accountType = (product as Account).accountType
            }
            is CardEntity -> {
                productsType = ProductsType.CARDS
                iban = (product as CardEntity).cardExternalId
            }
        }

        if (productsType != null && iban != null) {
            viewModel.getTransactionDetails(
                type = productsType,
                productId = iban,
                transactionId = transaction.id,
                accountType = accountType,
                transactionType = transaction.type,
                mibCode = transaction.mibCode,
                nextTran = transaction.nextTran,
                prevTran = transaction.prevTran,
                docId = transaction.docId,
                docDepId = transaction.docDepId,
                systemComment = transaction.systemComment,
            )
        }
    }

    private fun onGetDetailsSuccess(transactionDetailsResult: TransactionDetailsResult) {
        transactionsDetail = transactionDetailsResult
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = TransactionDetailsAdapter(transactionDetailsResult.transactionProperties)

        // Flattens every property group, takes the first item whose title contains the localized
        // date-time label, and shows its value. If no title matches, the text is null.
        binding.tvDescription.text = transactionDetailsResult.transactionProperties.map { it.data }.flatten()
                .find { it.title.contains(getString(R.string.transfers_date_time)) }?.value
        // The title, status and amount come from the navigation argument, not from the fetched
        // result.
        binding.toolbar.title = transaction.title
        binding.tvTransferType.text = transaction.title
        val (color, text) = getStatusColorAndText(transaction.status)
        color?.let { binding.tvState.setTextColor(requireContext().getColorCompat(it)) }
        binding.tvState.setText(text)

        binding.tvAmount.text = transaction.amount.formatWithNegativeSign()

        // Each action button is shown only when the result permits it; the nullable flags compare
        // with true, so null hides the button.
        binding.splitButton.showOrHide(transactionDetailsResult.splitBillInfo != null)
        binding.receiptBtn.showOrHide(transactionDetailsResult.canGetCheck)
        // Reversal is offered only for incoming transfers that the result marks as reversible.
        binding.btnReverse.showOrHide(
            transactionDetailsResult.canBeReversed == true
                    && transaction.type == TransactionType.TRANSFER_IN
        )
        binding.addToFavoritesBtn.showOrHide(transactionDetailsResult.canCreateTemplate == true)
    }

    /**
     * SUCCESS maps to green and FAILED to red. Every other status returns a null colour, which
     * leaves the current text colour in place, and shows the in-progress text.
     */
    private fun getStatusColorAndText(status: TransactionStatus): Pair<Int?, Int> {
        return when (status) {
            TransactionStatus.SUCCESS -> R.color.green to R.string.successfully_completed
            TransactionStatus.FAILED -> R.color.red to R.string.failure
            else -> null to R.string.status_in_progress
        }
    }

    /**
     * Returns false while the details are not yet loaded.
     */
    private fun isSmpTransactionAndTransferIn(): Boolean {
        return transactionsDetail?.isSmpTransaction == true && transaction.type == TransactionType.TRANSFER_IN
    }

    override fun onCheckButtonClicked() {
        // The receipt is requested inside the checkStoragePermissions callback; its result arrives
        // through getReceiptEvent in handleGetReceipt.
        checkStoragePermissions {
            transactionsDetail?.let {
                viewModel.getReceipt(id = it.id, type = transaction.type)
            }
        }
    }

    override fun onSplitButtonClicked() {
        val splitInfo = transactionsDetail?.splitBillInfo
        splitInfo?.let {
            startActivity(
                SplitBillActivity.intent(
                    context = requireContext(),
                    billAmount = it.totalAmount,
                    billCurrency = it.totalAmountCurrency,
                    message = it.message,
                )
            )
        }
    }

    private fun onReverseButtonClicked() {
        // Reads the current LiveData value rather than the cache, so a tap while loading or after
        // an error does nothing.
        val result = viewModel.transactionDetailsLiveData.value
        if (result is Resource.Success) {
            // SMP incoming transfers go to the SMP reverse screen, and all others go to the
            // generic one; both receive the fetched id.
            if (isSmpTransactionAndTransferIn())
                navigateSafe(
                    R.id.open_smp_reverse_transaction_action,
                    SmpReverseTransactionFragment.bundle(transferId = result.data.id)
                )
            else
                navigateSafe(
                    R.id.open_reverse_transaction_action,
                    ReverseTransactionFragment.bundle(transferId = result.data.id)
                )
        }
    }

    private fun onReceiptError() {
        // The Continue button finishes the whole host activity, not just this screen, then
        // dismisses the dialog.
        showDialog(
            title = getString(R.string.something_went_wrong),
            message = "",
            icon = R.drawable.ic_check,
            buttons = mutableListOf(
                ActionDialog.ActionButton(
                    title = getString(R.string.continue_cap),
                    style = ActionDialog.ButtonStyle.PURPLE,
                    listener = object : ActionDialog.OnActionButtonClickListener {
                        override fun onClick(dialog: ActionDialog) {
                            activity?.finish()
                            dialog.dismiss()
                        }
                    }
                )),
            tag = TAG_RECEIPT_ERROR
        )
    }

    private fun openCommunicationChannelSelectionDialog() {
        MessengerBottomDialog().apply {
            // The chosen messenger is not passed on; any selection sends the cached details, and
            // it is ignored if they are not loaded.
            messengerSelected = {
                transactionsDetail?.let { viewModel.sendDetailsData(result = it) }
            }
        }.show(childFragmentManager, null)
    }

    private fun onReceiptSuccess(pdf: String) {
        // A failing navigate call is logged instead of crashing the screen.
        runCatching {
            findNavController().navigate(
                R.id.open_receipt,
                ReceiptFragment.bundle(pdf = pdf)
            )
        }.onFailure { Timber.e(it, "Fail navigate to ReceiptFragment ") }
    }

    /**
     * After reporting the error the screen is left, because there is nothing to show.
     */
    private fun handleError(throwable: Throwable) {
        showError(throwable)
        findNavController().popBackStack()
    }

    override fun handleBackPress() {
        super.handleBackPress()

        // popBackStack returns false when this is the last destination, and in that case the
        // activity is finished instead.
        if (!findNavController().popBackStack())
            activity?.finish()
    }

    companion object {
        private const val ARG_PRODUCT = "arg_product"
        private const val ARG_TRANSACTION = "arg_transaction"
        private const val TAG_RECEIPT_ERROR = "tag_receipt_error"
        /**
         * The transactionId parameter carries the whole Transaction, which is stored under
         * ARG_TRANSACTION.
         */
        fun bundle(product: Product, transactionId: Transaction) = bundleOf(
            ARG_PRODUCT to product,
            ARG_TRANSACTION to transactionId,
        )
    }

}
