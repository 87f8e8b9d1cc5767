/*
 * Renders one chosen contact as a list row that shows only its name and forwards taps. Rows match
 * by name plus phone number, while contents match by full data-class equality, so a change in
 * amount or owner redraws a row without replacing it.
 */
package kz.calsavo.app.ui.splitBill.helper

import android.view.ViewGroup
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ExtensionViewHolder
import kz.calsavo.app.core.adapter.LayoutItemDelegate
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.databinding.ItemSelectedContactBinding
import kz.calsavo.app.ui.splitBill.prepare.Contact

class SelectedContactItemDelegate(
    private val onContactClick: (Contact) -> Unit,
) : LayoutItemDelegate<Contact>(R.layout.item_selected_contact) {
    override fun isForViewType(model: Any): Boolean {
        return model is Contact
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem is Contact && newItem is Contact && oldItem.name == newItem.name && oldItem.phoneNumber == newItem.phoneNumber
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

    override fun createViewHolder(parent: ViewGroup): ExtensionViewHolder<Contact> {
        val holder = super.createViewHolder(parent)
        // The listener is attached once per holder and reads holdItem at tap time, so a recycled
        // row reports the contact it currently shows; a holder with no item ignores the tap.
        holder.itemView.setSafeOnClickListener {
            holder.holdItem?.let(onContactClick)
        }
        return holder
    }

    override fun bindView(
        position: Int,
        item: Contact,
        holder: ExtensionViewHolder<Contact>,
        payloads: List<Any>,
    ) {
        super.bindView(position, item, holder, payloads)
        ItemSelectedContactBinding.bind(holder.itemView).apply {
            label.text = item.name?.toString().orEmpty()
        }
    }
}
