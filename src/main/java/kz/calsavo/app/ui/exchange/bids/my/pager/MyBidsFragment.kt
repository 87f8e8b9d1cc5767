/*
 * Shows one tab of the user's exchange bids, chosen by a BidState argument, as a list with
 * swipe-to-refresh, an empty-state message and, for cancelable states, a cancel button. Bid lists,
 * refresh status and cancel actions come from a view model shared with the activity, and the
 * LiveData matching this tab's state feeds the adapter. Row selection lives in an injected
 * ItemSelectionStorage: the adapter reports taps to it, and it calls back here so rows are redrawn
 * and the parent learns whether anything is selected. Cancelling opens a confirmation dialog, and
 * its result, delivered through parentFragmentManager, makes the view model cancel the selected
 * bids.
 */
package kz.calsavo.app.ui.exchange.bids.my.pager

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.extension.showOrHide
import kz.calsavo.app.core.extension.showToast
import kz.calsavo.app.core.matomo.ForexAnalytics
import kz.calsavo.app.core.view.ForteAlertDialog
import kz.calsavo.app.databinding.FragmentMyBidsBinding
import kz.calsavo.app.entity.exchange.BidState
import kz.calsavo.app.entity.exchange.Bids
import kz.calsavo.app.ui.exchange.bids.my.MyBidsPagerViewModel
import kz.calsavo.app.ui.exchange.bids.my.helper.BidStateCollection
import kz.calsavo.app.ui.exchange.bids.my.helper.CancelBidAction
import kz.calsavo.app.ui.exchange.bids.my.helper.MyBidsDialog
import kz.calsavo.app.ui.exchange.bids.my.pager.adapter.ItemSelectionStorage
import kz.calsavo.app.ui.exchange.bids.my.pager.adapter.MyBidsAdapter
import kz.calsavo.app.ui.exchange.bids.my.pager.adapter.OnBidSelectListener
import kz.calsavo.app.ui.exchange.bids.my.pager.adapter.OnBidSelectionCountListener
import kz.calsavo.app.ui.exchange.bids.my.pager.adapter.OnPartialBidClickListener
import kz.calsavo.app.ui.exchange.bids.my.partial.PartialBidFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class MyBidsFragment :
    Fragment(R.layout.fragment_my_bids),
    OnPartialBidClickListener,
    OnBidSelectListener,
    ItemSelectionStorage.SelectionChangeListener {

    private val binding: FragmentMyBidsBinding by viewBindingFragment(
        FragmentMyBidsBinding::bind
    )

    /**
     * Scoped to the activity by Koin, so every bid tab and the pager host see the same lists and
     * cancel actions.
     */
    private val viewModel: MyBidsPagerViewModel by sharedViewModel()
    /**
     * This fragment registers itself as the storage's change listener in onViewCreated and clears
     * the storage in onDestroy.
     */
    private val itemSelectionStorage: ItemSelectionStorage by inject()
    private val forexAnalytics: ForexAnalytics by inject()
    private lateinit var adapter: MyBidsAdapter
    /**
     * Set only in onAttach; the host activity or parent fragment must implement the interface,
     * otherwise the first selection callback throws UninitializedPropertyAccessException.
     */
    private lateinit var bidSelectionCountListener: OnBidSelectionCountListener
    private lateinit var state: BidState

    companion object {
        const val ARG_BIDS_STATE = "arg_bids_state"
        private const val REQUEST_CODE_CANCEL_DIALOG = "REQUEST_CODE_CANCEL_DIALOG"

        /**
         * The state is stored as a Parcelable argument so it survives recreation; onCreate reads
         * it back.
         */
        fun instance(status: BidState): MyBidsFragment {
            return MyBidsFragment().apply {
                arguments = bundleOf(ARG_BIDS_STATE to status)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnBidSelectionCountListener) {
            bidSelectionCountListener = context
        }
        // Checked after the context, so a parent fragment that implements the interface takes
        // precedence over the activity.
        if (parentFragment is OnBidSelectionCountListener) {
            bidSelectionCountListener = parentFragment as OnBidSelectionCountListener
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if the argument is missing, so the fragment must be created through
        // instance().
        state = arguments?.getParcelable<BidState>(ARG_BIDS_STATE) as BidState
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters: the recycler must exist before the observers call adapter.update, and
        // updateUi reads adapter.isEmpty().
        itemSelectionStorage.setChangeListener(this)
        initViews()
        initRecycler()
        initViewModel()
        updateUi()
        handleAlertListeners()

        binding.myBidsSwipeRefresh.setOnRefreshListener {
            // The spinner is switched off by swipeRefreshLivaData, not here.
            viewModel.updateBids(true)
        }
    }

    private fun initViews() {
        with(binding) {
            cancelButton.showOrHide(isCancelable())
            cancelButton.setOnClickListener {
                viewModel.setCancelBidAction(CancelBidAction.CANCEL_ALL)
            }
        }
    }

    private fun isCancelable() = state in BidStateCollection.cancelableStates

    private fun initRecycler() {
        adapter = MyBidsAdapter(
            this,
            this,
            itemSelectionStorage
        )
        binding.myBidsRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.myBidsRecyclerView.adapter = adapter
    }

    private fun initViewModel() {
        // One observer is shared by all tabs: each new list replaces the adapter's items and
        // re-evaluates the empty state.
        val bidListObserver = Observer<List<Bids>> {
            adapter.update(it)
            updateUi()
        }
        viewModel.swipeRefreshLivaData().observe(viewLifecycleOwner) {
            binding.myBidsSwipeRefresh.isRefreshing = it
        }
        // Only the ACTIVE tab listens for cancel actions. Any other state observes no list.
        when (state) {
            BidState.ACTIVE -> {
                viewModel.activeBidsLiveData().observe(viewLifecycleOwner, bidListObserver)
                initCancelActionObservers()
            }
            BidState.SATISFIED -> {
                viewModel.satisfiedBidsLiveData().observe(viewLifecycleOwner, bidListObserver)
            }
            BidState.CANCELED -> {
                viewModel.canceledBidsLiveData().observe(viewLifecycleOwner, bidListObserver)
            }
            else -> Unit
        }
    }

    private fun initCancelActionObservers() {
        viewModel.cancelBidActionLiveData().observe(viewLifecycleOwner) { data ->
            data ?: return@observe
            // CANCEL_ALL first selects every item in the adapter, so the view model and the dialog
            // receive the full set.
            when (data) {
                CancelBidAction.QUIT -> {
                    itemSelectionStorage.clearSelection()
                }
                CancelBidAction.CANCEL_SELECTED -> {
                    forexAnalytics.cancelAllBid()
                    viewModel.updateSelectedBids(itemSelectionStorage.getSelectedBids())
                    showCancelDialog()
                }
                CancelBidAction.CANCEL_ALL -> {
                    forexAnalytics.cancelBid()
                    itemSelectionStorage.selectAll(adapter.getItems())
                    viewModel.updateSelectedBids(itemSelectionStorage.getSelectedBids())
                    showCancelDialog()
                }
                else -> Unit
            }
        }

        viewModel.cancelBidsResultLiveData().observe(viewLifecycleOwner) { data ->
            data ?: return@observe
            // The count is read before clearSelection resets it, so it reflects the bids that were
            // just cancelled.
            val count = itemSelectionStorage.selectedItemCount()
            itemSelectionStorage.clearSelection()
            when (data) {
                MyBidsPagerViewModel.CancelBidResult.SUCCESS -> {
                    // Reloads the lists so the cancelled bids leave the active tab.
                    viewModel.getBids()
                    // For example, cancelling 3 bids logs allBidCancelled and shows the plural
                    // message, while a single bid gets the singular one.
                    if (count > 1) {
                        forexAnalytics.allBidCancelled()
                        requireContext().showToast(
                            getString(R.string.your_bids_successfully_canceled),
                        )
                    } else {
                        forexAnalytics.bidCancelled()
                        requireContext().showToast(
                            getString(R.string.your_bid_successfully_canceled),
                        )
                    }
                }
                else -> Unit
            }
        }
    }

    private var shownDialog: ForteAlertDialog? = null
    private fun showCancelDialog() {
        // Dismisses any previous dialog, so repeated actions never stack two of them.
        shownDialog?.dismiss()
        context?.let {
            // The last argument tells the dialog whether everything is selected. For example, 2 of
            // 5 selected gives false and 5 of 5 gives true.
            shownDialog = MyBidsDialog().showDialog(
                it,
                parentFragmentManager,
                REQUEST_CODE_CANCEL_DIALOG,
                itemSelectionStorage.selectedItemCount(),
                itemSelectionStorage.selectedItemCount() == adapter.getItems().size
            )
        }
    }

    private fun updateUi() = with(binding) {
        // True when the adapter holds no bids. The list and the cancel button are then hidden and
        // a state-specific message is shown.
        val actualList = adapter.isEmpty()
        if (actualList) {
            myBidsRecyclerView.hide()
            cancelButton.hide()
            emptyText.show()
            emptyText.text = when (state) {
                BidState.ACTIVE -> getString(R.string.no_active_bids)
                BidState.SATISFIED -> getString(R.string.no_closed_bids)
                else -> getString(R.string.no_canceled_bids)
            }
        } else {
            myBidsRecyclerView.show()
            emptyText.hide()
            cancelButton.showOrHide(isCancelable())
        }
    }

    /**
     * Opens the partial-bid screen with the tapped bid packed into its arguments.
     */
    override fun onBidClicked(bid: Bids) {
        findNavController().navigate(
            R.id.open_partial_bid_action,
            PartialBidFragment.bundle(bid)
        )
    }

    /**
     * The storage, not the adapter, owns the selection. The redraw happens when the storage calls
     * onStorageSelectionChanged.
     */
    override fun onAdapterSelectionChanged(bid: Bids, position: Int) {
        itemSelectionStorage.itemSelectionChanged(bid, position)
    }

    override fun onStorageSelectionChanged(selection: ItemSelectionStorage.Selection) {
        // A single-item change redraws just that row, while a range change, such as select-all or
        // clear, redraws the whole list. Any other selection type is ignored.
        if (selection is ItemSelectionStorage.Selection.ItemChanged) {
            bidSelectionCountListener.onBidSelectionChanged(selection.hasSelection)
            adapter.notifyItemChanged(selection.position)
        } else if (selection is ItemSelectionStorage.Selection.RangeChanged) {
            bidSelectionCountListener.onBidSelectionChanged(selection.hasSelection)
            adapter.notifyDataSetChanged()
        }
    }

    override fun onDestroy() {
        // Clears the storage in onDestroy rather than onDestroyView, so the selection survives
        // view recreation while the fragment lives.
        itemSelectionStorage.clear()
        super.onDestroy()
    }

    private fun handleAlertListeners() {
        // The dialog result is routed through parentFragmentManager under the same request code
        // used by showCancelDialog.
        MyBidsDialog.subscribeListeners(
            parentFragmentManager, this,
            REQUEST_CODE_CANCEL_DIALOG
        ) { action ->
            when (action) {
                MyBidsDialog.CancelBidActionDialogResult.POSITIVE -> {
                    // The outcome arrives later through cancelBidsResultLiveData, which clears the
                    // selection and shows the toast.
                    viewModel.cancelBids()
                }
                MyBidsDialog.CancelBidActionDialogResult.NEGATIVE -> {
                    // Declining only logs the event. The selection stays as it was.
                    forexAnalytics.cancelBidNo()
                }
                else -> Unit
            }
        }
    }
}
