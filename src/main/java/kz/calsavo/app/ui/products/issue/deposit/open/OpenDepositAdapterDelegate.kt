/*
 * Binds one deposit group row: it turns the group's layout logo into a URL and its colour string
 * into a background, loads the image and sets the name. The diff callbacks below match rows by id
 * and compare their contents by equality.
 */
package kz.calsavo.app.ui.products.issue.deposit.open

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ExtensionViewHolder
import kz.calsavo.app.core.adapter.LayoutItemDelegate
import kz.calsavo.app.core.extension.load
import kz.calsavo.app.core.utils.StringUtils
import kz.calsavo.app.databinding.ItemNewDepositBinding
import kz.calsavo.app.entity.registry.DepositGroup

class OpenDepositAdapterDelegate : LayoutItemDelegate<DepositGroup>(
    R.layout.item_new_deposit
) {

    /**
     * Reassigned on every bindView, so it only refers to the row bound last.
     */
    private lateinit var binding: ItemNewDepositBinding

    override fun bindView(
        position: Int,
        item: DepositGroup,
        holder: ExtensionViewHolder<DepositGroup>,
        payloads: List<Any>
    ) {
        super.bindView(position, item, holder, payloads)
        binding = ItemNewDepositBinding.bind(holder.itemView)
        // Destructuring follows the component order of the layout type, so reordering its
        // properties would silently swap these values.
        val (logo,
            bgCardColor,
            isFilled
            ) = item.layout

        val logoUrl = logo?.let { with(StringUtils) { it.generateDepositLayoutUrl() } }
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, which
        // aborts binding of this row.
        val bgDrawable = ColorDrawable(Color.parseColor(bgCardColor))

        // Nothing is loaded when there is no logo, so the background colour and cache tag are
        // applied only together with an image.
        logoUrl?.let { binding.imageCard.load(logoUrl, bgDrawable, eTag = isFilled) }
        binding.nameTv.text = item.name
    }
    override fun isForViewType(model: Any) = model is DepositGroup

    override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem

    /**
     * Rows count as the same item only when both are DepositGroup with equal id.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            oldItem is DepositGroup && newItem is DepositGroup -> oldItem.id == newItem.id
            else -> false
        }
    }
}
