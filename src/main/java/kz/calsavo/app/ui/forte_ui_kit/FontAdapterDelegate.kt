/*
 * Renders FontItem rows by inflating item_font and styling its four text views with the item's
 * text appearance. isForViewType routes only FontItem models here, which is what keeps the casts
 * in the diff callbacks from failing.
 */
package kz.calsavo.app.ui.forte_ui_kit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.databinding.ItemFontBinding

class FontAdapterDelegate: ViewBindingLayoutItemDelegate<ItemFontBinding, FontItem>(kz.calsavo.app.R.layout.item_font) {

    override fun createBinding(parent: ViewGroup): ItemFontBinding {
        return ItemFontBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun getBinding(itemView: View): ItemFontBinding {
        return ItemFontBinding.bind(itemView)
    }

    override fun bindBinding(
        position: Int,
        item: FontItem,
        binding: ItemFontBinding,
        payloads: List<Any>
    ) {
        binding.name.text = item.name
        binding.fontSize.text = item.fontSize
        binding.fontWeight.text = item.fontWeight
        // The same style goes on all four views. The text view only gets the appearance, so its
        // content stays whatever the layout provides.
        binding.name.setTextAppearance(item.style)
        binding.fontSize.setTextAppearance(item.style)
        binding.fontWeight.setTextAppearance(item.style)
        binding.text.setTextAppearance(item.style)
    }

    override fun isForViewType(model: Any): Boolean = model is FontItem

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as FontItem).name == (newItem as FontItem).name
    }

    /**
     * Names act as row identity, so fonts in one list need distinct names.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as FontItem).name == (newItem as FontItem).name
    }
}
