/*
 * Renders ProductTypeProperty rows that offer a new product and forwards taps with an action
 * worked out during binding. bindBinding styles the banner from productType and writes
 * alert.action into the item. The click listener installed in createViewHolder reads that action
 * later from holdItem. A tap therefore does nothing until the item has been bound with a non-null
 * productType whose header gave a non-null action.
 */
package kz.calsavo.app.ui.main.account.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.core.adapter.ViewBindingViewHolder
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.databinding.ItemAccountNewProductBinding
import kz.calsavo.app.ui.main.account.view.ProductTypeProperty
import kz.calsavo.app.ui.main.account.view.setAccountHeader
import kz.calsavo.app.ui.main.account.view.setAccountHeaderImage
import kz.calsavo.app.ui.main.account.view.setBackgroundDrawable
import kz.calsavo.app.ui.main.account.view.setTextStyle

class AccountNewProductAdapterDelegate(
    var itemClick: AccountProductsClickListener
) : ViewBindingLayoutItemDelegate<ItemAccountNewProductBinding, ProductTypeProperty>(R.layout.item_account_new_product) {

    override fun createBinding(parent: ViewGroup): ItemAccountNewProductBinding {
        return ItemAccountNewProductBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    }

    override fun getBinding(itemView: View): ItemAccountNewProductBinding {
        return ItemAccountNewProductBinding.bind(itemView)
    }

    override fun isForViewType(model: Any): Boolean {
        return model is ProductTypeProperty
    }

    /**
     * The listener is set once per holder. It calls onNewProductClicked only when holdItem and its
     * action are both non-null.
     */
    override fun createViewHolder(parent: ViewGroup): ViewBindingViewHolder<ItemAccountNewProductBinding, ProductTypeProperty> {
        return super.createViewHolder(parent).apply {
            itemView.setSafeOnClickListener {
                holdItem?.action?.let { itemClick.onNewProductClicked(it) }
            }
        }
    }

    override fun bindBinding(
        position: Int,
        item: ProductTypeProperty,
        binding: ItemAccountNewProductBinding,
        payloads: List<Any>
    ) {
        val context = binding.root.context
        val productType = item.productType
        // With no productType the whole banner is hidden, and the item's action is left as it was.
        if (productType == null) {
            binding.llBanner.hide()
        } else {
            binding.llBanner.visibility = View.VISIBLE
            // Background, text style and header image are all derived from the same productType,
            // so they change together.
            binding.llBanner.setBackgroundDrawable(productType)

            binding.tvAccountHeader.setTextStyle(productType = productType)
            binding.ivAccountHeader.setAccountHeaderImage(productType = productType)
            // setAccountHeader on the context maps the productType to a name, an optional
            // description and an action.
            context.setAccountHeader(productType).also { alert ->
                binding.tvAccountHeader.text = alert.name
                // A null description hides tvAccountDescription.
                alert.description?.let {
                    binding.tvAccountDescription.visibility = View.VISIBLE
                    binding.tvAccountDescription.text = it
                } ?: binding.tvAccountDescription.hide()
                // The action is stored on the model itself, and that stored value is what the
                // click listener sends.
                item.action = alert.action
            }
        }
    }

    /**
     * Identity is full equality of the models, so any change to an item makes it a different row
     * rather than an updated one.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is ProductTypeProperty && newItem is ProductTypeProperty) {
            oldItem == newItem
        } else {
            false
        }
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }
}
