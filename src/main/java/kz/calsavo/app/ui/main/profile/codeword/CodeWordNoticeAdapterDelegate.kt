/*
 * Binds a NoticeItem into the item_code_word_text row. The row shows a header, an icon chosen by
 * the item type, and up to three notice lines, with the third line hidden when the list has fewer
 * than three entries. Both item identity and content are compared with data-class equality.
 */
package kz.calsavo.app.ui.main.profile.codeword

import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ExtensionViewHolder
import kz.calsavo.app.core.adapter.LayoutItemDelegate
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.databinding.ItemCodeWordTextBinding

class CodeWordNoticeAdapterDelegate : LayoutItemDelegate<NoticeItem>(R.layout.item_code_word_text) {

    override fun bindView(
        position: Int,
        item: NoticeItem,
        holder: ExtensionViewHolder<NoticeItem>,
        payloads: List<Any>
    ) {
        super.bindView(position, item, holder, payloads)
        val binding = ItemCodeWordTextBinding.bind(holder.itemView)

        binding.noticeHeader.setText(item.noticeHeader)
        // Capped at 3 because the layout has three text slots. A list of 5 shows only its first 3
        // entries.
        val listSize = if (item.noticeList.size > 3) 3 else item.noticeList.size

        val headerIcon = if ((item.itemType == NoticeItemType.CHECK)) {
            R.drawable.ic_notice_circle_selected_cyan
        } else {
            R.drawable.ic_notice_circle_exclamation_cyan
        }

        binding.noticeHeaderIcon.setImageResource(headerIcon)
        // Indices 0 and 1 are read without a check, so noticeList needs at least two entries or
        // this throws IndexOutOfBoundsException.
        binding.noticeText1.setText(item.noticeList[0])
        binding.noticeText2.setText(item.noticeList[1])
        // With 2 entries, listSize is 2 and the third row is hidden. With 3 or more, the third
        // text is set.
        if (listSize < 3) binding.noticeLayout3.hide() else binding.noticeText3.setText(item.noticeList[2])
    }

    override fun isForViewType(model: Any): Boolean = model is NoticeItem
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        (oldItem as NoticeItem) == newItem as NoticeItem

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as NoticeItem) == newItem as NoticeItem
    }
}
