/*
 * Shows a fixed list of mixed payment records (penalties, taxes, upcoming taxes, account balances,
 * contracts and tickets) as RecyclerView rows. getItemViewType maps each item's runtime class to a
 * HolderTypes constant, onCreateViewHolder inflates a matching binding and holder for that
 * constant, and onBindViewHolder picks a bind method by holder class. Each bind method then casts
 * items[position] back to the expected class, so the three dispatch steps must stay in agreement.
 * Row clicks hand the bound item to the listener.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.complex.additionalInfo

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kz.calsavo.app.R
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.showOrHide
import kz.calsavo.app.core.utils.DateUtils
import kz.calsavo.app.databinding.ItemComplexServiceAltyBinding
import kz.calsavo.app.databinding.ItemComplexServiceBinding
import kz.calsavo.app.databinding.ItemPenaltyBinding
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.entity.payment.AccountDisplayInfoDTO
import kz.calsavo.app.entity.payment.AccountSimpleDTO
import kz.calsavo.app.entity.payment.ContractDTO
import kz.calsavo.app.entity.payment.Penalty
import kz.calsavo.app.entity.payment.Tax
import kz.calsavo.app.entity.payment.TicketType1DTO
import kz.calsavo.app.entity.payment.UpcomingTax

/**
 * The items list is read by every bind method and is never changed here, so getItemCount and the
 * divider checks always see the same size.
 */
