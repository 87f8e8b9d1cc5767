/*
 * Shows bids in a RecyclerView and picks each row's view type from the bid's state. Each bind
 * gives the holder the listeners, the shared selection storage and its bid, then calls bind with
 * the position.
 */
package kz.calsavo.app.ui.exchange.bids.my.pager.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kz.calsavo.app.entity.exchange.Bids

class MyBidsAdapter(
    private val clickListener: OnPartialBidClickListener,
    private val selectListener: OnBidSelectListener,
    private val itemSelectionStorage: ItemSelectionStorage,
) : RecyclerView.Adapter<BidViewHolder>() {

    private val bids = mutableListOf<Bids>()

    fun update(bids: List<Bids>) {
        this.bids.clear()
        this.bids.addAll(bids)
        // The whole list is replaced, so every row is rebound. getItems returns this same list,
        // not a copy.
        notifyDataSetChanged()
    }

    fun getItems(): List<Bids> = bids

    fun isEmpty(): Boolean = bids.isEmpty()

    override fun getItemViewType(position: Int): Int =
        BidViewHolder.getType(bids[position].state)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BidViewHolder =
        BidViewHolder.create(parent, viewType)

    override fun getItemCount(): Int = bids.size

    override fun onBindViewHolder(holder: BidViewHolder, position: Int) {
        holder.clickListener = clickListener
        holder.selectListener = selectListener
        holder.itemSelectionStorage = itemSelectionStorage
        // The holder handles both taps and long presses. Its bid is set before bind runs.
        holder.itemView.setOnLongClickListener(holder)
        holder.itemView.setOnClickListener(holder)
        holder.bid = bids[position]
        holder.bind(position)
    }
}
