/*
 * Lists two loan options, a new certificate request and the certificate history, and navigates to
 * a separate destination for each. It follows the same pattern as CertSelectorFragment. The
 * adapter delegate's callback feeds onCertItemClicked, which switches on id constants. Back
 * navigation pops the navigation stack, or finishes the activity when nothing is left to pop.
 */
package kz.calsavo.app.ui.products.certificate.presentation.newdesign

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.adapter.decorator.DividerItemDecorator
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.databinding.FragmentLoanCertSelectorBinding

class LoanCertSelectorFragment : BaseFragment(R.layout.fragment_loan_cert_selector) {

    /**
     * The binder calls requireView, so binding is only valid once the view exists, from
     * onViewCreated on.
     */
    private val binding: FragmentLoanCertSelectorBinding by viewBindingFragmentWithCallbacks(
        { fragment -> FragmentLoanCertSelectorBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )

    private val adapter: CompositeAdapter<CertSelectorItem> =
        CompositeAdapter(CertSelectorItemAdapterDelegate { onCertItemClicked(it) })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initRecyclerView()
        // A fresh two-item list is submitted on each view creation; equal data-class items make
        // repeat submissions identical.
        adapter.submitList(getAssembledButtons())
        binding.toolbar.setNavigationOnClickListener { handleBackPress() }
    }

    override fun handleBackPress() {
        super.handleBackPress()
        // If popBackStack finds no entry, the activity is finished so that back still leaves this
        // screen.
        if (!findNavController().popBackStack()) activity?.finish()
    }

    private fun initRecyclerView() {
        val dividerDecorator =
            DividerItemDecorator(requireContext(), R.drawable.divider_transfers_create_item, DIVIDER_MARGIN_DP)
        with(binding.recyclerView) {
            addItemDecoration(dividerDecorator)
            // The fragment-level adapter is assigned explicitly, because inside with() the bare
            // name adapter refers to the RecyclerView property.
            setHasFixedSize(true)
            adapter = this@LoanCertSelectorFragment.adapter
        }
    }

    private fun onCertItemClicked(item: CertSelectorItem) {
        // Only the two ids built in getAssembledButtons are handled; any other id does nothing.
        when (item.id) {
            LOAN_CERTIFICATE -> findNavController().navigate(R.id.open_loan_cert_from_select_dest)
            LOAN_HISTORY -> findNavController().navigate(R.id.open_history_from_select_dest)
        }
    }

    private companion object {
        const val DIVIDER_MARGIN_DP = 72f

        /**
         * These values match the CertSelectorFragment constants but are separate private
         * constants, and only the when in onCertItemClicked reads them.
         */
        const val LOAN_CERTIFICATE = 1
        const val LOAN_HISTORY = 2

        /**
         * The first entry is the new request and the second is the history, shown in this order.
         */
        fun getAssembledButtons(): List<CertSelectorItem> = listOf(
            CertSelectorItem(
                iconRes = R.drawable.ic_new_loan_debt_cert,
                titleRes = R.string.loan_new_cert_request,
                id = LOAN_CERTIFICATE
            ),
            CertSelectorItem(
                iconRes = R.drawable.ic_loan_cert_history,
                titleRes = R.string.history,
                id = LOAN_HISTORY
            ),
        )
    }
}
