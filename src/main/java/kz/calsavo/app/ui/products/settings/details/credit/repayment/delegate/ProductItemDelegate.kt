/*
 * Renders a transfer product row with three parts: a fixed card-or-account hint, the product's
 * name and balance with its number, and its logo loaded through Glide. Tapping the row calls
 * onProductClick without arguments. The diff callbacks treat rows with the same productId as one
 * item. They compare contents by data class equality of the whole ProductItem.
 */
package kz.calsavo.app.ui.products.settings.details.credit.repayment.delegate

import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ExtensionViewHolder
import kz.calsavo.app.core.adapter.LayoutItemDelegate
import kz.calsavo.app.core.extension.fullCardNumber
import kz.calsavo.app.core.extension.nameAndBalance
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.utils.ProductsUtils
import kz.calsavo.app.databinding.ItemProductBinding

/**
 * Common product adapter delegate.
 *
 * @param onProductClick callback when user clicked on product item.
 */
class ProductItemDelegate(
        private val onProductClick: () -> Unit
) : LayoutItemDelegate<ProductItem>(R.layout.item_product) {

    /**
     * Holds the binding of the most recently bound view and is reassigned on every bindView.
     */
    private lateinit var binding: ItemProductBinding

    override fun createViewHolder(parent: ViewGroup): ExtensionViewHolder<ProductItem> {
        val holder = super.createViewHolder(parent)
        // The listener is set once per holder, and clicks before any item is bound (holdItem null)
        // are ignored.
        holder.itemView.setSafeOnClickListener {
            if (holder.holdItem != null) {
                onProductClick()
            }
        }
        return holder
    }

    override fun isForViewType(model: Any) = model is ProductItem

    override fun bindView(
            position: Int,
            item: ProductItem,
            holder: ExtensionViewHolder<ProductItem>,
            payloads: List<Any>
    ) {
        super.bindView(position, item, holder, payloads)
        binding = ItemProductBinding.bind(holder.itemView)

        val context = holder.itemView.context
        // The let block builds a Triple of hint, name and number, which is destructured here.
        val (hint, name, number) = item.transferDTO.let { transferDTO ->
            val product = transferDTO.product

            val cardOrAccountHint = context.getString(R.string.card_or_account)
            val nameAndBalance = transferDTO.nameAndBalance
            // Without a name, the full card number is shown instead and the number line stays empty
            val (productName, productNumber) =
                    if (nameAndBalance.isNotBlank()) {
                        // A non-blank nameAndBalance becomes the name line, and ProductsUtils
                        // supplies the number line.
                        Pair(nameAndBalance, ProductsUtils.getTransferProductNumber(product, context))
                    } else {
                        Pair(product.fullCardNumber, null)
                    }

            Triple(cardOrAccountHint, productName, productNumber)
        }

        binding.productHintTextView.text = hint
        binding.productNameTextView.text = name
        binding.productNumberTextView.text = number

        // The logo load fails after 60000 ms, i.e. 60 seconds. DATA keeps the original downloaded
        // data in the disk cache rather than resized results.
        Glide.with(context).load(item.transferDTO.product.logo)
                .timeout(60000)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(binding.productIconImageView)
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (oldItem !is ProductItem || newItem !is ProductItem) return false
        // A matching productId marks the same row, so a changed balance updates it in place.
        return oldItem.transferDTO.product.productId == newItem.transferDTO.product.productId
    }
}
