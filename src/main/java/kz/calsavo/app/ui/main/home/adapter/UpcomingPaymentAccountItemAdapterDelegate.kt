/*
 * Renders one account-type upcoming payment as a row with an icon, title, amount and pay-until
 * date. It is the delegate used for rows inside each expandable total category. Rows are matched
 * by title and rebound when the whole item differs.
 */
package kz.calsavo.app.ui.main.home.adapter

import android.content.Context
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ExtensionViewHolder
import kz.calsavo.app.core.adapter.LayoutItemDelegate
import kz.calsavo.app.core.utils.DateUtils
import kz.calsavo.app.databinding.ItemPaymentPartAmountBinding
import kz.calsavo.app.ui.products.productList.view.UpcomingPayment
import kz.calsavo.app.ui.products.productList.view.UpcomingPaymentType

class UpcomingPaymentAccountItemAdapterDelegate :
    LayoutItemDelegate<UpcomingPayment>(R.layout.item_payment_part_amount) {

    override fun isForViewType(model: Any): Boolean {
        return model is UpcomingPayment && model.type == UpcomingPaymentType.ACCOUNT
    }

    /**
     * Identity is the title alone, and changes to amount or date are caught by areContentsTheSame
     * instead.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as UpcomingPayment).title == (newItem as UpcomingPayment).title
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }

    override fun bindView(
        position: Int,
        item: UpcomingPayment,
        holder: ExtensionViewHolder<UpcomingPayment>,
        payloads: List<Any>
    ) {
        super.bindView(position, item, holder, payloads)

        val binding = ItemPaymentPartAmountBinding.bind(holder.itemView)
        val context = holder.itemView.context

        // The interest-debt row gets the percent icon, and every other title gets the
        // total-payment icon. Titles are compared as resolved strings, so the result follows the
        // current locale.
        when (isLastItem(context, item)) {
            true -> binding.iconUpcomingPayment.setImageResource(R.drawable.ic_total_payment)
            else -> binding.iconUpcomingPayment.setImageResource(R.drawable.ic_percent_payment)
        }
        binding.titleUpcomingPaymentPart.text = (item.title.getString(holder.itemView.context))
        binding.textUpcomingPaymentPartAmount.text = item.amount.toString()
        binding.textUpcomingPaymentPartDate.text =
            context.getString(
                R.string.pay_until_fmt, DateUtils.formatToDayOfMonth(item.date)
            )
    }

    /**
     * Resolves both strings against the same context; for example, a title that reads as the
     * interest-debt text returns false.
     */
    private fun isLastItem(
        context: Context,
        item: UpcomingPayment
    ) = item.title.getString(context) != context.getString(R.string.text_interest_debt)
}
