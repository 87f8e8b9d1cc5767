/*
 * Lets the user repay a loan from a chosen source product: the screen lists candidate products,
 * takes a typed amount and hands both to a view model built from the navigation argument in Koin's
 * lifecycle scope. The view model drives the screen through observed streams for the amount text,
 * hint, button state and three Resource streams (products, repayment data, prepare step). The
 * fragment sends product taps, typed amounts and proceed clicks back to it. A successful prepare
 * step copies its data into a confirmation model and navigates on, while error alerts carry
 * request codes so their retry and cancel buttons rerun the matching view model call or leave the
 * screen.
 */
package kz.calsavo.app.ui.products.loans.repayment.by_cash

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel
import org.koin.core.parameter.parametersOf
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.getColorCompat
import kz.calsavo.app.core.extension.getErrorMessage
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.hideAndStopShimmer
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.extension.showAndStartShimmer
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.storage.ForteAppThemeDelegate
import kz.calsavo.app.core.view.ForteAlertDialog
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentLoanByCashRepaymentBinding
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.ui.products.loans.repayment.adapter.RepaymentTransferProduct
import kz.calsavo.app.ui.products.loans.repayment.adapter.RepaymentTransferProductAdapterItemDelegate
import kz.calsavo.app.ui.products.loans.repayment.by_cash.confirm.ConfirmCreditByCashRepaymentModel

class CreditByCashRepaymentFragment : BaseFragment(R.layout.fragment_loan_by_cash_repayment) {

    companion object {
        /**
         * Fallback when the typed text doesn't parse as a number, e.g. an empty field or "1,5"
         * both give 0.0.
         */
        private const val DEFAULT_AMOUNT = 0.0
        /**
         * Request codes tie each alert shown by showErrorAlert to the listener pair registered in
         * handleAlertListeners, so the strings must match exactly.
         */
        private const val REQUEST_CODE_PRODUCTS_ERROR_DIALOG = "REQUEST_CODE_PRODUCTS_ERROR_DIALOG"

        private const val REQUEST_CODE_PREREQUISITES_NOT_FOUND_DIALOG =
            "REQUEST_CODE_PREREQUISITES_NOT_FOUND_DIALOG"
    }

    private val args: CreditByCashRepaymentFragmentArgs by navArgs()
    /**
     * Koin passes args.model as the view model's parameter, so the navigation argument has to be
     * present the first time this property is read.
     */
    private val viewModel: CreditByCashRepaymentViewModel by lifecycleScope.viewModel(
        this
    ) { parametersOf(args.model) }

    private val binding by viewBindingFragment(FragmentLoanByCashRepaymentBinding::bind)
    private val themeDelegate: ForteAppThemeDelegate by inject()
    /**
     * Lazy because requireContext only works once the fragment is attached; the same loader
     * instance serves both the repayment-data and prepare streams.
     */
    private val loader: ForteLoaderDialog by lazy { ForteLoaderDialog(requireContext()) }

    /**
     * Held lazily by the fragment rather than the view, so it is created once; product taps are
     * routed to onProductSelected.
     */
    private val productsAdapter by lazy {
        CompositeAdapter(
            RepaymentTransferProductAdapterItemDelegate(
                onItemClick = ::onProductSelected
            )
        )
    }

    /**
     * Tracks whether the amount field has focus, which is how user typing is told apart from
     * programmatic setText; without it the two amount paths would echo into each other.
     */
    private var isFocused: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Wraps the inflater's context in the theme the delegate reports as current and inflates
        // through a cloned inflater, so the layout is styled with that theme.
        val contextThemeWrapper = ContextThemeWrapper(inflater.context, themeDelegate.currentAltyTheme)
        val localInflater = inflater.cloneInContext(contextThemeWrapper)
        return super.onCreateView(localInflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is attached before observers start, so the first product list lands in a
        // RecyclerView that already has it.
        initView()
        observeViewModel()
        setListeners()
        handleAlertListeners()
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so it is detached here to let the old RecyclerView be
        // released.
        binding.rvProducts.adapter = null
        super.onDestroyView()
    }

    private fun initView() {
        binding.rvProducts.adapter = productsAdapter
        binding.contentEditor.clRoot.show()
    }

