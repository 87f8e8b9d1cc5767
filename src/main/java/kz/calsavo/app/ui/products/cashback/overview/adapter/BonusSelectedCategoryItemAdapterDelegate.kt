/*
 * Shows BonusCategoryItem models as simple category rows in a list. The base class inflates the
 * layout, and this delegate claims the model type, matches and compares items for the list diff,
 * fills the row's text, icon and optional token line, and passes row clicks to the supplied
 * callback.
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
import kz.calsavo.app.databinding.ItemBonusCategorySimpleBinding
import kz.calsavo.app.ui.products.cashback.categories.BonusCategoryItem

class BonusSelectedCategoryItemAdapterDelegate(
    private val onItemClickListener: (BonusCategoryItem) -> Unit
) : ViewBindingLayoutItemDelegate<ItemBonusCategorySimpleBinding, BonusCategoryItem>(
    R.layout.item_bonus_category_simple
) {
    /**
     * Adds the click listener once for each created holder. The lambda reads holdItem only when
     * the row is clicked, so a null holdItem makes the click do nothing.
     */
    override fun createViewHolder(parent: ViewGroup): ViewBindingViewHolder<ItemBonusCategorySimpleBinding, BonusCategoryItem> {
        return super.createViewHolder(parent).apply {
            binding.root.setSafeOnClickListener { holdItem?.let { onItemClickListener(it) } }

        }
    }

    override fun isForViewType(model: Any): Boolean {
        return model is BonusCategoryItem
    }

    /**
     * Title, bonus value, icon and token value count as content, so a change in any of them rebinds
     * the row.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Both casts throw ClassCastException if either argument is another type.
        oldItem as BonusCategoryItem
        newItem as BonusCategoryItem
        return oldItem.title == newItem.title && oldItem.bonusValue == newItem.bonusValue &&
            oldItem.iconUrl == newItem.iconUrl && oldItem.bonusTokenValue == newItem.bonusTokenValue
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        oldItem as BonusCategoryItem
        newItem as BonusCategoryItem
        // Identity is the id alone, so an item with the same id but a new title still counts as
        // the same row.
        return oldItem.id == newItem.id
    }

    override fun createBinding(parent: ViewGroup): ItemBonusCategorySimpleBinding {
        return ItemBonusCategorySimpleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun getBinding(itemView: View): ItemBonusCategorySimpleBinding {
        return ItemBonusCategorySimpleBinding.bind(itemView)
    }

    override fun bindBinding(position: Int, item: BonusCategoryItem, binding: ItemBonusCategorySimpleBinding, payloads: List<Any>) {
        // The format string receives the bonus value first and the title second.
        binding.tvBonus.text = binding.root.context.getString(R.string.bonuses_category_with_value, item.bonusValue, item.title)
        binding.ivIcon.load(item.iconUrl)

        // Both branches set visibility so a reused row never keeps the token views of an earlier
        // item. A null or an empty token value hides them.
        if (item.bonusTokenValue.isNullOrEmpty()) {
            binding.tvBonusToken.visibility = View.GONE
            binding.ivToken.visibility = View.GONE
        } else {
            binding.tvBonusToken.visibility = View.VISIBLE
            binding.ivToken.visibility = View.VISIBLE
            binding.tvBonusToken.text = binding.root.context.getString(R.string.bonus_token_using_nfc, item.bonusTokenValue)
        }
    }
}
