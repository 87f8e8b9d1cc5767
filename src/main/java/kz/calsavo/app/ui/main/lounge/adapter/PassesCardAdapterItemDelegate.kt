/*
 * Shows one batch of added passes: the date it was added, the number of passes and the year they
 * are valid until. The valid-until year is taken from the added date plus twelve months and shown
 * after the January string resource. Rows are matched by their addedDate string.
 */
package kz.calsavo.app.ui.main.lounge.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.util.Calendar
import java.util.Date
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.core.utils.DateUtils
import kz.calsavo.app.databinding.ItemPassesCardBinding
import kz.calsavo.app.domain.lounge.PassesCardItem

class PassesCardAdapterItemDelegate :
    ViewBindingLayoutItemDelegate<ItemPassesCardBinding, PassesCardItem>(R.layout.item_passes_card) {

    override fun bindBinding(
        position: Int,
        item: PassesCardItem,
        binding: ItemPassesCardBinding,
        payloads: List<Any>
    ) {
        // addedDate is expected as "dd.MM.yyyy"; if parsing returns null, the current date is
        // used, so the card still shows a date and a year.
        val date = DateUtils.parse(item.addedDate, "dd.MM.yyyy") ?: Date()
        binding.tvAddedDateValue.text = DateUtils.formatToDate(date)
        binding.tvAddedQty.text = item.addedQty.toString()
        // Adding 12 months moves the date to the next calendar year, so a pass added in any month
        // of year Y shows "January Y+1".
        val expYear = DateUtils.asCalendar(DateUtils.addMonth(date, 12)).get(Calendar.YEAR)
        binding.tvAddedAcceptedValue.text = buildString {
            append(binding.root.context.getString(R.string.january))
            append(" ")
            append(expYear)
        }
    }

    override fun createBinding(parent: ViewGroup): ItemPassesCardBinding {
        return ItemPassesCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun getBinding(itemView: View): ItemPassesCardBinding {
        return ItemPassesCardBinding.bind(itemView)
    }

    override fun isForViewType(model: Any): Boolean {
        return model is PassesCardItem
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Two batches with the same addedDate string are treated as the same row.
        return (oldItem as PassesCardItem).addedDate == (newItem as PassesCardItem).addedDate
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        val oldPassesItem = oldItem as PassesCardItem
        val newPassesItem = newItem as PassesCardItem
        // The valid-until year comes from addedDate, so comparing addedDate and addedQty covers
        // every value the row shows.
        return oldPassesItem.addedDate == newPassesItem.addedDate && oldPassesItem.addedQty == newPassesItem.addedQty
    }
}
