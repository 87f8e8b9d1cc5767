/*
 * Shows a paged list of payment history search results for one filtered item and date range, all
 * passed in through the fragment arguments. The companion's bundle writes those arguments, and the
 * lazy properties read them back to build the view model through Koin parameters. Once the view
 * exists, the toolbar title and recycler adapter are set, then the view model's viewState drives
 * the loader dialog while its payments LiveData feeds paged lists into the composite adapter. Row
 * callbacks either open the payment screen or show an alert.
 */
package kz.calsavo.app.ui.main.payments.history.payment.search.result

import android.os.Bundle
import android.os.Parcelable
import android.view.View

import androidx.navigation.fragment.findNavController
import androidx.paging.PagedList

import java.util.Date

import kotlin.LazyThreadSafetyMode

import kz.calsavo.app.core.adapter.PagedCompositeAdapter
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import kz.calsavo.app.core.functional.StatefulResource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.view.ForteAlertDialog
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentSearchResultsBinding
import kz.calsavo.app.R
import kz.calsavo.app.ui.main.payments.history.PaymentHistoryViewModel
import kz.calsavo.app.ui.main.payments.history.adapter.PaymentHistoryDateItemAdapterDelegate
import kz.calsavo.app.ui.main.payments.history.adapter.PaymentHistoryItemAdapterDelegate
import kz.calsavo.app.ui.main.payments.history.payment.PaymentsActivity
import kz.calsavo.app.ui.main.payments.history.payment.model.PaymentHistoryFilteredItem

import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel
import org.koin.core.parameter.parametersOf

class PaymentsSearchResultsFragment : BaseFragment(R.layout.fragment_search_results) {

    /**
     * Arguments must have been built by bundle, because a missing key makes the cast fail on first
     * access; NONE skips locking since reads happen on the main thread.
     */
    private val paymentHistoryFilteredItem: PaymentHistoryFilteredItem by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(ARG_PAYMENT_HISTORY_FILTERED_ITEM) as PaymentHistoryFilteredItem
    }

    /**
     * Both bounds are epoch milliseconds as stored by bundle from Date.time, so a Date of 1000 ms
     * after the epoch comes back as 1000L.
     */
    private val fromDate: Long by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(ARG_FROM_DATE) as Long }
    private val toDate: Long by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(ARG_TO_DATE) as Long }

    private val loader: ForteLoaderDialog by lazy { ForteLoaderDialog(requireContext()) }

    /**
     * The first access here reads all three argument properties, so the view model cannot be
     * created before the arguments are set.
     */
    private val viewModel: PaymentHistoryViewModel by lifecycleScope.viewModel(this) {
        parametersOf(paymentHistoryFilteredItem, fromDate, toDate)
    }

    private val binding by viewBindingFragmentWithCallbacks(
        { FragmentSearchResultsBinding.bind(it.requireView()) },
        emptyVbCallback()
    )
    /**
     * Built when the fragment is constructed, before any view exists; the click lambdas only call
     * getString and requireContext when a row fires them, by which time the fragment is attached.
     */
    private val adapter = PagedCompositeAdapter<Parcelable>(
        PaymentsSearchResultHeaderAdapter(),
        PaymentHistoryItemAdapterDelegate(
            { onPaymentItemClicked(it) },
            { showPaymentFailedAlert(getString(R.string.payment_not_proceed)) },
            { showPaymentFailedAlert(getString(R.string.payment_in_progress_2)) }
        ),
        PaymentsHistoryInfoAdapter(),
        PaymentHistoryDateItemAdapterDelegate {},
        PaymentsHistoryInfoAdapter()
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The toolbar's navigation icon goes through the same path as a system back press.
        binding.toolbarLayout.setNavigationOnClickListener { handleBackPress() }

        initAdapterInfo()
        initObserveLD()
    }

    private fun initAdapterInfo() = with(binding) {
        toolbarLayout.title = paymentHistoryFilteredItem.name

        recyclerView.adapter = adapter
    }

    private fun initObserveLD() = with(viewModel) {
        // Observers are bound to viewLifecycleOwner, so they detach when the view is destroyed and
        // re-attach on the next onViewCreated without doubling up.
        viewState.observe(viewLifecycleOwner, ::handleViewState)
        payments.observe(viewLifecycleOwner, ::handlePaymentsResult)
    }

    private fun handleViewState(state: StatefulResource<Unit>) {
        // The loader is visible only while the state is Loading, and any other state hides it.
        loader.showOrHide(state is StatefulResource.Loading)
    }

    private fun handlePaymentsResult(pagedList: PagedList<Parcelable>) {
        adapter.submitList(pagedList)
    }

    // BaseFragment

    override fun handleBackPress() {
        super.handleBackPress()
        // Runs the base back handling first, then leaves this screen by popping it off the
        // navigation back stack.
        findNavController().popBackStack()
    }

    /**
     * The clicked row's payment id is handed to PaymentsActivity to open that payment.
     */
    private fun onPaymentItemClicked(paymentId: String) =
        startActivity(PaymentsActivity.intentForPayment(requireContext(), paymentId))

    private fun showPaymentFailedAlert(title: String) {
        // The child fragment manager ties the dialog to this fragment rather than to its activity.
        ForteAlertDialog.Companion.Builder(requireContext(), childFragmentManager)
            .setTitle(title)
            .setDescription(R.string.try_it_later)
            .setPositiveButton(R.string.ok)
            .show()
    }

    companion object {

        private const val ARG_PAYMENT_HISTORY_FILTERED_ITEM = "arg_payment_history_filtered_item"
        private const val ARG_FROM_DATE = "arg_from_date"
        private const val ARG_TO_DATE = "arg_to_date"

        /**
         * Intended for use when navigating here, since only these keys are read back by the lazy
         * argument properties.
         */
        fun bundle(
            paymentHistoryFilteredItem: PaymentHistoryFilteredItem, from: Date, to: Date,
        ): Bundle = Bundle().apply {
            putParcelable(ARG_PAYMENT_HISTORY_FILTERED_ITEM, paymentHistoryFilteredItem)
            putLong(ARG_FROM_DATE, from.time)
            putLong(ARG_TO_DATE, to.time)
        }
    }
}
