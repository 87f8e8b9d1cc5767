/*
 * Draws the contact-row placeholder for ContactLoading. It inflates or wraps the row through the
 * view-binding hooks.
 */
package kz.calsavo.app.ui.referral.fragments.contacts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.databinding.ItemChooseContactLoadingBinding

/**
 * Placeholder for a contact row (name, phone and checkbox placeholders) while the contacts load; it has no data to bind.
 */
class ContactsLoadingAdapterItemDelegate :
    ViewBindingLayoutItemDelegate<ItemChooseContactLoadingBinding, ContactLoading>(R.layout.item_choose_contact_loading) {

    /**
     * The row is inflated without being attached to parent.
     */
    override fun createBinding(parent: ViewGroup): ItemChooseContactLoadingBinding =
        ItemChooseContactLoadingBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun getBinding(itemView: View): ItemChooseContactLoadingBinding =
        ItemChooseContactLoadingBinding.bind(itemView)

    override fun bindBinding(
        position: Int,
        item: ContactLoading,
        binding: ItemChooseContactLoadingBinding,
        payloads: List<Any>
    ) = Unit

    override fun isForViewType(model: Any): Boolean = model is ContactLoading

    /**
     * Every ContactLoading counts as the same item with unchanged content, so swapping one
     * placeholder list for another triggers no rebinding of these rows.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        oldItem is ContactLoading && newItem is ContactLoading

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = true
}
