/*
 * Shows one financial instrument's bids in a RecyclerView that mixes two kinds of rows:
 * ActualOffers rows with a rate and a base-currency sum, and BidOutMarket rows with an aggregated
 * sum. A BidOutMarket row takes one of three layouts, chosen by its order type and the adapter's
 * category. The holders and the adapter share three nullable positions that hold the UI state: the
 * long-press selection, the expanded own-bids strip and the own-row selection. Click handlers
 * change these positions and call notifyItemChanged on the old and new rows, so onBindViewHolder
 * repaints them from the new state. The handlers also pass bid ids to selectedListener and toggle
 * the delete icons through iconVisibilityListener.
 */
package kz.calsavo.app.ui.exchange.bids.list.pager.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import kz.calsavo.app.R
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.invisible
import kz.calsavo.app.core.extension.isGone
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.databinding.ItemBidBinding
import kz.calsavo.app.databinding.ItemBidBuyOutMarketBinding
import kz.calsavo.app.databinding.ItemBidOutMarketBinding
import kz.calsavo.app.databinding.ItemBidSellOutMarketBinding
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.entity.ExchangeBalance
import kz.calsavo.app.entity.exchange.BidType
import kz.calsavo.app.entity.exchange.FinancialInstrument
import kz.calsavo.app.ui.exchange.bids.list.pager.usecases.ActualOffers
import kz.calsavo.app.ui.exchange.bids.list.pager.usecases.BidOutMarket
import kz.calsavo.app.ui.exchange.home.usecases.OrderType

/**
 * items may hold only ActualOffers and BidOutMarket objects. getItemViewType casts every other
 * element to BidOutMarket, so any other type throws ClassCastException. category is fixed for the
 * adapter's lifetime and picks both the layouts and the colours of the rows.
 */
