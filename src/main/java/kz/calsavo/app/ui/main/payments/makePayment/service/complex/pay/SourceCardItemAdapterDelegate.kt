/*
 * Renders SourceCardItem rows in a list of payment sources and reports taps by item id. Diffing
 * compares items by id and by full equality. A change limited to isSelected produces a payload.
 * With a payload, bindView refreshes only the selection state instead of rebinding the icon, texts
 * and PAN.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.complex.pay

import android.annotation.SuppressLint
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

class SourceCardItemAdapterDelegate(
    private val listener: ((id: String) -> Unit)
) : LayoutItemDelegate<SourceCardItem>(R.layout.item_card_in_transfer) {

    override fun isForViewType(model: Any) = model is SourceCardItem

    override fun areContentsTheSame(oldItem: Any, newItem: Any) =
        ((oldItem as SourceCardItem) == (newItem as SourceCardItem))

    /**
     * Rows count as the same item when their ids match; areContentsTheSame then compares every
     * field.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any) =
        (oldItem as SourceCardItem).id == (newItem as SourceCardItem).id

    @SuppressLint("SetTextI18n")
    override fun bindView(
        position: Int, item: SourceCardItem,
        holder: ExtensionViewHolder<SourceCardItem>,
        payloads: List<Any>
    ) {
        super.bindView(position, item, holder, payloads)
        ItemCardInTransferBinding.bind(holder.itemView).apply {
            root.isSelected = item.isSelected
            root.background = ContextCompat.getDrawable(
                root.context, if (item.isSelected) R.drawable.visa_source_selected_background else R.drawable.main_product_eye_background
            )
            container.isSelected = item.isSelected
            // Non-empty payloads come from getChangePayload and mean only the selection changed,
            // so the rest of the view keeps its earlier binding.
            if (payloads.isEmpty()) {
                // A null or blank icon URL falls back to the bundled card drawable.
                if (item.iconUrl.isNullOrBlank()) cardIv.setImageResource(R.drawable.main_card_test)
                else cardIv.load(url = item.iconUrl, roundCorners = 8)
                balanceTv.text = item.title
                iconSourceArrow.showOrHide(item.isMultiCard)
                // With a rate, the title shows in balanceTv next to the rate line; without one,
                // only balanceWithoutRateTv shows the title.
                if (item.rate != null) {
                    balanceWithoutRateTv.hide()
                    rateTv.show()
                    balanceTv.show()
                    balanceTv.text = item.title
                    // The rate is always formatted as KZT.
                    rateTv.text = root.context.getString(R.string.rate_colon) + Balance(
                        amount = item.rate,
                        currency = "KZT"
                    ).format()
                } else {
                    rateTv.hide()
                    balanceTv.hide()
                    balanceWithoutRateTv.show()
                    balanceWithoutRateTv.text = item.title
                }
                panTv.text = getPan(item.maskedCardPan)
            }
        }
    }

    /**
     * Keeps the last four characters after two asterisks, so "4400 **** 1234" becomes "**1234".
     * Strings shorter than four characters come back unchanged.
     */
    private fun getPan(maskedCardPan: String): String {
        return if (maskedCardPan.length < 4) maskedCardPan
        else "**${maskedCardPan.takeLast(4)}"
    }

    /**
     * The click reads holdItem at tap time, so it reports the id currently bound to this holder,
     * or nothing when no item is bound.
     */
    override fun createViewHolder(parent: ViewGroup): ExtensionViewHolder<SourceCardItem> {
        return super.createViewHolder(parent).apply {
            itemView.setSafeOnClickListener {
                holdItem?.id?.let { listener(it) }
            }
        }
    }

    /**
     * Returns the new isSelected value when selection differs, so false to true gives payload
     * true. Otherwise it returns null, which leads to a full rebind.
     */
    override fun getChangePayload(oldItem: Any, newItem: Any): Any? {
        return if ((oldItem as SourceCardItem).isSelected != (newItem as SourceCardItem).isSelected) newItem.isSelected
        else null
    }
}
