/*
 * Renders one account or card row in a bottom sheet from a GroupProductItem. In statement mode, a
 * parent with child products becomes an expandable header whose nested list is bound by
 * AccountsChildDelegate. Otherwise the row shows a checkbox. Selection is not stored here: taps go
 * to the listener, which must submit updated items for the checkboxes to change.
 */
package kz.calsavo.app.ui.products.certificate.presentation.accountsAndCards

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.core.extension.getBalance
import kz.calsavo.app.core.extension.getCardNumber
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.databinding.ItemBottomSheetAccountCardBinding
import kz.calsavo.app.entity.Product
import kz.calsavo.app.ui.main.account.view.setCardImage
import kz.calsavo.app.ui.products.certificate.data.GroupProductItem
import kz.calsavo.app.ui.products.certificate.data.ProductItem

/**
 * isStatement picks the layout mode for every row this delegate binds; when false, child products
 * are ignored.
 */
class AccountsAndCardsDelegate(
    private val listener: OnAccountsCallback,
    private val isStatement: Boolean
) : ViewBindingLayoutItemDelegate<ItemBottomSheetAccountCardBinding, GroupProductItem>(
    R.layout.item_bottom_sheet_account_card,
) {
    override fun getBinding(itemView: View): ItemBottomSheetAccountCardBinding {
        return ItemBottomSheetAccountCardBinding.bind(itemView)
    }

    override fun createBinding(parent: ViewGroup): ItemBottomSheetAccountCardBinding {
        return ItemBottomSheetAccountCardBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    }

    override fun isForViewType(model: Any): Boolean {
        return model is GroupProductItem
    }

    /**
     * Both checks use equality of the whole item, so an item with changed fields counts as a
     * different item, not an updated one.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }

    override fun bindBinding(
        position: Int,
        item: GroupProductItem,
        binding: ItemBottomSheetAccountCardBinding,
        payloads: List<Any>
    ) {
        // For example, isStatement true with no children gives a checkbox row, true with two
        // children gives an expandable group, and false always gives a checkbox row for the
        // parent.
        if (isStatement) {
            if (item.childProducts.isEmpty()) bindOneItem(binding, item.parentProduct)
            else bindGroupedItems(binding, item)
        } else {
            bindOneItem(binding, item.parentProduct)
        }
    }

    private fun bindOneItem(binding: ItemBottomSheetAccountCardBinding, item: ProductItem) =
        with(binding) {
            balanceText.text = item.product.getBalance().toString()
            cardNumberText.text = "${getCardNumber(item.product)} ${item.product.productTitle}"
            cardImage.setCardImage(item.product)
            checkbox.isChecked = item.selected
            // The click reads the checkbox as bound from item.selected and never toggles it, so
            // the box only changes once the row is rebound.
            container.setOnClickListener {
                if (checkbox.isChecked) listener.unCheckProduct(item.product)
                else listener.checkProduct(item.product)
            }
            // Views are reused between both row styles, so every group-only view is reset here.
            arrow.hide()
            checkbox.show()
            recyclerView.hide()
        }

    private fun bindGroupedItems(
        binding: ItemBottomSheetAccountCardBinding, item: GroupProductItem
    ) = with(binding) {
        balanceText.text = item.parentProduct.product.getBalance().toString()
        cardNumberText.text = "${getCardNumber(item.parentProduct.product)} ${item.parentProduct.product.productTitle}"
        cardImage.setCardImage(item.parentProduct.product)
        container.setOnClickListener {
            // Visibility is read at click time, so each tap flips the current state.
            updateExpandedState(binding, recyclerView.isVisible)
        }
        arrow.show()
        checkbox.hide()
        // Every bind shows the child list, so a rebound group starts expanded.
        recyclerView.show()
        // A new adapter is built on each bind, and the child rows' check events go straight to
        // this delegate's listener.
        recyclerView.adapter = CompositeAdapter(
            AccountsChildDelegate(object : OnAccountsCallback {
                override fun checkProduct(product: Product) {
                    listener.checkProduct(product)
                }

                override fun unCheckProduct(product: Product) {
                    listener.unCheckProduct(product)
                }
            })
        ).apply {
            submitList(item.childProducts)
        }
        arrow.setOnClickListener {
            updateExpandedState(binding, recyclerView.isVisible)
        }
    }

    // Toggles the child list: an expanded list gets hidden, a hidden one gets shown
    private fun updateExpandedState(
        binding: ItemBottomSheetAccountCardBinding,
        isExpanded: Boolean
    ) = with(binding) {
        // An expanded list (isExpanded true) gets the arrow at 180 degrees and is hidden; a hidden
        // list gets 0 degrees and is shown.
        arrow.rotation = if (isExpanded) 180f else 0f
        recyclerView.isVisible = !isExpanded
    }

    /**
     * Implemented by the screen and shared with the child rows; it receives the tapped Product,
     * not its row position.
     */
    interface OnAccountsCallback {
        fun checkProduct(product: Product)
        fun unCheckProduct(product: Product)
    }
}
