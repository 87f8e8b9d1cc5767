/*
 * Shows one AccountCategory as a vertical list of title, type properties, products and an optional
 * expand/collapse row. Adapter delegates report clicks to this view, which passes them to the
 * listener set in initListeners. initAdapterItems builds a full list and a collapsed list, and
 * onExpandCollapseClicked swaps which one the adapter shows.
 */
package kz.calsavo.app.ui.main.account.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.entity.CurrentAccount
import kz.calsavo.app.entity.DepositAccount
import kz.calsavo.app.entity.Product
import kz.calsavo.app.ui.main.account.AccountsOnClickListener
import kz.calsavo.app.ui.main.account.adapter.AccountDepositAdapterDelegate
import kz.calsavo.app.ui.main.account.adapter.AccountHeaderTitleAdapterDelegate
import kz.calsavo.app.ui.main.account.adapter.AccountNewProductAdapterDelegate
import kz.calsavo.app.ui.main.account.adapter.AccountProductAdapterDelegate
import kz.calsavo.app.ui.main.account.adapter.AccountProductsClickListener
import kz.calsavo.app.ui.main.account.adapter.ExpandCollapseAdapterDelegate
import kz.calsavo.app.ui.main.account.adapter.ExpandCollapseItem

class AccountView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr), AccountProductsClickListener {

    companion object {
        /**
         * Number of products shown while the list is collapsed.
         */
        private const val COLLAPSED_ITEMS_NUMBER = 2
    }

    /**
     * Set by initListeners; a click that reaches this view before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fragmentListener: AccountsOnClickListener
    private var account: AccountCategory? = null

    /**
     * Every clickable delegate receives this view as its click listener.
     */
    private val viewsAdapter: CompositeAdapter<Any> by lazy {
        CompositeAdapter(
            AccountHeaderTitleAdapterDelegate(),
            AccountNewProductAdapterDelegate(this),
            AccountDepositAdapterDelegate(this),
            AccountProductAdapterDelegate(this),
            ExpandCollapseAdapterDelegate(this)
        )
    }

    private var productItems: MutableList<Product> = mutableListOf()

    private var adapterItems: MutableList<Any> = mutableListOf()
    private var collapsedAdapterItems: MutableList<Any> = mutableListOf()

    init {
        layoutManager = LinearLayoutManager(context)
        isNestedScrollingEnabled = false
        adapter = viewsAdapter
    }

    override fun onNewProductClicked(action: AccountButtonAction) {
        // Only the action is meaningful here, so title and body are empty and no image is set.
        fragmentListener.onAccountButtonClicked(AccountButton("", "", null, action))
    }

    override fun onProductItemClicked(item: Product) {
        fragmentListener.onAccountItemClicked(item)
    }

    override fun onDepositErrorClicked(item: DepositAccount) {
        fragmentListener.onDepositErrorClicked(item)
    }

    override fun onExpandCollapseClicked(isExpanded: Boolean) {
        // Swaps between the two lists prepared by initAdapterItems; before that call both lists
        // are empty.
        if (isExpanded) {
            viewsAdapter.submitList(adapterItems)
        } else {
            viewsAdapter.submitList(collapsedAdapterItems)
        }

    }

    override fun onFailedCurrentAccountItemClicked(currentAccount: CurrentAccount) {
        fragmentListener.onAccountErrorClicked(currentAccount)
    }

    fun initListeners(
        listener: AccountsOnClickListener,
    ) {
        fragmentListener = listener
    }

    /**
     * Appends to adapterItems and collapsedAdapterItems, and this method never clears them.
     */
    fun initAdapterItems(accountCategory: AccountCategory, showNewProduct: Boolean = false) {
        account = accountCategory

        // Убираем повторяющиеся продукты
        productItems = (accountCategory.items as MutableList<Product>).toSet().toMutableList()
        val sizeOfProducts = productItems.size
        adapterItems.add(accountCategory.title)

        // Свойства без типа продукта показываются только при наличии продуктов
        accountCategory.productTypeProperties?.forEach {
            // Tests the raw items, which are empty exactly when the deduplicated list is.
            if (it.productType != null || !accountCategory.items.isNullOrEmpty())
                adapterItems.add(it)
        }

        // Отображение 2-х продуктов и кнопку ALl, которая расширяет до `sizeOfProducts`
        if (!showNewProduct && sizeOfProducts > COLLAPSED_ITEMS_NUMBER) {
            val productsByCollapsedItemsCount =
                ArrayList<Any>(productItems.subList(0, COLLAPSED_ITEMS_NUMBER)).apply {
                    add(ExpandCollapseItem(sizeOfProducts - COLLAPSED_ITEMS_NUMBER, false))
                }

            // Copied before any products are added, so both lists begin with the same header and
            // property rows.
            collapsedAdapterItems.addAll(adapterItems)
            collapsedAdapterItems.addAll(productsByCollapsedItemsCount)

            adapterItems.addAll(productItems)
            adapterItems.add(
                ExpandCollapseItem(sizeOfProducts - COLLAPSED_ITEMS_NUMBER, true)
            )

            // The view starts out collapsed.
            viewsAdapter.submitList(collapsedAdapterItems)
        } else {
            adapterItems.addAll(productItems)
            viewsAdapter.submitList(adapterItems)
        }
    }
}
