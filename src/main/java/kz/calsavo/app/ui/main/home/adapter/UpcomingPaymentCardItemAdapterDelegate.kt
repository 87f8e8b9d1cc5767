/*
 * Renders one card-type upcoming payment as a single row with its title, a need-to-pay-until date
 * and the amount. isForViewType admits only CARD items, so account items are left to the other
 * delegate. Rows keep their identity by title and are rebound when any field of the item changes.
 */
package kz.calsavo.app.ui.main.home.adapter

import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ExtensionViewHolder
import kz.calsavo.app.core.adapter.LayoutItemDelegate
import kz.calsavo.app.core.utils.DateUtils
import kz.calsavo.app.databinding.ItemUpcomingPaymentBinding
import kz.calsavo.app.ui.products.productList.view.UpcomingPayment
import kz.calsavo.app.ui.products.productList.view.UpcomingPaymentType

class UpcomingPaymentCardItemAdapterDelegate :
    LayoutItemDelegate<UpcomingPayment>(R.layout.item_upcoming_payment) {

    override fun isForViewType(model: Any): Boolean {
        return model is UpcomingPayment && model.type == UpcomingPaymentType.CARD
    }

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

        val binding = ItemUpcomingPaymentBinding.bind(holder.itemView)
        val context = holder.itemView.context

        binding.titleUpcomingPayment.text = (item.title.getString(holder.itemView.context))
        // The date is reduced to a day-of-month form by DateUtils and placed into the
        // need_to_pay_until format string.
        binding.textUpcomingPaymentDate.text =
            context.getString(
                R.string.need_to_pay_until,
                DateUtils.formatToDayOfMonth(item.date)
            )
        // The amount is shown through its own toString, with no extra formatting here.
        binding.textUpcomingPaymentAmount.text = item.amount.toString()
    }
}
