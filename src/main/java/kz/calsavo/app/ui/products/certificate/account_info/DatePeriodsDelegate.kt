/*
 * Binds DatePeriod items as selectable chips that show the period's string-resource title. A chip
 * uses the purple background and text colour when isSelected is true and the gray ones otherwise.
 * A tap calls the constructor lambda with the item and its bound position. The delegate never
 * changes isSelected itself, so the highlight moves only when the list is rebound with updated
 * items.
 */
package kz.calsavo.app.ui.products.certificate.account_info

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.databinding.ItemDatePeriodBinding
import kz.calsavo.app.ui.products.certificate.data.DatePeriod

class DatePeriodsDelegate(
    private val onClickListener: (DatePeriod, Int) -> Unit
) :
    ViewBindingLayoutItemDelegate<ItemDatePeriodBinding, DatePeriod>(R.layout.item_date_period) {

    override fun createBinding(parent: ViewGroup): ItemDatePeriodBinding {
        return ItemDatePeriodBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun getBinding(itemView: View): ItemDatePeriodBinding =
        ItemDatePeriodBinding.bind(itemView)

    override fun bindBinding(
        position: Int,
        item: DatePeriod,
        binding: ItemDatePeriodBinding,
        payloads: List<Any>
    ) {
        // The listener is set again on every bind so that it captures the current item and
        // position; otherwise a recycled view would report its old row.
        binding.container.setOnClickListener { onClickListener(item, position) }
        binding.title.text = binding.root.context.getString(item.title)
        if (item.isSelected) {
            binding.container.background =
                ContextCompat.getDrawable(binding.root.context, R.drawable.rounded_purple_rectangle_16)
            binding.title.setTextColor(ContextCompat.getColor(binding.root.context, R.color.kit_color_button_purple_light))
        } else {
            binding.container.background =
                ContextCompat.getDrawable(binding.root.context, R.drawable.rounded_gray_rectangle_16)
            binding.title.setTextColor(ContextCompat.getColor(binding.root.context, R.color.button_text))
        }
    }

    override fun isForViewType(model: Any): Boolean = model is DatePeriod

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }

    /**
     * Any two DatePeriod values count as the same item, so every difference shows up through
     * areContentsTheSame.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem is DatePeriod && newItem is DatePeriod
    }
}
