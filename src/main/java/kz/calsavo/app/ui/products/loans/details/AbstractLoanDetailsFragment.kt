/*
 * Base screen for loan details that subclasses finish by supplying a toolbar title, a view model
 * and optional hooks. It shows banners in a horizontally snapping list and details in a divided
 * list. It also reflects the view model's loading, error and success states through a loader, a
 * shimmer and a retry dialog. onViewCreated runs the setup steps in a fixed order, and the error
 * dialog's buttons call back into the view model or leave the screen.
 */
package kz.calsavo.app.ui.products.loans.details

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.PagerSnapHelper

import org.koin.android.ext.android.inject

import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import kz.calsavo.app.core.extension.getErrorMessage
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.hideAndStopShimmer
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.extension.showAndStartShimmer
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.storage.ForteAppThemeDelegate
import kz.calsavo.app.core.view.CirclePagerIndicatorDecoration
import kz.calsavo.app.core.view.ForteAlertDialog
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.core.adapter.decorator.DividerItemDecorator
import kz.calsavo.app.databinding.FragmentLoanDetailsBinding
import kz.calsavo.app.databinding.LayoutLoansAndInstallmentsProgressComponentBinding
import kz.calsavo.app.ui.products.loans.adapter.banner.LoanNotUsedItemAdapterDelegate
import kz.calsavo.app.ui.products.loans.adapter.banner.MonthlyBannerItemAdapterDelegate
import kz.calsavo.app.ui.products.loans.adapter.banner.MonthlyPaidForItemAdapterDelegate
import kz.calsavo.app.ui.products.loans.adapter.banner.OverdueBannerItemAdapterDelegate
import kz.calsavo.app.ui.products.loans.adapter.banner.PendingInstallmentBannerItemAdapterDelegate
import kz.calsavo.app.ui.products.loans.main.PaymentBanner

abstract class AbstractLoanDetailsFragment<VM : AbstractLoanDetailsViewModel> : BaseFragment(R.layout.fragment_loan_details) {

