/*
 * Lets the user search services by typing and returns the chosen one to the previous screen. Each
 * text change goes through SearchTextWatcher to onSearchTextChanged, which calls the scoped view
 * model's search. That model's LiveData then feeds either the composite adapter or showError.
 * Tapping a row stores the service in the activity-shared ServiceShareViewModel and pops back, so
 * another screen holding the same shared model can read it. On open, the search field is filled
 * once from the service already shared.
 */
package kz.calsavo.app.ui.main.payments.history.payment.search.service

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.adapter.DividerItemDelegate
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.platform.SearchTextChangedListener
import kz.calsavo.app.core.platform.SearchTextWatcher
import kz.calsavo.app.core.utils.hideKeyboardFrom
import kz.calsavo.app.databinding.FragmentPaymentsSearchServicesBinding
import kz.calsavo.app.entity.PreloadedService
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.scope.viewModel

class PaymentsSearchServicesFragment : BaseFragment(R.layout.fragment_payments_search_services),
    SearchTextChangedListener {

    /**
     * The binding is built from requireView, so it may only be read from onViewCreated onward.
     */
    private val binding: FragmentPaymentsSearchServicesBinding by viewBindingFragmentWithCallbacks(
        { fragment: Fragment -> FragmentPaymentsSearchServicesBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )

    private val searchServicesViewModel by lifecycleScope.viewModel<PaymentsSearchServicesViewModel>(this)
    private val serviceShareViewModel by sharedViewModel<ServiceShareViewModel>()

    private val adapter = CompositeAdapter<Any>(
        PaymentsSearchServicesAdapter(::onServiceClicked),
        DividerItemDelegate()
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setListeners must run before observeViewModel, so that the setText prefill already
        // reaches the text watcher. LiveData delivers only once the view lifecycle has started, so
        // the adapter attached below is in place before any results arrive.
        setListeners()
        observeViewModel()

        with(binding) {
            recyclerView.adapter = adapter
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
        }
    }

    private fun setListeners() {
        with(binding) {
            toolbarLayout.setNavigationOnClickListener { handleBackPress() }
            SearchTextWatcher().also { it.setSearchListener(this@PaymentsSearchServicesFragment) }.run {
                provider.addTextChangedListener(this)
            }
            // Searching already follows every text change, so the search key only hides the
            // keyboard and returns true to consume the action. Other actions return false and keep
            // their default handling.
            provider.setOnEditorActionListener { v, actionId, _ ->
                return@setOnEditorActionListener if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    requireActivity().hideKeyboardFrom(v)
                    true
                } else {
                    false
                }
            }
        }
    }

    private fun observeViewModel() {
        // Prefill the search field once with the already shared service
        serviceShareViewModel.service.observe(viewLifecycleOwner) { service ->
            binding.provider.setText(service.name)
            // Observing stops after the first value, so later setService calls from row taps don't
            // overwrite what the user typed.
            serviceShareViewModel.service.removeObservers(viewLifecycleOwner)
        }
        searchServicesViewModel.servicesSearchLiveData.observe(viewLifecycleOwner, ::handleSearchServices)
    }

    private fun onServiceClicked(service: PreloadedService) {
        // The service is stored before popping, so it is already in the shared model when the
        // previous screen comes back.
        serviceShareViewModel.setService(service)
        handleBackPress()
    }

    private fun handleSearchServices(resource: Resource<List<PreloadedService>>) {
        when (resource) {
            is Resource.Error -> showError(resource.exception)
            is Resource.Success -> showServices(resource.data)
        }
    }

    private fun showServices(services: List<PreloadedService>) {
        adapter.submitList(services)
    }

    override fun onSearchTextChanged(query: String) {
        searchServicesViewModel.search(query)
    }

    /**
     * Both the toolbar's navigation button and a row tap end here, leaving this screen.
     */
    override fun handleBackPress() {
        super.handleBackPress()
        findNavController().popBackStack()
    }
}
