/*
 * Renders one detail row in the confirmation-field layout: a title and a value, with an optional
 * remote icon. DetailItem models are routed here, diffed by their detail object, and bound so that
 * a row with an empty logo ends up without an icon.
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

class ConfirmDetailItemAdapterDelegate : ViewBindingLayoutItemDelegate<ItemConfirmationFieldBinding, ConfirmItem.DetailItem>(R.layout.item_confirmation_field) {
    override fun isForViewType(model: Any): Boolean {
        return model is ConfirmItem.DetailItem
    }


    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Identity compares the whole detail with equals, so two details that are not equal count
        // as different items rather than as updated contents of one row.
        return oldItem is ConfirmItem.DetailItem
                && newItem is ConfirmItem.DetailItem
                && oldItem::class.java == newItem::class.java
                && oldItem.detail == newItem.detail
    }

    override fun bindBinding(
        position: Int,
        item: ConfirmItem.DetailItem,
        binding: ItemConfirmationFieldBinding,
        payloads: List<Any>,
    ) = with(binding) {
        item.detail.run {
            binding.title.text = this.title
            binding.value.text = this.value

            // A non-empty logo goes through fixThemedImageUrl and is loaded by Glide at 18 dp, and
            // the callback sets it as the value's start drawable.
            if (logo.isNotEmpty()) {
                Glide.with(binding.root.context)
                    .asDrawable()
                    .override(18f.dpToPx(root.context))
                    .setDrawable(logo.fixThemedImageUrl()) { drawable ->
                        binding.value.setStartDrawable(drawable)
                    }
            } else {
                // Clears any icon left by an earlier row that was bound to this recycled view.
                binding.value.setStartDrawable(null)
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
