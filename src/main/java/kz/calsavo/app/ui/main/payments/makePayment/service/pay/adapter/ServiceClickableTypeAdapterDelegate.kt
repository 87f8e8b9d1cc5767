/*
 * Renders service fields of the CLICKABLE type as a row with a label, description, placeholder
 * hint and current value, and sends the whole field to onFieldClicked when the row or its input is
 * tapped. bindBinding sets every shown property on each bind, so a recycled row shows only the
 * current field. For diffing, rows with the same id count as the same item, and their content is
 * compared with equals.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.pay.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.databinding.ItemServiceClickableBinding
import kz.calsavo.app.entity.ServiceField
import kz.calsavo.app.entity.ServiceFieldType

class ServiceClickableTypeAdapterDelegate(
    private val onFieldClicked: (ServiceField) -> Unit,
): ViewBindingLayoutItemDelegate<ItemServiceClickableBinding, ServiceField>(R.layout.item_service_clickable) {
    override fun isForViewType(model: Any): Boolean {
        // This delegate claims only CLICKABLE fields and handles no other field type.
        return model is ServiceField && model.fieldType == ServiceFieldType.CLICKABLE
    }

    override fun createBinding(parent: ViewGroup): ItemServiceClickableBinding =
        ItemServiceClickableBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun getBinding(itemView: View): ItemServiceClickableBinding =
        ItemServiceClickableBinding.bind(itemView)

    override fun bindBinding(
        position: Int,
        item: ServiceField,
        binding: ItemServiceClickableBinding,
        payloads: List<Any>
    ) {
        with(binding) {
            label.text = item.name
            description.text = item.description
            input.hint = item.placeholder
            // A null value clears the text, so a recycled row keeps no other field's value.
            input.setText(item.value)
            // A blank description is hidden, which takes it out of the layout.
            description.isVisible = item.description.isNotBlank()
            // The listeners are set again on each bind, so a recycled row reports the field it now
            // shows.
            parent.setOnClickListener { onFieldClicked(item) }
            input.setOnClickListener { onFieldClicked(item) }
        }
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // The id alone decides identity, so a field whose value changes keeps its row and is only
        // rebound.
        return oldItem is ServiceField && newItem is ServiceField && oldItem.id == newItem.id
    }
}
