/*
 * Binds one collapsible benefit category in a list, showing its title and a bulleted benefits text
 * that is shown or hidden by the item's isExpanded flag. Taps on the title or arrow go to the
 * listener passed in the constructor, which is expected to supply a new item with the flag
 * flipped. The diff callbacks match items by title and, when only the expansion changed, send a
 * payload so the bind step just toggles visibility instead of rebuilding the text.
 */
package kz.calsavo.app.ui.auth.sign_up.select_product.adapter

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.core.extension.getDp
import kz.calsavo.app.core.extension.getThemeColor
import kz.calsavo.app.core.view.BulletSpanCompat
import kz.calsavo.app.databinding.ItemCardBenefitBinding
import kz.calsavo.app.ui.auth.sign_up.select_product.BenefitCategoryItem

class CardBenefitsAdapterDelegate(
    private val onCategoryClickListener: (BenefitCategoryItem) -> Unit
) : ViewBindingLayoutItemDelegate<ItemCardBenefitBinding, BenefitCategoryItem>(R.layout.item_card_benefit) {

    override fun isForViewType(model: Any) = model is BenefitCategoryItem

    /**
     * Title is the identity key, so two categories with the same title are treated as one row.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem is BenefitCategoryItem && newItem is BenefitCategoryItem &&
            oldItem.title == newItem.title
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem

    /**
     * Returns the expand payload whenever isExpanded differs, even if other fields changed too;
     * otherwise the base class decides.
     */
    override fun getChangePayload(oldItem: Any, newItem: Any): Any? {
        return if (oldItem is BenefitCategoryItem && newItem is BenefitCategoryItem &&
            oldItem.isExpanded != newItem.isExpanded) {
            PAYLOAD_EXPAND_STATE_CHANGED
        } else super.getChangePayload(oldItem, newItem)
    }

    override fun createBinding(parent: ViewGroup) = ItemCardBenefitBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
    )

    override fun getBinding(itemView: View) = ItemCardBenefitBinding.bind(itemView)

    override fun bindBinding(
        position: Int,
        item: BenefitCategoryItem,
        binding: ItemCardBenefitBinding,
        payloads: List<Any>
    ) {
        with(binding) {
            // Listeners are set on every bind, including payload binds, so they always capture the
            // newest item instance.
            titleTextView.setOnClickListener { onCategoryClickListener(item) }
            imageArrow.setOnClickListener { onCategoryClickListener(item) }
            // Only the first payload is checked; an empty list or any other payload leads to a
            // full rebind.
            if (payloads.isNotEmpty() && payloads.first() == PAYLOAD_EXPAND_STATE_CHANGED) {
                updateExpandedState(binding, item.isExpanded)
            } else {
                titleTextView.text = item.title
                benefitsTextView.text = createBulletList(root.context, item.benefits)
                updateExpandedState(binding, item.isExpanded)
            }
        }
    }

    private fun updateExpandedState(binding: ItemCardBenefitBinding, isExpanded: Boolean) {
        with(binding) {
            // The arrow turns 180 degrees to point the other way while expanded.
            imageArrow.rotation = if (isExpanded) 180F else 0F
            benefitsTextView.visibility = if (isExpanded) View.VISIBLE else View.GONE
            divider.visibility = if (isExpanded) View.VISIBLE else View.GONE
        }
    }

    /**
     * Builds one spanned line per string, joined by newlines; for example ["A", "B"] gives "A\nB"
     * with a bullet on each line, and an empty list gives empty text.
     */
    private fun createBulletList(context: Context, items: List<String>): CharSequence {
        val bulletColor = context.getThemeColor(R.attr.colorSecondary)
        val bulletRadius = 4.getDp()
        val gapWidth = 8.getDp()

        return SpannableStringBuilder().apply {
            val lastIndex = items.lastIndex
            items.forEachIndexed { index, string ->
                append(
                    SpannableString(string).apply {
                        setSpan(
                            BulletSpanCompat(bulletRadius, gapWidth, bulletColor),
                            0, string.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                )
                // No newline after the last entry, so the text ends without a blank trailing line.
                if (lastIndex != index) {
                    append('\n')
                }
            }
        }
    }

    /**
     * Private marker compared by equality in bindBinding and produced in getChangePayload.
     */
    private companion object {
        private const val PAYLOAD_EXPAND_STATE_CHANGED = "PAYLOAD_EXPAND_STATE_CHANGED"
    }

}
