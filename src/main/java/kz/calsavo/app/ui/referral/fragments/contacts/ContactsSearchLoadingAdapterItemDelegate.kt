/*
 * Draws the search-field placeholder for SearchLoading through the view-binding hooks.
 */
package kz.calsavo.app.ui.referral.fragments.contacts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.databinding.ItemChooseContactSearchLoadingBinding

/**
 * Placeholder for the search field while the contacts load; it has no data to bind.
 */
class ContactsSearchLoadingAdapterItemDelegate :
    ViewBindingLayoutItemDelegate<ItemChooseContactSearchLoadingBinding, SearchLoading>(R.layout.item_choose_contact_search_loading) {

    /**
     * The row is inflated unattached; parent gives the layout params only.
     */
    override fun createBinding(parent: ViewGroup): ItemChooseContactSearchLoadingBinding =
        ItemChooseContactSearchLoadingBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun getBinding(itemView: View): ItemChooseContactSearchLoadingBinding =
        ItemChooseContactSearchLoadingBinding.bind(itemView)

    override fun bindBinding(
        position: Int,
        item: SearchLoading,
        binding: ItemChooseContactSearchLoadingBinding,
        payloads: List<Any>
    ) = Unit

    override fun isForViewType(model: Any): Boolean = model is SearchLoading

    /**
     * Any two SearchLoading items are the same row with the same content, so replacing the loading
     * list keeps this row without a rebind.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        oldItem is SearchLoading && newItem is SearchLoading

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = true
}
