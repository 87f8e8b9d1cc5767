/*
 * Shows the user's payment history as a paged list with pull-to-refresh, a shimmer placeholder, an
 * error layout with retry and an empty-state text. The view model's viewState drives the refresh
 * spinner, the shimmer and the error layout. Its payments list goes to a composite adapter that
 * renders date headers and payment rows. Tapping search or a payment opens PaymentsActivity, while
 * failed and in-progress rows open an alert instead. Views are set up first, then observers, then
 * listeners.
 */
package kz.calsavo.app.ui.main.payments.history

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.TypedValue
import android.view.View
import androidx.paging.PagedList
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.PagedCompositeAdapter
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.hideAndStopShimmer
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.extension.showAndStartShimmer
import kz.calsavo.app.core.extension.showOrHide
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.startIfVisible
import kz.calsavo.app.core.extension.stopIfVisible
import kz.calsavo.app.core.functional.StatefulResource
import kz.calsavo.app.core.matomo.PaymentsAnalytics
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.view.ForteAlertDialog
import kz.calsavo.app.databinding.FragmentPaymentsHistoryBinding
import kz.calsavo.app.ui.main.payments.history.adapter.PaymentHistoryDateItemAdapterDelegate
import kz.calsavo.app.ui.main.payments.history.adapter.PaymentHistoryItemAdapterDelegate
import kz.calsavo.app.ui.main.payments.history.payment.PaymentsActivity
import kz.calsavo.app.ui.main.payments.templates.Refreshable
import org.koin.android.ext.android.getKoin
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel

class PaymentHistoryFragment : BaseFragment(R.layout.fragment_payments_history), Refreshable {

    /**
     * Resolved from Koin on the first search click; the only use is that click handler, so the
     * lazy skips synchronization.
     */
    private val paymentsAnalytics by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<PaymentsAnalytics>() }

    /**
     * The view model comes from the fragment's Koin lifecycle scope, so the fragment and the scope
     * share one instance.
     */
    private val viewModel by lifecycleScope.viewModel<PaymentHistoryViewModel>(this)

    private val binding by viewBindingFragment(FragmentPaymentsHistoryBinding::bind)

    /**
     * Built when the fragment is constructed, not per view, so the same adapter is reattached if
     * the view is recreated. Failed and in-progress rows both reuse one alert and differ only in
     * its title text.
     */
    private val adapter = PagedCompositeAdapter<Parcelable>(
        PaymentHistoryDateItemAdapterDelegate(this::onSearchClicked),
        PaymentHistoryItemAdapterDelegate(
            ::onPaymentItemClicked,
            onFailedItemClicked = {
                val text = getString(R.string.payment_not_proceed)

                showPaymentFailedAlert(text)

            },
            onInProgressItemClicked = {
                val text = getString(R.string.payment_in_progress_2)

                showPaymentFailedAlert(text)
            }
        )
    )

    // region Lifecycle
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
        observeViewModel()
        setListeners()
    }
    // endregion

    // region Init
    private fun initViews() {
        val typedValue = TypedValue()
        // Resolves the theme's colorAccent so the refresh spinner matches the theme;
        // typedValue.data holds the resolved colour.
        requireContext().theme.resolveAttribute(R.attr.colorAccent, typedValue, true)

        binding.run {
            swipeRefresh.setColorSchemeColors(typedValue.data)
            recyclerView.setHasFixedSize(true)
            recyclerView.adapter = adapter
        }
    }

    private fun observeViewModel() = viewModel.run {
        // Tied to viewLifecycleOwner so the observers are removed with the view and are not
        // doubled when the view is recreated.
        viewState.observe(viewLifecycleOwner, ::handleViewState)
        payments.observe(viewLifecycleOwner, ::handlePaymentsResult)
    }
    // endregion

    // region View State
    private fun handleViewState(state: StatefulResource<Unit>) {
        // Loading shows only the swipe spinner and Initial shows only the shimmer; any other state
        // clears both.
        binding.swipeRefresh.isRefreshing = state is StatefulResource.Loading
        showShimmer(state is StatefulResource.Initial)

        // Only Error needs extra work here; on success the content is shown from the submitList
        // callback in handlePaymentsResult.
        when (state) {
            is StatefulResource.Error -> showError()
        }
    }

    private fun showShimmer(isShown: Boolean) {
        binding.contentShimmer.shimmerLayout.run {
            if (isShown) {
                showAndStartShimmer()
            } else {
                hideAndStopShimmer()
            }
        }
    }

    private fun showError() = binding.run {
        contentShimmer.shimmerLayout.hideAndStopShimmer()

        recyclerView.hide()
        tvEmptyState.hide()

        errorLayout.layoutLoadingError.show()
    }

    private fun handlePaymentsResult(list: PagedList<Parcelable>) {
        // The callback runs once the new list is committed, so the empty check in showResultState
        // sees the new data.
        adapter.submitList(list) {
            showResultState()
        }
    }

    private fun showResultState() = binding.run {
        contentShimmer.shimmerLayout.hideAndStopShimmer()

        errorLayout.layoutLoadingError.hide()

        // Reads the LiveData's current value, so a null value or a PagedList with zero items
        // counts as empty. For example, a first load with no payments shows tvEmptyState and hides
        // recyclerView.
        val isEmpty = viewModel.payments.value.isNullOrEmpty()
        tvEmptyState.showOrHide(isEmpty)
        recyclerView.showOrHide(!isEmpty)
    }
    // endregion

    // region Listeners
    private fun setListeners() = binding.run {
        // Pull-to-refresh and the retry button call different factory entry points: onRefresh and
        // onTryAgain.
        swipeRefresh.setOnRefreshListener { viewModel.onRefresh() }

        errorLayout.textTryAgain.setSafeOnClickListener { viewModel.onTryAgain() }
    }
    //     endregion

    private fun onSearchClicked() {
        paymentsAnalytics.searchServiceFromHistory()

        startActivity(Intent(requireContext(), PaymentsActivity::class.java))
    }

    private fun onPaymentItemClicked(paymentId: String) {
        startActivity(PaymentsActivity.intentForPayment(requireContext(), paymentId))
    }

    // region Shimmer
    override fun onResume() {
        super.onResume()

        // Restarts the shimmer animation only while the placeholder is visible; it is paired with
        // the stop in onPause.
        binding.contentShimmer.shimmerLayout.startIfVisible()
    }

    override fun onPause() {
        binding.contentShimmer.shimmerLayout.stopIfVisible()

        super.onPause()
    }
// endregion

    override fun refreshFragment() {
        // Called through Refreshable from outside the fragment, and it triggers the same refresh
        // as a swipe.
        viewModel.onRefresh()
    }

    private fun showPaymentFailedAlert(text: String) {
        // The title is the text passed in by the caller, while the description and the OK button
        // are fixed.
        ForteAlertDialog.Companion.Builder(requireContext(), childFragmentManager)
                .setTitle(text)
                .setDescription(R.string.try_it_later)
                .setPositiveButton(R.string.ok)
                .show()

    }
}
