/*
 * Renders one title-and-text row in which the pair's first value is a string resource id used as
 * the title and the second value is shown as-is beneath it.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.goldenCrown.edit.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.databinding.ItemGoldenCrownTemplateDetailsBinding

class GoldenCrownTemplateDetailsAdapterDelegate  :
    ViewBindingLayoutItemDelegate<ItemGoldenCrownTemplateDetailsBinding,
            Pair<Int, String>>(
        R.layout.item_golden_crown_template_details) {

    /**
     * Matches any Pair, whatever its element types; bindBinding then reads the first element as a
     * string resource id.
     */
    override fun isForViewType(model: Any) = model is Pair<*, *>

    /**
     * Identity compares both the resource id and the text, so a row whose text changed counts as a
     * different item rather than an update.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        (oldItem as Pair<*, *>).first == (newItem as Pair<*, *>).first &&
                oldItem.second == newItem.second

    override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem

    override fun createBinding(parent: ViewGroup) =
        ItemGoldenCrownTemplateDetailsBinding.inflate(LayoutInflater.from(parent.context),
            parent, false)

    override fun getBinding(itemView: View) = ItemGoldenCrownTemplateDetailsBinding.bind(
        itemView)

    override fun bindBinding(
        position: Int,
        item: Pair<Int, String>,
        binding: ItemGoldenCrownTemplateDetailsBinding,
        payloads: List<Any>
    ) {
        val context = binding.root.context
        binding.tvTitle.text = context.getString(item.first)
        binding.tvText.text = item.second
    }


}
