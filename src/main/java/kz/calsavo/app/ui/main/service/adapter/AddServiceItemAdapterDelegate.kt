/*
 * Supplies the list row that offers to add a service. It inflates item_add_service, claims
 * AddServiceItem models, and sends a tap anywhere on the row to the callback it was given.
 */
package kz.calsavo.app.ui.main.service.adapter

import android.view.ViewGroup

import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ExtensionViewHolder
import kz.calsavo.app.core.adapter.LayoutItemDelegate
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.ui.main.service.AddServiceItem

class AddServiceItemAdapterDelegate(
    private val onClickListener: () -> Unit
) : LayoutItemDelegate<AddServiceItem>(R.layout.item_add_service) {

    override fun isForViewType(model: Any): Boolean {
        return model is AddServiceItem
    }

    override fun createViewHolder(parent: ViewGroup): ExtensionViewHolder<AddServiceItem> {
        val viewHolder = super.createViewHolder(parent)

        // The listener is attached once, when the holder is created, because the row shows no item
        // data; every reuse of the holder calls the same callback.
        viewHolder.itemView.setSafeOnClickListener {
            onClickListener.invoke()
        }

        return viewHolder
    }

    /**
     * Any two compared items count as the same item with unchanged content.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return true
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return true
    }
}
