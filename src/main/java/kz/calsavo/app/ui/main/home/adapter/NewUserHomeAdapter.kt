/*
 * Shows each HomeScreenProduct as a two-line card with an icon and an arrow, and reports card taps
 * through OnClickListener. The base delegate creates the binding through createBinding or
 * getBinding, and bindBinding fills the card for each position. In diffing, the title decides
 * whether two rows are the same product, and equality decides whether their content changed.
 */
package kz.calsavo.app.ui.main.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.databinding.ItemNewProductBinding
import kz.calsavo.app.ui.forte_ui_kit.CardData
import kz.calsavo.app.ui.forte_ui_kit.CardType

class NewUserHomeAdapter(private val onClick: OnClickListener) :
    ViewBindingLayoutItemDelegate<ItemNewProductBinding, HomeScreenProduct>(R.layout.item_new_product) {

    interface OnClickListener {
        fun onCardClick(homeScreenProduct: HomeScreenProduct)
    }

    override fun isForViewType(model: Any): Boolean {
        return (model is HomeScreenProduct)
    }

    override fun getBinding(itemView: View): ItemNewProductBinding {
        return ItemNewProductBinding.bind(itemView)
    }

    override fun createBinding(parent: ViewGroup): ItemNewProductBinding {
        return ItemNewProductBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    }

    /**
     * init runs on every bind, so a recycled card takes the current product's title, subtitle and
     * image before the size and listener are applied.
     */
    override fun bindBinding(position: Int, item: HomeScreenProduct, binding: ItemNewProductBinding, payloads: List<Any>) {

        binding.newProductCard.init(
            CardData(
                type = CardType.TWO_LINES_ICON_ARROW_RIGHT,
                titleLeft = item.title,
                descriptionLeft = item.subtitle,
                imageId = item.imageId)
        )

        binding.newProductCard.setImageSize(200, 150)

        // The listener is replaced on each bind, so the item it captures always matches the
        // product now shown in this card.
        binding.newProductCard.setSafeOnClickListener {
            onClick.onCardClick(item)
        }
    }
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Both type checks must pass before the casts, so a non-product item never matches. Two
        // products with the same title count as the same row.
        return ((oldItem is HomeScreenProduct) && (newItem is HomeScreenProduct)) &&
                ((oldItem as HomeScreenProduct).title == (newItem as HomeScreenProduct).title)
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }
}
