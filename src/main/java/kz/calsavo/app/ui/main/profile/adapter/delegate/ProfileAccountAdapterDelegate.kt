/*
 * Renders the profile row for the chosen payment source: a card, an account, or a default
 * placeholder when the item has no product. bindView decides which of two included layouts is
 * visible, then hands the shared ViewSettingsItemAccountBinding to bindCard or bindAccount, which
 * fill in the name with balance, the number and the icons. A tap anywhere on the row goes to the
 * listener's onAccountChangeClicked.
 */
package kz.calsavo.app.ui.main.profile.adapter.delegate

import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ExtensionViewHolder
import kz.calsavo.app.core.adapter.LayoutItemDelegate
import kz.calsavo.app.core.extension.getCardNumber
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.utils.ProductsUtils
import kz.calsavo.app.databinding.ItemProfileAccountBinding
import kz.calsavo.app.databinding.ViewSettingsItemAccountBinding
import kz.calsavo.app.entity.Account
import kz.calsavo.app.entity.CardEntity
import kz.calsavo.app.entity.PaymentSystem
import kz.calsavo.app.ui.main.profile.adapter.ProfileItem

class ProfileAccountAdapterDelegate(
    val listener: OnClickListener
) : LayoutItemDelegate<ProfileItem.Account>(R.layout.item_profile_account) {
    override fun isForViewType(model: Any): Boolean = model is ProfileItem.Account

    override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem

    /**
     * Any two Account items count as the same row, so a change of product is handled as an update
     * of that row, and the equality check in areContentsTheSame decides whether it is rebound.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        oldItem is ProfileItem.Account && newItem is ProfileItem.Account

    override fun bindView(
        position: Int,
        item: ProfileItem.Account,
        holder: ExtensionViewHolder<ProfileItem.Account>,
        payloads: List<Any>,
    ) {
        super.bindView(position, item, holder, payloads)
        with(ItemProfileAccountBinding.bind(holder.itemView)) {
            if (item.product != null) {
                // Both views are set in both branches because holders are recycled; otherwise a
                // row that last showed a product would keep its visibility when bound to an item
                // without one.
                sourceDefaultAccount.root.hide()
                sourceAccount.root.show()
                when (val product = item.product) {
                    is CardEntity -> {
                        bindCard(sourceAccount, product)
                    }
                    is Account -> {
                        bindAccount(sourceAccount, product)
                    }
                }
            } else {
                sourceDefaultAccount.root.show()
                sourceAccount.root.hide()
            }
            // The click handler is replaced on every bind, so each holder has only one active
            // handler.
            holder.itemView.setSafeOnClickListener {
                listener.onAccountChangeClicked()
            }
        }
    }

    private fun bindAccount(binding: ViewSettingsItemAccountBinding, account: Account) {
        with(binding) {
            sourceCardName.text = ProductsUtils.getProductNameAndBalance(account)
            // Accounts have no payment-system logo, so it is hidden here and bindCard shows it
            // again when a recycled holder later gets a card.
            sourcePaymentSystem.hide()
            sourceCardNumber.text = account.getCardNumber()
            sourceAva.setImageResource(R.drawable.ic_card_ava)
        }
    }

    private fun bindCard(binding: ViewSettingsItemAccountBinding, card: CardEntity) {
        with(binding) {
            sourceCardName.text = ProductsUtils.getProductNameAndBalance(card)
            sourcePaymentSystem.show()
            sourceCardNumber.text = card.getCardNumber()
            sourcePaymentSystem.setImageResource(
                when (card.paymentSystem) {
                    PaymentSystem.VISA -> R.drawable.ic_visa
                    PaymentSystem.MASTER_CARD -> R.drawable.ic_master_card
                    else -> R.drawable.ic_visa_pager
                }
            )
        }
    }

    interface OnClickListener {
        fun onAccountChangeClicked()
    }
}
