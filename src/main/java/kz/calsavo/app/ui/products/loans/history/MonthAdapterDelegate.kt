/*
 * Renders one month cell of a year-and-month grid and reports clicks on it together with the
 * cell's adapter position. The composite adapter picks this delegate for Month models through
 * isForViewType, builds holders through createViewHolder and createBinding, and fills them in
 * bindBinding. There, the cell's selected state comes from selection payloads sent by partial
 * updates or from the model's own flags. The diff callbacks treat the date as a month's identity,
 * and treat only the enabled and selected flags as its content.
 */
package kz.calsavo.app.ui.products.loans.history

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.core.adapter.ViewBindingViewHolder
import kz.calsavo.app.core.extension.getThemeColor
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.functional.LocaleManager
import kz.calsavo.app.core.utils.DateUtils
import kz.calsavo.app.databinding.ItemMonthBinding
import kz.calsavo.app.ui.products.loans.model.YearOrMonthsModel

class MonthAdapterDelegate(private val onItemClick: (YearOrMonthsModel.Month, Int) -> Unit) :
    ViewBindingLayoutItemDelegate<ItemMonthBinding, YearOrMonthsModel.Month>(R.layout.item_month) {

    override fun createViewHolder(parent: ViewGroup): ViewBindingViewHolder<ItemMonthBinding, YearOrMonthsModel.Month> {
        // The click listener is attached once per holder and reads holdItem when the click
        // happens, so a recycled holder reports the month it currently shows and not the one it
        // was created for.
        return super.createViewHolder(parent).apply {
            itemView.setSafeOnClickListener {
                holdItem?.let {
                    // bindingAdapterPosition is RecyclerView's NO_POSITION (-1) while the holder
                    // is not bound to an adapter position, and that value is passed through
                    // unchanged.
                    onItemClick(it, bindingAdapterPosition)
                }
            }
        }
    }

    override fun createBinding(parent: ViewGroup): ItemMonthBinding {
        return ItemMonthBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun getBinding(itemView: View): ItemMonthBinding {
        return ItemMonthBinding.bind(itemView)
    }

    override fun bindBinding(
        position: Int,
        item: YearOrMonthsModel.Month,
        binding: ItemMonthBinding,
        payloads: List<Any>
    ) {
        val context = binding.root.context
        val configuration = context.resources.configuration
        // The locale follows the view's configuration, so the capitalised month name matches the
        // language the UI is shown in.
        val locale = LocaleManager.getLocaleCompat(configuration)
        // Standalone month name, e.g. "Январь" instead of the genitive form
        val month = DateUtils.format(item.date, "LLLL")
            .capitalize(locale)
        binding.tvMonth.text = month
        // A disabled month gets the secondary text color and is never shown as selected. Otherwise
        // the layout's text color is used, and a selection payload or the model's own flag decides
        // whether the root is shown as selected.
        val defaultColors = binding.tvMonth.tag as? ColorStateList
            ?: binding.tvMonth.textColors.also { binding.tvMonth.tag = it }
        if (!item.isEnable) {
            binding.tvMonth.setTextColor(context.getThemeColor(android.R.attr.textColorSecondary))
            binding.root.isSelected = false
            return
        }
        binding.tvMonth.setTextColor(defaultColors)
        if (payloads.contains(PAYLOAD_SELECTED) || item.isSelected) {
            binding.root.isSelected = true
        } else if (payloads.contains(PAYLOAD_DESELECTED) || !item.isSelected) {
            binding.root.isSelected = false
        }
    }

    /**
     * In the composite adapter, Month models are routed to this delegate and year models are not.
     */
    override fun isForViewType(model: Any): Boolean {
        return model is YearOrMonthsModel.Month
    }

    override fun areContentsTheSame(
        oldItem: Any,
        newItem: Any
    ): Boolean {
        oldItem as YearOrMonthsModel.Month
        newItem as YearOrMonthsModel.Month
        // Only these two flags are compared, because the cell's text is derived from the date, and
        // the date is already fixed by areItemsTheSame.
        return oldItem.isEnable == newItem.isEnable && oldItem.isSelected == newItem.isSelected
    }

    override fun areItemsTheSame(
        oldItem: Any,
        newItem: Any
    ): Boolean {
        oldItem as YearOrMonthsModel.Month
        newItem as YearOrMonthsModel.Month
        return oldItem.date == newItem.date
    }

    /**
     * These payload strings are sent by the picker fragment through notifyItemChanged and checked
     * in bindBinding.
     */
    companion object {
        const val PAYLOAD_DESELECTED = "monthDeselected"
        const val PAYLOAD_SELECTED = "monthSelected"
    }
}
