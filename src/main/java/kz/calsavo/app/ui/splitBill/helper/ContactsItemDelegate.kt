/*
 * Binds SelectableContact rows in a list adapter and reports row taps through onContactClick.
 * Items are matched by name and phone and compared in full for content. bindView applies a Boolean
 * payload by updating only the checkbox, instead of redrawing the text and avatar.
 */
package kz.calsavo.app.ui.splitBill.helper

import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ExtensionViewHolder
import kz.calsavo.app.core.adapter.LayoutItemDelegate
import kz.calsavo.app.core.extension.formatPhoneNumber
import kz.calsavo.app.core.extension.load
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.databinding.ItemSelectContactBinding
import kz.calsavo.app.ui.splitBill.prepare.Contact

class ContactsItemDelegate(private val onContactClick: (Contact) -> Unit) :
    LayoutItemDelegate<SelectableContact>(R.layout.item_select_contact) {

    override fun createViewHolder(parent: ViewGroup): ExtensionViewHolder<SelectableContact> {
        return super.createViewHolder(parent).apply {
            itemView.setSafeOnClickListener {
                // holdItem is read at tap time, so the click reports whatever item the recycled
                // view currently holds; when it is null the callback is skipped.
                holdItem?.run {
                    onContactClick.invoke(contact)
                }
            }
        }
    }

    override fun isForViewType(model: Any): Boolean = model is SelectableContact

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is SelectableContact && newItem is SelectableContact) {
            // Identity is name plus phone, so toggling selection keeps the same item and lets the
            // payload path run.
            oldItem.contact.name == newItem.contact.name && oldItem.contact.phoneNumber == newItem.contact.phoneNumber
        } else false
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any)
            : Boolean {
        // Data class equality includes isSelected, so a selection change counts as changed
        // content.
        return oldItem == newItem
    }

    // Only a change of the selection state is delivered as a partial update payload
    override fun getChangePayload(oldItem: Any, newItem: Any): Any? {
        oldItem as SelectableContact
        newItem as SelectableContact
        return if (oldItem.isSelected != newItem.isSelected) newItem.isSelected
        else null
    }

    override fun bindView(
        position: Int,
        item: SelectableContact,
        holder: ExtensionViewHolder<SelectableContact>,
        payloads: List<Any>
    ) {
        super.bindView(position, item, holder, payloads)
        val binding = ItemSelectContactBinding.bind(holder.itemView)
        // Payload path, e.g. false to true checks the box without touching name, phone or image.
        if (payloads.isNotEmpty()) {
            val isSelected = payloads.first() as Boolean
            binding.selectContact.isChecked = isSelected
        } else {
            with(item.contact) {
                binding.contactName.text = name?.toString().orEmpty()
                binding.phoneNumber.text = phoneNumber.formatPhoneNumber()
                binding.selectContact.show()
                binding.selectContact.isChecked = item.isSelected
                // Reset to the default avatar first, so a recycled view never keeps another
                // contact's photo when imageUrl is null.
                binding.contactImg.setImageDrawable(
                    AppCompatResources.getDrawable(holder.itemView.context, R.drawable.ic_avatar)
                )
                imageUrl?.let { binding.contactImg.load(it, R.drawable.ic_avatar) }
            }
        }
    }
}
