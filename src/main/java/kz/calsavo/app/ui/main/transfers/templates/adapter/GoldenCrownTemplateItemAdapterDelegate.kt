/*
 * Adapter delegate that inflates, binds and compares GoldenCrownTemplateItem rows in the transfer
 * templates list. createViewHolder attaches tap and long-press listeners once per holder. Those
 * listeners read the holder's holdItem when the event fires, so a recycled holder reports the
 * template it shows now. bindBinding fills in the name and a phone, country and city line, and
 * points the menu icon at the long-press action. isForViewType sends matching models here, and the
 * two comparison methods let list diffing match rows by template id and redraw a row only when a
 * shown field changes.
 */
package kz.calsavo.app.ui.main.transfers.templates.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.core.adapter.ViewBindingViewHolder
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.databinding.ItemGoldenCrownTransferTemplateBinding
import kz.calsavo.app.ui.main.transfers.templates.TransferTemplateClickListener
import kz.calsavo.app.ui.main.transfers.templates.adapter.TransferTemplateItem.GoldenCrownTemplateItem

class GoldenCrownTemplateItemAdapterDelegate(
    private val listener: TransferTemplateClickListener
) : ViewBindingLayoutItemDelegate<ItemGoldenCrownTransferTemplateBinding, GoldenCrownTemplateItem>(
    R.layout.item_golden_crown_transfer_template
) {

    override fun createViewHolder(parent: ViewGroup): ViewBindingViewHolder<ItemGoldenCrownTransferTemplateBinding, GoldenCrownTemplateItem> {
        val viewHolder = super.createViewHolder(parent)

        viewHolder.itemView.setSafeOnClickListener {
            // When holdItem is null, the tap does nothing.
            viewHolder.holdItem?.run {
                listener.onTemplateClicked(transferTemplate)
            }
        }

        viewHolder.itemView.setOnLongClickListener {
            viewHolder.holdItem?.run {
                listener.onTemplateLongClicked(transferTemplate)
            }
            // Returning true consumes the long press, so a plain click is not delivered as well.
            true
        }

        return viewHolder
    }

    override fun createBinding(parent: ViewGroup): ItemGoldenCrownTransferTemplateBinding {
        return ItemGoldenCrownTransferTemplateBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    }

    override fun getBinding(itemView: View): ItemGoldenCrownTransferTemplateBinding {
        return ItemGoldenCrownTransferTemplateBinding.bind(itemView)
    }

    override fun bindBinding(
        position: Int,
        item: GoldenCrownTemplateItem,
        binding: ItemGoldenCrownTransferTemplateBinding,
        payloads: List<Any>
    ) {
        with(binding) {
            // The menu listener is set again on every bind, so it captures the template of the row
            // that is shown now.
            val template = item.transferTemplate
            // The menu icon opens the same actions as a long press
            menuImageView.setSafeOnClickListener {
                listener.onTemplateLongClicked(template)
            }

            tvName.text = template.name

            // Joins phone, country name and city name with ", ". For example, phone P, country C
            // and city T give "P, C, T".
            tvDescription.text = StringBuilder(template.recipient.phone)
                .append(", ").append(template.countryName)
                .append(", ").append(template.cityName)
                .toString()
        }
    }

    override fun isForViewType(model: Any): Boolean = model is GoldenCrownTemplateItem

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        // These casts expect only items that isForViewType accepted; any other type would throw
        // ClassCastException.
        val old = oldItem as GoldenCrownTemplateItem
        val new = newItem as GoldenCrownTemplateItem
        val oldTemplate = old.transferTemplate
        val newTemplate = new.transferTemplate

        // Countries are compared by code and by name, and cities by id and by name. A change in
        // any of these, or in name, id or phone, redraws the row.
        return oldTemplate.name == newTemplate.name &&
                oldTemplate.id == newTemplate.id &&
                oldTemplate.recipient.phone == newTemplate.recipient.phone &&
                oldTemplate.countryCode == newTemplate.countryCode &&
                oldTemplate.countryName == newTemplate.countryName &&
                oldTemplate.cityId == newTemplate.cityId &&
                oldTemplate.cityName == newTemplate.cityName
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        val old = oldItem as GoldenCrownTemplateItem
        val new = newItem as GoldenCrownTemplateItem
        val oldTemplate = old.transferTemplate
        val newTemplate = new.transferTemplate

        // Two rows count as the same entry when their template ids match, even if other fields
        // differ.
        return oldTemplate.id == newTemplate.id
    }
}
