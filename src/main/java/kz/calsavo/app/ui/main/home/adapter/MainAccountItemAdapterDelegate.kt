/*
 * Renders one account row in the home product list. isForViewType claims ProductItem.AccountItem
 * models, the diff checks match rows by productId and compare content by equality, and
 * createViewHolder attaches one click handler per holder. bindView then fills the layout from the
 * item, and a click hands the held account to the listener given at construction.
 */
package kz.calsavo.app.ui.main.home.adapter

import android.view.ViewGroup
import androidx.core.view.isVisible
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ExtensionViewHolder
import kz.calsavo.app.core.adapter.LayoutItemDelegate
import kz.calsavo.app.core.extension.getBalance
import kz.calsavo.app.core.extension.load
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.databinding.ItemMainAccountBinding
import kz.calsavo.app.entity.Account
import kz.calsavo.app.entity.Product
import kz.calsavo.app.ui.main.home.view.pager.ProductItem

class MainAccountItemAdapterDelegate(
    private val listener: (Product) -> Unit,
) : LayoutItemDelegate<ProductItem.AccountItem>(R.layout.item_main_account) {

    override fun isForViewType(model: Any) = model is ProductItem.AccountItem

    /**
     * Both arguments must be AccountItem, or the cast throws; rows count as the same entry when
     * their account productId matches.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any) =
        (oldItem as ProductItem.AccountItem).account.productId == (newItem as ProductItem.AccountItem).account.productId

    override fun areContentsTheSame(oldItem: Any, newItem: Any) =
        oldItem == newItem

    override fun createViewHolder(parent: ViewGroup): ExtensionViewHolder<ProductItem.AccountItem> {
        val viewHolder = super.createViewHolder(parent)
        // The handler reads holdItem when the click happens rather than capturing an item now, so
        // a recycled holder reports whatever it currently carries; a null holdItem or account
        // makes the click do nothing.
        viewHolder.itemView.setSafeOnClickListener {
            viewHolder.holdItem?.account?.let(listener)
        }
        return viewHolder
    }

    override fun bindView(
        position: Int,
        item: ProductItem.AccountItem,
        holder: ExtensionViewHolder<ProductItem.AccountItem>,
        payloads: List<Any>
    ) {
        super.bindView(position, item, holder, payloads)

        with(ItemMainAccountBinding.bind(holder.itemView)) {
            // The selected flag drives three views below; a selected row also stops being
            // clickable, so tapping the current choice does not call the listener again.
            val (account, selected) = Pair(item.account, item.selected)
            account.cardLayout?.url?.let {
                productImage.load(it, R.drawable.main_card_test, roundCorners = 8)
            }
            balance.text = account.getBalance().toString()
            iconChecked.isVisible = selected
            container.isSelected = selected
            holder.itemView.isClickable = !selected
            name.text = getAccountTitle(account)
        }
    }

    /**
     * Joins the first and last two IBAN characters around "**", then the title: IBAN
     * "KZ1234567890" with title "Main" gives "KZ**90 Main"; a null title leaves a trailing space.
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
