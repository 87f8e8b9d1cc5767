/*
 * Renders a blocked card together with its account. The upper part shows the account's image,
 * balance and masked IBAN title; the lower part shows the card's title, masked number,
 * additional-card label and payment-system icon. Rows are matched by the card's productId, yet a
 * click hands the item's account, not the card, to the listener. isForViewType routes
 * ProductItem.BlockedCardItem models here, and bindView reads both item.account and item.card on
 * every bind.
 */
package kz.calsavo.app.ui.main.home.adapter

import android.view.ViewGroup
import androidx.core.view.isVisible
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ExtensionViewHolder
import kz.calsavo.app.core.adapter.LayoutItemDelegate
import kz.calsavo.app.core.extension.getBalance
import kz.calsavo.app.core.extension.getDrawableCompat
import kz.calsavo.app.core.extension.load
import kz.calsavo.app.core.extension.setEndDrawable
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.utils.ProductsUtils
import kz.calsavo.app.databinding.ItemMainBlockedCardBinding
import kz.calsavo.app.entity.Account
import kz.calsavo.app.entity.CardEntity
import kz.calsavo.app.entity.Product
import kz.calsavo.app.entity.isAdditionalCard
import kz.calsavo.app.ui.main.home.view.pager.ProductItem

/**
 * Two placeholders: the first and last four characters of the masked PAN, with a fixed mask
 * between them.
 */
private const val BLOCKED_CARD_NUMBER_FMT = "%s **** %s"

class MainBlockedCardItemAdapterDelegate(
    private val listener: (Product) -> Unit,
) : LayoutItemDelegate<ProductItem.BlockedCardItem>(R.layout.item_main_blocked_card) {

    override fun isForViewType(model: Any) = model is ProductItem.BlockedCardItem

    /**
     * Identity comes from the card, not the account, so two blocked cards on one account stay
     * separate rows.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any) =
        (oldItem as ProductItem.BlockedCardItem).card.productId == (newItem as ProductItem.BlockedCardItem).card.productId

    override fun areContentsTheSame(oldItem: Any, newItem: Any) =
        oldItem == newItem

    override fun createViewHolder(parent: ViewGroup): ExtensionViewHolder<ProductItem.BlockedCardItem> {
        val viewHolder = super.createViewHolder(parent)
        viewHolder.itemView.setSafeOnClickListener {
            // Reads the holder's current item at click time and passes its account; nothing
            // happens if either is null.
            viewHolder.holdItem?.account?.let(listener)
        }
        return viewHolder
    }

    override fun bindView(
        position: Int,
        item: ProductItem.BlockedCardItem,
        holder: ExtensionViewHolder<ProductItem.BlockedCardItem>,
        payloads: List<Any>
    ) {
        super.bindView(position, item, holder, payloads)

        with(ItemMainBlockedCardBinding.bind(holder.itemView)) {
            val (account, selected) = Pair(item.account, item.selected)
            account.cardLayout?.url?.let {
                productImage.load(it, R.drawable.main_card_test, roundCorners = 8)
            }
            balance.text = account.getBalance().toString()
            name.text = getAccountTitle(account)
            iconChecked.isVisible = selected
            container.isSelected = selected
            // A selected row ignores taps, so the listener is not called for the entry that is
            // already chosen.
            holder.itemView.isClickable = !selected

            blockedCardName.text = item.card.productTitle.orEmpty()
            blockedCardNumber.text = getBlockedCardNumber(item.card)
            additionalCardLabel.isVisible = item.card.isAdditionalCard()
            // The icon resource is looked up from the card's payment system and drawn at the end
            // of the number text.
            val paymentSystemIconRes = ProductsUtils.getPaymentSystemIcon(item.card.paymentSystem)
            blockedCardNumber.setEndDrawable(root.context.getDrawableCompat(paymentSystemIconRes))
        }
    }

    private fun getBlockedCardNumber(card: CardEntity): String {
        // PAN "4400********1234" becomes "4400 **** 1234"; a null PAN becomes " **** ", and a PAN
        // under four characters repeats itself on both sides.
        return BLOCKED_CARD_NUMBER_FMT.format(card.maskedCardPan.orEmpty().take(4), card.maskedCardPan.orEmpty().takeLast(4))
    }

    /**
     * Same IBAN title rule as the account row: "KZ1234567890" with title "Main" gives "KZ**90
     * Main".
     */
    private fun getAccountTitle(it: Account): String {
        return "${
            it.iban.take(2)
        }**${
            it.iban.takeLast(2)
        } ${
            it.productTitle.orEmpty()
        }"
    }

}
