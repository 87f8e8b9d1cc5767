/*
 * Shows one used pass: the date and the time it was used and the airport name. passesDate is
 * parsed from a "dd.MM.yyyy HH:mm:ss" string, and date and time are formatted separately from the
 * same Date. Rows are matched by the raw passesDate string.
 */
package kz.calsavo.app.ui.main.lounge.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.util.Date
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.core.utils.DateUtils
import kz.calsavo.app.databinding.ItemUsedPassesCardBinding
import kz.calsavo.app.domain.lounge.UsedPassesCardItem

class UsedPassesCardAdapterItemDelegate :
    ViewBindingLayoutItemDelegate<ItemUsedPassesCardBinding, UsedPassesCardItem>(R.layout.item_used_passes_card) {

    override fun bindBinding(
        position: Int,
        item: UsedPassesCardItem,
        binding: ItemUsedPassesCardBinding,
        payloads: List<Any>
    ) {
        // If passesDate does not parse and null comes back, the current moment is shown instead,
        // so the date and time fields are never left blank.
        val date = DateUtils.parse(item.passesDate, "dd.MM.yyyy HH:mm:ss") ?: Date()
        binding.tvUsedDateValue.text = DateUtils.formatToDate(date)
        binding.tvUsedTimeValue.text = DateUtils.formatToHoursAndMinutes(date)
        binding.tvAirportName.text = item.airportName
    }

    override fun createBinding(parent: ViewGroup): ItemUsedPassesCardBinding {
        return ItemUsedPassesCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun getBinding(itemView: View): ItemUsedPassesCardBinding {
        return ItemUsedPassesCardBinding.bind(itemView)
    }

    override fun isForViewType(model: Any): Boolean {
        return model is UsedPassesCardItem
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Two uses with the same passesDate string, down to the second, are treated as the same
        // row.
        return (oldItem as UsedPassesCardItem).passesDate == (newItem as UsedPassesCardItem).passesDate
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        val oldPassesItem = oldItem as UsedPassesCardItem
        val newPassesItem = newItem as UsedPassesCardItem
        // Date, time and airport name are everything this row shows, so these two fields cover all
        // of its content.
        return oldPassesItem.passesDate == newPassesItem.passesDate && oldPassesItem.airportName == newPassesItem.airportName
    }
}
