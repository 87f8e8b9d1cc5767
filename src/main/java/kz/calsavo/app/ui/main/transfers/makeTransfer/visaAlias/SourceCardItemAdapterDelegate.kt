/*
 * Renders one selectable source card in a list and reports a tap by the card's id. Rows are
 * matched by id and redrawn when any field differs. The click listener is attached once when the
 * holder is created. It reads holdItem at tap time, so a reused holder reports the card it
 * currently shows. Every bind sets selection, background, icon, title, rate and card-number views
 * in full, so nothing from a previously bound card stays on screen.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.visaAlias

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ExtensionViewHolder
import kz.calsavo.app.core.adapter.LayoutItemDelegate
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.load
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.extension.showOrHide
import kz.calsavo.app.databinding.ItemCardInTransferBinding
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.entity.transfer.SourceCardItem

class SourceCardItemAdapterDelegate(
    private val listener: (String) -> Unit,
) : LayoutItemDelegate<SourceCardItem>(R.layout.item_card_in_transfer) {

    override fun isForViewType(model: Any): Boolean = model is SourceCardItem

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // These casts throw if either model is not a SourceCardItem.
        oldItem as SourceCardItem
        newItem as SourceCardItem
        // Identity is the id alone, so a card whose isSelected flips counts as the same row with
        // changed content.
        return oldItem.id == newItem.id
    }

    override fun createViewHolder(parent: ViewGroup): ExtensionViewHolder<SourceCardItem> {
        return super.createViewHolder(parent).apply {
            itemView.setSafeOnClickListener {
                // If holdItem is null the tap does nothing.
                holdItem?.let { listener(it.id) }
            }
        }
    }

    override fun bindView(
        position: Int,
        item: SourceCardItem,
        holder: ExtensionViewHolder<SourceCardItem>,
        payloads: List<Any>
    ) {
        super.bindView(position, item, holder, payloads)

        val binding = ItemCardInTransferBinding.bind(holder.itemView)

        binding.root.isSelected = item.isSelected
        binding.root.background = ContextCompat.getDrawable(
            binding.root.context,
            if (item.isSelected) R.drawable.visa_source_selected_background
            else R.drawable.main_product_eye_background
        )

        // A null or blank URL falls back to the bundled card image.
        if (item.iconUrl.isNullOrBlank()) {
            binding.cardIv.setImageResource(R.drawable.main_card_test)
        } else {
            binding.cardIv.load(item.iconUrl, roundCorners = 8)
        }

        binding.container.isSelected = item.isSelected
        binding.balanceTv.text = item.title

        binding.iconSourceArrow.showOrHide(item.isMultiCard)

        // With a rate, the title sits in balanceTv above a rate line built from the rate_colon
        // string plus the rate formatted as KZT without a minus sign. Without a rate, the title
        // moves to balanceWithoutRateTv. Each branch shows its own views and hides the others,
        // because a reused holder may have shown the other layout.
        if (item.rate != null) {
            binding.balanceWithoutRateTv.hide()

            binding.rateTv.show()
            binding.balanceTv.show()

            binding.balanceTv.text = item.title
            binding.rateTv.text =
                binding.root.context.getString(R.string.rate_colon) + Balance(
                    item.rate,
                    "KZT"
                ).format(
                    shouldContainNegativeSign = false
                )
        } else {
            binding.rateTv.hide()
            binding.balanceTv.hide()

            binding.balanceWithoutRateTv.show()
            binding.balanceWithoutRateTv.text = item.title
        }

        binding.panTv.text = item.maskedCardPan.getPan()
    }

    private fun String.getPan(): String {
        // A 16-digit "1234567890123456" becomes "**3456". "123" is returned unchanged, and "1234"
        // becomes "**1234".
        if (this.length < 4) return this
        return "**" + this.takeLast(4)
    }

}
