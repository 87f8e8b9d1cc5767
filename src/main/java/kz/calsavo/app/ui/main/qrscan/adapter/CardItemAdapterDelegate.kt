/*
 * Binds card rows in a list and reports the id of a tapped card. getChangePayload yields a payload
 * only when selection alone flips, and bindView then refreshes just selection and clickability.
 * Any other difference leads to a full bind of icon, title and masked number. The click listener
 * is set once per holder and reads the holder's current item when tapped.
 */
package kz.calsavo.app.ui.main.qrscan.adapter

import android.view.ViewGroup
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ExtensionViewHolder
import kz.calsavo.app.core.adapter.LayoutItemDelegate
import kz.calsavo.app.core.extension.load
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.utils.StringUtils
import kz.calsavo.app.databinding.ItemQrgenerateCardBinding

class CardItemAdapterDelegate(
    private val listener: (cardId: String) -> Unit
) : LayoutItemDelegate<CardItem>(R.layout.item_qrgenerate_card) {

    override fun isForViewType(model: Any): Boolean = model is CardItem

    /**
     * Rows are matched by id, so a card whose other fields change is treated as the same row
     * updated in place.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = (oldItem as CardItem).id == (newItem as CardItem).id

    /**
     * Relies on data class equality, so any field change, selection included, counts as changed
     * content.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

    override fun createViewHolder(parent: ViewGroup): ExtensionViewHolder<CardItem> {
        val holder = super.createViewHolder(parent)
        holder.itemView.setSafeOnClickListener {
            // Reads the item at click time, so a recycled holder reports the card now bound to it,
            // and nothing is sent while no item is held.
            holder.holdItem?.let { listener(it.id) }
        }
        return holder
    }

    override fun bindView(
        position: Int,
        item: CardItem,
        holder: ExtensionViewHolder<CardItem>,
        payloads: List<Any>
    ) {
        super.bindView(position, item, holder, payloads)

        val itemView = ItemQrgenerateCardBinding.bind(holder.itemView)

        // A non-empty payload means only selection changed, so only the selection state is
        // refreshed here.
        if (payloads.isNotEmpty()) {
            itemView.root.isSelected = item.isSelected
            itemView.container.isSelected = item.isSelected
            holder.itemView.isClickable = !item.isSelected
        } else {
            itemView.root.isSelected = item.isSelected
            // An empty icon URL falls back to a bundled drawable instead of loading an image.
            if (item.iconUrl.isEmpty()) itemView.productImage.setImageResource(R.drawable.main_card_test)
            else itemView.productImage.load(item.iconUrl, roundCorners = 8)
            itemView.container.isSelected = item.isSelected
            holder.itemView.isClickable = !item.isSelected
            itemView.name.text = item.title
            itemView.number.text = getCardNumber(item.maskedCardPan)
        }

    }

    private fun getCardNumber(maskedCardPan: String): String {
        // Keeps the last six characters, e.g. "440000******1234" gives "**1234". Shorter values
        // are kept whole, and an empty one uses the StringUtils fallback.
        return maskedCardPan.takeLast(6).ifEmpty { with(StringUtils) { String.empty() } }
    }

    override fun getChangePayload(oldItem: Any, newItem: Any): Any? {
        oldItem as CardItem
        newItem as CardItem

        // The returned Boolean only needs to be non-null, since bindView checks for a non-empty
        // payload list, not its value.
        return when {
            // A payload is sent only when selection alone flips, so any other change gets a
            // full rebind.
            oldItem.isSelected != newItem.isSelected &&
                oldItem.title == newItem.title &&
                oldItem.iconUrl == newItem.iconUrl &&
                oldItem.maskedCardPan == newItem.maskedCardPan -> newItem.isSelected
            else -> null
        }
    }

}
