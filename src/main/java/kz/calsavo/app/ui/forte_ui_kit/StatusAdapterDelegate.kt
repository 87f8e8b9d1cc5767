/*
 * Draws one status row per StatusItem: the title goes into one text view, and a second view gets a
 * background tint and text color chosen by matching the exact title. Solid variants set a status
 * color tint and restore the view's original text colors; transparent variants set a separate tint
 * plus an explicit status text color. Both diff callbacks use the title as identity and as
 * content.
 */
package kz.calsavo.app.ui.forte_ui_kit

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.databinding.ItemTextviewStatusBinding

class StatusAdapterDelegate : ViewBindingLayoutItemDelegate<ItemTextviewStatusBinding, StatusItem>(R.layout.item_textview_status) {

    override fun createBinding(parent: ViewGroup): ItemTextviewStatusBinding =
        ItemTextviewStatusBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun getBinding(itemView: View): ItemTextviewStatusBinding = ItemTextviewStatusBinding.bind(itemView)

    override fun bindBinding(position: Int, item: StatusItem, binding: ItemTextviewStatusBinding, payloads: List<Any>) {
        with(binding) {
            statusTitle.text = item.title
            // On the first bind of each view, its layout-defined text colors are cached in the
            // tag, so a Solid item shown after a Transparent one can restore them; otherwise the
            // explicit color set by a Transparent branch would stay.
            if (statusText.tag == null) statusText.tag = statusText.textColors
            with(statusText) {
                // Matching is exact and case-sensitive; a title with no branch sets nothing here,
                // so the view keeps the tint and text color of the item it showed before, for
                // example a reused "Transparent Done" row keeps that row's colors.
                when(item.title) {
                    "Solid Done" -> {
                        this.backgroundTintList = ContextCompat.getColorStateList(this.context, R.color.additional_green_500)
                        this.setTextColor(this.tag as ColorStateList)
                    }
                    "Solid Pending" -> {
                        this.backgroundTintList = ContextCompat.getColorStateList(this.context, R.color.additional_orange_500)
                        this.setTextColor(this.tag as ColorStateList)
                    }
                    "Solid Cancelled" -> {
                        this.backgroundTintList = ContextCompat.getColorStateList(this.context, R.color.additional_red_500)
                        this.setTextColor(this.tag as ColorStateList)
                    }
                    "Solid Return" -> {
                        this.backgroundTintList = ContextCompat.getColorStateList(this.context, R.color.additional_purple_500)
                        this.setTextColor(this.tag as ColorStateList)
                    }
                    "Solid Waiting" -> {
                        this.backgroundTintList = ContextCompat.getColorStateList(this.context, R.color.grey_500)
                        this.setTextColor(this.tag as ColorStateList)
                    }

                    "Transparent Done" -> {
                        this.backgroundTintList = ContextCompat.getColorStateList(this.context, R.color.status_done_transparent)
                        this.setTextColor(ContextCompat.getColor(this.context, R.color.additional_green_500))
                    }

                    "Transparent Pending" -> {
                        this.backgroundTintList = ContextCompat.getColorStateList(this.context, R.color.status_pending_transparent)
                        this.setTextColor(ContextCompat.getColor(this.context, R.color.additional_orange_500))
                    }

                    "Transparent Cancelled" -> {
                        this.backgroundTintList = ContextCompat.getColorStateList(this.context, R.color.status_cancelled_transparent)
                        this.setTextColor(ContextCompat.getColor(this.context, R.color.additional_red_500))
                    }

                    "Transparent Waiting" -> {
                        this.backgroundTintList = ContextCompat.getColorStateList(this.context, R.color.status_waiting_transparent)
                        this.setTextColor(ContextCompat.getColor(this.context, R.color.status_waiting_transparent_text))
                    }

                    "Transparent Return" -> {
                        this.backgroundTintList = ContextCompat.getColorStateList(this.context, R.color.status_return_transparent)
                        this.setTextColor(ContextCompat.getColor(this.context, R.color.additional_purple_500))
                    }
                }
            }
        }
    }

    /**
     * Routes only StatusItem models here; the casts in the two callbacks below throw
     * ClassCastException for any other type.
     */
    override fun isForViewType(model: Any): Boolean = model is StatusItem

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as StatusItem).title == (newItem as StatusItem).title
    }

    /**
     * Identity is the title alone, so two items with equal titles count as the same row; because
     * contents compare the same field, a row matched by identity is never seen as changed.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as StatusItem).title == (newItem as StatusItem).title
    }
}
