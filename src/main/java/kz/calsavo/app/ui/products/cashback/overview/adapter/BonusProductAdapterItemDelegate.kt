/*
 * Binds BonusProductItem entries into card-choice views and forwards taps to onItemClick with the
 * item bound at tap time. A full bind sets the number and image according to bonusProductItemType.
 * Card items show a masked number and load a remote icon with rounded corners. Gift items blank
 * the number and use a local drawable. Selection-only changes arrive as a payload from
 * getChangePayload and only toggle the selected state, so the image is not reloaded.
 */
package kz.calsavo.app.ui.products.cashback.overview.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.core.adapter.ViewBindingViewHolder
import kz.calsavo.app.core.extension.load
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.databinding.ItemCardChoiceBinding

class BonusProductAdapterItemDelegate(
    private val onItemClick: (BonusProductItem) -> Unit,
) : ViewBindingLayoutItemDelegate<ItemCardChoiceBinding, BonusProductItem>(R.layout.item_card_choice) {

    override fun createViewHolder(parent: ViewGroup): ViewBindingViewHolder<ItemCardChoiceBinding, BonusProductItem> {
        return super.createViewHolder(parent).apply {
            // The item is read at click time from holdItem; a holder with no item ignores the tap.
            itemView.setSafeOnClickListener {
                holdItem?.let { item ->
                    onItemClick(item)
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
        item: BonusProductItem,
        binding: ItemCardChoiceBinding,
        payloads: List<Any>
    ) = with(binding) {
        if (payloads.isNotEmpty() && payloads.contains(PAYLOAD_UPDATE_SELECTION)) {
            root.isSelected = item.isSelected
        } else {
            // Types other than the two handled leave the number and image as they were; the name
            // and selection are still set below.
            when (item.bonusProductItemType) {
                BonusProductItemType.BONUS_FROM_CARD -> {
                    // Only the last four characters are kept, e.g. "4400123456785678" becomes
                    // "••5678"; a number shorter than four characters is shown whole after the
                    // bullets.
                    tvNumber.text = "••" + item.number.takeLast(4)
                    ivCard.load(item.iconUrl, roundCorners = 8)
                }
                BonusProductItemType.BONUS_FROM_GIFT -> {
                    tvNumber.text = ""
                    // The image is set only when a resource id is present.
                    item.iconResource?.let { ivCard.setImageResource(it) }
                }
                else -> {
                }
            }
            tvName.text = item.name
            // Selection is also applied on a full bind, so a rebind without the payload still
            // shows the correct state.
            root.isSelected = item.isSelected
        }
    }

    override fun isForViewType(model: Any): Boolean {
        return model is BonusProductItem
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem as BonusProductItem == newItem as BonusProductItem
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Rows are matched by id, so a changed id is treated as a different row rather than an
        // update.
        return (oldItem as BonusProductItem).id == (newItem as BonusProductItem).id
    }
    companion object {
        private const val PAYLOAD_UPDATE_SELECTION = "_selectionState"
    }

    /**
     * Returns a payload only when isSelected is the only shown field that differs, which lets
     * bindBinding take the light path.
     */
    override fun getChangePayload(oldItem: Any, newItem: Any): Any? {
        val oldProduct = oldItem as BonusProductItem
        val newProduct = newItem as BonusProductItem
        // Only the displayed fields are compared, e.g. old and new differ only in isSelected, with
        // the same type, name, number and icons, so the payload is returned; a changed iconUrl
        // gives null and forces a full rebind that reloads the image.
        return if (oldProduct.isSelected != newProduct.isSelected &&
            oldProduct.bonusProductItemType == newProduct.bonusProductItemType &&
            oldProduct.name == newProduct.name &&
            oldProduct.number == newProduct.number &&
            oldProduct.iconUrl == newProduct.iconUrl &&
            oldProduct.iconResource == newProduct.iconResource
        ) {
            PAYLOAD_UPDATE_SELECTION
        } else {
            null
        }
    }
}
