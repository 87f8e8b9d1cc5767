/*
 * Shows ColorItem entries as list rows: the delegate claims any ColorItem model, inflates or binds
 * the item layout, and fills each row with the item's name and its color as the row background.
 * The diff callbacks compare items by name only. Names starting with "White" get a contrasting
 * backdrop.
 */
package kz.calsavo.app.ui.forte_ui_kit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.databinding.ItemColorBinding

class ColorAdapterDelegate : ViewBindingLayoutItemDelegate<ItemColorBinding, ColorItem>(R.layout.item_color) {
    /**
     * Only the name is compared, so an item whose color changed but whose name did not counts as
     * unchanged and is not rebound. Either cast throws ClassCastException if its argument is not a
     * ColorItem.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
        (oldItem as ColorItem).name == (newItem as ColorItem).name

    /**
     * Identity is also the name, so two entries with equal names are treated as the same item.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        (oldItem as ColorItem).name == (newItem as ColorItem).name

    override fun createBinding(parent: ViewGroup): ItemColorBinding =
        ItemColorBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun bindBinding(
        position: Int,
        item: ColorItem,
        binding: ItemColorBinding,
        payloads: List<Any>
    ) {
        binding.name.text = item.name
        // item.color is a color resource id, resolved here through the container's context rather
        // than used as a raw ARGB value.
        binding.container.setBackgroundColor(
            ContextCompat.getColor(binding.container.context, item.color)
        )
        // White swatches get a blue backdrop so they stay visible
        if (item.name.startsWith("White")) {
            binding.background.setBackgroundColor(
                ContextCompat.getColor(binding.background.context, kz.calsavo.app.ui.forte_ui_kit.R.color.blue_500)
            )
        } else {
            // The prefix check is case-sensitive, so "White 100" gets the blue backdrop while
            // "white" falls through to this white one.
            binding.background.setBackgroundColor(
                ContextCompat.getColor(binding.background.context, R.color.white)
            )
        }
    }

    /**
     * Binds to an already inflated row view instead of inflating a new one.
     */
    override fun getBinding(itemView: View): ItemColorBinding = ItemColorBinding.bind(itemView)

    override fun isForViewType(model: Any): Boolean = model is ColorItem
}
