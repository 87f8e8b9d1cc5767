/*
 * Shows a fixed list of three certificate options and turns each tap into navigation or a bottom
 * sheet. The adapter's delegate sends taps to openCertificate, which switches on the item's id
 * constant. The second option shows a bottom sheet. The fragment also implements
 * HowDownloadCertificateCallback, and its onCertificateSelected navigates to the same export
 * destination the third option uses, with a different bundle flag. The toolbar's back arrow and
 * handleBackPress both pop the navigation stack.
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
import kz.calsavo.app.databinding.FragmentCertSelectorBinding
import kz.calsavo.app.ui.products.certificate.account_info.AccountInformationExportFragment
import kz.calsavo.app.ui.products.certificate.account_info.HowDownloadCertificateBottomSheetFragment
import kz.calsavo.app.ui.products.certificate.account_info.HowDownloadCertificateCallback

class CertSelectorFragment :
    BaseFragment(R.layout.fragment_cert_selector),
    HowDownloadCertificateCallback {

    /**
     * The binder lambda calls requireView, so reading binding before the fragment has a view would
     * throw; it is first used in onViewCreated.
     */
    private val binding: FragmentCertSelectorBinding by viewBindingFragmentWithCallbacks(
        { fragment -> FragmentCertSelectorBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )

    /**
     * Created once with the fragment, so the same adapter instance is attached again each time the
     * view is recreated.
     */
    private val adapter: CompositeAdapter<CertSelectorItem> =
        CompositeAdapter(CertSelectorItemAdapterDelegate { openCertificate(it) })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initRecyclerView()
        // The list is rebuilt and resubmitted on every view creation; the items are data classes,
        // so a resubmitted list compares equal to the old one.
        adapter.submitList(getAssembledButtons())
        binding.toolbar.setNavigationOnClickListener { handleBackPress() }
    }

    override fun handleBackPress() {
        super.handleBackPress()
        // popBackStack returns false when nothing is left to pop, and then the host activity is
        // finished instead; if the fragment is detached, activity is null and nothing happens.
        if (!findNavController().popBackStack()) activity?.finish()
    }

    private fun initRecyclerView() {
        val dividerDecorator =
            DividerItemDecorator(requireContext(), R.drawable.divider_transfers_create_item, DIVIDER_MARGIN_DP)
        with(binding.recyclerView) {
            addItemDecoration(dividerDecorator)
            // The list always holds exactly the three items from getAssembledButtons.
            setHasFixedSize(true)
            adapter = this@CertSelectorFragment.adapter
        }
    }

    private fun openCertificate(item: CertSelectorItem) {
        // The when has no else branch, so an id that matches none of the constants is ignored.
        when (item.id) {
            LOAN_CERTIFICATE -> findNavController().navigate(R.id.open_select_loan_cert_or_history_dest)
            DEBT_CERTIFICATE -> showDownloadCertificateType()
            STATEMENT -> findNavController().navigate(
                R.id.account_presence_certificate_dest,
                AccountInformationExportFragment.bundle(
                    isStatement = true
                )
            )
        }
    }

    private fun showDownloadCertificateType() {
        HowDownloadCertificateBottomSheetFragment.newInstance().also {
            // The sheet is shown on childFragmentManager, so it is attached under this fragment
            // rather than the activity.
            it.show(childFragmentManager, it.tag)
        }
    }

    /**
     * Same destination as STATEMENT, but it passes certWithStatement instead of isStatement.
     */
    override fun onCertificateSelected(withStatement: Boolean) {
        // Only certWithStatement is passed; every other bundle parameter keeps its default,
        // including isStatement.
        findNavController().navigate(
            R.id.account_presence_certificate_dest,
            AccountInformationExportFragment.bundle(
                certWithStatement = withStatement
            )
        )
    }

    private companion object {
        const val DIVIDER_MARGIN_DP = 72f

        /**
         * These ids only need to be distinct within this list and match the branches of
         * openCertificate; they are also part of each item's equality.
         */
        const val LOAN_CERTIFICATE = 1
        const val DEBT_CERTIFICATE = 2
        const val STATEMENT = 3

        /**
         * List order is on-screen order; every entry shares the same icon.
         */
        fun getAssembledButtons(): List<CertSelectorItem> = listOf(
            CertSelectorItem(
                iconRes = R.drawable.ic_transfers_by_account_item,
                titleRes = R.string.loan_debt_cert,
                id = LOAN_CERTIFICATE,
            ),
            CertSelectorItem(
                iconRes = R.drawable.ic_transfers_by_account_item,
                titleRes = R.string.account_existence_certificate_short,
                id = DEBT_CERTIFICATE,
            ),
            CertSelectorItem(
                iconRes = R.drawable.ic_transfers_by_account_item,
                titleRes = R.string.discharge,
                id = STATEMENT,
            ),
        )
    }
}
