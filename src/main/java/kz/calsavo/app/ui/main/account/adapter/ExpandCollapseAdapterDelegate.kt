/*
 * Renders the show-all/hide toggle row under the product list. bindBinding draws the arrow, label
 * and hidden-count badge from ExpandCollapseItem. A tap flips isExpanded on that same item object,
 * redraws the same views and then reports the new state to the listener. Because the item is
 * changed in place, the list holding it sees the new state without being handed a new item.
 */
package kz.calsavo.app.ui.main.account.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.databinding.ItemExpandCollapseBinding

class ExpandCollapseAdapterDelegate(
    private val itemClick: AccountProductsClickListener,
) : ViewBindingLayoutItemDelegate<ItemExpandCollapseBinding, ExpandCollapseItem>(R.layout.item_expand_collapse) {
    override fun createBinding(parent: ViewGroup): ItemExpandCollapseBinding {
        return ItemExpandCollapseBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun getBinding(itemView: View): ItemExpandCollapseBinding {
        return ItemExpandCollapseBinding.bind(itemView)
    }

    override fun bindBinding(
        position: Int,
        item: ExpandCollapseItem,
        binding: ItemExpandCollapseBinding,
        payloads: List<Any>,
    ) {
        // The count text is always set but appears only while collapsed. For example, itemsCount 3
        // gives "(+3)".
        binding.tvHiddenCardsNumber.text = "(+${item.itemsCount})"
        if (item.isExpanded) {
            binding.ivExpanded.setImageResource(R.drawable.ic_arrow_up)
            binding.tvHiddenCardsNumber.hide()
            binding.tvShowOrHide.text = binding.root.context.getString(R.string.hide)
        } else {
            binding.ivExpanded.setImageResource(R.drawable.ic_arrow_down)
            binding.tvHiddenCardsNumber.show()
            binding.tvShowOrHide.text = binding.root.context.getString(R.string.show_all)
        }
        // The listener is replaced on every bind, so it always captures the item currently bound.
        // Flipping isExpanded also changes that data class instance's equals and hashCode.
        binding.root.setSafeOnClickListener {
            item.isExpanded = !item.isExpanded
            if (item.isExpanded) {
                // These lines repeat the drawing done in bindBinding, so the row updates
                // immediately without waiting for a rebind.
                binding.ivExpanded.setImageResource(R.drawable.ic_arrow_up)
                binding.tvHiddenCardsNumber.hide()
                binding.tvShowOrHide.text = binding.root.context.getString(R.string.hide)
            } else {
                binding.ivExpanded.setImageResource(R.drawable.ic_arrow_down)
                binding.tvHiddenCardsNumber.show()
                binding.tvShowOrHide.text = binding.root.context.getString(R.string.show_all)
            }
            itemClick.onExpandCollapseClicked(item.isExpanded)
        }
    }

    override fun isForViewType(model: Any): Boolean = model is ExpandCollapseItem

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Identity here uses full equality, including isExpanded. A copy whose flag differs from
        // the old item is therefore treated as a different row rather than as changed contents.
        return oldItem is ExpandCollapseItem && newItem is ExpandCollapseItem && oldItem == newItem
    }
}