class ComplexServicesAdapter(
    private val items: List<Any>,
    private val listener: ComplexServicesItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The values only need to be distinct and to match the branches in onCreateViewHolder; 4 and 6
     * are not used.
     */
    object HolderTypes {
        const val PENALTY = 0
        const val TAX = 1
        const val ACCOUNT_DISPLAY_INFO = 2
        const val ACCOUNT_SIMPLE_INFO = 3
        const val ACCOUNT_CONTRACT_INFO = 5
        const val ACCOUNT_TICKET1_INFO=7
        const val UPCOMING_TAX=8

    }

    /**
     * Any class not listed gets RecyclerView's default type 0, which equals PENALTY, so that row
     * would get a PenaltyViewHolder and its cast to Penalty would throw ClassCastException.
     */
    override fun getItemViewType(position: Int) = when (items[position]) {
        is Penalty -> HolderTypes.PENALTY
        is Tax -> HolderTypes.TAX
        is AccountDisplayInfoDTO -> HolderTypes.ACCOUNT_DISPLAY_INFO
        is AccountSimpleDTO -> HolderTypes.ACCOUNT_SIMPLE_INFO
        is ContractDTO -> HolderTypes.ACCOUNT_CONTRACT_INFO
        is TicketType1DTO -> HolderTypes.ACCOUNT_TICKET1_INFO
        is UpcomingTax ->HolderTypes.UPCOMING_TAX
        else -> super.getItemViewType(position)
    }

    /**
     * Five of the seven types inflate the same ItemComplexServiceBinding layout, but each gets its
     * own holder class so onBindViewHolder can tell them apart. Any view type without a branch
     * throws IllegalArgumentException.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ) = when (viewType) {
        HolderTypes.UPCOMING_TAX -> UpcomingTaxViewHolder(
            ItemComplexServiceAltyBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
        HolderTypes.PENALTY -> PenaltyViewHolder(
            ItemPenaltyBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
        HolderTypes.TAX -> TaxViewHolder(
            ItemComplexServiceBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
        HolderTypes.ACCOUNT_DISPLAY_INFO -> AccountDisplayInfoViewHolder(
            ItemComplexServiceBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
        HolderTypes.ACCOUNT_SIMPLE_INFO -> SimpleInfoViewHolder(
            ItemComplexServiceBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
        HolderTypes.ACCOUNT_TICKET1_INFO ->Ticket1InfoViewHolder(
            ItemComplexServiceBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
        HolderTypes.ACCOUNT_CONTRACT_INFO -> AccountContractInfoViewHolder(
            ItemComplexServiceBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
        else -> throw IllegalArgumentException("illegal view type")
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int
    ) {
        // The holder's class, not the item, selects the binder. Each binder trusts that the item
        // at this position is the class its holder was created for.
        when (holder) {
            is PenaltyViewHolder -> bindPenaltyViewHolder(holder, position)
            is TaxViewHolder -> bindTaxViewHolder(holder, position)
            is UpcomingTaxViewHolder -> bindUpcomingTaxViewHolder(holder,position)
            is AccountDisplayInfoViewHolder -> bindAccountDisplayInfoViewHolder(
                holder, position
            )
            is SimpleInfoViewHolder -> bindAccountSimpleInfoViewHolder(holder, position)
            is AccountContractInfoViewHolder -> bindContractViewHolder(holder, position)
            is Ticket1InfoViewHolder ->  bindTicket1ViewHolder(holder, position)
        }
    }

    private fun bindAccountDisplayInfoViewHolder(
        holder: AccountDisplayInfoViewHolder,
        position: Int
    ) {
        // A position whose item is not an AccountDisplayInfoDTO throws ClassCastException here.
        val dto = items[position] as AccountDisplayInfoDTO
        holder.viewBinding.apply {
            val context = holder.itemView.context
            // No title is passed, so the label and colour follow the sign of the balance.
            name.text = prepareDebt(context, dto.balance)

            description.hide()
            // Only the last row in the whole list hides its divider. With 3 items, positions 0 and
            // 1 show it and position 2 hides it, whatever each row's type.
            divider.showOrHide(
                show = position < items.size - 1
            )

            holder.itemView.setSafeOnClickListener {
                listener.onAccountDisplayInfoClicked(dto)
            }
        }
    }

    private fun bindAccountSimpleInfoViewHolder(holder: SimpleInfoViewHolder, position: Int) {
        val dto = items[position] as AccountSimpleDTO
        holder.viewBinding.apply {
            // Passing balanceTitle makes prepareDebt use this title and the neutral dark colour,
            // whatever the sign of the balance.
            name.text = prepareDebt(
                holder.itemView.context,
                dto.balance,
                dto.balanceTitle
            )
            description.hide()
            divider.showOrHide(
                show = position < items.size - 1
            )

            root.setSafeOnClickListener {
                listener.onSimpleInfoClicked(dto)
            }
        }
    }

    /**
     * Builds "title: amount" with only the amount coloured. With no title, a balance of 1500.0
     * gives the debt label in red with 1500 shown, and -200.0 gives the overpaid label in green
     * with 200 shown. A null balance counts as 0.0, so it is shown as overpaid in green.
     */
    private fun prepareDebt(
        context: Context,
        balance: Double?,
        balanceTitle: String? = null
    ): SpannableStringBuilder {
        val balanceValue = balance ?: 0.0
        val textColor = ContextCompat.getColor(
            context,
            if (balanceTitle != null) R.color.kit_color_text_dark_contrast
            else if (balanceValue <= 0) R.color.textColorGreen
            else R.color.textColorRed
        )

        val title = balanceTitle ?: context.getString(
            if (balanceValue <= 0) R.string.overpaid else R.string.dept
        )
        val text = SpannableStringBuilder("$title: ")
        // abs drops the minus sign, so only the label and colour show which way the balance goes.
        val spannableBalance = SpannableString(
            Balance(abs(balanceValue), "KZT").toString()
        )
        // The span covers just the amount string, so the "title: " prefix keeps the view's default
        // text colour.
        spannableBalance.setSpan(
            ForegroundColorSpan(textColor),
            0, spannableBalance.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        text.append(spannableBalance)
        return text
    }

    private fun bindTaxViewHolder(holder: TaxViewHolder, position: Int) {
        val item = items[position] as Tax
        holder.viewBinding.apply {
            name.text = Balance(item.totalSum, "KZT").toString()
            val descriptionTextFormat = "dd.MM.yyyy"
            // reportDate is parsed from ISO 8601 and re-formatted as dd.MM.yyyy. The description
            // becomes "date, taxNameRu".
            val correctDate = DateUtils.formatIso86ToDate(item.reportDate)
            val formattedDate = DateUtils.format(correctDate, descriptionTextFormat)
            val period = "$formattedDate, ${item.taxNameRu}"
            description.text = period
            divider.showOrHide(
                show = position < items.size - 1
            )
        }
        // The click listener is set outside apply, but on the same row view, so clicking anywhere
        // on the row reports this Tax.
        holder.itemView.setSafeOnClickListener {
            listener.onTaxClicked(item)
        }
    }
   /**
    * Uses the alternate layout with separate fields for sum, period, tax name, recipient and
    * payer. applyDate is formatted as dd.MM.yyyy and put into the payment_period string.
    */
   private fun bindUpcomingTaxViewHolder(holder:UpcomingTaxViewHolder, position: Int) {
       val item = items[position] as UpcomingTax
        holder.viewBinding.apply {
            val descriptionTextFormat = "dd.MM.yyyy"
            val correctDate = DateUtils.formatIso86ToDate(item.applyDate)
            val formattedDate = DateUtils.format(correctDate, descriptionTextFormat)
            textTotalSum.text=Balance(item.amount, "KZT").toString()
            val period = textReportDate.context.getString(
              R.string.payment_period,formattedDate
            )
            textReportDate.text=period
            textTaxName.text=item.bccNameRu
            textUgdCode.text=item.recipientNameRu
            textTaxPayerFullName.text=item.fullName
        }
        holder.itemView.setSafeOnClickListener {
            listener.onUpcomingTaxClicked(item)
        }
    }

    /**
     * protocolDate is parsed from ISO 8601 and shown as dd.MM.yyyy inside the pay_until_date
     * string.
     */
    private fun bindPenaltyViewHolder(holder: PenaltyViewHolder, position: Int) {
        val item = items[position] as Penalty

        holder.viewBinding.apply {
            val correctDate = DateUtils.formatIso86ToDate(item.protocolDate)
            val formattedDate = DateUtils.format(correctDate, "dd.MM.yyyy")
            textPay.text = textPay.context.getString(
                R.string.pay_until_date, formattedDate
            )
            textName.text = item.penaltyName
            textOrganization.text = item.organizationName
            // The protocol text is still set when actNumber is null or empty. It is only hidden,
            // so the formatted string never shows.
            textProtocol.showOrHide(!item.actNumber.isNullOrEmpty())
            textProtocol.text = textProtocol.context.getString(
                R.string.protocol_number, item.actNumber
            )

            textWatchProtocol.showOrHide(!item.requestNumber.isNullOrEmpty())

            // The listener is attached even when the link is hidden, and it passes requestNumber
            // as-is, which may be null or empty.
            textWatchProtocol.setSafeOnClickListener {
                listener.onProtocolClicked(item.requestNumber)
            }

            amountNumberText.text = Balance(item.penaltyAmount, "KZT").toString()
        }

        // The whole-row click is separate from the protocol link click above. Tapping the link
        // reports only the protocol request, not the penalty.
        holder.itemView.setSafeOnClickListener {
            listener.onPenaltyClicked(item)
        }
    }

    /**
     * The row shows the contract number inside the number_of_contract string, with the subscriber
     * name underneath.
     */
    private fun bindContractViewHolder(holder: AccountContractInfoViewHolder, position: Int) {
        val item = items[position] as ContractDTO

        holder.viewBinding.apply {
            val context = holder.itemView.context
            name.text = context.getString(R.string.number_of_contract, item.number)
            description.text = item.abonentName
            divider.showOrHide(
                show = position < items.size - 1
            )
        }

        holder.itemView.setSafeOnClickListener {
            listener.onContractInfoClicked(item)
        }
    }
    private fun bindTicket1ViewHolder(holder: Ticket1InfoViewHolder, position: Int) {
        val item = items[position] as TicketType1DTO

        holder.viewBinding.apply {
            name.text = item.route
            // This row formats its date with formatToDate instead of the parse-then-format pair
            // used by the other rows.
            description.text = DateUtils.formatToDate(item.orderDate)
             divider.showOrHide(
                show = position < items.size - 1
            )
        }

        holder.itemView.setSafeOnClickListener {
            listener.onTicket1InfoClicked(item)
        }
    }

    /**
     * Each holder only keeps its binding. Holders that share a layout still differ by class, which
     * is what onBindViewHolder dispatches on.
     */
    inner class PenaltyViewHolder(val viewBinding: ItemPenaltyBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

    inner class TaxViewHolder(val viewBinding: ItemComplexServiceBinding) :
        RecyclerView.ViewHolder(viewBinding.root)
    inner class UpcomingTaxViewHolder(val viewBinding: ItemComplexServiceAltyBinding) :
        RecyclerView.ViewHolder(viewBinding.root)
    inner class AccountDisplayInfoViewHolder(val viewBinding: ItemComplexServiceBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

    inner class SimpleInfoViewHolder(val viewBinding: ItemComplexServiceBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

    inner class AccountContractInfoViewHolder(val viewBinding: ItemComplexServiceBinding) :
        RecyclerView.ViewHolder(viewBinding.root)
    inner class Ticket1InfoViewHolder(val viewBinding: ItemComplexServiceBinding) :
        RecyclerView.ViewHolder(viewBinding.root)
}
