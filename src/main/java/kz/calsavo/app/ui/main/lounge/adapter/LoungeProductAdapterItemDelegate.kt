/*
 * Shows selectable card choices built from LoungeProductItem, each with a name, a masked number,
 * an icon and a selected state. A click hands the holder's current item to onItemClick. When a
 * diff finds that only isSelected changed, getChangePayload returns PAYLOAD_UPDATE_SELECTION, and
 * bindBinding then updates just the selected state instead of redrawing the whole card.
 */
package kz.calsavo.app.ui.main.lounge.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.core.adapter.ViewBindingViewHolder
import kz.calsavo.app.core.extension.load
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.databinding.ItemCardChoiceBinding
import kz.calsavo.app.domain.lounge.LoungeProductItem

class LoungeProductAdapterItemDelegate(private val onItemClick: (LoungeProductItem) -> Unit) :
    ViewBindingLayoutItemDelegate<ItemCardChoiceBinding, LoungeProductItem>(R.layout.item_card_choice) {

    companion object {
        /**
         * Tag passed from getChangePayload to bindBinding to request a selection-only update.
         */
        private const val PAYLOAD_UPDATE_SELECTION = "_selectionState"
    }

    override fun createViewHolder(parent: ViewGroup): ViewBindingViewHolder<ItemCardChoiceBinding, LoungeProductItem> {
        return super.createViewHolder(parent).apply {
            with(itemView) {
                setSafeOnClickListener {
                    // The item is read when the click happens, so a recycled holder reports the
                    // item it holds now; if no item is held yet, the click is ignored.
                    holdItem?.run(onItemClick)
                }
            }
        }
    }

    override fun createBinding(parent: ViewGroup): ItemCardChoiceBinding {
        return ItemCardChoiceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun getBinding(itemView: View): ItemCardChoiceBinding {
        return ItemCardChoiceBinding.bind(itemView)
    }

    override fun bindBinding(
        position: Int,
        item: LoungeProductItem,
        binding: ItemCardChoiceBinding,
        payloads: List<Any>
    ) {
        // Partial path: only the selected state is refreshed, and the name, number and icon are
        // left as they are.
        if (payloads.isNotEmpty() && payloads.contains(PAYLOAD_UPDATE_SELECTION)) {
            binding.root.isSelected = item.isSelected
        } else {
            binding.tvName.text = item.name
            // Shows two dots followed by the last four characters, so "1234567812345678" becomes
            // "••5678"; a number shorter than four characters is shown whole.
            binding.tvNumber.text = buildString {
                append("••")
                append(item.number.takeLast(4))
            }
            binding.ivCard.load(item.iconUrl, roundCorners = 8)
            binding.root.isSelected = item.isSelected
        }
    }

    override fun isForViewType(model: Any): Boolean {
        return model is LoungeProductItem
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as LoungeProductItem).id == (newItem as LoungeProductItem).id
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Uses LoungeProductItem's own equals, so a change in any field it compares counts as a
        // change of content.
        return oldItem as LoungeProductItem == newItem as LoungeProductItem
    }

    override fun getChangePayload(oldItem: Any, newItem: Any): Any? {
        // If isSelected differs, the selection payload is returned even when other fields differ
        // as well; otherwise null asks for a full rebind.
        if ((oldItem as LoungeProductItem).isSelected != (newItem as LoungeProductItem).isSelected) {
            return PAYLOAD_UPDATE_SELECTION
        }
        return null
    }
}
