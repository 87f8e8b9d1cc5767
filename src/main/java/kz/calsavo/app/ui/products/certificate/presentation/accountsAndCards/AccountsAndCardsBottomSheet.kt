/*
 * Shows a bottom sheet that lists products, lets the user check them one at a time or several at
 * once, and returns the checked list to the hosting fragment. The view model loads products
 * starting from the preselected list in the arguments and publishes grouped rows through LiveData.
 * Row check and uncheck events come back through this sheet into the view model. Tapping the
 * header's end label reports viewModel.checkedProducts to the parent fragment and closes the
 * sheet.
 */
package kz.calsavo.app.ui.products.certificate.presentation.accountsAndCards

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.functional.StatefulResource
import kz.calsavo.app.core.utils.AnimationUtils
import kz.calsavo.app.databinding.BottomSheetAccountsCardsBinding
import kz.calsavo.app.entity.Product
import org.koin.androidx.viewmodel.ext.android.getViewModel

internal class AccountsAndCardsBottomSheet : BottomSheetDialogFragment(),
    AccountsAndCardsDelegate.OnAccountsCallback {

    private val binding: BottomSheetAccountsCardsBinding by viewBindingFragmentWithCallbacks(
        { fragment: Fragment -> BottomSheetAccountsCardsBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )

    /**
     * Read with the same keys that newInstance writes, so both must always be changed together.
     */
    private val selectedProducts by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get("selected_products") as List<Product>
    }
    private val multiSelect by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get("multi_select") as Boolean
    }

    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<AccountsAndCardsViewModel>()
    }

    private val loaderAnimation: Animation? by lazy {
        context?.let { context ->
            AnimationUtils.createRotateAnimation(context)
        }
    }

    /**
     * The list mixes header and product rows, so each delegate renders its own row type; the row
     * delegate receives this sheet as its callback and the negated multiSelect flag.
     */
    private val adapter by lazy {
        CompositeAdapter<Any>(
            AccountsHeaderDelegate(),
            AccountsAndCardsDelegate(this, !multiSelect)
        )
    }

    private lateinit var behavior: BottomSheetBehavior<FrameLayout>

    private lateinit var listener: AccountsAndCardsCallback

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The sheet must be shown from a fragment's child fragment manager, and that parent must
        // implement the callback, or attaching fails.
        listener = (parentFragment as? AccountsAndCardsCallback)
            ?: throw IllegalStateException("Caller must implement AccountsAndCardsCallback")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bottom_sheet_accounts_cards, container, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListeners()
        initObservers()

        // Runs after the adapter and observer are in place, so every state the load emits is
        // rendered.
        viewModel.loadProducts(selectedProducts)

        setContentView()
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    private fun initListeners() {
        // With no item animator, rows change without animation when their check state updates.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = adapter
        binding.bottomHeader.setEndLabelClick {
            // Reports whatever the view model has checked at tap time, then closes the sheet.
            listener.onProductsSelected(viewModel.checkedProducts)
            dismiss()
        }
    }

    private fun initObservers() {
        viewModel.groupedProductsLiveData.observe(viewLifecycleOwner, ::handleProducts)
    }

    private fun handleProducts(products: StatefulResource<List<Any>>) {
        when (products) {
            is StatefulResource.Initial, is StatefulResource.Loading -> {
                binding.loaderIcon.startAnimation(loaderAnimation)
                binding.loaderIcon.show()
            }
            is StatefulResource.Error -> {
                // On a load error the sheet closes without calling the listener.
                dismiss()
            }
            is StatefulResource.Data -> {
                loaderAnimation?.cancel()
                binding.loaderIcon.hide()
                // Stops the loader started in the Initial or Loading branch before the rows are
                // shown.
                adapter.submitList(products.data)
            }
        }
    }

    override fun checkProduct(product: Product) {
        // The multiSelect flag is passed on so the view model decides how a new check affects
        // earlier ones.
        viewModel.addProduct(multiSelect, product)
    }

    override fun unCheckProduct(product: Product) {
        viewModel.removeProduct(product)
    }

    fun setContentView() {
        val bottomSheet =
            dialog?.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
        behavior = BottomSheetBehavior.from(bottomSheet)
        // Half-expanded state opens the sheet at 80% of the available height.
        behavior.halfExpandedRatio = 0.8f
        behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        val parent = view?.parent as? ViewGroup ?: return
        // Makes the sheet's container fill the screen height, so full expansion is not limited by
        // the content height.
        parent.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
    }

    companion object {

        private const val SELECTED_PRODUCTS = "selected_products"
        private const val MULTI_SELECT = "multi_select"

        /**
         * By default nothing is preselected and multi-select is on.
         */
        fun newInstance(
            selectedProducts: List<Product> = emptyList(),
            multiSelect: Boolean = true
        ) = AccountsAndCardsBottomSheet().apply {
            arguments = bundleOf(
                SELECTED_PRODUCTS to selectedProducts,
                MULTI_SELECT to multiSelect
            )
        }
    }
}
