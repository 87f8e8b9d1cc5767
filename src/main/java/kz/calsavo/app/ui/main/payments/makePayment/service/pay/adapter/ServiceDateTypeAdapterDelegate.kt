/*
 * Renders DATE and DATETIME service fields. bindBinding sets the description, enabled state,
 * value, hint and calendar icon for each item. createViewHolder adds click handlers once for each
 * holder; they read the holder's current item when tapped and pass it to onDateClicked. The hint
 * shows the placeholder while the input is blank and unfocused, and the field name otherwise. Rows
 * with the same id count as the same item, and their content is compared with equals.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.pay.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.core.adapter.ViewBindingViewHolder
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.showOrHide
import kz.calsavo.app.databinding.ItemServiceDateBinding
import kz.calsavo.app.entity.ServiceField
import kz.calsavo.app.entity.ServiceFieldType

class ServiceDateTypeAdapterDelegate(
    internal val onDateClicked: (ServiceField) -> Unit,
): ViewBindingLayoutItemDelegate<ItemServiceDateBinding, ServiceField>(R.layout.item_service_date) {

    override fun isForViewType(model: Any): Boolean = when (model) {
        is ServiceField -> model.fieldType == ServiceFieldType.DATE ||
                model.fieldType == ServiceFieldType.DATETIME
        else -> false
    }

    override fun createBinding(parent: ViewGroup): ItemServiceDateBinding = ItemServiceDateBinding
        .inflate(LayoutInflater.from(parent.context), parent, false)

    override fun getBinding(itemView: View): ItemServiceDateBinding = ItemServiceDateBinding.bind(itemView)

    override fun bindBinding(
        position: Int,
        item: ServiceField,
        binding: ItemServiceDateBinding,
        payloads: List<Any>
    ) {
        with(binding) {
            description.text = item.description
            description.showOrHide(item.description.isNotBlank())
            // A field that cannot be edited disables both the layout and the text and loses its
            // end icon below, so it shows the value without the calendar icon.
            inputLayout.isEnabled = item.editable
            inputText.isEnabled = item.editable
            inputText.setText(item.value)

            // The hint is chosen on a posted pass, from the text at that moment: blank text gives
            // the placeholder and any other text gives the name.
            inputText.post {
                inputLayout.hint = if (inputText.text.isNullOrBlank()) item.placeholder else item.name
            }

            // A focused field always shows the name, and on blur it goes back to the placeholder
            // only if the text is still blank.
            inputText.setOnFocusChangeListener { _, hasFocus ->
                inputLayout.hint = if (!hasFocus) {
                    if (inputText.text.isNullOrBlank()) item.placeholder else item.name
                } else {
                    item.name
                }
            }
            inputLayout.endIconDrawable = if (item.editable) {
                ContextCompat.getDrawable(root.context, R.drawable.ic_calendar_empty)
            } else {
                null
            }
        }
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem is ServiceField && newItem is ServiceField && oldItem.id == newItem.id
    }

    override fun createViewHolder(parent: ViewGroup): ViewBindingViewHolder<ItemServiceDateBinding, ServiceField> {
        // These handlers are set up once for each holder, not on each bind, so they look up
        // holdItem when tapped; a holder with no item yet ignores the tap.
        val viewHolder = super.createViewHolder(parent)
        viewHolder.binding.inputText.setSafeOnClickListener {
            viewHolder.holdItem?.let { onDateClicked(it) }
        }
        viewHolder.binding.inputLayout.setSafeOnClickListener {
            viewHolder.holdItem?.let { onDateClicked(it) }
        }
        return viewHolder
    }
}
