/*
 * Shows one description and value pair from a ValueItem in a confirmation list. The isHistory
 * flag, fixed per delegate instance, switches both texts to the gray and dark-contrast colours.
 */
package kz.calsavo.app.ui.auth.sign_up.select_product.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.databinding.ItemConfirmationDataBinding

class ConfirmAdapterDelegate(
    val isHistory: Boolean = false
) : ViewBindingLayoutItemDelegate<ItemConfirmationDataBinding, ValueItem>(R.layout.item_confirmation_data) {

    override fun isForViewType(model: Any) = model is ValueItem

    /**
     * Identity and content are both full equality, so any change makes the row count as a
     * different item; both arguments must be ValueItem or the cast throws.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem as ValueItem == newItem as ValueItem

    override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem as ValueItem == newItem as ValueItem

    override fun createBinding(parent: ViewGroup): ItemConfirmationDataBinding {
        return ItemConfirmationDataBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    }

    override fun getBinding(itemView: View): ItemConfirmationDataBinding {
        return ItemConfirmationDataBinding.bind(itemView)
    }

    override fun bindBinding(
        position: Int,
        item: ValueItem,
        binding: ItemConfirmationDataBinding,
        payloads: List<Any>
    ) {
        // Colours are applied only in history mode; otherwise the layout's own colours stay.
        if (isHistory) {
            binding.describeTV.setTextColor(ContextCompat.getColor(binding.root.context, R.color.kit_color_text_gray))
            binding.valueTV.setTextColor(ContextCompat.getColor(binding.root.context, R.color.kit_color_text_dark_contrast))
        }
        binding.describeTV.text = item.description
        binding.valueTV.text = item.value
    }
}
