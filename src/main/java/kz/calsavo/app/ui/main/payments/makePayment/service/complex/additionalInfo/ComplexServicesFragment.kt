/*
 * Lists the payable items held in the fragment's additionalInfo, such as penalties, taxes,
 * upcoming taxes, accounts, contracts, tickets or agreements. When the user picks one, the info is
 * narrowed to that single item and the service page opens with its amount. onCreate fills the
 * shared items list, and onViewCreated then shows it through ComplexServicesAdapter or shows an
 * empty-state text instead. Protocol taps go through PenaltyViewModel, whose LiveData drives a
 * loader dialog and navigation to the receipt screen. The status bar is tinted in onResume and
 * restored in onPause.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.complex.additionalInfo

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.extension.showToast
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentPaymentComplexServicesAltyBinding
import kz.calsavo.app.entity.payment.AccountDisplayInfoDTO
import kz.calsavo.app.entity.payment.AccountSimpleDTO
import kz.calsavo.app.entity.payment.AgreementsAdditionalInfo
import kz.calsavo.app.entity.payment.AviabiletTicketsAdditionalInfo
import kz.calsavo.app.entity.payment.ContractDTO
import kz.calsavo.app.entity.payment.ContractsAdditionalInfo
import kz.calsavo.app.entity.payment.DisplayAdditionalInfo
import kz.calsavo.app.entity.payment.Penalty
import kz.calsavo.app.entity.payment.PenaltyAdditionalInfo
import kz.calsavo.app.entity.payment.SimpleAdditionalInfo
import kz.calsavo.app.entity.payment.Tax
import kz.calsavo.app.entity.payment.TaxAdditionalInfo
import kz.calsavo.app.entity.payment.TicketType1DTO
import kz.calsavo.app.entity.payment.TicketsType1AdditionalInfo
import kz.calsavo.app.entity.payment.UpcomingTax
import kz.calsavo.app.entity.payment.UpcomingTaxAdditionalInfo
import kz.calsavo.app.ui.main.home.StatusBarColorDelegate
import kz.calsavo.app.ui.main.payments.makePayment.confirmation.ReceiptFragment
import kz.calsavo.app.ui.main.payments.makePayment.confirmation.model.FileType
import kz.calsavo.app.ui.main.payments.makePayment.service.complex.additionalInfo.penalty.PenaltyViewModel
import kz.calsavo.app.ui.products.certificate.account_info.StatementState
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel

class ComplexServicesFragment :
    BaseAdditionalInfoFragment(R.layout.fragment_payment_complex_services_alty),
    ComplexServicesItemClickListener {

    private val binding by viewBindingFragment(FragmentPaymentComplexServicesAltyBinding::bind)
    /**
     * Holds elements of different DTO types depending on the additionalInfo subtype, hence Any;
     * the adapter gets this same list reference. It is a separate list from those inside
     * additionalInfo, so narrowing those lists later does not change what is displayed.
     */
    private val items = mutableListOf<Any>()

    private val statusBarColorDelegate by lazy {
        StatusBarColorDelegate(requireActivity())
    }

    private val loader by lazy {
        ForteLoaderDialog(requireContext())
    }

    /**
     * Only the penalty, tax and upcoming-tax branches set this; for every other subtype it keeps
     * its initial value.
     */
    private var emptyStateErrorMessage: String = ""

    /**
     * Resolved from the fragment's Koin lifecycle scope, so it lives as long as that scope.
     */
    private val penaltyViewModel: PenaltyViewModel by lifecycleScope.viewModel(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts the list empty so that it mirrors only the current additionalInfo.
        items.clear()
        // Runs before the list is filled; even when it navigates away, the when below still fills
        // items.
        checkForHideAdditionalInfo()
        // Each branch casts again after its type check; a subtype not listed here adds nothing,
        // which leaves items empty and shows the empty state.
        when (additionalInfo) {
            is PenaltyAdditionalInfo -> {
                items.addAll((additionalInfo as PenaltyAdditionalInfo).penalties)
                emptyStateErrorMessage = getString(R.string.you_have_no_penalties)
            }
            is TaxAdditionalInfo -> {
                items.addAll((additionalInfo as TaxAdditionalInfo).taxes)
                emptyStateErrorMessage = getString(R.string.you_have_no_taxes)
            }
            is UpcomingTaxAdditionalInfo -> {
                val info = additionalInfo as UpcomingTaxAdditionalInfo
                // Copies the container's fullName onto every tax, because the adapter receives
                // only the tax objects and would otherwise lack it; this mutates those objects in
                // place.
                info.taxes.forEach {
                    it.fullName = info.fullName
                }
                items.addAll(info.taxes)
                emptyStateErrorMessage = getString(R.string.you_have_no_upcoming_taxes)
            }
            is DisplayAdditionalInfo -> {
                items.addAll((additionalInfo as DisplayAdditionalInfo).accounts)
            }
            is SimpleAdditionalInfo -> {
                items.addAll((additionalInfo as SimpleAdditionalInfo).accounts)
            }
            is ContractsAdditionalInfo -> {
                items.addAll((additionalInfo as ContractsAdditionalInfo).contracts)
            }
            is TicketsType1AdditionalInfo -> {
                items.addAll((additionalInfo as TicketsType1AdditionalInfo).tickets)
            }
            is AviabiletTicketsAdditionalInfo -> {
                items.addAll((additionalInfo as AviabiletTicketsAdditionalInfo).tickets)
            }
            is AgreementsAdditionalInfo -> {
                items.addAll((additionalInfo as AgreementsAdditionalInfo).agreements)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        statusBarColorDelegate.updateColorRes(R.color.color_toolbar_red)
    }

    override fun onPause() {
        super.onPause()
        // Pairs with onResume, so the red tint applies only while this screen is in the
        // foreground.
        statusBarColorDelegate.restoreOriginalColor()
    }

    // With a single account there is nothing to choose, so go straight to the service page.
    private fun checkForHideAdditionalInfo() {
        // With exactly one account this screen is popped from the back stack before the service
        // page opens.
        if(additionalInfo is SimpleAdditionalInfo && (additionalInfo as SimpleAdditionalInfo).accounts.size == 1) {
            findNavController().popBackStack()
            val account = (additionalInfo as SimpleAdditionalInfo).accounts[0]
            openServicePage(account.balance)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        binding.run {
            // Set even when the list is non-empty, where the text view is then hidden.
            textEmptyResult.text = emptyStateErrorMessage
            toolbarLayout.setNavigationOnClickListener {
                handleBackPress()
            }
            toolbarLayout.title = service.name

            if (items.isEmpty()) {
                recyclerView.hide()
                textEmptyResult.show()
            } else {
                recyclerView.show()
                textEmptyResult.hide()
                // The fragment acts as click listener, so taps in the adapter come back to the
                // on...Clicked methods below.
                recyclerView.adapter = ComplexServicesAdapter(items, this@ComplexServicesFragment)
                recyclerView.layoutManager = LinearLayoutManager(requireContext())
            }
        }
    }

    override fun onPenaltyClicked(penalty: Penalty) {
        // Replaces the penalty list inside additionalInfo with only the tapped one, so later
        // screens reading additionalInfo see a single choice. For example, with three penalties,
        // tapping the second leaves [second] and opens the page with second.penaltyAmount.
        with(additionalInfo as PenaltyAdditionalInfo) {
            penalties.clear()
            penalties.add(penalty)
        }

        openServicePage(penalty.penaltyAmount)
    }

    override fun onTaxClicked(tax: Tax) {
        with(additionalInfo as TaxAdditionalInfo) {
            taxes.clear()
            taxes.add(tax)
        }

        openServicePage(tax.totalSum)
    }

    override fun onUpcomingTaxClicked(tax: UpcomingTax) {
        with(additionalInfo as UpcomingTaxAdditionalInfo) {
            taxes.clear()
            taxes.add(tax)
        }

        openServicePage(tax.amount)
    }

    override fun onAccountDisplayInfoClicked(accountDisplayInfoDTO: AccountDisplayInfoDTO) {
        with(additionalInfo as DisplayAdditionalInfo) {
            accounts.clear()
            accounts.add(accountDisplayInfoDTO)
        }

        // A null balance is passed as 0.00.
        openServicePage(accountDisplayInfoDTO.balance ?: 0.00)
    }

    override fun onSimpleInfoClicked(accountSimpleDTO: AccountSimpleDTO) {
        with(additionalInfo as SimpleAdditionalInfo) {
            accounts.clear()
            accounts.add(accountSimpleDTO)
            // Only this handler also calls bundle with the current service, serviceWithDetails and
            // template before opening the page.
            bundle(service, serviceWithDetails, template)
        }

        openServicePage(accountSimpleDTO.balance)
    }

    override fun onContractInfoClicked(contractDTO: ContractDTO) {
        with(additionalInfo as ContractsAdditionalInfo) {
            contracts.clear()
            contracts.add(contractDTO)
        }

        openServicePage(contractDTO.amount)
    }

    override fun onTicket1InfoClicked(ticketDTO: TicketType1DTO) {
        with(additionalInfo as TicketsType1AdditionalInfo) {
            tickets.clear()
            tickets.add(ticketDTO)
        }

        openServicePage(ticketDTO.cost)
    }

    override fun onProtocolClicked(protocolNumber: String) {
        // The result does not return here; it arrives through protocolLiveData, observed in
        // observeViewModel.
        penaltyViewModel.getProtocol(service.id, protocolNumber, requireContext())
    }

    private fun observeViewModel() {
        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed and
        // registered again on each onViewCreated.
        penaltyViewModel.protocolLiveData.observe(viewLifecycleOwner) { state ->
            loader.showOrHide(state is StatementState.Loading)
            // Success casts its data to String and opens the receipt as a PROTOCOL file; Error
            // goes to showError; ExtractFailure shows a toast. The loader is visible only while
            // the state is Loading and is hidden for every other state.
            when (state) {
                is StatementState.Success<*> -> findNavController().navigate(
                    R.id.receipt_dest,
                    ReceiptFragment.bundle(
                        state.data as String,
                        false,
                        FileType.PROTOCOL
                    )
                )
                is StatementState.Error -> showError(state.throwable)
                is StatementState.ExtractFailure -> {
                    requireContext().showToast(R.string.unable_to_load_protocol)
                }
            }
        }
    }
}
