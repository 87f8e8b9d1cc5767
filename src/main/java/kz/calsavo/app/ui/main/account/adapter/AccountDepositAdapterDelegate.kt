/*
 * Renders DepositAccount rows in a delegate-based list and routes taps on them by account state.
 * createBinding and getBinding supply the view binding, and isForViewType claims only
 * DepositAccount models. createViewHolder attaches one click listener per holder, and bindBinding
 * switches which views are visible. Both branch on the same accountState values: OPEN and
 * ORDER_FAILED_TO_REPLENISH show balance and card and open the product, ORDER_FAILED_TO_OPEN shows
 * an alert and opens the error, and ORDER_IN_PROGRESS shows a loader with no tap action.
 * areItemsTheSame and areContentsTheSame decide how rows are matched when the list is diffed.
 */
package kz.calsavo.app.ui.main.account.adapter

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.core.adapter.ViewBindingViewHolder
import kz.calsavo.app.core.extension.actualBalance
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.databinding.ItemAccountDepositBinding
import kz.calsavo.app.entity.AccountState
import kz.calsavo.app.entity.DepositAccount
import kz.calsavo.app.entity.Product
import kz.calsavo.app.ui.main.account.view.setCardNumberText
import kz.calsavo.app.ui.main.account.view.setCardImage

class AccountDepositAdapterDelegate(
    var itemClick: AccountProductsClickListener
) : ViewBindingLayoutItemDelegate<ItemAccountDepositBinding, DepositAccount>(R.layout.item_account_deposit) {

    override fun createBinding(parent: ViewGroup): ItemAccountDepositBinding {
        return ItemAccountDepositBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    }

    override fun getBinding(itemView: View): ItemAccountDepositBinding {
        return ItemAccountDepositBinding.bind(itemView)
    }

    /**
     * Returning true makes this delegate the one that creates and binds the row, so only
     * DepositAccount models reach bindBinding here.
     */
    override fun isForViewType(model: Any): Boolean {
        return model is DepositAccount
    }

    /**
     * The listener is installed once per holder, not on every bind. It reads holdItem at tap time,
     * so a recycled holder always dispatches for the item it currently shows.
     */
    override fun createViewHolder(parent: ViewGroup): ViewBindingViewHolder<ItemAccountDepositBinding, DepositAccount> {
        return super.createViewHolder(parent).apply {
            itemView.setSafeOnClickListener {
                // A null holdItem gives a null subject, which falls through to the empty else
                // branch and makes no call, as do ORDER_IN_PROGRESS and any other state.
                when (holdItem?.accountState) {
                    AccountState.OPEN, AccountState.ORDER_FAILED_TO_REPLENISH -> {
                        // The deposit is handed to the generic product click as a Product, the
                        // same path other product rows would use.
                        holdItem?.let { itemClick.onProductItemClicked(item = it as Product) }
                    }

                    // A deposit that failed to open goes to onDepositErrorClicked with the
                    // DepositAccount itself rather than to the product screen.
                    AccountState.ORDER_FAILED_TO_OPEN -> {
                        holdItem?.let { itemClick.onDepositErrorClicked(it) }
                    }

                    else -> {

                    }
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun bindBinding(
        position: Int,
        item: DepositAccount,
        binding: ItemAccountDepositBinding,
        payloads: List<Any>
    ) {
        // Each branch hides the views its state does not use and shows the ones it does; unlisted
        // states bind nothing and keep whatever the holder last showed.
        when (item.accountState) {
            AccountState.OPEN, AccountState.ORDER_FAILED_TO_REPLENISH -> {
                listOf(
                    binding.ivAccountHeader,
                    binding.llAccountHeader,
                    binding.tvAccountDescription,
                ).forEach(View::hide)
                listOf(
                    binding.balanceText,
                    binding.cardNumberText,
                    binding.cardImage,
                ).forEach { it.visibility = View.VISIBLE }
                // The balance is built by toSpan with a 0.8f factor and then turned into a String
                // before it is set on the view.
                binding.balanceText.text =
                    (item as Product).actualBalance.toSpan(0.8f)
                        .toString()
                // The card number text and card image are filled from the same item, now typed as
                // a Product by the cast above.
                binding.cardNumberText.setCardNumberText(product = item)
                binding.cardImage.setCardImage(product = item)
            }

            AccountState.ORDER_IN_PROGRESS -> {
                listOf(
                    binding.balanceText,
                    binding.cardNumberText,
                    binding.cardImage,
                ).forEach(View::hide)
                listOf(
                    binding.ivAccountHeader,
                    binding.llAccountHeader,
                    binding.tvAccountDescription,
                ).forEach { it.visibility = View.VISIBLE }
                // The in-progress state shows the loader drawable in the header icon and gives
                // llBanner a transparent ripple background.
                binding.ivAccountHeader.setImageDrawable(
                    ContextCompat.getDrawable(
                        binding.ivAccountHeader.context,
                        R.drawable.ic_loader
                    )
                )
                binding.llBanner.background = ContextCompat.getDrawable(
                    binding.llBanner.context,
                    R.drawable.ripple_shape_rectangle_transparent
                )
                binding.tvAccountHeader.text =
                    binding.tvAccountHeader.context.getString(R.string.deposit_undergoes_opening)
                binding.tvAccountDescription.text =
                    binding.tvAccountDescription.context.getString(R.string.deposit_soon)
            }

            AccountState.ORDER_FAILED_TO_OPEN -> {
                listOf(
                    binding.balanceText,
                    binding.cardNumberText,
                    binding.cardImage,
                ).forEach(View::hide)
                listOf(
                    binding.ivAccountHeader,
                    binding.llAccountHeader,
                    binding.tvAccountDescription,
                ).forEach { it.visibility = View.VISIBLE }
                binding.ivAccountHeader.setImageDrawable(
                    ContextCompat.getDrawable(
                        binding.ivAccountHeader.context,
                        R.drawable.ic_alert
                    )
                )
                // The alert icon is tinted magenta, and the description becomes a blue "more" text
                // that matches the error click handled in createViewHolder.
                binding.ivAccountHeader.imageTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        binding.ivAccountHeader.context,
                        R.color.magenta_500
                    )
                )
                binding.tvAccountHeader.text =
                    binding.tvAccountDescription.context.getString(R.string.deposit_was_not_open)
                binding.tvAccountDescription.text =
                    binding.tvAccountDescription.context.getString(R.string.more)
                binding.tvAccountDescription.setTextColor(
                    ContextCompat.getColor(
                        binding.tvAccountDescription.context,
                        R.color.button_blue
                    )
                )
            }

            else -> {}
        }
    }

    /**
     * Rows are the same item when both are Products with equal productId. A pair with any
     * non-Product is never matched. For example, a deposit whose balance changed keeps its row and
     * is only rebound.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is Product && newItem is Product) {
            oldItem.productId == newItem.productId
        } else {
            false
        }
    }

    /**
     * Content equality uses the model's equals, so any difference in it triggers a rebind of the
     * matched row.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }
}
