/*
 * Displays the year header rows of the month picker list using the item_year layout. isForViewType
 * claims Year models. createBinding inflates a new row, getBinding attaches a binding to an
 * existing view, and bindBinding writes the four-digit year using the view's locale. Both diff
 * checks compare only the date, so headers with equal dates count as the same, unchanged item.
 */
package kz.calsavo.app.ui.products.loans.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.core.functional.LocaleManager
import kz.calsavo.app.core.utils.DateUtils
import kz.calsavo.app.databinding.ItemYearBinding
import kz.calsavo.app.ui.products.loans.model.YearOrMonthsModel.Year

class YearAdapterDelegate : ViewBindingLayoutItemDelegate<ItemYearBinding, Year>(R.layout.item_year) {
    override fun createBinding(parent: ViewGroup): ItemYearBinding {
        return ItemYearBinding.inflate(LayoutInflater.from(parent.context),parent,false)
    }

    override fun getBinding(itemView: View): ItemYearBinding {
        return ItemYearBinding.bind(itemView)
    }

    override fun bindBinding(
        position: Int,
        item: Year,
        binding: ItemYearBinding,
        payloads: List<Any>
    ) {
        binding.tvYear.text = DateUtils.format(item.date, "yyyy")
            .capitalize(LocaleManager.getLocaleCompat(binding.tvYear.context.resources.configuration))
    }

    override fun isForViewType(model: Any): Boolean {
        return model is Year
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // The unchecked casts throw ClassCastException if either item is not a Year.
        return (oldItem as Year).date == (newItem as Year).date
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as Year).date == (newItem as Year).date
    }
}
