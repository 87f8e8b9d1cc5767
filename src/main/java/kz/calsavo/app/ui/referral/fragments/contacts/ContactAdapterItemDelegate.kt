/*
 * Shows a SelectableContact row with name, phone and checkbox in a delegate-based list adapter,
 * and reports row clicks to the listener. Rows with the same class and contact name count as the
 * same item. When only the selection flag changes, getChangePayload returns the new Boolean, and
 * bindBinding then updates just the checkbox instead of rebinding every view.
 */
package kz.calsavo.app.ui.referral.fragments.contacts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.core.adapter.ViewBindingViewHolder
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.databinding.ItemChooseContactBinding

class ContactAdapterItemDelegate(
    private val listener: (SelectableContact) -> Unit
) : ViewBindingLayoutItemDelegate<ItemChooseContactBinding, SelectableContact>(
    layoutRes = R.layout.item_choose_contact
) {
    override fun createViewHolder(parent: ViewGroup): ViewBindingViewHolder<ItemChooseContactBinding, SelectableContact> {
        val holder = super.createViewHolder(parent)
        // holdItem is read when the click happens, not when the listener is set, so a recycled
        // holder reports the item it shows now. Nothing is called while it is null.
        holder.itemView.setSafeOnClickListener {
            holder.holdItem?.let { listener(it) }
        }
        return holder
    }

    override fun createBinding(parent: ViewGroup): ItemChooseContactBinding =
        ItemChooseContactBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun getBinding(itemView: View): ItemChooseContactBinding =
        ItemChooseContactBinding.bind(itemView)

    override fun bindBinding(
        position: Int,
        item: SelectableContact,
        binding: ItemChooseContactBinding,
        payloads: List<Any>
    ) {
        if (payloads.isNotEmpty()) {
            // Only the first payload is read, and it is cast to Boolean to match what
            // getChangePayload returns.
            val isSelectedPayload = payloads.first() as Boolean
            binding.checkBox.isChecked = isSelectedPayload
        } else {
            binding.tvName.text = item.contact.name
            binding.tvPhone.text = item.contact.phone
            binding.checkBox.isChecked = item.isSelected
        }
    }

    override fun isForViewType(model: Any): Boolean = model is SelectableContact

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        oldItem is SelectableContact && newItem is SelectableContact && newItem::class.java == oldItem::class.java && oldItem.contact.name == newItem.contact.name

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

    override fun getChangePayload(oldItem: Any, newItem: Any): Any? {
        oldItem as SelectableContact
        newItem as SelectableContact
        // Example: old isSelected false, new true, same contact gives payload true. If the contact
        // also differs, null is returned and the row is fully rebound.
        return if (oldItem.isSelected != newItem.isSelected && oldItem.contact == newItem.contact) newItem.isSelected else null
    }
}
