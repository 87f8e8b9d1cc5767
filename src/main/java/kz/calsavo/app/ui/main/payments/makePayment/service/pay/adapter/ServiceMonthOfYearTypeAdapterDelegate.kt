/*
 * Shows a ServiceField of type MONTH_OF_YEAR as a labelled period field whose taps go to the
 * caller's onFieldClicked callback. createViewHolder attaches the click listeners once per holder,
 * and bindBinding fills in the label, enabled state, icons and text each time an item is bound.
 * The listeners read holder.holdItem at click time, so a tap reports whichever field the holder
 * shows then, and does nothing while holdItem is null.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.pay.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.core.adapter.ViewBindingViewHolder
import kz.calsavo.app.core.extension.getDrawableCompat
import kz.calsavo.app.core.extension.setEndDrawable
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.setStartDrawable
import kz.calsavo.app.databinding.ItemServiceMonthOfYearBinding
import kz.calsavo.app.entity.ServiceField
import kz.calsavo.app.entity.ServiceFieldType

class ServiceMonthOfYearTypeAdapterDelegate(
    private val onFieldClicked: (ServiceField) -> Unit
) : ViewBindingLayoutItemDelegate<ItemServiceMonthOfYearBinding, ServiceField>(
    layoutRes = R.layout.item_service_month_of_year
) {

    override fun createViewHolder(parent: ViewGroup): ViewBindingViewHolder<ItemServiceMonthOfYearBinding, ServiceField> {

        val holder = super.createViewHolder(parent)

        // Both the outer layout and the inner edit text get the same listener, so a tap on either
        // part of the row reaches onFieldClicked.
        holder.binding.periodInputLayout.setSafeOnClickListener {
            holder.holdItem?.let { item -> onFieldClicked(item) }
        }

        holder.binding.etPeriod.setSafeOnClickListener {
            holder.holdItem?.let { item -> onFieldClicked(item) }
        }

        return holder
    }

    override fun createBinding(parent: ViewGroup): ItemServiceMonthOfYearBinding {
        return ItemServiceMonthOfYearBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun getBinding(itemView: View): ItemServiceMonthOfYearBinding {
        return ItemServiceMonthOfYearBinding.bind(itemView)
    }

    /**
     * Only MONTH_OF_YEAR fields match here, so other field types are left for other delegates.
     */
    override fun isForViewType(model: Any): Boolean {
        return model is ServiceField && (model.fieldType == ServiceFieldType.MONTH_OF_YEAR)
    }

    /**
     * Rows count as the same item when both are ServiceField and their ids match; any other pair
     * never matches.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem is ServiceField && newItem is ServiceField && oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }

    override fun bindBinding(
        position: Int,
        item: ServiceField,
        binding: ItemServiceMonthOfYearBinding,
        payloads: List<Any>
    ) {
        binding.tvLabel.text = item.name

        // A field that is not editable shows its value but is disabled.
        binding.etPeriod.isEnabled = item.editable

        // The chevron appears only for editable fields, and a null end drawable removes it; the
        // calendar icon is set at the start in every case.
        val chevronDrawable = if (item.editable) binding.root.context.getDrawableCompat(R.drawable.ic_chevron) else null

        val calendarDrawable = binding.root.context.getDrawableCompat(R.drawable.ic_calendar)

        binding.etPeriod.setEndDrawable(chevronDrawable)
        binding.etPeriod.setStartDrawable(calendarDrawable)


        // The text is cleared when no value is present.
        binding.etPeriod.setText(item.value ?: "")
    }

}
