/*
 * Renders each Product in the account list as a card row made of three alternative sub-layouts
 * (success, in-progress and failed), with exactly one of them visible after each bind. bindBinding
 * chooses the sub-layout and the balance text by product type and, for current accounts, by
 * accountState. The click listener is attached once per holder in createViewHolder and applies the
 * same state split when routing taps to AccountProductsClickListener. For diffing, rows count as
 * the same item when productId matches, and as unchanged when the products are equal.
 */
package kz.calsavo.app.ui.main.account.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.core.adapter.ViewBindingViewHolder
import kz.calsavo.app.core.extension.getActualBalance
import kz.calsavo.app.core.extension.getBalance
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.showOrHide
import kz.calsavo.app.databinding.ItemAccountCardBinding
import kz.calsavo.app.entity.AccountState
import kz.calsavo.app.entity.CardAccount
import kz.calsavo.app.entity.CardEntity
import kz.calsavo.app.entity.ClosingState
import kz.calsavo.app.entity.CurrentAccount
import kz.calsavo.app.entity.DepositAccount
import kz.calsavo.app.entity.Product
import kz.calsavo.app.entity.getCardBalance
import kz.calsavo.app.entity.isAdditionalCard
import kz.calsavo.app.entity.isBlocked
import kz.calsavo.app.entity.isTemporaryBlocked
import kz.calsavo.app.ui.main.account.view.setCardImage
import kz.calsavo.app.ui.main.account.view.setCardNumberText

class AccountProductAdapterDelegate(
    private val itemClick: AccountProductsClickListener,
) : ViewBindingLayoutItemDelegate<ItemAccountCardBinding, Product>(R.layout.item_account_card) {
    override fun createBinding(parent: ViewGroup): ItemAccountCardBinding {
        return ItemAccountCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun getBinding(itemView: View): ItemAccountCardBinding {
        return ItemAccountCardBinding.bind(itemView)
    }

    override fun bindBinding(
        position: Int,
        item: Product,
        binding: ItemAccountCardBinding,
        payloads: List<Any>,
    ) {
        // Card balances come from getCardBalance as they are. Every other type formats its balance
        // with toSpan(0.8f) and then flattens the result to a String before it is displayed.
        when (item) {
            is CardEntity -> {
                initSuccessViews(binding, item, item.getCardBalance())
            }
            is DepositAccount -> {
                val balanceText = item.getActualBalance().toSpan(0.8f).toString()
                initSuccessViews(binding, item, balanceText)
            }
            is CurrentAccount -> {
                // Every state and null are handled here, and the click handler below keeps the
                // same split, so a new state has to be added in both places.
                when (item.accountState) {
                    AccountState.OPEN,
                    AccountState.ORDER_FAILED_TO_REPLENISH,
                    -> {
                        val balanceText = item.getBalance().toSpan(0.8f).toString()
                        initSuccessViews(binding, item, balanceText)
                    }
                    // The failed and in-progress rows only switch sub-layouts, so balance, number
                    // and image keep whatever a recycled holder last bound. Those views are hidden
                    // in these states.
                    AccountState.ORDER_FAILED_TO_OPEN -> initFailedViews(binding)
                    AccountState.ORDER_IN_PROGRESS -> initInProgressViews(binding)
                    // Closed accounts and accounts with an unknown state render like open ones,
                    // but tapping them does nothing (see the click handler).
                    AccountState.CLOSED, null -> {
                        val balanceText = item.getBalance().toSpan(0.8f).toString()
                        initSuccessViews(binding, item, balanceText)
                    }
                }
            }
            else -> {
                val balanceText = item.getBalance().toSpan(0.8f).toString()
                initSuccessViews(binding, item, balanceText)
            }
        }
    }

    override fun isForViewType(model: Any): Boolean = model is Product

    override fun createViewHolder(parent: ViewGroup): ViewBindingViewHolder<ItemAccountCardBinding, Product> {
        val holder = super.createViewHolder(parent)
        // The listener is set once per holder rather than on each bind, so it reads holdItem at
        // tap time and always acts on the product currently bound. If holdItem is null, the tap is
        // ignored.
        holder.itemView.setSafeOnClickListener {
            holder.holdItem?.let { product ->
                if (product is CurrentAccount) {
                    when (product.accountState) {
                        // Taps on an account that is still being opened are deliberately
                        // swallowed.
                        AccountState.ORDER_IN_PROGRESS -> {
                        }
                        AccountState.OPEN,
                        AccountState.ORDER_FAILED_TO_REPLENISH,
                        -> itemClick.onProductItemClicked(product)
                        AccountState.ORDER_FAILED_TO_OPEN -> itemClick.onFailedCurrentAccountItemClicked(product)
                        AccountState.CLOSED, null -> Unit
                    }
                } else {
                    itemClick.onProductItemClicked(product)
                }
            }
        }
        return holder
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Whether a row is rebound depends entirely on Product's equals.
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Two products with the same productId are treated as the same row even when their
        // balances differ. In that case areContentsTheSame decides whether the row is rebound.
        return oldItem is Product && newItem is Product && oldItem.productId == newItem.productId
    }

    /**
     * All three sub-layouts are set on every bind because holders are recycled. Without this, a
     * row that was previously failed could keep showing its failed layout.
     */
    private fun initSuccessViews(binding: ItemAccountCardBinding, item: Product, balance: String) {
        binding.itemAccountCardSuccess.root.showOrHide(true)
        binding.itemAccountCardInProcess.root.showOrHide(false)
        binding.itemAccountCardFailed.root.showOrHide(false)
        binding.itemAccountCardSuccess.apply {
            balanceText.text = balance
            cardNumberText.setCardNumberText(item)
            cardImage.setCardImage(item)
            // The additional-card and blocked markers apply only to cards. For other products they
            // are hidden explicitly so that state left from a recycled card row is cleared.
            if (item is CardEntity) {
                additionalCardText.showOrHide(item.isAdditionalCard())
                blockedImage.showOrHide(item.cardState.isTemporaryBlocked() || item.cardState.isBlocked())
            } else {
                additionalCardText.hide()
                blockedImage.hide()
            }
            // The closing marker is shown only for a CardAccount whose closingStatus is CLOSING.
            // Every other product hides it.
            closingImage.isVisible = item is CardAccount && item.closingStatus == ClosingState.CLOSING
        }
    }

    private fun initFailedViews(binding: ItemAccountCardBinding) {
        binding.itemAccountCardSuccess.root.showOrHide(false)
        binding.itemAccountCardInProcess.root.showOrHide(false)
        binding.itemAccountCardFailed.root.showOrHide(true)
    }

    private fun initInProgressViews(binding: ItemAccountCardBinding) {
        binding.itemAccountCardSuccess.root.showOrHide(false)
        binding.itemAccountCardInProcess.root.showOrHide(true)
        binding.itemAccountCardFailed.root.showOrHide(false)
    }
}
