/*
 * Shows MenuItem models in a list through the item_menu layout and reports taps by the item's id.
 * The click listener is attached once per created holder and reads the holder's current item at
 * tap time, so rebinding a recycled row never adds listeners. Diffing matches rows by id and
 * compares the whole data for content changes.
 */
package kz.calsavo.app.ui.main.extraMenu.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.databinding.ItemMenuBinding

class MenuItemDelegate(
    private val onItemClicked: (String) -> Unit
) : ViewBindingLayoutItemDelegate<ItemMenuBinding, MenuItem>(R.layout.item_menu) {

    override fun createViewHolder(parent: ViewGroup) =
        super.createViewHolder(parent).also { binding ->
            binding.binding.root.setSafeOnClickListener {
                // A tap while the holder has no item does nothing.
                binding.holdItem?.id?.let {
                    onItemClicked(it)
                }
            }
        }

    override fun createBinding(parent: ViewGroup): ItemMenuBinding {
        return ItemMenuBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun getBinding(itemView: View): ItemMenuBinding {
        return ItemMenuBinding.bind(itemView)
    }

    override fun bindBinding(
        position: Int,
        item: MenuItem,
        binding: ItemMenuBinding,
        payloads: List<Any>
    ) {
        with(binding) {
            menuImage.setImageResource(item.drawable)
            menuTitleText.setText(item.text)
        }

    }

    override fun isForViewType(model: Any): Boolean {
        return model is MenuItem
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // The same id means the same row even if text or icon changed; the equality check in
        // areContentsTheSame then triggers a rebind.
        return oldItem is MenuItem && newItem is MenuItem && oldItem.id == newItem.id
    }
}
