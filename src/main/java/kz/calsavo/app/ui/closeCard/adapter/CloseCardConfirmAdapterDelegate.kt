/*
 * Draws one label-and-value row of the card-closing confirmation list. CloseCardConfirmData pairs
 * a string resource for the label with ready-made value text. createBinding inflates a new row,
 * getBinding wraps an existing view, and bindBinding fills both text fields. isForViewType claims
 * only CloseCardConfirmData models, and the diff callbacks treat any two such rows as the same
 * item, so updates come through as content changes.
 */
package kz.calsavo.app.ui.closeCard.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.databinding.ItemCloseCardConfirmBinding

class CloseCardConfirmAdapterDelegate : ViewBindingLayoutItemDelegate<ItemCloseCardConfirmBinding, CloseCardConfirmAdapterDelegate.CloseCardConfirmData>(R.layout.item_close_card_confirm) {

    data class CloseCardConfirmData(
        @StringRes val description: Int,
        val value: String
    )

    @SuppressLint("SetTextI18n")
    override fun bindBinding(
        position: Int,
        item: CloseCardConfirmData,
        binding: ItemCloseCardConfirmBinding,
        payloads: List<Any>
    ) {
        /**
         * The description is a resource id, resolved to text by setText(Int); the value is already
         * a string.
         */
        binding.description.setText(item.description)
        binding.value.setText(item.value)
    }

    override fun getBinding(itemView: View): ItemCloseCardConfirmBinding {
        return ItemCloseCardConfirmBinding.bind(itemView)
    }

    override fun createBinding(parent: ViewGroup): ItemCloseCardConfirmBinding {
        // attachToRoot is false because the list attaches the row view itself.
        return ItemCloseCardConfirmBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun isForViewType(model: Any): Boolean {
        return model is CloseCardConfirmData
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Both casts assume each item is CloseCardConfirmData; any other model type throws
        // ClassCastException here.
        oldItem as CloseCardConfirmData
        newItem as CloseCardConfirmData
        // Data-class equality compares both the label id and the value, so the same label with
        // "100" changed to "0" counts as changed, and the row is rebound.
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Identity is judged by type alone, so any two confirm rows match, and an edit is handled
        // as a content change rather than a remove and insert.
        return oldItem is CloseCardConfirmData && newItem is CloseCardConfirmData
    }
}