    private fun observeViewModel() {
       viewModel.typedAmount.observe(viewLifecycleOwner, ::observeTypedAmount)
        viewModel.getRepaymentDataEvent.observe(viewLifecycleOwner, ::observeRepaymentData)
        viewModel.products.observe(viewLifecycleOwner, ::observeProducts)
        viewModel.prerequisitesNotFoundEvent.observe(viewLifecycleOwner) {
            // Retry on this alert calls findPrerequisites again and cancel leaves the screen, as
            // wired in handleAlertListeners.
            showErrorAlert(REQUEST_CODE_PREREQUISITES_NOT_FOUND_DIALOG, getString(R.string.common_error))
        }
        viewModel.amountHint.observe(viewLifecycleOwner, ::observeAmountHint)
        viewModel.isProceedButtonEnabled.observe(viewLifecycleOwner, ::observeIsButtonEnabled)
        viewModel.prepareRepaymentEvent.observe(viewLifecycleOwner, ::observePrepareRepayment)
    }


    private fun onProductSelected(product: RepaymentTransferProduct) {
        viewModel.selectProduct(product)
    }

    private fun observeAmountHint(value: AmountHint) {
        // Colour signals severity: pink-red when funds are insufficient, grey for both full and
        // partial repayment hints.
        when (value) {
            is AmountHint.NotEnoughBalance -> {
                binding.contentEditor.tvHint.text = getString(R.string.text_insufficient_funds)
                binding.contentEditor.tvHint.setTextColor(requireContext().getColorCompat(R.color.colorPinkRed))
            }

            is AmountHint.FullRepayment -> {
                binding.contentEditor.tvHint.text = getString(R.string.loans_full_pay_hint)
                binding.contentEditor.tvHint.setTextColor(requireContext().getColorCompat(R.color.grey_600))
            }

            is AmountHint.PartialRepayment -> {
                binding.contentEditor.tvHint.text = getString(R.string.loans_early_pay_hint)
                binding.contentEditor.tvHint.setTextColor(requireContext().getColorCompat(R.color.grey_600))
            }
        }
    }

    private fun observeTypedAmount(value: Balance) {
        // Don't overwrite the field while the user is typing into it
        if (!isFocused) {
            // Text set here happens while unfocused, so the watcher's isFocused check ignores it
            // and no amount is sent back to the view model.
            binding.contentEditor.clAmountEditor.etAmount.setText(value.toSpan(withCurrencySign = false))
        }
    }

    private fun observeProducts(value: Resource<List<RepaymentTransferProduct>>) {
        when (value) {
            is Resource.Loading -> {
                binding.shimmerProducts.shimmerLayout.showAndStartShimmer()
                binding.rvProducts.hide()
            }
            is Resource.Error -> {
                // The alert's retry button calls loadProducts, which should emit Loading and then
                // a new result here.
                showErrorAlert(REQUEST_CODE_PRODUCTS_ERROR_DIALOG, requireContext().getErrorMessage(value.exception))
                binding.shimmerProducts.shimmerLayout.showAndStartShimmer()
                binding.rvProducts.hide()
            }
            is Resource.Success -> {
                binding.shimmerProducts.shimmerLayout.hideAndStopShimmer()
                binding.rvProducts.show()
                // The product list reaches the adapter only on Success; Loading and Error keep the
                // list hidden behind the shimmer.
                productsAdapter.submitList(value.data)
            }
        }
    }

    private fun observeIsButtonEnabled(isEnabled: Boolean) {
        binding.btnProceed.isEnabled = isEnabled
    }

    private fun observeRepaymentData(resource: Resource<Unit>) {
        // The loader is visible only while Loading; Success and Error both hide it.
        loader.showOrHide(resource is Resource.Loading)
        if (resource is Resource.Error) {
            // The lambda handed to the dialog retries by calling findPrerequisites again.
            showErrorDialog(requireContext().getErrorMessage(resource.exception)) {
                viewModel.findPrerequisites()
            }
        }
    }

