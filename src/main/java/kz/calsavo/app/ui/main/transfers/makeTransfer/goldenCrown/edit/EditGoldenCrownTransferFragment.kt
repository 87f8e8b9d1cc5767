/*
 * Shows a prefilled Golden Crown transfer for editing: the recipient's details are listed
 * read-only, the user gets the fee and rate for an amount, and then prepares the transfer and
 * moves to confirmation. When the view is created, the detail list is built, view model streams
 * are observed and buttons are wired, in that order. Calculate sends the country code to the view
 * model. A successful fee event is handed back through setFeeAndRateResult, and feeAndRateResult
 * then switches the buttons by balance. Transfer needs the agreement box checked, and a successful
 * prepare event opens the confirmation screen.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.goldenCrown.edit

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import kotlin.LazyThreadSafetyMode
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.databinding.FragmentEditGoldenCrownTransferBinding
import kz.calsavo.app.databinding.GoldenCrownAgreementLayoutBinding
import kz.calsavo.app.databinding.GoldenCrownAmountLayoutBinding
import kz.calsavo.app.databinding.GoldenCrownCalculationsLayoutBinding
import kz.calsavo.app.databinding.ItemSourceDefaultBinding
import kz.calsavo.app.domain.transfers.goldenCrown.PrepareGoldenCrownTransferResult
import kz.calsavo.app.ui.main.home.StatusBarColorDelegate
import kz.calsavo.app.ui.main.transfers.makeTransfer.confirmation.TransferOperation
import kz.calsavo.app.ui.main.transfers.makeTransfer.goldenCrown.AbstractGoldenCrownFragment
import kz.calsavo.app.ui.main.transfers.makeTransfer.goldenCrown.FeeAndRateResult
import kz.calsavo.app.ui.main.transfers.makeTransfer.goldenCrown.edit.adapter.GoldenCrownTemplateDetailsAdapterDelegate
import kz.calsavo.app.ui.main.transfers.makeTransfer.goldenCrown.model.GoldenCrownPreparedInput
import kz.calsavo.app.ui.main.transfers.makeTransfer.legacyConfirmation.LegacyConfirmBaseTransferFragment
import kz.calsavo.app.ui.main.transfers.makeTransfer.legacyConfirmation.LegacyPrepareResult
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel
import org.koin.core.parameter.parametersOf

class EditGoldenCrownTransferFragment :
    AbstractGoldenCrownFragment(R.layout.fragment_edit_golden_crown_transfer) {

    companion object {
        private const val ARG_CURRENCIES = "currencies"
        private const val ARG_PREPARED_INPUT = "prepared_input"

        /**
         * Builds the arguments this fragment must be created with. The keys match the ones the
         * lazy properties read, and bundleOf rejects a preparedInput whose type a Bundle cannot
         * hold.
         */
        fun bundle(currencies: List<String>, preparedInput: GoldenCrownPreparedInput): Bundle =
            bundleOf(
                ARG_CURRENCIES to currencies,
                ARG_PREPARED_INPUT to preparedInput
            )
    }

    /**
     * The cast is unchecked. If the fragment has no arguments, the null result fails the cast to a
     * non-null List and throws on first access.
     */
    @Suppress("UNCHECKED_CAST")
    private val currencies: List<String> by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(ARG_CURRENCIES) as List<String>
    }
    /**
     * With LazyThreadSafetyMode.NONE there is no locking, so the first read must come from a
     * single thread, which is the main thread for fragment callbacks.
     */
    private val preparedInput: GoldenCrownPreparedInput by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(ARG_PREPARED_INPUT) as GoldenCrownPreparedInput
    }

    /**
     * Resolving the view model reads both lazy arguments, so the arguments must already be set
     * when viewModel is first used.
     */
    override val viewModel: EditGoldenCrownTransferViewModel by lifecycleScope.viewModel(this) {
        parametersOf(currencies, preparedInput)
    }

    /**
     * Lazy because requireActivity throws before the fragment is attached; onResume is its first
     * use.
     */
    private val statusBarColorDelegate: StatusBarColorDelegate by lazy {
        StatusBarColorDelegate(requireActivity())
    }

    private val viewBinding: FragmentEditGoldenCrownTransferBinding by viewBindingFragmentWithCallbacks(
        { fragment: Fragment -> FragmentEditGoldenCrownTransferBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )

    /**
     * The four section bindings are taken from the root binding's included layouts, so each stays
     * tied to the same view as viewBinding.
     */
    override val sourceViewBinding: ItemSourceDefaultBinding by viewBindingFragmentWithCallbacks({ fragment: EditGoldenCrownTransferFragment -> fragment.viewBinding.sourceLayout }, emptyVbCallback())

    override val amountViewBinding: GoldenCrownAmountLayoutBinding by viewBindingFragmentWithCallbacks({ fragment: EditGoldenCrownTransferFragment -> fragment.viewBinding.amountLayout }, emptyVbCallback())

    override val calculationViewBinding: GoldenCrownCalculationsLayoutBinding by viewBindingFragmentWithCallbacks({ fragment: EditGoldenCrownTransferFragment -> fragment.viewBinding.calculationLayout }, emptyVbCallback())

    override val agreementViewBinding: GoldenCrownAgreementLayoutBinding by viewBindingFragmentWithCallbacks({ fragment: EditGoldenCrownTransferFragment -> fragment.viewBinding.agreementLayout }, emptyVbCallback())

    /**
     * Each item pairs a string resource id, used as the label, with the text shown for it.
     */
    private val adapter = CompositeAdapter<Pair<Int, String>>(GoldenCrownTemplateDetailsAdapterDelegate())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
        observeViewModel()
        setListeners()
    }

    private fun initViews() {
        viewBinding.rvDestinationDetails.adapter = adapter
        adapter.submitList(assembleList())
    }

    /**
     * The order of the rows is the order shown on screen. For example, lastName "Doe", firstName
     * "John" and middleName "Lee" give "Doe John Lee". With no middle name the result is just "Doe
     * John", with no trailing space.
     */
    private fun assembleList(): List<Pair<Int, String>> {
        return buildList {
            add(R.string.country to preparedInput.countryName)
            add(R.string.city to preparedInput.cityName)
            val fullName = buildString {
                append(preparedInput.lastName)
                append(" ${preparedInput.firstName}")
                preparedInput.middleName?.let { append(" $it") }
            }
            add(R.string.full_name to fullName)
            add(R.string.phone_number to preparedInput.phone)
            // The recipient row shows one of two localized labels, chosen by the resident flag.
            if (preparedInput.isResident) {
                add(R.string.recipient to getString(R.string.resident))
            } else {
                add(R.string.recipient to getString(R.string.nonresident))
            }
        }
    }

    /**
     * The parent's listeners are set first, and the ones below are added on top of them.
     */
    override fun setListeners() {
        super.setListeners()
        viewBinding.toolbarLayout.setNavigationOnClickListener {
            handleBackPress()
        }
        viewBinding.btnCalculate.setSafeOnClickListener {
            viewModel.getFeeAndExchangeRate(preparedInput.countryCode)
        }
        viewBinding.btnTransfer.setSafeOnClickListener {
            // If the terms are unchecked, the user gets an alert and the view model is not called,
            // so no prepare request starts.
            if (!agreementViewBinding.cbAgreementTerms.isChecked) {
                showAlertMessage()
                return@setSafeOnClickListener
            }
            viewModel.onTransferButtonClicked()
        }
    }

    override fun onResume() {
        super.onResume()
        // The toolbar color is applied each time the screen becomes visible. It is undone in
        // onPause so other screens get back the original color.
        statusBarColorDelegate.updateColorRes(R.color.color_toolbar_white)
    }

    override fun onPause() {
        super.onPause()
        statusBarColorDelegate.restoreOriginalColor()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Fee results arrive in two steps. The event is handled for loading and error, and a
        // success is fed back to the view model, which re-emits it on feeAndRateResult.
        viewModel.getFeeAndRateEvent.observe(viewLifecycleOwner, ::handleFeeAndExchangeRate)
        viewModel.feeAndRateResult.observe(viewLifecycleOwner) { success ->
            viewBinding.btnCalculate.isVisible = !success.hasEnoughBalance
            amountViewBinding.tvBalanceError.isVisible = !success.hasEnoughBalance
            viewBinding.btnTransfer.isVisible = success.hasEnoughBalance
            showCalculationDetails(success.data)
        }
        viewModel.prepareTransferEvent.observe(viewLifecycleOwner, ::handlePrepareTransferEvent)
    }

    override fun onContactSelected(phoneNumber: String) {
    }

    /**
     * The loading state is on only while the event is Loading, so both Error and Success clear it.
     */
    private fun handlePrepareTransferEvent(event: Resource<PrepareGoldenCrownTransferResult>) {
        setLoadingState(event is Resource.Loading)
        when (event) {
            is Resource.Error -> showError(event.exception)
            is Resource.Success -> navigateToConfirm(
                event.data,
                preparedInput.firstName + " " + preparedInput.lastName
            )
            else -> Unit
        }
    }

    private fun navigateToConfirm(
        result: PrepareGoldenCrownTransferResult,
        templateName: String
    ) {
        findNavController().navigate(
            R.id.action_golden_crown_to_confirm,
            LegacyConfirmBaseTransferFragment.bundle(
                LegacyPrepareResult.GoldenCrownTransfer(result, templateName),
                false,
                null,
                TransferOperation.TRANSFER,
                null
            )
        )
    }

    private fun handleFeeAndExchangeRate(event: FeeAndRateResult) {
        // This follows the same loading rule as the prepare event. A Success is not shown here; it
        // only reaches the screen through the feeAndRateResult observer.
        setLoadingState(event is FeeAndRateResult.Loading)
        when (event) {
            is FeeAndRateResult.Error -> showError(event.throwable)
            is FeeAndRateResult.Success -> viewModel.setFeeAndRateResult(event)
            else -> Unit
        }
    }

    /**
     * Returns the screen to its calculate state. In the code shown, Transfer becomes visible again
     * only after a new fee result with enough balance.
     */
    override fun changeButtons() {
        viewBinding.btnTransfer.hide()
        viewBinding.btnCalculate.show()
    }
}
