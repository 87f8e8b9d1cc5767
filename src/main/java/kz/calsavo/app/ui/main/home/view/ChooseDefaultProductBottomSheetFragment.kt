/*
 * Shows the products from the arguments bundle as a list so the user can pick a default one, then
 * reports the pick to the parent fragment and closes. `instance` packs the current product id and
 * the `Products` into the arguments, and both are read lazily on first use. `onViewCreated` sorts
 * the products with `ProductsMapper`, turns them into `ProductItem` rows, moves the selected row
 * to index 0 and submits the list to the composite adapter. A tap on any row goes to
 * `onProductSelected`, which calls the listener taken in `onAttach` and cleared in `onDetach`.
 */
package kz.calsavo.app.ui.main.home.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlin.LazyThreadSafetyMode.NONE
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import kz.calsavo.app.core.extension.findFirstAndMoveToIndex
import kz.calsavo.app.databinding.FragmentMainProductListBinding
import kz.calsavo.app.domain.model.Products
import kz.calsavo.app.entity.Account
import kz.calsavo.app.entity.CardAccount
import kz.calsavo.app.entity.CardEntity
import kz.calsavo.app.entity.Product
import kz.calsavo.app.entity.isBlocked
import kz.calsavo.app.ui.main.ProductsMapper
import kz.calsavo.app.ui.main.home.adapter.MainAccountItemAdapterDelegate
import kz.calsavo.app.ui.main.home.adapter.MainBlockedCardItemAdapterDelegate
import kz.calsavo.app.ui.main.home.adapter.MainCardItemAdapterDelegate
import kz.calsavo.app.ui.main.home.view.pager.MainProductListBottomDialog
import kz.calsavo.app.ui.main.home.view.pager.ProductItem

class ChooseDefaultProductBottomSheetFragment() : BottomSheetDialogFragment() {

    companion object {
        private const val ARG_CURRENT_PRODUCT_ID = "arg_current_product_id"
        private const val ARG_CARDS_LIST = "arg_cards"

        /**
         * `bundleOf` throws IllegalArgumentException for value types a Bundle cannot hold, so
         * `Products` must be a bundle-storable type.
         */
        fun instance(
            selectedProductId: String?,
            products: Products,
        ) = ChooseDefaultProductBottomSheetFragment().apply {
            arguments = bundleOf(
                ARG_CURRENT_PRODUCT_ID to selectedProductId,
                ARG_CARDS_LIST to products,
            )
        }
    }

    private var listener: MainProductListBottomDialog.OnDefaultProductSelectedListener? = null
    /**
     * Binding uses `requireView()`, so it can only be read after `onCreateView` has returned the
     * inflated view; `onViewCreated` is the first place that touches it.
     */
    val binding: FragmentMainProductListBinding by viewBindingFragmentWithCallbacks(
        { fragment: Fragment -> FragmentMainProductListBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )

    /**
     * A missing or null id falls back to an empty string, so the comparison in `mapToProductItems`
     * always gets a non-null String.
     */
    private val currentProductId: String by lazy(NONE) {
        arguments?.get(ARG_CURRENT_PRODUCT_ID) as String? ?: ""
    }
    /**
     * The cast is non-null: if the fragment is created without `instance` arguments, the first
     * read throws.
     */
    private val products: Products by lazy(NONE) {
        arguments?.get(ARG_CARDS_LIST) as Products
    }

    /**
     * All three delegates share one callback, so a tap on an account, card or blocked card row
     * ends in the same selection path.
     */
    private val adapter = CompositeAdapter(
        MainAccountItemAdapterDelegate(::onProductSelected),
        MainCardItemAdapterDelegate(::onProductSelected),
        MainBlockedCardItemAdapterDelegate(::onProductSelected),
    )

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener comes only from the parent fragment; with any other host it stays null, and
        // a tap just dismisses the sheet.
        listener = parentFragment as? MainProductListBottomDialog.OnDefaultProductSelectedListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_main_product_list, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.productList.adapter = adapter
        binding.title.setText(R.string.select_default_product)
        handleProductList()
    }

    private fun handleProductList() {
        // The predicate finds the row flagged as selected, and the call is given index 0 for it.
        adapter.submitList(
            mapToProductItems(products)
                .findFirstAndMoveToIndex(index = 0) { it.selected }
        )
    }

    private fun mapToProductItems(products: Products) =
        with(ProductsMapper) {
            products.toSortedList()
        }.mapNotNull { product ->
            val isSelected = product.productId == currentProductId
            // `when` takes the first matching branch, so `CardAccount` is handled before the
            // `CardEntity` and `Account` checks.
            when (product) {
                is CardAccount -> {
                    // The card account is shown through the card that owns it; if no card in
                    // `products.cards` lists it, the result is null and `mapNotNull` drops the
                    // row.
                    val cardByAccount = getCardByAccount(product)
                    if (cardByAccount?.cardState?.isBlocked == true) {
                        ProductItem.BlockedCardItem(
                            card = cardByAccount,
                            account = product,
                            selected = isSelected
                        )
                    } else {
                        cardByAccount?.let {
                            ProductItem.CardItem(
                                card = cardByAccount,
                                selected = isSelected
                            )
                        }
                    }
                }

                is CardEntity -> {
                    if (product.cardState.isBlocked) {
                        // A blocked card row needs an account, so a blocked card with no accounts
                        // yields null and is left out.
                        product.accounts.getOrNull(0)?.let {
                            ProductItem.BlockedCardItem(
                                card = product,
                                account = product.accounts[0],
                                selected = isSelected,
                            )
                        }
                    } else {
                        ProductItem.CardItem(
                            card = product,
                            selected = isSelected,
                        )
                    }
                }

                is Account -> {
                    ProductItem.AccountItem(
                        account = product,
                        selected = isSelected
                    )
                }

                else -> {
                    // Any other Product subtype aborts building the whole list rather than
                    // skipping one row.
                    throw IllegalArgumentException("check new products $product")
                }
            }
        }

    /**
     * Returns the first card, in `products.cards` order, whose accounts contain a matching
     * productId, or null if none does.
     */
    private fun getCardByAccount(account: Product) =
        products.cards.firstOrNull { card ->
            card.accounts.any { cardAccount ->
                cardAccount.productId == account.productId
            }
        }

    private fun onProductSelected(product: Product) {
        // The listener is called before `dismiss()`, so the parent receives the product while this
        // sheet is still attached.
        listener?.onDefaultProductSelected(product)
        dismiss()
    }

    override fun onDetach() {
        // Dropping the reference keeps the detached sheet from holding on to its parent fragment.
        listener = null
        super.onDetach()
    }

    override fun getTheme() = R.style.BottomSheetDialogTheme

}
