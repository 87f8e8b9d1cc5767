/*
 * Shows a partially filled bid as a mixed list: the parent bid, its related fills and, in some
 * cases, a canceled-remainder row. getItemViewType picks the view type from each item's runtime
 * class. onCreateViewHolder inflates the matching holder, and onBindViewHolder casts the same item
 * back to the class that holder expects before binding it. Parent bids reuse BidViewHolder from
 * the pager, while related fills and canceled remainders use the two nested holders, each of which
 * needs its bid field set before bind runs.
 */
package kz.calsavo.app.ui.exchange.bids.my.partial

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kz.calsavo.app.R
import kz.calsavo.app.core.utils.DateUtils
import kz.calsavo.app.databinding.ItemCanceledBidAmountBinding
import kz.calsavo.app.databinding.ItemPartialBidBinding
import kz.calsavo.app.entity.exchange.BidType
import kz.calsavo.app.entity.exchange.Bids
import kz.calsavo.app.entity.exchange.RelatedBid
import kz.calsavo.app.ui.exchange.bids.my.pager.adapter.BidViewHolder

class PartialBidAdapter(private val items: List<Any>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Negative codes for the two local row kinds; every other view type comes from BidViewHolder.
     */
    object HolderTypes {
        const val AMOUNT: Int = -1
        const val CANCELED_AMOUNT: Int = -2
    }

    override fun getItemViewType(position: Int): Int {
        // Any item that is neither Bids nor CanceledBid becomes an amount row and must be a
        // RelatedBid, or the cast in onBindViewHolder throws.
        return if (items[position] is Bids)
            BidViewHolder.Companion.getType((items[position] as Bids).state, true)
        else if (items[position] is CanceledBid) HolderTypes.CANCELED_AMOUNT
        else HolderTypes.AMOUNT
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            HolderTypes.AMOUNT -> {
                val binding = ItemPartialBidBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                AmountViewHolder(binding)
            }
            HolderTypes.CANCELED_AMOUNT -> {
                val binding = ItemCanceledBidAmountBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                CanceledAmountViewHolder(binding)
            }
            else -> {
                // Any view type other than the two local codes is handed to BidViewHolder to
                // build.
                BidViewHolder.Companion.create(parent, viewType)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is AmountViewHolder -> {
                holder.bid = items[position] as RelatedBid
                holder.bind()
            }
            is BidViewHolder -> {
                holder.bid = items[position] as Bids
                // BidViewHolder takes the adapter position along with the bid.
                holder.bind(position)
            }
            is CanceledAmountViewHolder -> {
                holder.bid = items[position] as CanceledBid
                holder.bind()
            }
        }
    }

    class AmountViewHolder(private val binding: ItemPartialBidBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Assigned by onBindViewHolder before bind; reading it earlier throws.
         */
        lateinit var bid: RelatedBid

        fun bind() {
            binding.bidTimeText.text = DateUtils.formatToHoursAndMinutes(bid.bidDate)
            // A null balance sets null text, which the TextView shows as empty.
            binding.bidAmountText.text = bid.amountBalance?.formatWithoutSign()
            binding.bidRateText.text = bid.rateBalance?.toString()

            // A SELL bid shows the bought label; any other type shows the sales label.
            binding.bidTypeText.text = itemView.context.getString(
                if (bid.bidType == BidType.SELL) R.string.bought
                else R.string.sales
            )
        }
    }

    class CanceledAmountViewHolder(private val binding: ItemCanceledBidAmountBinding) :
        RecyclerView.ViewHolder(binding.root) {

        lateinit var bid: CanceledBid

        fun bind() {
            binding.canceledAmountText.text = bid.residueBalance?.formatWithoutSign()
            binding.canceledTimeText.text = bid.closedDate
        }

    }
}
