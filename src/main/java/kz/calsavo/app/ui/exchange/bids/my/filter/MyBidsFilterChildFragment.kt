/*
 * Lets the user pick one value for a single filter of their bids and hands it to a view model
 * shared with the other filter screens of the same activity. The destination argument picks the
 * list: 0 loads financial instruments from the view model, 1 shows buy and sell, and 2 shows bid
 * states; in every case the adapter adds an "all" entry at the top. Pressing choose reads the
 * adapter's selection, passes it to the view model and pops this screen.
 */
package kz.calsavo.app.ui.exchange.bids.my.filter

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import kotlin.LazyThreadSafetyMode
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.observeData
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.showToast
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.databinding.FragmentMyBidsFilterChildBinding
import kz.calsavo.app.entity.exchange.BidState
import kz.calsavo.app.entity.exchange.BidType
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

class MyBidsFilterChildFragment : BaseFragment(R.layout.fragment_my_bids_filter_child) {

    companion object {
        private const val ARG_FILTER_TYPE = "filter_destination_type"

        /**
         * @param destination 0 - currency, 1 - bid type, 2 - bid state
         */
        fun bundle(destination: Int) = bundleOf(
                ARG_FILTER_TYPE to destination
        )
    }

    private val binding by viewBindingFragment<FragmentMyBidsFilterChildBinding>()
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) { getSharedViewModel<MyBidsFilterViewModel>() }

    private lateinit var adapter: MyBidsFilterChildAdapter

    /**
     * Stays 0 when no arguments are given, so the instrument list is shown by default.
     */
    private var destination = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            destination = it.getInt(ARG_FILTER_TYPE)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbarLayout.setNavigationOnClickListener { handleBackPress() }
        binding.choose.setSafeOnClickListener { saveChoose() }

        initRecycler()
        // Must run after initRecycler, because loadItems writes into the adapter that it creates.
        loadItems()
    }

    private fun initRecycler() {
        adapter = MyBidsFilterChildAdapter()
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
    }

    private fun loadItems() {
        // Any other destination loads nothing, so the list stays empty, getSelected returns null
        // and choose only shows a toast.
        when (destination) {
            0 -> initViewModel()
            1 ->
                adapter.update(listOf(BidType.BUY, BidType.SELL))
            2 ->
                adapter.update(BidState.values().filter {
                    it != BidState.PARTLY_SATISFIED_ACTIVE && it != BidState.PARTLY_SATISFIED_CANCELED
                })
        }
    }

    private fun initViewModel() = with(viewModel) {
        financialInstrumentLiveData().observeData(viewLifecycleOwner) { result ->
            when (result) {
                is MyBidsFilterViewModel.FinancialInstrumentResult.Failure -> {
                    showError(result.throwable)
                    // With no instruments to choose from, the error is shown and the screen
                    // closes.
                    findNavController().navigateUp()
                }
                is MyBidsFilterViewModel.FinancialInstrumentResult.Success ->
                    adapter.update(result.instruments)
            }
        }
    }

    private fun saveChoose() = with(adapter) {
        val item = getSelected()
        // Null comes only from an index outside the list, such as an empty list.
        if (item == null) {
            context?.showToast(R.string.file_save_error_message)
            return@with
        }

        // The "all" entry carries no value, so the view model instead gets the selection type that
        // matches this destination; an unknown destination returns without saving or closing.
        if (item is MyBidsFilterChildAdapter.AllItem) {
            val type = when (destination) {
                0 -> MyBidsFilterViewModel.SelectionType.CURRENCY
                1 -> MyBidsFilterViewModel.SelectionType.BID_TYPE
                2 -> MyBidsFilterViewModel.SelectionType.BID_STATE
                else -> return@with
            }
            viewModel.allSelected(type)
        } else {
            viewModel.setSelection(item)
        }
        handleBackPress()
    }

    /**
     * Also runs after a save, so both back navigation and saving pop this screen from the back
     * stack.
     */
    override fun handleBackPress() {
        super.handleBackPress()
        findNavController().popBackStack()
    }
}