    private fun observePrepareRepayment(resource: Resource<CreditByCashRepaymentViewModel.DataToConfirm>) {
        loader.showOrHide(resource is Resource.Loading)
        // Loading needs no branch of its own because the loader has already been toggled above.
        when (resource) {
            is Resource.Error -> {
                showErrorDialog(requireContext().getErrorMessage(resource.exception)) {
                    viewModel.proceedPrepare()
                }
            }
            is Resource.Success -> {
                navigateToConfirmFragment(resource)
            }
            is Resource.Loading -> {}
        }
    }

    private fun navigateToConfirmFragment(resource: Resource.Success<CreditByCashRepaymentViewModel.DataToConfirm>) {
      // Arguments are positional, so their order has to match the
      // ConfirmCreditByCashRepaymentModel constructor; each field is copied straight from
      // DataToConfirm.
      val action = CreditByCashRepaymentFragmentDirections
                .actionToConfirmCreditByCashRepaymentFragment(
                        model = ConfirmCreditByCashRepaymentModel(
                        resource.data.repaymentBalance,
                          resource.data.sourceName,
                          resource.data.sourceBalance,
                          resource.data.sourceProductId,
                          resource.data.sourceProductType,
                          resource.data.sourceProductDetailedType,
                          resource.data.sourceCardAccountIban,
                          resource.data.contractNumber,
                          resource.data.contractId,
                          resource.data.repaymentType,
                          resource.data.loanRepaymentSourceAccount,
                          resource.data.branchId

                    ))
        findNavController().navigate(action)
    }


    private fun setListeners() {
        binding.toolbar.setNavigationOnClickListener {
            handleBackPress()
        }
        // Focus state is the only thing that switches the watcher below on or off.
        binding.contentEditor.clAmountEditor.etAmount.setOnFocusChangeListener { view, focused ->
            isFocused = focused
        }
        binding.contentEditor.clAmountEditor.etAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (isFocused) {
                    // Whitespace is stripped before parsing, so "12 500.5" becomes 12500.5; a null
                    // s becomes the text "null", which fails to parse and yields DEFAULT_AMOUNT.
                    val amount =  s?.filter { !it.isWhitespace() }
                        .toString()
                        .toDoubleOrNull() ?: DEFAULT_AMOUNT
                    // Only text typed while focused reaches the view model, and it is always
                    // tagged with the currency code "KZT".
                    viewModel.setTypedAmount(Balance(amount, "KZT"))
                }
            }

            override fun afterTextChanged(s: Editable?) {}

        })
        binding.btnProceed.setSafeOnClickListener {
            viewModel.proceedPrepare()
        }
    }


    override fun handleBackPress() {
        super.handleBackPress()
        // Pops this screen; when the back stack has nothing to pop, the hosting activity is
        // finished instead.
        if (!findNavController().popBackStack())
            requireActivity().finish()
    }

    private fun handleAlertListeners() {
        // Registered on parentFragmentManager, the same manager showErrorAlert builds its dialogs
        // with, so results keyed by request code reach these listeners.
        ForteAlertDialog.subscribeListeners(
            fragmentManager = parentFragmentManager,
            lifecycleOwner = this,
            requestCode = REQUEST_CODE_PREREQUISITES_NOT_FOUND_DIALOG,
            positiveButtonListener = { viewModel.findPrerequisites() },
            negativeButtonListener = { handleBackPress() }
        )
        // Retry here reloads only the product list and leaves the other view model state as it is.
        ForteAlertDialog.subscribeListeners(
            fragmentManager = parentFragmentManager,
            lifecycleOwner = this,
            requestCode = REQUEST_CODE_PRODUCTS_ERROR_DIALOG,
            positiveButtonListener = { viewModel.loadProducts() },
            negativeButtonListener = { handleBackPress() }
        )
    }

    /**
     * context?.let skips the alert when the fragment is detached; setCancelable(false) forces a
     * choice between retry and cancel, so one of the registered listeners always runs.
     */
    private fun showErrorAlert(requestCode: String, message: String) {
        context?.let { ctx ->
            ForteAlertDialog.Companion.Builder(ctx, parentFragmentManager, requestCode)
                .setTitle(R.string.failure)
                .setDescription(message)
                .setPositiveButton(R.string.retry)
                .setNegativeButton(R.string.cancel)
                .setCancelable(false)
                .show()
        }
    }

}
