/*
 * Renders a confirmation row whose title comes from a string resource and whose value is text,
 * with an optional remote icon, in the confirmation-field layout. Diffing keys rows by their value
 * text, and equality decides whether a matched row needs rebinding.
 */
package kz.calsavo.app.ui.main.payments.makePayment.confirmation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.Glide

import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.core.extension.dpToPx
import kz.calsavo.app.core.extension.setDrawable
import kz.calsavo.app.core.extension.setStartDrawable
import kz.calsavo.app.core.utils.fixThemedImageUrl
import kz.calsavo.app.databinding.ItemConfirmationFieldBinding

class ConfirmInputDetailItemAdapterDelegate : ViewBindingLayoutItemDelegate<ItemConfirmationFieldBinding, ConfirmItem.InputDetailItem>(R.layout.item_confirmation_field) {
    override fun isForViewType(model: Any): Boolean {
        return model is ConfirmItem.InputDetailItem
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Two rows with the same value but different titles count as one item whose contents
        // changed, so the diff updates that row rather than replacing it.
        return oldItem is ConfirmItem.InputDetailItem
                && newItem is ConfirmItem.InputDetailItem
                && oldItem::class.java == newItem::class.java
                && oldItem.value == newItem.value
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }

    override fun bindBinding(
        position: Int,
        item: ConfirmItem.InputDetailItem,
        binding: ItemConfirmationFieldBinding,
        payloads: List<Any>,
    ) = with(binding) {
        // Running on the context lets getString, Glide.with and dpToPx use it directly.
        root.context.run {
            title.text = getString(item.titleRes)

            value.text = item.value

            // A null or empty logo skips the icon load and clears any earlier icon.
            if (item.logo.isNullOrEmpty()) {
                // Passing 0 in all four positions removes the start, top, end and bottom drawables
                // at once.
                value.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            } else {
                // The icon URL goes through fixThemedImageUrl and is loaded at 18 dp, and the
                // callback sets the result as the value's start drawable.
                Glide.with(this)
                    .asDrawable()
                    .override(18f.dpToPx(this))
                    .setDrawable(item.logo.fixThemedImageUrl()) { drawable ->
                        value.setStartDrawable(drawable)
                    }
            }
        }
    }

    override fun createBinding(parent: ViewGroup): ItemConfirmationFieldBinding {
        return ItemConfirmationFieldBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun getBinding(itemView: View): ItemConfirmationFieldBinding {
        return ItemConfirmationFieldBinding.bind(itemView)
    }
}