class BidsAdapter(
    private var items: MutableList<Any>,
    private val category: BidType,
    private var instrument: FinancialInstrument,
    private val listener: OnBidClickListener,
    private val iconVisibilityListener: DeleteIconVisibilityListener?,
    private val selectedListener: OnBidSelectedListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Row highlighted by a long click, or null when nothing is selected. Every bind method
     * compares its position with this value to choose tenOpacityCyanDark over the gray background.
     */
    private var selectedItemPosition: Int? = null
    /**
     * The single ActualOffers row whose own-bids sum strip is expanded, or null when every strip
     * is collapsed.
     */
    private var collapseItemPosition: Int? = null
    /**
     * Set only from BidViewHolder.onLongClick, and only when the pressed bid isMine. It then
     * equals selectedItemPosition and colours the row's values area cyan.
     */
    private var mySelectedItemPosition: Int? = null

    /**
     * Replaces the contents of the same list object and notifies a full refresh. The three stored
     * positions are left as they are.
     */
    fun setItems(list: List<Any>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Hides the icons and clears every stored position. Each row is notified before its field is
     * set to null. The rebind runs later, so it reads null and draws the default colours and a
     * collapsed strip.
     */
    fun updatePositionAndIcon() {
        iconVisibilityListener?.showIcons(false)

        selectedItemPosition?.let {
            notifyItemChanged(it)
            selectedItemPosition = null
        }
        collapseItemPosition?.let {
            notifyItemChanged(it)
            collapseItemPosition = null
        }
        mySelectedItemPosition?.let {
            notifyItemChanged(it)
            mySelectedItemPosition = null
        }

    }

    /**
     * Example: a BidOutMarket with OrderType.SELL gets SELL_BID_OUT_MARKET (3) in a BidType.ALL
     * adapter. In a BidType.BUY or BidType.SELL adapter it falls to BID_OUT_MARKET (1). Every
     * ActualOffers row is BID (4), whatever the category.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = items[position]) {
            is ActualOffers -> HolderTypes.BID
            else -> {
                val market = item as BidOutMarket
                when {
                    market.type == OrderType.BUY && category == BidType.ALL -> {
                        HolderTypes.BUY_BID_OUT_MARKET
                    }
                    market.type == OrderType.SELL && category == BidType.ALL -> {
                        HolderTypes.SELL_BID_OUT_MARKET
                    }
                    else -> {
                        HolderTypes.BID_OUT_MARKET
                    }
                }
            }
        }
    }

    /**
     * Maps each HolderTypes code to its binding and holder. attachToRoot is false because
     * RecyclerView adds the view itself. A code outside HolderTypes throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            HolderTypes.BID -> {
                val binding =
                    ItemBidBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                BidViewHolder(binding)
            }
            HolderTypes.BUY_BID_OUT_MARKET -> {
                val binding =
                    ItemBidBuyOutMarketBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent, false
                    )
                BuyBidOutMarketViewHolder(binding)
            }
            HolderTypes.SELL_BID_OUT_MARKET -> {
                val binding =
                    ItemBidSellOutMarketBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent, false
                    )
                SellBidOutMarketViewHolder(binding)
            }
            HolderTypes.BID_OUT_MARKET -> {
                val binding =
                    ItemBidOutMarketBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent, false
                    )
                BidOutMarketViewHolder(binding)
            }
            else -> {
                throw IllegalArgumentException("Illegal view type")
            }
        }
    }

    /**
     * Returns the raw element without a cast. It is used only to look at the following row when
     * deciding on the divider.
     */
    private fun getBid(position: Int) = items[position]

    override fun getItemCount() = items.size

    /**
     * Dispatches on the holder class. The four holder classes are unrelated, so the order of the
     * checks does not change the result.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is BidViewHolder -> {
                bindBidViewHolder(holder, position)
            }
            is BuyBidOutMarketViewHolder -> {
                bindBuyBidOutMarketViewHolder(holder, position)
            }
            is SellBidOutMarketViewHolder -> {
                bindSellBidOutMarkerViewHolder(holder, position)
            }
            is BidOutMarketViewHolder -> {
                bindBidOutMarketViewHolder(holder, position)
            }
        }
    }

    /**
     * When bidsSum is null the let yields null and the sum text is set to null. The holder itself
     * handles both click and long click. Its background reflects only selectedItemPosition.
     */
    private fun bindBuyBidOutMarketViewHolder(
        holder: BuyBidOutMarketViewHolder,
        position: Int
    ) {
        val item = items[position] as BidOutMarket
        val context = holder.itemView.context

        holder.viewBinding.buyBidOutOfMarketLayout.show()
        holder.viewBinding.buyBidOutOfMarketSum.text =
            item.bidsSum?.let {
                Balance(it, instrument.baseCurrency.code).formatWithoutDecimal()
            }

        holder.itemView.setOnLongClickListener(holder)

        holder.itemView.setOnClickListener(holder)

        holder.viewBinding.buyBidOutOfMarketLayout.setBackgroundColor(
            ContextCompat.getColor(
                context,
                if (selectedItemPosition != null && selectedItemPosition!! == position)
                    R.color.tenOpacityCyanDark
                else
                    R.color.bidBackgroundGray
            )
        )

    }

    /**
     * Same steps as the buy variant, applied to the sell layout's views.
     */
    private fun bindSellBidOutMarkerViewHolder(
        holder: SellBidOutMarketViewHolder,
        position: Int
    ) {
        val item = items[position] as BidOutMarket
        val context = holder.itemView.context

        holder.viewBinding.sellBidOutOfMarketLayout.show()
        holder.viewBinding.sellBidOutOfMarketSum.text =
            item.bidsSum?.let {
                Balance(it, instrument.baseCurrency.code).formatWithoutDecimal()
            }

        holder.itemView.setOnLongClickListener(holder)
        holder.itemView.setOnClickListener(holder)

        holder.viewBinding.sellBidOutOfMarketLayout.setBackgroundColor(
            ContextCompat.getColor(
                context,
                if (selectedItemPosition != null && selectedItemPosition!! == position)
                    R.color.tenOpacityCyanDark
                else
                    R.color.bidBackgroundGray
            )
        )
    }

    /**
     * Same steps again, for the single layout used when category is not ALL.
     */
    private fun bindBidOutMarketViewHolder(holder: BidOutMarketViewHolder, position: Int) {
        val item = items[position] as BidOutMarket
        val context = holder.itemView.context
        holder.viewBinding.bidOutOfMarketLayout.show()
        holder.viewBinding.bidOutOfMarketSum.text =
            item.bidsSum?.let {
                Balance(it, instrument.baseCurrency.code).formatWithoutDecimal()
            }

        holder.itemView.setOnLongClickListener(holder)

        holder.itemView.setOnClickListener(holder)

        holder.viewBinding.bidOutOfMarketLayout.setBackgroundColor(
            ContextCompat.getColor(
                context,
                if (selectedItemPosition != null && selectedItemPosition!! == position)
                    R.color.tenOpacityCyanDark
                else
                    R.color.bidBackgroundGray
            )
        )
    }

    /**
     * hideAll runs first because holders are recycled, so a badge left from an earlier row would
     * otherwise stay visible. The bid is stored in the holder so its click handlers can read it
     * later.
     */
    private fun bindBidViewHolder(holder: BidViewHolder, position: Int) {
        holder.hideAll()
        val context = holder.itemView.context
        val bid = items[position] as ActualOffers
        holder.bid = bid
        holder.itemView.setOnClickListener(holder)
        holder.itemView.setOnLongClickListener(holder)

        // The rate is shown in the quote currency with instrument.decimal places. The sums below
        // use the base currency.
        holder.viewBinding.rateValue.text =
            ExchangeBalance(
                bid.result.rate,
                instrument.quoteCurrency.code,
                instrument.decimal
            ).toString()
        // Only the row at collapseItemPosition shows the strip. The strip's background follows
        // selectedItemPosition, while the values area below follows mySelectedItemPosition.
        if (collapseItemPosition == null || collapseItemPosition!! != position) {
            holder.viewBinding.myBidsSum.hide()

        } else {
            holder.viewBinding.myBidsSum.show()
            holder.viewBinding.myOffersSum.text = context.getString(
                R.string.my_bids_sum,
                bid.myBidsSum?.let {
                    Balance(
                        it,
                        instrument.baseCurrency.code
                    )
                }
            )
            holder.viewBinding.myBidsSum.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    if (selectedItemPosition != null && selectedItemPosition!! == position)
                        R.color.tenOpacityCyanDark
                    else
                        R.color.bidBackgroundGray
                )
            )
        }

        // Without an own selection, the colour alternates by position: position 0 is
        // bidBackgroundDark and position 1 is bidBackgroundLight.
        holder.viewBinding.values.setBackgroundColor(
            ContextCompat.getColor(
                context,
                if (mySelectedItemPosition != null && mySelectedItemPosition!! == position)
                    R.color.tenOpacityCyanDark
                else
                    if (position % 2 == 0)
                        R.color.bidBackgroundDark
                    else
                        R.color.bidBackgroundLight
            )
        )
        // The divider is hidden by default, because only the ALL branch can show it again.
        holder.viewBinding.divider.hide()
        when (category) {
            BidType.ALL -> {

                // In ALL, a BUY row puts a green sum on the right. Any other order type puts a red
                // sum on the left, with the right value kept invisible. Badge priority is
                // best-and-mine, then best, then mine. A row with neither flag keeps all three
                // badges hidden by hideAll.
                if (bid.result.orderType == OrderType.BUY) {
                    holder.viewBinding.leftValue.invisible()
                    holder.viewBinding.rightValue.show()
                    holder.viewBinding.rightValue.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.textColorGreen
                        )
                    )
                    when {
                        bid.bestBuyBid && bid.isMine -> {
                            holder.showBestMyOffer()
                        }
                        bid.bestBuyBid -> {
                            holder.showBestOffer()
                        }
                        bid.isMine -> {
                            holder.showMyOffer()
                        }
                    }
                    holder.viewBinding.rightValue.text =
                        Balance(
                            bid.result.sumBase,
                            instrument.baseCurrency.code
                        ).formatWithoutDecimal()
                } else {
                    holder.viewBinding.leftValue.show()
                    holder.viewBinding.rightValue.invisible()
                    holder.viewBinding.leftValue.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.textColorRed
                        )
                    )
                    when {
                        bid.bestSellBid && bid.isMine -> {
                            holder.showBestMyOffer()
                        }
                        bid.bestSellBid -> {
                            holder.showBestOffer()
                        }
                        bid.isMine -> {
                            holder.showMyOffer()
                        }
                    }
                    holder.viewBinding.leftValue.text =
                        Balance(
                            bid.result.sumBase,
                            instrument.baseCurrency.code
                        ).formatWithoutDecimal()
                }

                // Example: row 3 is BUY and row 4 is SELL, so row 3 gets a divider. The last row,
                // or a row followed by a BidOutMarket, never shows one.
                if (position + 1 < items.size) {
                    val item = getBid(position + 1)
                    if (item is ActualOffers) {
                        if (item.result.orderType != bid.result.orderType) {
                            holder.viewBinding.divider.show()
                        }
                    }
                }

            }
            // A BUY-category row shows only the left value, in red, and takes its badge from
            // bestSellBid.
            BidType.BUY -> {
                holder.viewBinding.rightValue.hide()
                holder.viewBinding.leftValue.show()
                holder.viewBinding.leftValue.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.textColorRed
                    )
                )
                holder.viewBinding.leftValue.text =
                    Balance(
                        bid.result.sumBase,
                        instrument.baseCurrency.code
                    ).formatWithoutDecimal()

                when {
                    bid.bestSellBid && bid.isMine -> {
                        holder.showBestMyOffer()
                    }
                    bid.bestSellBid -> {
                        holder.showBestOffer()
                    }
                    bid.isMine -> {
                        holder.showMyOffer()
                    }
                }
            }
            // A SELL-category row shows only the left value, in green, and takes its badge from
            // bestBuyBid.
            BidType.SELL -> {
                holder.viewBinding.rightValue.hide()
                holder.viewBinding.leftValue.show()
                holder.viewBinding.leftValue.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.textColorGreen
                    )
                )
                holder.viewBinding.leftValue.text =
                    Balance(
                        bid.result.sumBase,
                        instrument.baseCurrency.code
                    ).formatWithoutDecimal()

                when {
                    bid.bestBuyBid && bid.isMine -> {
                        holder.showBestMyOffer()
                    }
                    bid.bestBuyBid -> {
                        holder.showBestOffer()
                    }
                    bid.isMine -> {
                        holder.showMyOffer()
                    }
                }
            }
        }
    }

    /**
     * A short click on an aggregated row repaints and clears the selection. mySelectedItemPosition
     * is cleared without a repaint. Because selectedItemPosition is null by then, showIcons always
     * receives false.
     */
    private fun bidOutMarketOnClickImpl() {
        selectedItemPosition?.let {
            notifyItemChanged(it)
            selectedItemPosition = null
        }
        mySelectedItemPosition = null
        iconVisibilityListener?.showIcons(selectedItemPosition != null)
    }

    /**
     * Example: row 2 is selected and row 5 is long-clicked. Row 2 is repainted, the selection
     * becomes 5, row 5 is repainted and the icons show. A second long click on 5 repaints it,
     * clears the selection and hides the icons.
     */
    private fun bidOutMarketOnLongClickImple(adapterPosition: Int) {
        selectedItemPosition?.let { notifyItemChanged(it) }
        mySelectedItemPosition = null
        val item = items[adapterPosition] as BidOutMarket
        // a second long click on the same item clears the selection
        selectedItemPosition =
            if (selectedItemPosition == null || selectedItemPosition!! != adapterPosition) adapterPosition else null
        selectedItemPosition?.let { notifyItemChanged(it) }
        // The listener is not called for an empty id list.
        if (item.listOfBidsIds.isNotEmpty()) {
            selectedListener.setIds(item.listOfBidsIds)
        }
        iconVisibilityListener?.showIcons(selectedItemPosition != null)
    }


    /**
     * Codes returned by getItemViewType and matched in onCreateViewHolder. They must stay
     * distinct.
     */
    object HolderTypes {
        /**
         * bid with sum aggregation
         */
        const val BID_OUT_MARKET = 1
        const val BUY_BID_OUT_MARKET = 2
        const val SELL_BID_OUT_MARKET = 3


        /**
         * regular bid
         */
        const val BID = 4
    }

    /**
     * adapterPosition is read when the click arrives, so it reflects the row's current index.
     * Returning true consumes the long click.
     */
    inner class BidOutMarketViewHolder(val viewBinding: ItemBidOutMarketBinding) :
        RecyclerView.ViewHolder(viewBinding.root), View.OnClickListener,
        View.OnLongClickListener {

        override fun onClick(v: View?) {
            bidOutMarketOnClickImpl()
        }

        override fun onLongClick(v: View?): Boolean {
            bidOutMarketOnLongClickImple(adapterPosition)
            return true
        }
    }

    /**
     * Delegates to the shared aggregated-row handlers, like the other out-of-market holders.
     */
    inner class BuyBidOutMarketViewHolder(val viewBinding: ItemBidBuyOutMarketBinding) :
        RecyclerView.ViewHolder(viewBinding.root), View.OnClickListener,
        View.OnLongClickListener {

        override fun onClick(view: View) {
            bidOutMarketOnClickImpl()
        }

        override fun onLongClick(v: View?): Boolean {
            bidOutMarketOnLongClickImple(adapterPosition)
            return true
        }
    }

    /**
     * Same delegation as the other out-of-market holders, for the sell layout.
     */
    inner class SellBidOutMarketViewHolder(val viewBinding: ItemBidSellOutMarketBinding) :
        RecyclerView.ViewHolder(viewBinding.root), View.OnLongClickListener,
        View.OnClickListener {

        override fun onClick(view: View) {
            bidOutMarketOnClickImpl()
        }

        override fun onLongClick(view: View): Boolean {
            bidOutMarketOnLongClickImple(adapterPosition)
            return true
        }
    }

    /**
     * Every click handler reads bid, which is null until the first bind. Each handler guards it
     * with a safe call.
     */
    inner class BidViewHolder(val viewBinding: ItemBidBinding) :
        RecyclerView.ViewHolder(viewBinding.root), View.OnClickListener,
        View.OnLongClickListener {

        var bid: ActualOffers? = null
        /**
         * Each badge helper shows one badge and hides the other two, so at most one is visible.
         */
        fun showBestMyOffer() {
            viewBinding.bestMyOffer.show()
            viewBinding.bestOffer.hide()
            viewBinding.myOffer.hide()
        }

        fun showBestOffer() {
            viewBinding.bestOffer.show()
            viewBinding.myOffer.hide()
            viewBinding.bestMyOffer.hide()
        }

        fun showMyOffer() {
            viewBinding.myOffer.show()
            viewBinding.bestOffer.hide()
            viewBinding.bestMyOffer.hide()
        }

        fun hideAll() {
            viewBinding.myOffer.hide()
            viewBinding.bestOffer.hide()
            viewBinding.bestMyOffer.hide()
        }

        /**
         * A short click always clears the selection and hides the icons. If the bid has myOrders,
         * it toggles the strip. Example: the strip is open at 1 and row 4 is clicked, so rows 4
         * and 1 are repainted. Clicking 4 again repaints only 4. Without myOrders, the bid goes to
         * listener.onBidClicked.
         */
        override fun onClick(view: View) {
            selectedItemPosition?.let {
                notifyItemChanged(it)
                selectedItemPosition = null
            }
            mySelectedItemPosition = null
            iconVisibilityListener?.showIcons(selectedItemPosition != null)
            val myOrders = bid?.result?.myOrders
            if (myOrders != null) {
                val oldCollapsePosition = collapseItemPosition
                collapseItemPosition =
                    if (collapseItemPosition == null || collapseItemPosition!! != adapterPosition) adapterPosition else null

                collapseItemPosition?.let {
                    notifyItemChanged(it)
                }
                oldCollapsePosition?.let {
                    notifyItemChanged(it)
                }
            } else {
                bid?.let { listener.onBidClicked(it) }
            }
        }

        /**
         * Toggles the selection the same way aggregated rows do. mySelectedItemPosition copies the
         * selection only for the user's own bid, so another user's bid never gets the cyan values
         * area.
         */
        override fun onLongClick(view: View): Boolean {

            selectedItemPosition?.let { notifyItemChanged(it) }
            selectedItemPosition =
                if (selectedItemPosition == null || selectedItemPosition!! != adapterPosition) adapterPosition else null

            bid?.let { bid ->
                mySelectedItemPosition = if (bid.isMine) selectedItemPosition else null
            }

            // With the strip collapsed, ids are sent and the icons shown only for a selected own
            // bid. With it expanded, the icons follow the plain selection, and myBidsIds is sent
            // whenever it is non-null, including when the selection is cleared.
            if (viewBinding.myBidsSum.isGone()) {
                mySelectedItemPosition?.let {
                    notifyItemChanged(it)
                    bid?.myBidsIds?.let {
                        selectedListener.setIds(it)
                    }
                }
                iconVisibilityListener?.showIcons(mySelectedItemPosition != null)
            } else {
                selectedItemPosition?.let { notifyItemChanged(it) }
                bid?.myBidsIds?.let {
                    selectedListener.setIds(it)
                }
                iconVisibilityListener?.showIcons(selectedItemPosition != null)
            }
            return true
        }
    }
}
