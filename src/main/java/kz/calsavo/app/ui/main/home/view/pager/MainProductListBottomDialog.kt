/*
 * Shows a bottom sheet that lists the user's cards and accounts, taken from the products state of
 * a BottomSheetViewModel, and reports the user's choice to the parent fragment. The parent
 * fragment must implement the product-selected and open-new-product listeners, or attaching fails.
 * On each Data state, every product becomes a ProductItem marked selected when its id equals the
 * id passed to create. The list is then either submitted to the composite adapter or replaced by a
 * one-product message and an open-new-product button. Picking a product or pressing the button
 * calls the matching listener and then dismisses the sheet.
 */
package kz.calsavo.app.ui.main.home.view.pager

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlin.LazyThreadSafetyMode
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import kz.calsavo.app.core.extension.findFirstAndMoveToIndex
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.functional.StatefulResource
import kz.calsavo.app.core.view.BottomSheetViewModel
import kz.calsavo.app.databinding.FragmentMainProductListBinding
import kz.calsavo.app.domain.model.Products
import kz.calsavo.app.entity.Account
import kz.calsavo.app.entity.CardEntity
import kz.calsavo.app.entity.Product
import kz.calsavo.app.entity.isBlocked
import kz.calsavo.app.ui.main.ProductsMapper
import kz.calsavo.app.ui.main.home.adapter.MainAccountItemAdapterDelegate
import kz.calsavo.app.ui.main.home.adapter.MainBlockedCardItemAdapterDelegate
import kz.calsavo.app.ui.main.home.adapter.MainCardItemAdapterDelegate
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.getViewModel

class MainProductListBottomDialog : BottomSheetDialogFragment() {

    interface OnProductSelectedListener {
        fun onProductSelected(product: Product)
    }

    interface OnOpenNewProductClickedListener {
        fun onOpenNewProductClicked()
    }

    interface OnDefaultProductSelectedListener {
        fun onDefaultProductSelected(product: Product)
    }

    private val binding: FragmentMainProductListBinding by viewBindingFragmentWithCallbacks(
        { fragment -> FragmentMainProductListBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )

    /**
     * Read on first access, after create has set the arguments; a null id passed to create turns
     * into an empty string here.
     */
    private val currentProductId: String by lazy(LazyThreadSafetyMode.NONE) {
        (arguments?.get(ARG_CURRENT_PRODUCT_ID) as String?).orEmpty()
    }

    /**
     * All three delegates route clicks to onProductSelected, so every row kind reports and
     * dismisses the same way.
     */
    private val adapter: CompositeAdapter<ProductItem> = CompositeAdapter(
        MainAccountItemAdapterDelegate(::onProductSelected),
        MainCardItemAdapterDelegate(::onProductSelected),
        MainBlockedCardItemAdapterDelegate(::onProductSelected),
    )

    /**
     * The view model is resolved from this fragment's Koin lifecycle scope on first access, which
     * happens in onViewCreated; NONE means the lazy has no locking, so it must be touched from one
     * thread only.
     */
    private val viewModel: BottomSheetViewModel by lifecycleScope.let { scope ->
        lazy(LazyThreadSafetyMode.NONE) {
            scope.getViewModel(this, BottomSheetViewModel::class, null, null)
        }
    }

    private var onProductSelectedListener: OnProductSelectedListener? = null
    private var onOpenNewProductClickedListener: OnOpenNewProductClickedListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A parent of the wrong type makes error throw an IllegalStateException, so the sheet
        // fails at attach time instead of dropping clicks later.
        onProductSelectedListener = parentFragment as? OnProductSelectedListener
            ?: error("Parent fragment should implement ${OnProductSelectedListener::class.simpleName}")
        onOpenNewProductClickedListener = parentFragment as? OnOpenNewProductClickedListener
            ?: error("Parent fragment should implement ${OnOpenNewProductClickedListener::class.simpleName}")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_main_product_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.productList.adapter = adapter
        binding.title.setText(R.string.select_product)

        // Observing with viewLifecycleOwner ties the observer to the view, so it is removed when
        // the view is destroyed, while the fragment itself may live on.
        viewModel.productsStateLiveData.observe(viewLifecycleOwner, ::handleProductList)

        binding.openNewProductBtn.setSafeOnClickListener {
            onOpenNewProductClickedListener?.onOpenNewProductClicked()
            dismiss()
        }
    }

    override fun onDetach() {
        onProductSelectedListener = null
        super.onDetach()
    }

    private fun handleProductList(resource: StatefulResource<Products>) {
        // Any state other than Data leaves the current list and visibility unchanged.
        if (resource !is StatefulResource.Data) {
            return
        }

        // The currently selected product is moved to the top of the list
        val list = with(ProductsMapper) { resource.data.toSortedByTypeList() }
            .map { product ->
                val isSelected = product.productId == currentProductId
                when (product) {
                    is CardEntity -> {
                        // A blocked card takes its first account, so a blocked card with an empty
                        // account list throws here.
                        if (product.cardState.isBlocked) {
                            ProductItem.BlockedCardItem(
                                    card = product,
                                    account = product.accounts[0],
                                    selected = isSelected
                            )
                        } else {
                            ProductItem.CardItem(product, selected = isSelected)
                        }
                    }
                    is Account -> ProductItem.AccountItem(product, selected = isSelected)
                    else -> error("check new products $product")
                }
            }.findFirstAndMoveToIndex(0) { it.selected }

            // For example, a user with one card gets a one-item list, which shows the message and
            // the button and hides the list, and the adapter is not updated.
            if (hasOnlyOneProduct(list)) {
                binding.hasOnlyOneProductMessage.visibility = View.VISIBLE
                binding.openNewProductBtn.visibility = View.VISIBLE
                binding.productList.visibility = View.GONE
            } else {
                binding.hasOnlyOneProductMessage.visibility = View.GONE
                binding.productList.visibility = View.VISIBLE
                adapter.submitList(list)
            }
    }

    /**
     * An empty list also counts, because the size check is at most one.
     */
    private fun hasOnlyOneProduct(list: List<ProductItem>) = list.size <= 1

    /**
     * The listener is called before dismiss, so the parent gets the product while this sheet is
     * still attached.
     */
    private fun onProductSelected(product: Product) {
        onProductSelectedListener?.onProductSelected(product)
        dismiss()
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    companion object {

        private const val ARG_CURRENT_PRODUCT_ID = "arg_current_product_id"

        /**
         * The id is stored in the arguments bundle, so it is available again when the fragment is
         * recreated from saved state.
         */
        fun create(selectedProductId: String?): MainProductListBottomDialog {
            return MainProductListBottomDialog().apply {
                arguments = bundleOf(ARG_CURRENT_PRODUCT_ID to selectedProductId)
            }
        }
    }
}
