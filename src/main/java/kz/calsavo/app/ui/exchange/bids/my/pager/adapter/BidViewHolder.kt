/*
 * RecyclerView view holders for the user's own exchange bids, with one subclass per bid state and,
 * for some states, a second "details" layout. The adapter side first calls getType to turn a
 * BidState and a details flag into a HolderTypes number, then create to inflate the matching
 * binding and subclass. Before bind is called, bid, itemSelectionStorage and the listeners must be
 * set; bind marks selection and hands off to the subclass's onBind. The subclasses share the base
 * helpers for the commission, open and closed dates and the currency icon, and long-click and
 * click drive selection and navigation to details.
 */
package kz.calsavo.app.ui.exchange.bids.my.pager.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.bumptech.glide.Glide

import java.util.Date

import kz.calsavo.app.R
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.load
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.extension.showOrHide
import kz.calsavo.app.core.utils.DateUtils
import kz.calsavo.app.databinding.ItemBidActiveBinding
import kz.calsavo.app.databinding.ItemBidActivePartialBinding
import kz.calsavo.app.databinding.ItemBidCanceledBinding
import kz.calsavo.app.databinding.ItemBidClosedPartialBinding
import kz.calsavo.app.databinding.ItemBidClosedPartialDetailsBinding
import kz.calsavo.app.databinding.ItemBidSatisfiedBinding
import kz.calsavo.app.databinding.ItemBidSatisfiedDetailsBinding
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.entity.exchange.BidState
import kz.calsavo.app.entity.exchange.BidState.ACTIVE
import kz.calsavo.app.entity.exchange.BidState.CANCELED
import kz.calsavo.app.entity.exchange.BidState.PARTLY_SATISFIED_ACTIVE
import kz.calsavo.app.entity.exchange.BidState.PARTLY_SATISFIED_CANCELED
import kz.calsavo.app.entity.exchange.BidState.SATISFIED
import kz.calsavo.app.entity.exchange.BidType
import kz.calsavo.app.entity.exchange.Bids
import kz.calsavo.app.ui.exchange.bids.my.helper.BidStateCollection

/**
 * Each subclass reads the shared lateinit bid in onBind, so every subclass depends on bid having
 * been assigned before bind runs.
 */
