/*
 * Binds a service field onto the alternate item layout: its enabled state, a floating hint, an
 * optional length limit and the description. The hint shows the placeholder only while the input
 * is empty and unfocused, and shows the field name otherwise.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.pay.adapter

import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.core.extension.showOrHide
import kz.calsavo.app.databinding.ItemSimpleAltyBinding
import kz.calsavo.app.entity.ServiceField

class ServiceInputTypeAltyAdapterDelegate : ViewBindingLayoutItemDelegate<ItemSimpleAltyBinding, ServiceField>(
    R.layout.item_simple_alty
) {

    override fun createBinding(parent: ViewGroup) = ItemSimpleAltyBinding.inflate(
        LayoutInflater.from(parent.context), parent, false)

    override fun getBinding(itemView: View) = ItemSimpleAltyBinding.bind(itemView)

    override fun bindBinding(position: Int, item: ServiceField, binding: ItemSimpleAltyBinding, payloads: List<Any>) {
        if (isInputUpdatedByUser(payloads))
            return

        binding.inputLayout.isEnabled  = item.editable
        // Posted so the hint is chosen after the current bind finishes.
        // ServiceInputSimpleTypeAdapterDelegate sets the text after calling this method, and the
        // posted check then sees that text.
        binding.inputText.post {
            binding.inputLayout.hint = if (binding.inputText.text.isNullOrBlank()) item.placeholder else item.name
        }
        // Replaces any earlier listener, so the hint follows the item last bound to this view.
        binding.inputText.setOnFocusChangeListener { v, hasFocus ->
            binding.inputLayout.hint = if (!hasFocus) {
                if (binding.inputText.text.isNullOrBlank()) item.placeholder else item.name
            } else {
                item.name
            }
        }
        item.maxCharsNumber?.let {
            // For example, a maxCharsNumber of 10 stops input at 10 characters. This replaces any
            // filters already set.
            binding.inputText.filters = arrayOf(InputFilter.LengthFilter(it))
        }
        binding.description.apply {
            text = item.description
            showOrHide(item.description.isNotEmpty())
        }
    }

    private fun isInputUpdatedByUser(payloads: List<Any>) = payloads.isNotEmpty()

    override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem

    override fun areItemsTheSame(oldItem: Any, newItem: Any) =  oldItem is ServiceField && newItem is ServiceField && oldItem.id == newItem.id

    /**
     * The cast assumes newItem is a ServiceField.
     */
    override fun getChangePayload(oldItem: Any, newItem: Any) = (newItem as ServiceField).value ?: ""

    override fun isForViewType(model: Any) =  when {
        else -> false
    }
}
