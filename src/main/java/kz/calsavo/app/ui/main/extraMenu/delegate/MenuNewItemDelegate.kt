/*
 * Shows MenuNewItem models through the item_new_menu layout and reports taps by id. Unlike
 * MenuItemDelegate, the click listener is set inside bindBinding, so each bind replaces it with
 * one that captures the id of the item just bound. Diffing matches rows by id and compares the
 * whole data for content.
 */
package kz.calsavo.app.ui.main.extraMenu.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.databinding.ItemNewMenuBinding

class MenuNewItemDelegate(
    private val onItemClicked: (String) -> Unit
) : ViewBindingLayoutItemDelegate<ItemNewMenuBinding, MenuNewItem>(R.layout.item_new_menu) {

    override fun createBinding(parent: ViewGroup): ItemNewMenuBinding {
        return ItemNewMenuBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun getBinding(itemView: View): ItemNewMenuBinding {
        return ItemNewMenuBinding.bind(itemView)
    }

    override fun bindBinding(
        position: Int,
        item: MenuNewItem,
        binding: ItemNewMenuBinding,
        payloads: List<Any>
    ) {
        with(binding) {
            menuImage.setImageResource(item.drawable)
            menuTitleText.setText(item.text)
            // Setting the listener on every bind keeps the captured id in step with whatever item
            // the recycled row now shows.
            root.setSafeOnClickListener {
                onItemClicked(item.id)
            }
        }
    }

    override fun isForViewType(model: Any): Boolean {
        return model is MenuNewItem
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Two entries with the same id are treated as one row.
        return oldItem is MenuNewItem && newItem is MenuNewItem && oldItem.id == newItem.id
    }
}
