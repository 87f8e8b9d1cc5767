/*
 * Shows a product's description screen. onCreate reads a ProductRegistry from the arguments, and
 * onViewCreated then sets up the toolbar and fills a RecyclerView with the registry as a header
 * followed by its properties. Callers build the arguments with bundle(), which writes the same key
 * that onCreate reads.
 */
package kz.calsavo.app.ui.products.issue.description

import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.databinding.FragmentProductDescriptionBinding
import kz.calsavo.app.entity.registry.ProductRegistry

class ProductDescriptionFragment :
    BaseFragment(R.layout.fragment_product_description) {
    /**
     * Stays null when there are no arguments or the key is absent; the recycler is then left
     * without an adapter.
     */
    private var registry: ProductRegistry? = null

    private val binding: FragmentProductDescriptionBinding by viewBindingFragmentWithCallbacks(
        { fragment -> FragmentProductDescriptionBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs before onViewCreated, so registry is already set when initRecycler reads
        // it.
        arguments?.apply {
            getParcelable<ProductRegistry>(EXTRA_PRODUCT_REGISTRY)?.let {
                registry = it
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        initToolbar()
        initRecycler()
    }

    private fun initToolbar() {
        // The title is the current navigation destination's label, or null if there is no current
        // destination.
        binding.toolbarLayout.title = findNavController().currentDestination?.label
        binding.toolbarLayout.setNavigationOnClickListener {
            handleBackPress()
        }
    }

    private fun initRecycler() {
        // If properties is null, nothing is shown, not even the header; a registry with two
        // properties gives three rows, with the header at position 0.
        val productRegistry = registry ?: return
        val list = productRegistry.properties ?: return
        val descriptions = mutableListOf<Any>()
        descriptions.add(productRegistry)
        descriptions.addAll(list)

        with(binding.productDescriptionRecycler) {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = ProductDescriptionAdapter(descriptions)
            setHasFixedSize(true)
        }
    }

    override fun handleBackPress() {
        super.handleBackPress()
        // Base back handling runs first, then the navigation stack goes up one destination.
        findNavController().navigateUp()
    }

    companion object {
        private const val EXTRA_PRODUCT_REGISTRY = "issue_product_registry"

        fun bundle(productRegistry: ProductRegistry): Bundle = bundleOf(
            EXTRA_PRODUCT_REGISTRY to productRegistry
        )
    }
}
