/*
 * Shows one partially filled bid and its fills in a list. The bid arrives in the bundle built by
 * bundle() and is read in onCreate. onViewCreated then uses it to set the toolbar title and build
 * the adapter rows. The rows follow a fixed order: the bid itself, each related bid, and a closing
 * canceled-remainder row only when the bid's state is PARTLY_SATISFIED_CANCELED.
 */
package kz.calsavo.app.ui.exchange.bids.my.partial

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.utils.DateUtils
import kz.calsavo.app.databinding.FragmentPartialBidBinding
import kz.calsavo.app.entity.exchange.BidState
import kz.calsavo.app.entity.exchange.BidStateDate
import kz.calsavo.app.entity.exchange.Bids

class PartialBidFragment : BaseFragment(R.layout.fragment_partial_bid) {

    companion object {
        const val ARG_PARTIAL_BID = "arg_partial_bid"

        fun bundle(bid: Bids): Bundle {
            return Bundle().apply {
                putParcelable(ARG_PARTIAL_BID, bid)
            }
        }
    }

    private val binding by viewBindingFragmentWithCallbacks(
        { fragment -> FragmentPartialBidBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )

    private lateinit var bid: Bids

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the fragment was opened without the argument from bundle().
        bid = arguments?.getParcelable<Bids>(ARG_PARTIAL_BID) as Bids
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initRecycler()
    }

    private fun initViews() {
        // The title joins the bid type label with the base currency code, which may be null.
        binding.toolbarLayout.title = getString(
            R.string.two_input_format,
            getString(bid.bidType.res),
            bid.amountBaseBalance?.currency?.code
        )
        binding.toolbarLayout.setNavigationOnClickListener {
            handleBackPress()
        }
    }

    private fun initRecycler() {
        val adapter = PartialBidAdapter(getItems())
        binding.partialBidRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.partialBidRecyclerView.adapter = adapter
    }

    private fun getItems(): List<Any> {
        // Example: a canceled bid with two related bids yields four rows, with Bids at 0, the
        // RelatedBids at 1 and 2, and a CanceledBid at 3.
        val items = mutableListOf<Any>()
        items.add(bid)
        items.addAll(bid.relatedBids)

        if (bid.state == BidState.PARTLY_SATISFIED_CANCELED) {
            val residueBalance = bid.residueBalance
            val closedDate = getClosedDate()
            items.add(CanceledBid(residueBalance, closedDate))
        }

        return items
    }

    private fun getClosedDate(): String {
        // Takes the latest matching state entry; if there is none, the closing time is an empty
        // string.
        return bid.stateDate.findLast { it.state == BidState.PARTLY_SATISFIED_CANCELED }?.let {
            DateUtils.formatToHoursAndMinutes(it.getDate())
        } ?: ""
    }

    override fun handleBackPress() {
        super.handleBackPress()
        // Toolbar back clicks come here too, so both paths pop the navigation stack.
        findNavController().navigateUp()
    }
}
