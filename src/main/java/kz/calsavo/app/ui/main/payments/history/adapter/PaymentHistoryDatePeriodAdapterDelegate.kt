/*
 * Binds one selectable period option row with a title, an optional description and a selection
 * icon. The selected flag sets the icon, the colour of both texts and the description text. A
 * selected row shows a date range that getFormattedDateText builds from the item's fromDate and
 * toDate; other rows show the item's own description. Tapping the row reports its bound position
 * to onItemClicked.
 */
package kz.calsavo.app.ui.main.payments.history.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import java.util.Date
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.showOrHide
import kz.calsavo.app.core.utils.DateUtils
import kz.calsavo.app.databinding.ItemPaymentHistoryDatePeriodBinding
import kz.calsavo.app.ui.main.payments.history.payment.model.PaymentHistoryDatePeriodItem

class PaymentHistoryDatePeriodAdapterDelegate(
    private val onItemClicked: (position: Int) -> Unit
) : ViewBindingLayoutItemDelegate<ItemPaymentHistoryDatePeriodBinding, PaymentHistoryDatePeriodItem>(
    R.layout.item_payment_history_date_period
) {

    override fun createBinding(parent: ViewGroup): ItemPaymentHistoryDatePeriodBinding =
        ItemPaymentHistoryDatePeriodBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )

    override fun getBinding(itemView: View): ItemPaymentHistoryDatePeriodBinding =
        ItemPaymentHistoryDatePeriodBinding.bind(itemView)

    override fun bindBinding(
        position: Int,
        item: PaymentHistoryDatePeriodItem,
        binding: ItemPaymentHistoryDatePeriodBinding,
        payloads: List<Any>,
    ) {
        binding.txtTitle.text = item.title

        // Visibility follows item.description alone and is decided before the branch below sets
        // the text, even for a selected row.
        binding.txtDescription.showOrHide(!item.description.isNullOrEmpty())

        val color: Int
        if (item.isSelected) {
            binding.imgSelectedIcon.visibility = View.VISIBLE
            binding.txtDescription.text =
                getFormattedDateText(item.fromDate.time, item.toDate.time)
            color = ContextCompat.getColor(binding.root.context, R.color.blue)
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so the texts do not shift when
            // selection changes.
            binding.imgSelectedIcon.visibility = View.INVISIBLE
            binding.txtDescription.text = item.description
            color = ContextCompat.getColor(
                binding.root.context, R.color.kit_color_text_dark_contrast
            )
        }
        binding.txtTitle.setTextColor(color)
        binding.txtDescription.setTextColor(color)

        binding.root.setSafeOnClickListener {
            // The callback receives the position captured when this row was bound.
            onItemClicked(position)
        }
    }

    override fun isForViewType(model: Any): Boolean =
        model is PaymentHistoryDatePeriodItem

    /**
     * The title serves as identity, so the diff treats two options with equal titles as one row.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        oldItem is PaymentHistoryDatePeriodItem && newItem is PaymentHistoryDatePeriodItem
                && newItem.title == oldItem.title

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
        oldItem == newItem

    /**
     * The start date uses "dd MMM" and the end date "dd MMM yy", then every "." in the joined
     * string is removed. For example, formatter output "01 Jan. - 15 Jan. 24" becomes "01 Jan - 15
     * Jan 24".
     */
    private fun getFormattedDateText(fromDate: Date, toDate: Date): String =
        "${DateUtils.format(fromDate, "dd MMM")} - ${DateUtils.format(toDate, "dd MMM yy")}".replace(".", "")
}
