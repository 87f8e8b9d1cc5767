/*
 * Renders Label items in a list through view binding: the delegate claims any Label model,
 * inflates or rebinds the row, and sets the row's title text.
 */
package kz.calsavo.app.ui.referral.fragments.contacts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.databinding.ItemChooseContactLabelBinding

class LabelAdapterItemDelegate :
    ViewBindingLayoutItemDelegate<ItemChooseContactLabelBinding, Label>(R.layout.item_choose_contact_label) {

    override fun createBinding(parent: ViewGroup): ItemChooseContactLabelBinding =
        ItemChooseContactLabelBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun getBinding(itemView: View): ItemChooseContactLabelBinding =
        ItemChooseContactLabelBinding.bind(itemView)

    override fun bindBinding(
        position: Int,
        item: Label,
        binding: ItemChooseContactLabelBinding,
        payloads: List<Any>
    ) = with(binding) {
        title.setText(item.title)
    }

    override fun isForViewType(model: Any): Boolean = model is Label

    /**
     * Content equality relies on Label's own equals, which decides whether a row must be rebound.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = when {
        // Two labels are the same row only when both their runtime class and title match, so equal
        // titles on different classes stay separate rows.
        oldItem is Label && newItem is Label -> oldItem::class == newItem::class && oldItem.title == newItem.title
        else -> false
    }
}
