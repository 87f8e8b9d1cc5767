/*
 * Renders a section card that lists title/value pairs from one DetailsItem in up to eight fixed
 * lines. bindBinding drops pairs whose value is null or blank, fills the lines in order and hides
 * the lines left over. Diffing treats sections with equal detail lists as the same item.
 */
package kz.calsavo.app.ui.main.payments.makePayment.confirmation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.extension.showOrHide
import kz.calsavo.app.databinding.ItemSectionConfirmBinding

class ConfirmDetailsItemAdapterDelegate : ViewBindingLayoutItemDelegate<ItemSectionConfirmBinding, ConfirmItem.DetailsItem>(R.layout.item_section_confirm) {
    override fun isForViewType(model: Any): Boolean {
        return model is ConfirmItem.DetailsItem
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem is ConfirmItem.DetailsItem
                && newItem is ConfirmItem.DetailsItem
                && oldItem::class.java == newItem::class.java
                && oldItem.details == newItem.details
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }

    override fun bindBinding(
        position: Int,
        item: ConfirmItem.DetailsItem,
        binding: ItemSectionConfirmBinding,
        payloads: List<Any>,
    ) = with(binding) {
        // Order matters: the n-th kept detail goes into the n-th line, and any detail after the
        // eighth is not shown.
        val lineList = listOf(
            line1,
            line2,
            line3,
            line4,
            line5,
            line6,
            line7,
            line8,
        )

        // Example: values A, blank, null and B keep two entries, so line1 and line2 show and line3
        // to line8 hide.
        val actualDetails = item.details.filter { !it.value.isNullOrBlank() }

        // Every line is set on each bind, because a recycled view may still carry text and
        // visibility from a larger section.
        lineList.forEachIndexed { index, lineBinding ->
            if (index < actualDetails.size) {
                lineBinding.root.show()
                lineBinding.describeTV.text = actualDetails[index].title
                lineBinding.valueTV.text = actualDetails[index].value

                // The divider shows only between filled lines, so the last filled line has none.
                lineBinding.divider.showOrHide(index < actualDetails.size - 1, true)
            } else {
                lineBinding.root.hide()
            }
        }
    }

    override fun createBinding(parent: ViewGroup): ItemSectionConfirmBinding {
        return ItemSectionConfirmBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun getBinding(itemView: View): ItemSectionConfirmBinding {
        return ItemSectionConfirmBinding.bind(itemView)
    }
}
