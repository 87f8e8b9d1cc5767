/*
 * Shows a list that mixes saved RegularPayment entries and CreateRegularPayment drafts in one
 * shared row layout. getItemViewType picks a row type from each item's runtime class, and
 * onCreateViewHolder maps that type to one of two holder classes. onBindViewHolder then sends each
 * holder to its own binder and attaches a click callback. update clears and refills the list given
 * to the constructor, so the caller's list changes as well, and then redraws every row.
 */
package kz.calsavo.app.ui.main.payments.templates.edit

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import kz.calsavo.app.R
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.extension.showOrHide
import kz.calsavo.app.core.utils.DateUtils
import kz.calsavo.app.core.utils.ProductsUtils
import kz.calsavo.app.databinding.ItemPaymentTemplateAutoPaymentItemBinding
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.entity.payment.DeadlineType
import kz.calsavo.app.entity.payment.RegularPayment
import kz.calsavo.app.ui.main.payments.templates.helper.CreateRegularPayment

class RegularPaymentsAdapter(
    private val items: MutableList<Any>,
    private val onRegularPaymentClicked: (Any) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These values are returned by getItemViewType and matched in onCreateViewHolder, which throws
     * on any other value.
     */
    object HolderTypes {
        const val REGULAR_PAYMENT = 0
        const val CREATE_REGULAR_PAYMENT = 1
    }

    fun update(payments: List<Any>) {
        items.clear()
        items.addAll(payments)
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is RegularPayment -> HolderTypes.REGULAR_PAYMENT
            is CreateRegularPayment -> HolderTypes.CREATE_REGULAR_PAYMENT
            else -> super.getItemViewType(position)
        }
    }

    /**
     * Both row types inflate the same layout binding, so the holder class is the only thing that
     * tells onBindViewHolder which binder to use.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            HolderTypes.REGULAR_PAYMENT -> RegularPaymentViewHolder(
                ItemPaymentTemplateAutoPaymentItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            HolderTypes.CREATE_REGULAR_PAYMENT -> CreateRegularPaymentViewHolder(
                ItemPaymentTemplateAutoPaymentItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            else -> throw IllegalArgumentException("illegal view type")
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is RegularPaymentViewHolder -> bindRegularPaymentViewHolder(holder, position)
            is CreateRegularPaymentViewHolder -> bindCreateRegularPaymentViewHolder(holder, position)
        }

        // The listener is set on each bind and hands the callback the item at this position typed
        // as Any, so the receiver must check which of the two classes it got.
        holder.itemView.setSafeOnClickListener {
            onRegularPaymentClicked.invoke(items[position])
        }
    }

    private fun bindRegularPaymentViewHolder(holder: RegularPaymentViewHolder, position: Int) {

        val context = holder.itemView.context

        with(items[position] as RegularPayment) {
            // An AFTER_COUNT payment shows its end date, and every other deadline type shows its
            // start date.
            holder.viewBinding.date.text = if (deadlineType == DeadlineType.AFTER_COUNT) {
                DateUtils.format(endDate, "dd.MM.yyyy")
            } else {
                DateUtils.format(startDate, "dd.MM.yyyy")
            }
            // The amount is always labelled as KZT here, unlike the draft binder, which uses the
            // item's own currency.
            holder.viewBinding.title.text =
                ProductsUtils.getNameAndBalance(Balance(amount, "KZT"), context.getString(deadlineType.res))

            // The count label appears only for AFTER_COUNT with a non-null count, and it is hidden
            // otherwise so a recycled row keeps no stale text.
            if (deadlineType == DeadlineType.AFTER_COUNT) {
                if (deadlineAfterCount != null) {
                    holder.viewBinding.itemAmount.show()
                    // The count both picks the plural form and fills the format argument, so a
                    // count of 3 selects the form for 3 and inserts 3.
                    holder.viewBinding.itemAmount.text = context.resources
                        .getQuantityString(R.plurals.template_how_much, deadlineAfterCount, deadlineAfterCount)
                } else {
                    holder.viewBinding.itemAmount.hide()
                }
            } else {
                holder.viewBinding.itemAmount.hide()
            }
        }

        // The divider is shown on every row except the last: with 4 items, positions 0 to 2 show
        // it and position 3 hides it.
        holder.viewBinding.divider.showOrHide(position < items.size - 1)
    }

    private fun bindCreateRegularPaymentViewHolder(holder: CreateRegularPaymentViewHolder, position: Int) {

        with(items[position] as CreateRegularPayment) {

            val context = holder.itemView.context

            // The Int amount is widened to Double for Balance and paired with the draft's own
            // currency.
            holder.viewBinding.title.text =
                ProductsUtils.getNameAndBalance(Balance(amount.toDouble(), currency), context.getString(deadlineType.res))
            // Unlike saved payments, a draft with AFTER_COUNT shows deadlineAfterDate, not an end
            // date.
            holder.viewBinding.date.text = if (deadlineType == DeadlineType.AFTER_COUNT) {
                DateUtils.format(deadlineAfterDate, "dd.MM.yyyy")
            } else {
                DateUtils.format(startDate, "dd.MM.yyyy")
            }

            if (deadlineType == DeadlineType.AFTER_COUNT) {
                if (deadlineAfterCount != null) {
                    holder.viewBinding.itemAmount.show()
                    holder.viewBinding.itemAmount.text = context.resources
                        .getQuantityString(R.plurals.template_how_much, deadlineAfterCount, deadlineAfterCount)
                } else {
                    holder.viewBinding.itemAmount.hide()
                }
            } else {
                holder.viewBinding.itemAmount.hide()
            }

            holder.viewBinding.divider.showOrHide(position < items.size - 1)
        }

    }

    inner class RegularPaymentViewHolder(val viewBinding: ItemPaymentTemplateAutoPaymentItemBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

    inner class CreateRegularPaymentViewHolder(val viewBinding: ItemPaymentTemplateAutoPaymentItemBinding) :
        RecyclerView.ViewHolder(viewBinding.root)
}
