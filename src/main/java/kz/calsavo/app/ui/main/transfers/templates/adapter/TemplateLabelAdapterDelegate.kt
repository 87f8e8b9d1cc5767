/*
 * Renders the heading rows of the templates list. It matches LabelItem models, inflates or
 * reattaches an ItemTransferLabelBinding for item_transfer_label, and sets the heading text from
 * the item's string resource id.
 */
package kz.calsavo.app.ui.main.transfers.templates.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.databinding.ItemTransferLabelBinding

class TemplateLabelAdapterDelegate :
    ViewBindingLayoutItemDelegate<ItemTransferLabelBinding, TransferTemplateItem.LabelItem>(R.layout.item_transfer_label) {

    override fun createBinding(parent: ViewGroup): ItemTransferLabelBinding =
        ItemTransferLabelBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    /**
     * Binds a view that already holds the layout instead of inflating a new one.
     */
    override fun getBinding(itemView: View): ItemTransferLabelBinding =
        ItemTransferLabelBinding.bind(itemView)

    override fun bindBinding(
        position: Int,
        item: TransferTemplateItem.LabelItem,
        binding: ItemTransferLabelBinding,
        payloads: List<Any>,
    ) {
        binding.textLabel.setText(item.labelResId)
    }

    public override fun isForViewType(model: Any): Boolean =
        model is TransferTemplateItem.LabelItem

    public override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
        oldItem == newItem

    /**
     * Unlike the loading and error rows, identity also needs equal labelResId. LabelItem(1) and
     * LabelItem(2) are different items. Two LabelItem(1) values are the same item, and as equal
     * data-class instances they also have equal contents.
     */
    public override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        oldItem is TransferTemplateItem.LabelItem &&
                newItem is TransferTemplateItem.LabelItem &&
                oldItem.javaClass == newItem.javaClass &&
                oldItem.labelResId == newItem.labelResId
}
