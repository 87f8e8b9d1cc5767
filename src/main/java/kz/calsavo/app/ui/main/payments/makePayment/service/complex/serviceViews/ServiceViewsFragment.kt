/*
 * Lists the serviceViews of a Service passed in the fragment arguments and lets the user pick one.
 * A tap asks ServiceViewsViewModel to load the full service for that service id and view sid. The
 * fragment then observes openServiceEvent: it shows a loader while loading, shows an error on
 * failure, and on success navigates to PrepareComplexServiceFragment, forwarding the optional
 * productId. The status bar colour is changed in onViewCreated and onResume and restored in
 * onPause.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.complex.serviceViews

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel
import kz.calsavo.app.ForteApplication
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.adapter.decorator.DividerItemDecorator
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import kz.calsavo.app.core.extension.observeData
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentServiceViewsBinding
import kz.calsavo.app.entity.Service
import kz.calsavo.app.entity.ServiceView
import kz.calsavo.app.ui.main.home.StatusBarColorDelegate
import kz.calsavo.app.ui.main.payments.makePayment.service.complex.PrepareComplexServiceFragment

class ServiceViewsFragment : BaseFragment(R.layout.fragment_service_views) {

    companion object {

        private const val DIVIDER_MARGIN_DP = 16f

        const val ARG_SERVICE = "arg_service"
        const val ARG_PRODUCT_ID = "arg_product_id"

        /**
         * productId may be null and is stored as-is under ARG_PRODUCT_ID.
         */
        fun bundle(service: Service, productId: String? = null): Bundle {
            return bundleOf(
                ARG_SERVICE to service,
                ARG_PRODUCT_ID to productId
            )
        }
    }

    private val binding: FragmentServiceViewsBinding by viewBindingFragmentWithCallbacks(
        { fragment: Fragment -> FragmentServiceViewsBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )
    private val viewModel: ServiceViewsViewModel by lifecycleScope.viewModel(this)
    private val loader: ForteLoaderDialog by lazy { ForteLoaderDialog(requireContext()) }

    private val statusBarColorDelegate: StatusBarColorDelegate by lazy {
        StatusBarColorDelegate(requireActivity())
    }

    /**
     * Requires the fragment to have been created with arguments holding a Service under
     * ARG_SERVICE, as bundle() provides.
     */
    private val service: Service by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(ARG_SERVICE) as Service
    }

    private val productId: String? by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(ARG_PRODUCT_ID) as String?
    }

    /**
     * Every row's image is the parent service's logo.
     */
    private val adapter: CompositeAdapter<ServiceView> by lazy {
        CompositeAdapter(
            ServiceViewAdapterDelegate(service.logo, this::onViewClick)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // FLAG_SECURE is set on the whole activity window, not just this fragment, and nothing
        // here clears it.
        if (ForteApplication.isBlockScreenshot()) {
            requireActivity().window?.apply {
                setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE
                )
            }
        }

        statusBarColorDelegate.updateColorRes(R.color.color_background_red, true)

        binding.toolbarLayout.setNavigationOnClickListener { handleBackPress() }
        binding.toolbarLayout.title = service.name

        initRecyclerView()
    }

    override fun onResume() {
        super.onResume()
        statusBarColorDelegate.updateColorRes(R.color.color_toolbar_red)
    }

    override fun onPause() {
        super.onPause()
        statusBarColorDelegate.restoreOriginalColor()
    }

    private fun initRecyclerView() {
        val dividerItemDecoration = DividerItemDecorator(
            requireContext(),
            R.drawable.divider_transfers_create_item,
            DIVIDER_MARGIN_DP
        )

        binding.recyclerView.adapter = adapter
        // The list is submitted once from the arguments; the rows are not reloaded from the view
        // model.
        adapter.submitList(service.serviceViews)
        binding.recyclerView.addItemDecoration(dividerItemDecoration)
    }

    private fun onViewClick(serviceView: ServiceView) {
        viewModel.loadService(service.id, serviceView.sid)
        // Dropping earlier observers before observing again stops repeated taps from stacking
        // observers; stacked observers would handle each result several times and navigate more
        // than once.
        viewModel.openServiceEvent.removeObservers(viewLifecycleOwner)
        viewModel.openServiceEvent.observeData(viewLifecycleOwner, ::onOpenServiceEventResult)
    }

    private fun onOpenServiceEventResult(result: Resource<Service>) {
        // The loader is visible only during Loading and is hidden as soon as an Error or Success
        // arrives.
        loader.showOrHide(result is Resource.Loading)

        if (result is Resource.Error) {
            showError(result.exception)
        } else if (result is Resource.Success) {
            // The loaded service from the result, not the one in the arguments, is passed on.
            openServicePage(result.data)
        }
    }

    private fun openServicePage(service: Service) {
        findNavController().navigate(
            R.id.open_prepare_complex_payment_from_views,
            PrepareComplexServiceFragment.bundle(service, productId)
        )
    }

    override fun handleBackPress() {
        super.handleBackPress()

        // navigateUp returns false when there is no destination to go back to; in that case the
        // activity is closed.
        if (!findNavController().navigateUp()) activity?.finish()
    }
}
