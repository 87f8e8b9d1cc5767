package kz.calsavo.app.core.platform.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.databinding.ItemLabelBinding

/**
 * Shows a [LabelItem] as a section title row.
 */
class LabelItemDelegate : ViewBindingLayoutItemDelegate<ItemLabelBinding, LabelItem>(R.layout.item_label) {

    override fun createBinding(parent: ViewGroup): ItemLabelBinding =
        ItemLabelBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun getBinding(itemView: View): ItemLabelBinding = ItemLabelBinding.bind(itemView)

    override fun bindBinding(position: Int, item: LabelItem, binding: ItemLabelBinding, payloads: List<Any>) {
        binding.labelTextView.setText(item.labelStringRes)
    }

    override fun isForViewType(model: Any): Boolean = model is LabelItem

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}
