/*
 * Binds each TransferSourceDTO row of the source sheet and decides which taps count as a
 * selection. bindBinding styles the card container, then sends accounts to bindTransferAccount and
 * cards to bindTransferCard. Multi-cards also get a nested, collapsible list of their card
 * accounts built with SubProductsDelegate. enableViews dims rows that have no balance, and
 * onProductClick drops taps on such rows and on blocked cards. Accepted selections, either a whole
 * product or a card narrowed to one sub-account, reach the sheet through BottomSheetClickListener.
 */
package kz.calsavo.app.ui.products.loans.make_payment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.core.extension.cardLayout
import kz.calsavo.app.core.extension.description
import kz.calsavo.app.core.extension.hasBalance
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.isAccount
import kz.calsavo.app.core.extension.isCard
import kz.calsavo.app.core.extension.isMultiCard
import kz.calsavo.app.core.extension.load
import kz.calsavo.app.core.extension.nameAndBalance
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.extension.state
import kz.calsavo.app.core.view.TransferSourceDTO
import kz.calsavo.app.core.view.toDTO
import kz.calsavo.app.databinding.ItemMakeLoanPaymentSourceBinding
import kz.calsavo.app.entity.isBlocked
import kz.calsavo.app.entity.isTemporaryBlocked
import kz.calsavo.app.entity.transfer.ForteAccount
import kz.calsavo.app.entity.transfer.ForteCard
import kz.calsavo.app.entity.transfer.TransferDTO

class MakeLoanPaymentDelegate(
    private val listener: BottomSheetClickListener,
) : ViewBindingLayoutItemDelegate<ItemMakeLoanPaymentSourceBinding, TransferSourceDTO>(
    R.layout.item_make_loan_payment_source
) {

    override fun createBinding(parent: ViewGroup): ItemMakeLoanPaymentSourceBinding =
        ItemMakeLoanPaymentSourceBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

    override fun getBinding(itemView: View): ItemMakeLoanPaymentSourceBinding =
        ItemMakeLoanPaymentSourceBinding.bind(itemView)

    override fun bindBinding(position: Int, item: TransferSourceDTO, binding: ItemMakeLoanPaymentSourceBinding, payloads: List<Any>) {
        binding.container.apply {
            // Applied on every bind because row views are reused.
            shapeAppearanceModel = shapeAppearanceModel.toBuilder().setAllCornerSizes(55F).build()
            cardElevation = 20F
        }


        // Products that are neither accounts nor cards get only the container styling above.
        if (item.product.isAccount()) {
            bindTransferAccount(binding, item.toDTO())
        } else if (item.product.isCard()) {
            bindTransferCard(binding, item.toDTO())
        }

    }

    override fun isForViewType(model: Any): Boolean = model is TransferSourceDTO

    /**
     * Items match by product id; contents compare the whole entry.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
        (oldItem as TransferSourceDTO) == (newItem as TransferSourceDTO)

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        (oldItem as TransferSourceDTO).product.productId == (newItem as TransferSourceDTO).product.productId

    private fun bindTransferCard(
        binding: ItemMakeLoanPaymentSourceBinding,
        transferDTO: TransferDTO
    ) {
        // The card layout image wins, and the product logo is the fallback when the layout has no
        // URL.
        binding.image.load(transferDTO.product.cardLayout?.url ?: transferDTO.product.logo)
        binding.title.text = transferDTO.nameAndBalance
        binding.description.text = transferDTO.product.description

        if (transferDTO.product.isMultiCard()) {
            binding.arrowRight.show()

            // A multi-card is taken here to be a ForteCard; any other type would make this cast
            // throw.
            val product = transferDTO.product as ForteCard
            val subProducts = product.productDetails.cardAccounts
            val subProductsAdapter = CompositeAdapter(
                SubProductsDelegate { forteAccount, title -> onForteAccountClick(product, forteAccount, title) }
            )

            subProductsAdapter.submitList(subProducts)
            binding.subProducts.adapter = subProductsAdapter
            // The sub-account list starts expanded with the right arrow shown, so the first tap on
            // a freshly bound row collapses it.
            binding.subProducts.show()

            // For multi-cards a tap on the row only toggles the list and never selects; the choice
            // is made on a sub-account row.
            binding.root.setOnClickListener {
                if (binding.subProducts.visibility == View.VISIBLE) {
                    binding.subProducts.visibility = View.GONE
                    binding.arrowRight.show()
                    binding.arrowDown.hide()
                } else {
                    binding.subProducts.visibility = View.VISIBLE
                    binding.arrowRight.hide()
                    binding.arrowDown.show()
                }
            }
        } else {
            // Every expandable view is reset because a recycled row may have held a multi-card.
            binding.subProducts.hide()
            binding.arrowRight.hide()
            binding.arrowDown.hide()
            binding.root.setOnClickListener { onProductClick(transferDTO) }
        }

        // Only dims and disables the views; the click listeners set above stay in place, and
        // onProductClick does the balance check for whole products.
        enableViews(transferDTO.product.hasBalance(), binding)
    }

    private fun bindTransferAccount(binding: ItemMakeLoanPaymentSourceBinding, account: TransferDTO) {
        binding.image.load(account.product.cardLayout?.url ?: account.product.logo)
        binding.title.text = account.nameAndBalance
        binding.description.text = account.product.description

        // Same reset as in the single-card branch, since rows are reused.
        binding.subProducts.hide()
        binding.subProducts.hide()

        binding.arrowRight.hide()
        binding.arrowDown.hide()

        binding.root.setOnClickListener { onProductClick(account) }

        enableViews(account.product.hasBalance(), binding)
    }

    /**
     * Example: a product without balance shows its image, texts and arrows disabled at 0.6 alpha,
     * and one with balance shows them enabled at 1, so a recycled row is restored either way.
     */
    private fun enableViews(enabled: Boolean, binding: ItemMakeLoanPaymentSourceBinding) {
        val views = listOf(binding.image, binding.title, binding.description, binding.arrowDown, binding.arrowRight)
        views.forEach {
            it.isEnabled = enabled
            it.alpha = if (enabled) 1F else 0.6F
        }
    }

    /**
     * Example: for a multi-card with accounts A and B, a tap on B produces a copy whose
     * cardAccounts holds only B. That copy is sent with the sub-row title and null as the third
     * TransferDTO argument, and this path makes no block or balance check.
     */
    private fun onForteAccountClick(product: ForteCard, forteAccount: ForteAccount, title: String) {
        // The selected card keeps only the chosen sub-account
        val copiedProduct = product.copy(productDetails = product.productDetails.copy(cardAccounts = listOf(forteAccount)))
        listener.onProductClicked(TransferDTO(copiedProduct, title, null))
    }

    private fun onProductClick(product: TransferDTO) {
        // Cards must be neither blocked nor temporarily blocked and must have balance, while other
        // products need only balance. A rejected tap does nothing and the sheet stays open; for
        // example, a temporarily blocked card with balance is ignored.
        if (product.product.isCard()) {
            if (!product.product.state.isBlocked() && !product.product.state.isTemporaryBlocked() && product.product.hasBalance()) {
                listener.onProductClicked(product)
            }
        } else if (product.product.hasBalance()) {
            listener.onProductClicked(product)
        }
    }

    /**
     * Implemented by MakeLoanPaymentBottomSheet, which passes the product on and dismisses itself.
     */
    interface BottomSheetClickListener {
        fun onProductClicked(product: TransferDTO)
    }
}
