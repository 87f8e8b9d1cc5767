/*
 * Renders a row showing a string resource and an icon, and forwards taps to a callback that takes
 * no arguments, so a click carries no item data. Both the identity comparison and the content
 * comparison use the two resource ids.
 */
package kz.calsavo.app.ui.products.settings.details.credit.repayment.delegate

import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ExtensionViewHolder
import kz.calsavo.app.core.adapter.LayoutItemDelegate
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.databinding.ItemDefaultProductBinding

class DefaultProductItemDelegate(private val onItemClick: () -> Unit) :
    LayoutItemDelegate<DefaultProductItem>(R.layout.item_default_product) {

    override fun bindView(
        position: Int,
        item: DefaultProductItem,
        holder: ExtensionViewHolder<DefaultProductItem>,
        payloads: List<Any>
    ) {
        super.bindView(position, item, holder, payloads)
        // The binding is rebuilt on each bind and never stored in a field.
        with(ItemDefaultProductBinding.bind(holder.itemView)) {
            defaultProductNameTextView.setText(item.textStringRes)
            defaultProductImageView.setImageResource(item.iconDrawableRes)

            root.setSafeOnClickListener {
                onItemClick()
            }
        }
    }

    override fun isForViewType(model: Any): Boolean {
        return model is DefaultProductItem
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem is DefaultProductItem && newItem is DefaultProductItem &&
                oldItem.textStringRes == newItem.textStringRes &&
                oldItem.iconDrawableRes == newItem.iconDrawableRes)
    }

    /**
     * Identity uses the same check as content, so rows with equal ids are one item, and any change
     * of id makes them distinct items rather than an update.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem is DefaultProductItem && newItem is DefaultProductItem &&
                oldItem.textStringRes == newItem.textStringRes &&
                oldItem.iconDrawableRes == newItem.iconDrawableRes)
    }
}