sealed class BidViewHolder(binding: ViewBinding) :
    RecyclerView.ViewHolder(binding.root),
    View.OnLongClickListener,
    View.OnClickListener {

    /**
     * View type numbers returned by getType and consumed by create. They must stay distinct, and
     * every value getType can return needs a branch in create, or create throws.
     */
    object HolderTypes {
        const val ACTIVE = 0
        const val PARTIAL_ACTIVE = 1
        const val EXECUTED = 2
        const val EXECUTED_DETAILS = 3
        const val PARTIAL_CLOSED = 4
        const val PARTIAL_CLOSED_DETAILS = 5
        const val CANCELED = 6
        const val PARTIAL_ACTIVE_DETAILS = 7
    }

    /**
     * Must be assigned before bind, onClick or onLongClick runs, otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bid: Bids
    /**
     * When null, bind never marks the row selected, and onClick always takes the details path.
     */
    var itemSelectionStorage: ItemSelectionStorage? = null

    /**
     * Told about cancelable bids on long-click, and on plain clicks while a selection exists.
     */
    var selectListener: OnBidSelectListener? = null
    /**
     * Receives plain clicks on bids whose state is in BidStateCollection.detailedStates, when no
     * selection is active.
     */
    var clickListener: OnPartialBidClickListener? = null

    /**
     * The selected flag is set on itemView before onBind, so a recycled row never keeps the
     * previous bid's highlight. A null storage counts as not selected.
     */
    fun bind(position: Int) {
        itemView.isSelected = itemSelectionStorage?.isSelected(bid) ?: false
        onBind(position)
    }

    /**
     * Only bids in a cancelable state are reported, together with the current
     * bindingAdapterPosition. It always returns true, consuming the long press even for
     * non-cancelable bids.
     */
    override fun onLongClick(view: View): Boolean {
        if (bid.state in BidStateCollection.cancelableStates) {
            selectListener?.onAdapterSelectionChanged(bid, bindingAdapterPosition)
        }
        return true
    }

    /**
     * isEmpty() == false holds only when the storage exists and already has items. In that
     * selection mode a tap behaves like a long press, so the cancelable-state check still applies.
     * Otherwise a tap opens details for detailed states and does nothing for the rest.
     */
    override fun onClick(view: View) {
        if (itemSelectionStorage?.isEmpty() == false) {
            onLongClick(view)
        } else if (bid.state in BidStateCollection.detailedStates) {
            clickListener?.onBidClicked(bid)
        }
    }

    abstract fun onBind(position: Int)

    companion object {
        // Maps a HolderTypes value to a freshly inflated binding and subclass, without attaching
        // it to parent. PARTIAL_ACTIVE and PARTIAL_ACTIVE_DETAILS inflate the same
        // ItemBidActivePartialBinding and differ only in the holder class. Any other number throws
        // IllegalArgumentException.
        fun create(parent: ViewGroup, viewType: Int): BidViewHolder {
            return when (viewType) {
                HolderTypes.ACTIVE -> ActiveViewHolder(
                    ItemBidActiveBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )

                HolderTypes.PARTIAL_ACTIVE -> PartialActiveViewHolder(
                    ItemBidActivePartialBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )

                HolderTypes.PARTIAL_ACTIVE_DETAILS -> PartialActiveDetailsViewHolder(
                    ItemBidActivePartialBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )

                HolderTypes.EXECUTED -> SatisfiedViewHolder(
                    ItemBidSatisfiedBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )

                HolderTypes.EXECUTED_DETAILS -> SatisfiedDetailsViewHolder(
                    ItemBidSatisfiedDetailsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )

                HolderTypes.PARTIAL_CLOSED -> PartialClosedViewHolder(
                    ItemBidClosedPartialBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )

                HolderTypes.PARTIAL_CLOSED_DETAILS -> PartialClosedDetailsViewHolder(
                    ItemBidClosedPartialDetailsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )

                HolderTypes.CANCELED -> CanceledViewHolder(
                    ItemBidCanceledBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )

                else -> throw IllegalArgumentException("$viewType illegal view type")
            }
        }

        // The when is an exhaustive expression over BidState. ACTIVE and CANCELED ignore
        // bidStateWithDetails, and the other three pick their details variant when it is true. For
        // example, getType(SATISFIED, true) gives EXECUTED_DETAILS (3), and getType(SATISFIED)
        // gives EXECUTED (2).
        fun getType(bidState: BidState, bidStateWithDetails: Boolean = false): Int {
            return when (bidState) {
                ACTIVE -> HolderTypes.ACTIVE
                PARTLY_SATISFIED_ACTIVE -> if (bidStateWithDetails) HolderTypes.PARTIAL_ACTIVE_DETAILS else HolderTypes.PARTIAL_ACTIVE
                SATISFIED -> if (bidStateWithDetails) HolderTypes.EXECUTED_DETAILS else HolderTypes.EXECUTED
                PARTLY_SATISFIED_CANCELED -> if (bidStateWithDetails) HolderTypes.PARTIAL_CLOSED_DETAILS else HolderTypes.PARTIAL_CLOSED
                CANCELED -> HolderTypes.CANCELED
            }
        }
    }

    /**
     * The currency comes from the base balance for SELL bids and from the quote balance for every
     * other type, with "KZT" used when that balance or its currency is missing. A CANCELED bid
     * always gets a zero Balance. Any other state returns null when
     * commissionAmountInDebitingCurrency is null, and callers then hide or skip the commission
     * line.
     */
    protected fun getCommission(bid: Bids): Balance? {
        val currencyCode = if (bid.bidType == BidType.SELL) {
            bid.amountBaseBalance?.currency?.code ?: "KZT"
        } else {
            bid.amountQuoteBalance?.currency?.code ?: "KZT"
        }
        return if (bid.state == BidState.CANCELED) {
            Balance(0.0, currencyCode)
        } else {
            bid
                .commissionAmountInDebitingCurrency
                ?.let { Balance(it, currencyCode) }
        }
    }

    /**
     * Detailed row for a partly satisfied bid that was then canceled. It shows the executed part,
     * the average weighted rate, progress, the open date with the placed rate, a pro-rated
     * commission and the closing time.
     */
    class PartialClosedDetailsViewHolder(private val binding: ItemBidClosedPartialDetailsBinding) :
        BidViewHolder(binding) {
        override fun onBind(position: Int) {
            val context = itemView.context

            setCurrencyDrawable(binding.partialClosedBidDetailsCurrencyImage)

            binding.partialClosedBidDetailsTypeText.text = getString(bid.bidType.res)

            binding.partialClosedBidDetailsExecutedAmountText.text =
                bid.executedBalance?.formatWithoutSign()
            binding.partialClosedBidDetailsRateText.text =
                context.getString(R.string.rate_format, bid.averageWeightedRateBalance?.toString())

            binding.partialClosedBidDetailsBaseAmountText.text =
                bid.amountBaseBalance?.formatWithoutSign()

            // A null progress shows as 0 rather than keeping the recycled row's previous value.
            binding.partialClosedBidDetailsProgressBar.progress = bid.executedProgress ?: 0

            // The open date and the "by rate" text are joined with a single space. A missing rate
            // still reaches the format string as null.
            binding.partialClosedBidDetailsOpenDateText.text = buildString {
                append(getOpenDateText(bid.createDate))
                append(
                    " " + itemView.context.getString(
                        R.string.bid_by_rate_format,
                        bid.rateBalance?.toString()
                    )
                )
            }

            val commission = this.getCommission(bid)
            if (commission != null) {
                // The commission is scaled by the executed share of the bid. For example,
                // commission 10 with 30 executed out of an amountInBaseCurrency of 120 gives 10 *
                // 30 / 120 = 2.5. Without an executed amount, the full commission is shown.
                val commissionAmount =
                    bid.executedAmountInBaseCurrency?.let { executedAmountInBaseCurrency ->
                        commission.amount * executedAmountInBaseCurrency / bid.amountInBaseCurrency
                    } ?: commission.amount
                val commissionBalance = Balance(commissionAmount, commission.currency)
                binding.partialClosedBidDetailsCommissionText.text =
                    getString(R.string.commission) + " " + commissionBalance
                binding.partialClosedBidDetailsCommissionText.show()
            } else {
                binding.partialClosedBidDetailsCommissionText.hide()
            }

            // Uses the last PARTLY_SATISFIED_CANCELED history entry with the executed-date
            // wording, since isCanceled defaults to false.
            setClosedDate(binding.partialClosedBidDetailsExecutedDateText, BidState.PARTLY_SATISFIED_CANCELED)
        }
    }

    /**
     * Compact counterpart of PartialClosedDetailsViewHolder with the same pro-rated commission.
     * Its open-date line carries no rate.
     */
    class PartialClosedViewHolder(private val binding: ItemBidClosedPartialBinding) :
        BidViewHolder(binding) {
        override fun onBind(position: Int) {

            setCurrencyDrawable(binding.partialClosedBidCurrencyImage)

            binding.partialClosedBidTypeText.text = getString(bid.bidType.res)

            binding.partialClosedBidExecutedAmountText.text =
                bid.executedBalance?.formatWithoutSign()
            binding.partialClosedBidRateText.text =
                itemView.context.getString(R.string.rate_format, bid.averageWeightedRateBalance?.toString())
            binding.partialClosedBidBaseAmountText.text =
                bid.amountBaseBalance?.formatWithoutSign()

            binding.partialClosedBidProgressBar.progress = bid.executedProgress ?: 0

            binding.partialClosedBidOpenDateText.text = getOpenDateText(bid.createDate)

            val commission = this.getCommission(bid)
            if (commission != null) {
                val commissionAmount =
                    bid.executedAmountInBaseCurrency?.let { executedAmountInBaseCurrency ->
                        commission.amount * executedAmountInBaseCurrency / bid.amountInBaseCurrency
                    } ?: commission.amount
                val commissionBalance = Balance(commissionAmount, commission.currency)
                binding.partialClosedBidCommissionText.text =
                    getString(R.string.commission) + " " + commissionBalance
                binding.partialClosedBidCommissionText.show()
            } else {
                binding.partialClosedBidCommissionText.hide()
            }

            setClosedDate(binding.partialClosedBidExecutedDateText, PARTLY_SATISFIED_CANCELED)
        }
    }

    /**
     * Detailed row for a fully satisfied bid. Unlike the partial rows, the commission is shown
     * whole, not scaled by the executed amount.
     */
    class SatisfiedDetailsViewHolder(private val binding: ItemBidSatisfiedDetailsBinding) :
        BidViewHolder(binding) {
        override fun onBind(position: Int) {
            val context = itemView.context
            setCurrencyDrawable(binding.satisfiedDetailsCurrencyImage)
            binding.satisfiedBidDetailsTypeText.text = getString(bid.bidType.res)
            binding.satisfiedBidDetailsText.text = bid.dealText?.toString(context)

            binding.satisfiedDetailsOpenDateText.text = buildString {
                append(getOpenDateText(bid.createDate))
                append(
                    " " + itemView.context.getString(
                        R.string.bid_by_rate_format,
                        bid.rateBalance?.toString()
                    )
                )
            }

            val commission = getCommission(bid)
            if (commission != null) {
                binding.satisfiedBidDetailsCommissionText.text =
                    getString(R.string.commission) + " " + commission
                binding.satisfiedBidDetailsCommissionText.show()
            } else {
                binding.satisfiedBidDetailsCommissionText.hide()
            }

            // If the history has no SATISFIED entry, the time of the last PARTLY_SATISFIED_ACTIVE
            // entry is shown instead. If neither exists, the text view is hidden.
            setClosedDate(
                binding.stateDetailsText,
                bidState = SATISFIED,
                alternativeBidState = PARTLY_SATISFIED_ACTIVE,
            )
        }
    }

    /**
     * Compact satisfied row. It uses the same whole commission and the same closing-date fallback
     * as the details variant.
     */
    class SatisfiedViewHolder(private val binding: ItemBidSatisfiedBinding) :
        BidViewHolder(binding) {
        override fun onBind(position: Int) {
            val context = itemView.context

            setCurrencyDrawable(binding.satisfiedCurrencyImage)

            binding.satisfiedBidTypeText.text = getString(bid.bidType.res)

            binding.satisfiedBidText.text = bid.dealText?.toString(context)

            binding.satisfiedOpenDateText.text = getOpenDateText(bid.createDate)

            val commission = getCommission(bid)
            if (commission != null) {
                binding.satisfiedCommissionText.text = getString(R.string.commission) + " " + commission
                binding.satisfiedCommissionText.show()
            } else {
                binding.satisfiedCommissionText.hide()
            }

            setClosedDate(
                binding.satisfiedCloseDateText,
                bidState = SATISFIED,
                alternativeBidState = PARTLY_SATISFIED_ACTIVE,
            )
        }
    }

    /**
     * Canceled row. The commission line is always filled in and never hidden; for a CANCELED bid,
     * getCommission gives a zero amount.
     */
    class CanceledViewHolder(private val binding: ItemBidCanceledBinding) : BidViewHolder(binding) {
        override fun onBind(position: Int) {
            val context = itemView.context

            setCurrencyDrawable(binding.canceledBidCurrencyImage)

            binding.canceledBidTypeText.text = getString(bid.bidType.res)

            binding.canceledBidDetailsText.text = bid.dealText?.toString(context)

            binding.canceledBidOpenDateText.text = getOpenDateText(bid.createDate)

            binding.cancelledCommissionText.text = buildString {
                append(getString(R.string.commission))
                append(" ")
                append(getCommission(bid))
            }

            // isCanceled switches the wording to the canceled-date format and uses the last
            // CANCELED entry.
            setClosedDate(binding.canceledBidCancelDate, CANCELED, isCanceled = true)
        }
    }

    /**
     * Detailed row for a still-active, partly satisfied bid. It scales the commission like the
     * closed partial rows, labels it as charged, and sets its size to 14 sp. It sets no closing
     * date because the bid is still open.
     */
    class PartialActiveDetailsViewHolder(private val binding: ItemBidActivePartialBinding) :
        BidViewHolder(binding) {
        override fun onBind(position: Int) {

            setCurrencyDrawable(binding.partialActiveBidCurrencyImage)

            binding.partialActiveBidTypeText.text = getString(bid.bidType.res)

            binding.partialActiveBidExecutedAmountText.text =
                bid.executedBalance?.formatWithoutSign()
            binding.partialActiveBidRateText.text =
                bid.rateBalance?.toString()

            binding.partialActiveBidBaseAmountText.text =
                bid.amountBaseBalance?.formatWithoutSign()

            binding.partialActiveBidProgressBar.progress = bid.executedProgress ?: 0

            val commission = this.getCommission(bid)
            if (commission != null) {
                val commissionAmount =
                    bid.executedAmountInBaseCurrency?.let { executedAmountInBaseCurrency ->
                        commission.amount * executedAmountInBaseCurrency / bid.amountInBaseCurrency
                    } ?: commission.amount
                val commissionBalance = Balance(commissionAmount, commission.currency)
                binding.partialActiveBidCommissionText.text =
                    getString(R.string.commission) + " " + commissionBalance
                // setTextSize(float) is in scaled pixels. Only this holder type changes the size,
                // so rows of this type keep 14 sp across rebinding.
                binding.partialActiveBidCommissionText.textSize = 14F
                binding.partialActiveBidCommissionText.show()
            } else {
                binding.partialActiveBidCommissionText.hide()
            }

            binding.partialActiveBidOpenDateText.text = getOpenDateText(bid.createDate)

            binding.partialActiveBidResidueAmountText.text =
                itemView.context.getString(R.string.residue_format, bid.residueBalance?.formatWithoutSign())
        }
    }

    /**
     * Compact partly active row. It shows the full expected commission under the "will be" label,
     * not scaled by the executed amount.
     */
    class PartialActiveViewHolder(private val binding: ItemBidActivePartialBinding) :
        BidViewHolder(binding) {
        override fun onBind(position: Int) {

            setCurrencyDrawable(binding.partialActiveBidCurrencyImage)

            binding.partialActiveBidTypeText.text = getString(bid.bidType.res)

            binding.partialActiveBidExecutedAmountText.text =
                bid.executedBalance?.formatWithoutSign()
            binding.partialActiveBidRateText.text =
                bid.rateBalance?.toString()

            binding.partialActiveBidBaseAmountText.text =
                bid.amountBaseBalance?.formatWithoutSign()

            binding.partialActiveBidProgressBar.progress = bid.executedProgress ?: 0

            val commission = this.getCommission(bid)
            if (commission != null) {
                binding.partialActiveBidCommissionText.text =
                    getString(R.string.bids_commission_will_be) + " " + commission
                binding.partialActiveBidCommissionText.show()
            } else {
                binding.partialActiveBidCommissionText.hide()
            }

            binding.partialActiveBidOpenDateText.text = getOpenDateText(bid.createDate)

            // The remaining unexecuted amount goes through residue_format, and a missing residue
            // is passed to the format as null.
            binding.partialActiveBidResidueAmountText.text =
                itemView.context.getString(R.string.residue_format, bid.residueBalance?.formatWithoutSign())
        }
    }

    /**
     * Plainest row: type, deal text, expected commission and open date. It has no progress or
     * closing date.
     */
    class ActiveViewHolder(private val binding: ItemBidActiveBinding) : BidViewHolder(binding) {
        override fun onBind(position: Int) {
            val context = itemView.context

            setCurrencyDrawable(binding.activeCurrencyImage)

            binding.activeBidTypeText.text = getString(bid.bidType.res)

            binding.activeBidDetailsText.text = bid.dealText?.toString(context)

            val commission = getCommission(bid)
            if (commission != null) {
                binding.activeCommissionText.show()
                binding.activeCommissionText.text = buildString {
                    append(getString(R.string.bids_commission_will_be))
                    append(" ")
                    append(commission)
                }
            } else {
                binding.activeCommissionText.hide()
            }

            binding.activeOpenDateText.text = getOpenDateText(bid.createDate)
        }
    }

    /**
     * Shows the time the bid entered bidState, taken from bid.stateDate, or hides textView when no
     * such entry exists.
     */
    protected fun setClosedDate(
        textView: TextView,
        bidState: BidState,
        isCanceled: Boolean = false,
        alternativeBidState: BidState? = null,
    ) {
        val stateDate = this@BidViewHolder.bid.stateDate

        // findLast picks the most recent matching entry. For example, with the history [ACTIVE,
        // PARTLY_SATISFIED_ACTIVE, PARTLY_SATISFIED_ACTIVE], bidState SATISFIED and alternative
        // PARTLY_SATISFIED_ACTIVE, the second lookup returns the last entry. A null alternative
        // makes that lookup's predicate always false, so it yields null.
        val stateChangeDate = stateDate
            .findLast { it.state == bidState }
            ?: stateDate.findLast { alternativeBidState != null && it.state == alternativeBidState }

        // Visibility is set before the early return, so a view whose entry is missing is hidden;
        // its old text stays but is not visible.
        textView.showOrHide(stateChangeDate != null)

        if (stateChangeDate == null) {
            return
        }

        @StringRes val textRes = if (isCanceled) {
            R.string.canceled_date_format
        } else {
            R.string.executed_date_format
        }

        // Only hours and minutes are shown, with no day or month.
        val formattedDate = DateUtils.formatToHoursAndMinutes(stateChangeDate.getDate())
        textView.text = textView.context.getString(textRes, formattedDate)
    }

    /**
     * Picks the icon from two possible sources: a local drawable tied to the base currency and a
     * remote icon URL from the financial instrument.
     */
    protected fun setCurrencyDrawable(imageView: ImageView) {
        val currencyDrawable = this@BidViewHolder
            .bid
            .amountBaseBalance
            ?.currency
            ?.drawable

        val iconUrl = this@BidViewHolder
            .bid
            .financialInstrument
            ?.iconBaseCurrency

        // When a drawable exists, it goes to the project's load extension together with the URL,
        // which may be null. When only the URL exists, it is loaded alone. With neither, the
        // ImageView is hidden. Glide.with(itemView) ties the request to that view's lifecycle.
        if (currencyDrawable != null || iconUrl != null) {
            val requestManager = Glide.with(this@BidViewHolder.itemView)
            if (currencyDrawable != null) {
                requestManager.load(iconUrl, currencyDrawable).into(imageView)
            } else {
                requestManager.load(iconUrl).into(imageView)
            }
            imageView.show()
        } else {
            imageView.hide()
        }
    }

    /**
     * Shorthand so subclasses resolve strings through the row's own context.
     */
    protected fun getString(@StringRes resourceId: Int): String {
        return itemView.context.getString(resourceId)
    }

    /**
     * Builds the "opened" line from the same date twice, as day-and-month and as
     * hours-and-minutes, through open_in_date_format.
     */
    protected fun getOpenDateText(date: Date): String {
        return itemView.context.getString(
            R.string.open_in_date_format,
            DateUtils.formatToDayAndMonth(date),
            DateUtils.formatToHoursAndMinutes(date)
        )
    }

}
