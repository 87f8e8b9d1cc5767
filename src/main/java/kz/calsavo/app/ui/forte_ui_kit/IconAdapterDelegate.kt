/*
 * Renders IconItem models as list rows, each showing the item's name and its drawable; row
 * identity and content are both judged by name alone.
 */
package kz.calsavo.app.ui.forte_ui_kit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.databinding.ItemIconBinding

class IconAdapterDelegate : ViewBindingLayoutItemDelegate<ItemIconBinding, IconItem>(
    kz.calsavo.app.R.layout.item_icon
) {

    override fun createBinding(parent: ViewGroup): ItemIconBinding {
        // Inflates without attaching, since the list adds the view to its parent itself.
        return ItemIconBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun getBinding(itemView: View): ItemIconBinding {
        return ItemIconBinding.bind(itemView)
    }

    override fun bindBinding(
        position: Int,
        item: IconItem,
        binding: ItemIconBinding,
        payloads: List<Any>
    ) {
        binding.apply {
            name.text = item.name
            // item.icon is a drawable resource id, resolved with the row's own context.
            iconContainer.setImageDrawable(
                ContextCompat.getDrawable(
                    iconContainer.context,
                    item.icon
                )
            )
        }
    }

    override fun isForViewType(model: Any): Boolean {
        return model is IconItem
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        // These casts throw ClassCastException for any other type and smart-cast both values for
        // the comparison below.
        oldItem as IconItem
        newItem as IconItem
        // An item whose icon alone changes counts as unchanged content, so its row is not rebound.
        return oldItem.name == newItem.name
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        oldItem as IconItem
        newItem as IconItem
        return oldItem.name == newItem.name
    }
}
