/*
 * Binds a service field's label, description, hints and enabled state onto the simple item layout.
 * replaceLabelWithPlaceholder chooses whether the placeholder becomes the outer layout's floating
 * hint or the inner input's hint. isForViewType returns false for every model, and a bind with
 * payloads returns early, so only full binds change the view.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.pay.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.databinding.ItemServiceSimpleBinding
import kz.calsavo.app.entity.ServiceField

class ServiceInputTypeAdapterDelegate(
    private val replaceLabelWithPlaceholder: Boolean = false
) : ViewBindingLayoutItemDelegate<ItemServiceSimpleBinding, ServiceField>(R.layout.item_service_simple) {

    override fun createBinding(parent: ViewGroup): ItemServiceSimpleBinding = ItemServiceSimpleBinding.inflate(
        LayoutInflater.from(parent.context), parent, false)

    override fun getBinding(itemView: View) = ItemServiceSimpleBinding.bind(itemView)

    override fun bindBinding(position: Int, item: ServiceField, binding: ItemServiceSimpleBinding, payloads: List<Any>) {
        if (isInputUpdatedByUser(payloads))
            return

        binding.label.apply {
            text = item.name
            // INVISIBLE keeps the label's space when showName is false, while
            // replaceLabelWithPlaceholder removes the label entirely.
            visibility = if (replaceLabelWithPlaceholder) View.GONE
            else if (item.showName) View.VISIBLE
            else View.INVISIBLE
        }
        binding.description.apply {
            text = item.description
            // A blank description hides both this text and the divider below.
            isGone = item.description.isBlank()
        }
        binding.inputLayout.isEnabled = item.editable
        // With replaceLabelWithPlaceholder true, the placeholder goes to textInputLayout and
        // input's hint is null. With false it is the reverse, so only one hint shows.
        binding.textInputLayout.hint = if (replaceLabelWithPlaceholder) item.placeholder else null
        binding.input.apply {
            hint = if (!replaceLabelWithPlaceholder) item.placeholder else null
            isEnabled  = item.editable
        }
        binding.divider.isGone = item.description.isBlank()
    }

    private fun isInputUpdatedByUser(payloads: List<Any>) = payloads.isNotEmpty()

    override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem

    override fun areItemsTheSame(oldItem: Any, newItem: Any) =  oldItem is ServiceField && newItem is ServiceField && oldItem.id == newItem.id

    /**
     * The payload is the new value, or "" when that is null, so it is never null and the next bind
     * sees non-empty payloads.
     */
    override fun getChangePayload(oldItem: Any, newItem: Any) = (newItem as ServiceField).value ?: ""

    override fun isForViewType(model: Any) =  when {
        else -> false
    }
}
