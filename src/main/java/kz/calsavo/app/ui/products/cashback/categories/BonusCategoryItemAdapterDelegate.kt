/*
 * RecyclerView delegate that draws bonus category rows, each with an icon, bonus text, an optional
 * token line and a selection checkbox. Clicking a row or its checkbox passes the row's held item
 * to the caller's callbacks. Whether a row is checked comes from the caller-owned
 * selectedCategories set. That set is read on every bind, so the caller must update it before
 * asking for a rebind. PAYLOAD_ENABLE and PAYLOAD_DISABLE payloads switch only the barrier overlay
 * and leave the rest of the row as it was bound.
 */
package kz.calsavo.app.ui.products.cashback.categories

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.core.adapter.ViewBindingViewHolder
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.load
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.databinding.ItemBonusCategoryBinding

/**
 * selectedCategories is checked with data-class equality over all six fields, so an item with the
 * same id but changed text is not found in it.
 */
class BonusCategoryItemAdapterDelegate(
    private val selectedCategories: HashSet<BonusCategoryItem>,
    private val toggleSelection: (BonusCategoryItem, Boolean) -> Unit,
    private val showDescriptionClickListener: (BonusCategoryItem) -> Unit
) : ViewBindingLayoutItemDelegate<ItemBonusCategoryBinding, BonusCategoryItem>(
    R.layout.item_bonus_category
) {

    override fun createBinding(parent: ViewGroup): ItemBonusCategoryBinding {
        return ItemBonusCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun getBinding(itemView: View): ItemBonusCategoryBinding {
        return ItemBonusCategoryBinding.bind(itemView)
    }

    override fun createViewHolder(parent: ViewGroup): ViewBindingViewHolder<ItemBonusCategoryBinding, BonusCategoryItem> {
        return super.createViewHolder(parent).apply {
            // The guard on holdItem skips clicks that land before a model is attached to the
            // holder.
            binding.root.setSafeOnClickListener {
                holdItem?.let {
                    showDescriptionClickListener(it)
                }
            }
            binding.cbSelected.setOnCheckedChangeListener { _, isChecked ->
                holdItem?.let {
                    toggleSelection(it, isChecked)
                }
            }
        }
    }

    override fun bindBinding(
        position: Int,
        item: BonusCategoryItem,
        binding: ItemBonusCategoryBinding,
        payloads: List<Any>
    ) {
        // Payload updates only toggle the barrier; a full bind happens otherwise
        if (payloads.contains(PAYLOAD_DISABLE) && item !in selectedCategories) {
            // A row already in selectedCategories never gets the barrier from a disable payload.
            binding.flBarrier.show()
        } else if (payloads.contains(PAYLOAD_ENABLE)) {
            binding.flBarrier.hide()
        } else {
            binding.tvBonus.text = binding.root.context.getString(
                R.string.bonuses_category_with_value,
                item.bonusValue,
                item.title
            )
            binding.ivIcon.load(item.iconUrl)

            // A null or empty token value hides both the token text and its icon.
            if (item.bonusTokenValue.isNullOrEmpty()) {
                binding.tvBonusToken.visibility = View.GONE
                binding.ivToken.visibility = View.GONE
            } else {
                binding.tvBonusToken.visibility = View.VISIBLE
                binding.ivToken.visibility = View.VISIBLE

                binding.tvBonusToken.text = binding.root.context.getString(
                    R.string.bonus_token_using_nfc,
                    item.bonusTokenValue
                )
            }
            // When the checked state changes, this fires the listener set in createViewHolder, so
            // toggleSelection may be called during binding with the row's held item.
            binding.cbSelected.isChecked = item in selectedCategories
        }
    }

    override fun isForViewType(model: Any) = model is BonusCategoryItem

    /**
     * The casts assume isForViewType already matched, and a non-BonusCategoryItem throws
     * ClassCastException; rows count as the same item when their ids match.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any) =
        (oldItem as BonusCategoryItem).id == (newItem as BonusCategoryItem).id

    /**
     * description and bonusTokenValue are compared too, so a change only to them triggers
     * a rebind.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any) =
        with(oldItem as BonusCategoryItem) {
            newItem as BonusCategoryItem
            title == newItem.title && bonusValue == newItem.bonusValue && iconUrl == newItem.iconUrl &&
                description == newItem.description && bonusTokenValue == newItem.bonusTokenValue
        }

    companion object {
        /**
         * These payload values are matched in bindBinding with payloads.contains.
         */
        const val PAYLOAD_ENABLE = "payloadEnable"
        const val PAYLOAD_DISABLE = "payloadDisable"
    }
}