    /**
     * Binds against the fragment's root view, so it can only be read between view creation and
     * onDestroyView.
     */
    protected val binding: FragmentLoanDetailsBinding by viewBindingFragmentWithCallbacks(
        { fragment: Fragment -> FragmentLoanDetailsBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )

    protected val progressBinding: LayoutLoansAndInstallmentsProgressComponentBinding by viewBindingFragmentWithCallbacks(
        { fragment: Fragment -> LayoutLoansAndInstallmentsProgressComponentBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )

    /**
     * Open so subclasses can replace it with a different set of banner delegates.
     */
    public open val statusBannerAdapter = CompositeAdapter<PaymentBanner>(
            MonthlyBannerItemAdapterDelegate(),
            OverdueBannerItemAdapterDelegate(),
            LoanNotUsedItemAdapterDelegate(),
            MonthlyPaidForItemAdapterDelegate(),
            PendingInstallmentBannerItemAdapterDelegate()
    )
    /**
     * Payment-schedule link clicks go to onOpenPaymentSchedule, which does nothing unless a
     * subclass overrides it.
     */
    private val detailInfoAdapter = CompositeAdapter<LoanDetailInfoModel>(
        LoanDetailInfoItemAdapterDelegate(),
        LinkItemAdapterDelegate(::onOpenPaymentSchedule)
    )

    /**
     * Built on first use with the context current at that moment, and then reused for the
     * fragment's lifetime.
     */
    protected val loader: ForteLoaderDialog by lazy {
        ForteLoaderDialog(requireContext())
    }

    @get:StringRes
    abstract val toolbarTitle: Int

    protected abstract val viewModel: VM

    /**
     * Lazy resolution, first read in onCreateView.
     */
    private val themeDelegate by inject<ForteAppThemeDelegate>()

    /**
     * Inflates the fixed layout with an inflater cloned into a themed context, so the screen's
     * views take the alternate theme. Reading themeDelegate here is what first resolves it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater.cloneInContext(ContextThemeWrapper(inflater.context, themeDelegate.getCurrentAltyTheme())), container, savedInstanceState)
    }

    /**
     * Both adapters are attached in initRv before observeViewModel, so the first values the
     * LiveData delivers reach lists that are already set up.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        initRv()
        initView()
        observeViewModel()
        setListeners()
        handleAlertListeners()
    }

    /**
     * The adapters are fields that outlive the view, so they are detached before the view goes
     * away to stop the old RecyclerViews being held.
     */
    override fun onDestroyView() {
        binding.rvBanners.adapter = null
        binding.rvDetails.adapter = null
        super.onDestroyView()
    }

    private fun initToolbar() {
        binding.toolbar.title = getString(toolbarTitle)
    }

    private fun initRv() {
        binding.rvBanners.adapter = statusBannerAdapter
        // Snaps one banner per swipe, and the decoration draws the matching page dots.
        PagerSnapHelper().attachToRecyclerView(binding.rvBanners)
        binding.rvBanners.addItemDecoration(CirclePagerIndicatorDecoration(requireContext(), R.color.colorWhite))

        binding.rvDetails.addItemDecoration(DividerItemDecorator(requireContext(), R.drawable.divider_0_5))
        binding.rvDetails.adapter = detailInfoAdapter
    }

    protected open fun initView() {}

    /**
     * Observing with viewLifecycleOwner drops these observers when the view is destroyed, so a
     * recreated view does not get duplicates.
     */
    protected open fun observeViewModel() {
        viewModel.statusBanners.observe(viewLifecycleOwner, ::observeStatusBanners)
        viewModel.detailList.observe(viewLifecycleOwner, ::observeDetailList)
    }

    private fun observeStatusBanners(banners: List<PaymentBanner>) {
        statusBannerAdapter.submitList(banners)
    }

    /**
     * The loader is shown only while the state is Loading. The error state keeps the shimmer
     * running and the banners hidden under the dialog. Only the success state stops the shimmer,
     * shows the banners and fills the details list.
     */
    private fun observeDetailList(resource: Resource<List<LoanDetailInfoModel>>) {
        loader.showOrHide(resource is Resource.Loading)
        if (resource is Resource.Loading) {
            binding.shimmerTop.shimmerTop.showAndStartShimmer()
            binding.rvBanners.hide()
        } else if (resource is Resource.Error) {
            binding.shimmerTop.shimmerTop.showAndStartShimmer()
            binding.rvBanners.hide()
            showErrorDialog(resource.exception)
        } else if (resource is Resource.Success) {
            binding.shimmerTop.shimmerTop.hideAndStopShimmer()
            binding.rvBanners.show()
            detailInfoAdapter.submitList(resource.data)
        }
    }

    private fun showErrorDialog(throwable: Throwable) {
        // If the fragment is no longer attached to a context, no dialog is shown.
        context?.let {
            ForteAlertDialog.Companion.Builder(it, parentFragmentManager, REQUEST_CODE_ERROR_DIALOG)
                    .setTitle(R.string.failure)
                    .setDescription(requireContext().getErrorMessage(throwable))
                    .setPositiveButton(R.string.retry)
                    .setNegativeButton(R.string.cancel)
                    .setCancelable(false)
                    .show()
        }
    }

    protected open fun setListeners() {
        binding.toolbar.setNavigationOnClickListener {
            handleBackPress()
        }
    }

    /**
     * Pops the navigation back stack; when there is nothing to pop, it finishes the whole activity
     * instead.
     */
    override fun handleBackPress() {
        super.handleBackPress()
        if (!findNavController().popBackStack())
            requireActivity().finish()
    }

    /**
     * Uses the same request key as showErrorDialog. The positive button (retry) reloads through
     * the view model, and the negative button (cancel) leaves the screen like a back press.
     */
    private fun handleAlertListeners() {
        ForteAlertDialog.subscribeListeners(
                parentFragmentManager, this, REQUEST_CODE_ERROR_DIALOG,
                { viewModel.retryDetailsList() },
                { handleBackPress() }
        )
    }

    /**
     * No-op by default; subclasses override it to react to the payment-schedule link.
     */
    protected open fun onOpenPaymentSchedule(btnPaymentSchedule: LoanDetailInfoModel.ButtonToOpenPaymentSchedule) {}

    companion object {
        private const val REQUEST_CODE_ERROR_DIALOG = "REQUEST_CODE_ERROR_DIALOG"
    }
}
