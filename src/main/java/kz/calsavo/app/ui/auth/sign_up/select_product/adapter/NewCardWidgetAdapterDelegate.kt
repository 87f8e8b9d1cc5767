/*
 * Shows a card face image for a RegistryCardItem. The front image URL is built from the card
 * layout's font colour and the payment system, and Glide loads it into the card image view. The
 * layout's background colour fills the view while the image loads and if loading fails.
 */
package kz.calsavo.app.ui.auth.sign_up.select_product.adapter

import android.graphics.Color
import android.graphics.drawable.ColorDrawable

import com.bumptech.glide.Glide

import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ExtensionViewHolder
import kz.calsavo.app.core.adapter.LayoutItemDelegate
import kz.calsavo.app.core.utils.StringUtils
import kz.calsavo.app.databinding.ItemNewCardBinding
import kz.calsavo.app.ui.auth.sign_up.select_product.RegistryCardItem

class NewCardWidgetAdapterDelegate : LayoutItemDelegate<RegistryCardItem>(R.layout.item_new_card) {

    private lateinit var binding: ItemNewCardBinding

    override fun isForViewType(model: Any) = model is RegistryCardItem
    override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
    /**
     * Any two RegistryCardItems count as the same row, so every difference is handled as a content
     * change.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any) =
            oldItem is RegistryCardItem && newItem is RegistryCardItem

    override fun bindView(
            position: Int,
            item: RegistryCardItem,
            holder: ExtensionViewHolder<RegistryCardItem>,
            payloads: List<Any>
    ) {
        super.bindView(position, item, holder, payloads)
        // The binding field is overwritten on each bind and holds only the most recently bound
        // view.
        binding = ItemNewCardBinding.bind(holder.itemView)
        // Takes the first two components of cardLayout; the font colour may be null and is then
        // replaced with an empty string.
        val (fontHexColor, backHexColor) = item.cardLayout
        val imageUrl =
                StringUtils.generateCardLayoutUrl(
                    fontHexColor ?: with(StringUtils) { String.empty() },
                    "front",
                    item.paymentSystem
                )
        // Color.parseColor throws IllegalArgumentException if backHexColor is not a valid colour
        // string.
        val colorDrawable = ColorDrawable(Color.parseColor(backHexColor))

        Glide
                .with(holder.itemView.context)
                .load(imageUrl)
                .placeholder(colorDrawable)
                .error(colorDrawable)
                .into(binding.imageCard)
    }
}
