/*
 * Shows a paged list of transfer history items limited to a date range, with a label naming that
 * range. The two dates arrive as Serializable arguments built by bundle. They are read lazily and
 * passed through Koin to TransfersSearchResultViewModel, which exposes the header model, the paged
 * list and a paging state. onViewCreated first wires the views, then subscribes to the three
 * LiveData streams with the view lifecycle owner, then attaches listeners. Pulling to refresh asks
 * the view model to refresh, and tapping a row opens TransfersActivity for that transfer.
 */
package kz.calsavo.app.ui.main.transfers.history.transfer.search.result

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.paging.PagedList
import java.util.Date
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.PagedCompositeAdapter
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import kz.calsavo.app.core.paging.PagingState
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.databinding.FragmentTransfersSearchResultBinding
import kz.calsavo.app.domain.transfers.history.TransfersHistoryItem
import kz.calsavo.app.ui.main.transfers.history.adapter.TransferHistoryItemAdapterDelegate
import kz.calsavo.app.ui.main.transfers.history.transfer.TransfersActivity
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel
import org.koin.core.parameter.parametersOf

class TransfersSearchResultFragment : BaseFragment(R.layout.fragment_transfers_search_result) {

    /**
     * This is a lambda rather than a value, so the arguments are read only when the view model is
     * first created, after the fragment has its bundle. A missing argument yields null, which the
     * model then shows as the current date.
     */
    private val parameters = {
        parametersOf(
            arguments?.getSerializable(ARG_FROM_DATE),
            arguments?.getSerializable(ARG_TO_DATE)
        )
    }

    private val viewModel: TransfersSearchResultViewModel by lifecycleScope.viewModel(
        this,
        parameters = parameters
    )
    /**
     * The binding is made from requireView, so it can be used only while the fragment's view
     * exists.
     */
    private val binding: FragmentTransfersSearchResultBinding by viewBindingFragmentWithCallbacks(
        { fragment: Fragment -> FragmentTransfersSearchResultBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )

    private val adapter = PagedCompositeAdapter(
        TransferHistoryItemAdapterDelegate(::onTransferClicked)
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        observeViewModel()
        setListeners()
    }

    private fun initViews() {
        val typedValue = TypedValue()
        // Resolves the theme's accent color so the refresh spinner matches it; passing true
        // follows attribute references down to the final color value.
        requireContext().theme.resolveAttribute(R.attr.colorAccent, typedValue, true)
        binding.swipeRefresh.setColorSchemeColors(typedValue.data)
        binding.recyclerView.adapter = adapter
    }

    private fun observeViewModel() {
        viewModel.model.observe(viewLifecycleOwner, this::handleModel)
        viewModel.viewState.observe(viewLifecycleOwner, this::handleViewState)
        viewModel.transfers.observe(viewLifecycleOwner, this::handleTransfersResult)
    }

    private fun handleModel(model: TransfersSearchResultModel) {
        binding.tvDateFilter.text = getString(
            R.string.transfers_from_to_date, model.fromDateString, model.toDateString
        )
    }

    private fun handleViewState(state: PagingState) {
        // The spinner stays visible before the first load (Initial) and during any load; Error
        // hides it and also shows the exception.
        binding.swipeRefresh.isRefreshing =
            state is PagingState.Loading || state is PagingState.Initial
        if (state is PagingState.Error) {
            showError(state.exception)
        }
    }

    private fun handleTransfersResult(result: PagedList<TransfersHistoryItem>) {
        adapter.submitList(result)
    }

    private fun setListeners() {
        binding.toolbarLayout.setNavigationOnClickListener { handleBackPress() }
        binding.swipeRefresh.setOnRefreshListener { viewModel.onRefresh() }
    }

    private fun onTransferClicked(transfer: TransfersHistoryItem) {
        val context = requireContext()
        startActivity(
            TransfersActivity.intentForTransfer(context, transfer.transferId, transfer.transferType)
        )
    }

    override fun handleBackPress() {
        super.handleBackPress()
        findNavController().popBackStack()
    }

    companion object {
        private const val ARG_FROM_DATE = "arg_from_date"
        private const val ARG_TO_DATE = "arg_to_date"

        /**
         * Builds the arguments this fragment expects; the keys match the ones read by parameters.
         */
        fun bundle(fromDate: Date, toDate: Date): Bundle {
            return bundleOf(
                ARG_FROM_DATE to fromDate,
                ARG_TO_DATE to toDate
            )
        }
    }
}
