/*
 * Binds split-bill participant rows, drawing the user's own entry differently from other contacts
 * and reporting user actions through three callbacks. Tapping a non-owner row toggles it in a
 * local set that decides the row's background tint, so the mark survives rebinding. The owner row
 * carries a switch whose state lives in includeOwner; binding reads that flag, and only a user
 * press changes it and notifies the caller.
 */
package kz.calsavo.app.ui.splitBill.prepare

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.core.adapter.ViewBindingViewHolder
import kz.calsavo.app.core.extension.formatPhoneNumber
import kz.calsavo.app.core.extension.loadIcon
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.utils.ColorUtils
import kz.calsavo.app.core.utils.StringUtils
import kz.calsavo.app.core.utils.StringUtils.empty
import kz.calsavo.app.databinding.ItemOwnerContactBinding

class ParticipantsItemDelegate(
    private val onSelected: (Contact) -> Unit,
    private val onSwitchOff: () -> Unit,
    private val onAmountChange: (Contact) -> Unit,
) : ViewBindingLayoutItemDelegate<ItemOwnerContactBinding, Contact>(R.layout.item_owner_contact) {
    /**
     * Contacts the user has marked by tapping; membership uses data-class equality, so a contact
     * whose fields no longer equal the stored one counts as unmarked.
     */
    private val contactsToDelete: HashSet<Contact> = hashSetOf()
    /**
     * Whether the owner's share is counted; starts true and is flipped only by a pressed switch.
     */
    private var includeOwner: Boolean = true
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem is Contact && newItem is Contact && oldItem.name == newItem.name && oldItem.amount == newItem.amount
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

    override fun createViewHolder(
        parent: ViewGroup
    ): ViewBindingViewHolder<ItemOwnerContactBinding, Contact> {
        val holder = super.createViewHolder(parent)
        // Owner rows ignore taps; for other rows the callback runs first, then the mark is toggled
        // and the background repainted at once instead of waiting for a rebind.
        holder.binding.root.setSafeOnClickListener {
            holder.holdItem?.let {
                if (!it.owner) {
                    onSelected(it)
                    checkContact(it)
                    holder.itemView.setBackgroundColor(it)
                }
            }
        }

        holder.binding.amountChangeButton.setOnClickListener {
            holder.holdItem?.let {
                onAmountChange(it)
            }
        }

        // The isPressed check skips changes made by code, such as bindContactOwnerViewHolder
        // setting isChecked on a recycled row, so only a real press toggles includeOwner and calls
        // onSwitchOff; the switch label then shows the owner's amount or becomes empty.
        holder.binding.includeOwnerSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                includeOwner = isChecked
                onSwitchOff()
                holder.holdItem?.let {
                    holder.binding.includeOwnerSwitch.text = if (includeOwner) {
                        it.amount.toString()
                    } else String.empty()
                }
            }
        }
        return holder
    }

    override fun isForViewType(model: Any): Boolean = model is Contact

    override fun createBinding(parent: ViewGroup): ItemOwnerContactBinding =
        ItemOwnerContactBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

    override fun getBinding(itemView: View): ItemOwnerContactBinding =
        ItemOwnerContactBinding.bind(itemView)

    override fun bindBinding(
        position: Int,
        item: Contact,
        binding: ItemOwnerContactBinding,
        payloads: List<Any>
    ) {
        // Each branch sets the visibility of the switch, the amount button and the amount value,
        // because a recycled view may last have shown the other kind of row.
        if (item.owner) {
            bindContactOwnerViewHolder(binding, item)
        } else {
            bindContactViewHolder(binding, item)
        }
    }


    /**
     * Works as a toggle: a second tap on the same contact removes it again.
     */
    private fun checkContact(contact: Contact) {
        if (contactsToDelete.contains(contact)) contactsToDelete.remove(contact)
        else contactsToDelete.add(contact)
    }

    private fun bindContactViewHolder(binding: ItemOwnerContactBinding, contact: Contact) {
        binding.includeOwnerSwitch.visibility = View.GONE
        binding.amountChangeButton.visibility = View.VISIBLE
        binding.amountValue.visibility = View.VISIBLE
        binding.ownerName.text = contact.name?.toString().orEmpty()
        binding.ownerPhone.text = contact.phoneNumber.formatPhoneNumber()
        binding.amountValue.text = contact.amount.toString()

        binding.root.setBackgroundColor(contact)
        binding.showAvatarIcon(contact)
    }

    private fun bindContactOwnerViewHolder(binding: ItemOwnerContactBinding, contact: Contact) {
        binding.amountChangeButton.visibility = View.GONE
        binding.amountValue.visibility = View.GONE
        binding.includeOwnerSwitch.visibility = View.VISIBLE
        binding.ownerName.text = binding.root.context.getString(R.string.you)
        binding.includeOwnerSwitch.text = if (includeOwner) {
            contact.amount.toString()
        } else String.empty()
        binding.includeOwnerSwitch.isChecked = includeOwner
        binding.ownerPhone.text = contact.phoneNumber.formatPhoneNumber()
        binding.root.setBackgroundColor(contact)
        binding.showAvatarIcon(contact)
    }

    /**
     * A named contact gets its initials over a color from ColorUtils.getAvatarColor; a nameless
     * one gets empty text and a blank ColorDrawable, clearing whatever a recycled row showed.
     */
    private fun ItemOwnerContactBinding.showAvatarIcon(contact: Contact) {
        contact.name?.let {
            val initials = StringUtils.getInitials(it)
            avatarText.text = initials
            icon.loadIcon(ColorDrawable(ColorUtils.getAvatarColor(it)))
        }
        if (contact.name == null) {
            avatarText.text = String.empty()
            icon.loadIcon(ColorDrawable())
        }
    }

    /**
     * Marked contacts get the cyan tint, all others the gray background; used both on bind and on
     * tap so the two paths agree.
     */
    private fun View.setBackgroundColor(contact: Contact) {
        setBackgroundColor(
            ContextCompat.getColor(
                context,
                if (contactsToDelete.contains(contact)) R.color.tenOpacityCyanDark else R.color.kit_color_background_gray
            )
        )
    }
}
