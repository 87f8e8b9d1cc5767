/*
 * Shows contacts as rows labelled with each contact's name and reports a tap on a row to the
 * supplied callback. The click listener is attached once per view holder when it is created, and
 * it reads the holder's item at click time rather than capturing one, so a reused holder reports
 * its current contact.
 */
package kz.calsavo.app.ui.referral.fragments.contacts

import android.view.ViewGroup
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ExtensionViewHolder
import kz.calsavo.app.core.adapter.LayoutItemDelegate
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.databinding.ItemGiftSelectedContactBinding

class SelectedContactItemDelegate(
    private val onContactClick: (Contact) -> Unit
) : LayoutItemDelegate<Contact>(R.layout.item_gift_selected_contact) {

    override fun createViewHolder(parent: ViewGroup): ExtensionViewHolder<Contact> {
        val holder = super.createViewHolder(parent)

        holder.itemView.setSafeOnClickListener {
            // No callback fires while the holder has no item.
            holder.holdItem?.let { onContactClick(it) }
        }

        return holder
    }

    override fun bindView(position: Int, item: Contact, holder: ExtensionViewHolder<Contact>, payloads: List<Any>) {
        super.bindView(position, item, holder, payloads)
        with(ItemGiftSelectedContactBinding.bind(holder.itemView)) {
            label.setText(item.name)
        }
    }

    override fun isForViewType(model: Any): Boolean = model is Contact

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (oldItem is Contact && newItem is Contact) {
            // Identity is name plus phone, so two entries sharing both count as one row.
            return oldItem.name == newItem.name && oldItem.phone == newItem.phone
        }
        return false
    }
}
