/*
 * Renders one card row in the home product list. isForViewType claims ProductItem.CardItem models,
 * and the diff checks match rows by card productId and compare content by equality.
 * createViewHolder wires a click that sends the currently held card to the listener. bindView
 * fills image, balance, title, selection state and the additional-card and temporary-block markers
 * from the card.
 */
package kz.calsavo.app.ui.main.home.adapter

import android.view.ViewGroup
import androidx.core.view.isVisible
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ExtensionViewHolder
import kz.calsavo.app.core.adapter.LayoutItemDelegate
import kz.calsavo.app.core.extension.getBalance
import kz.calsavo.app.core.extension.load
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.databinding.ItemMainCardBinding
import kz.calsavo.app.entity.CardEntity
import kz.calsavo.app.entity.Product
import kz.calsavo.app.entity.isAdditionalCard
import kz.calsavo.app.entity.isTemporaryBlocked
import kz.calsavo.app.ui.main.home.view.pager.ProductItem

class MainCardItemAdapterDelegate(
    private val listener: (Product) -> Unit,
) : LayoutItemDelegate<ProductItem.CardItem>(R.layout.item_main_card) {

    override fun isForViewType(model: Any) = model is ProductItem.CardItem

    /**
     * Both arguments must be CardItem, or the cast throws.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any) =
        (oldItem as ProductItem.CardItem).card.productId == (newItem as ProductItem.CardItem).card.productId

    /**
     * Relies on the item's equals, so a change in the selected flag alone also counts as changed
     * content and triggers a rebind.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any) =
        oldItem == newItem

    override fun createViewHolder(parent: ViewGroup): ExtensionViewHolder<ProductItem.CardItem> {
        val viewHolder = super.createViewHolder(parent)
        viewHolder.itemView.setSafeOnClickListener {
            viewHolder.holdItem?.card?.let(listener)
        }
        return viewHolder
    }

    override fun bindView(
        position: Int,
        item: ProductItem.CardItem,
        holder: ExtensionViewHolder<ProductItem.CardItem>,
        payloads: List<Any>
    ) {
        super.bindView(position, item, holder, payloads)

        with(ItemMainCardBinding.bind(holder.itemView)) {
            val (card, selected) = Pair(item.card, item.selected)
            card.cardLayout?.url?.let {
                productImage.load(it, R.drawable.main_card_test, roundCorners = 8)
            }
            balance.text = card.getBalance().toString()
            iconChecked.isVisible = selected
            container.isSelected = selected
            // A selected row stops reacting to taps until it is rebound as unselected.
            holder.itemView.isClickable = !selected
            name.text = getCardTitle(card)
            additionalCardLabel.isVisible = card.isAdditionalCard()
            // The block icon follows the card state alone and is set independently of selection.
            temporaryBlockIcon.isVisible = card.cardState.isTemporaryBlocked()
        }
    }

    private fun getCardTitle(cardEntity: CardEntity): String {
        val title = cardEntity.productTitle.orEmpty()
        // Takes the last six characters of the masked PAN, mask characters included:
        // "4400********1234" yields "**1234", so the title reads "**1234 Gold".
        val lastDigits = cardEntity.maskedCardPan?.takeLast(6)
        // With no PAN, or an empty one, the title is shown alone, without a leading space.
        if (lastDigits.isNullOrEmpty()) return title
        return "$lastDigits $title"
    }
}
