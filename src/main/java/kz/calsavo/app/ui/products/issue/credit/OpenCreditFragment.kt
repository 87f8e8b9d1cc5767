/*
 * Lets the user pick a credit offer for a loan or a credit card order. onCreate reads the product
 * type and the currency from the arguments. onViewCreated sets the listeners, and that step also
 * asks the view model for product registries; it then observes the view model's LiveData. Each
 * emitted Resource toggles the loader dialog and either shows the error or fills the pager with
 * registries. The choose button forwards the same argument bundle to the credit details screen.
 */
package kz.calsavo.app.ui.products.issue.credit

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.platform.OrderProductPagerAdapter
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentOpenCreditBinding
import kz.calsavo.app.entity.ProductType
import kz.calsavo.app.entity.registry.ProductRegistry
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel

class OpenCreditFragment : BaseFragment(R.layout.fragment_open_credit) {

    private val binding: FragmentOpenCreditBinding by viewBindingFragmentWithCallbacks(
        { fragment: Fragment -> FragmentOpenCreditBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )

    /**
     * The view model comes from Koin's lifecycle scope tied to this fragment.
     */
    private val viewModel: OpenCreditViewModel by lifecycleScope.viewModel<OpenCreditViewModel>(this)

    /**
     * The loader is created lazily on the first Resource, which needs an attached context.
     */
    private val loader by lazy {
        ForteLoaderDialog(requireContext())
    }

    private var type: ProductType? = null
    private var currency: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            val productTypeIndex = it.getInt("arg_product_type")
            type = ProductType.values()[productTypeIndex]
        }
        // The currency may be null and is passed on unchanged to the registry request.
        currency = arguments?.getString("issue_currency")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            super.onViewCreated(view, savedInstanceState)

            initListeners()
            observeViewModel()
        }
    }

    private fun initListeners() {
        binding.apply {
            toolbarLayout.setNavigationOnClickListener { handleBackPress() }
            productDescription.setSafeOnClickListener { openProductDescriptionPage() }
            choose.setSafeOnClickListener { openNextPage() }

            // Each branch has side effects, setting the radio group's visibility and starting the
            // request, and also yields the title string.
            toolbarLayout.setTitle(
                when (type) {
                    ProductType.LOAN -> {
                        radioGroup.hide()
                        // Both product types make the same request; only the radio group's
                        // visibility differs.
                        viewModel.getCreditRegistries(currency)
                        context?.getString(R.string.order_new_credit)
                    }
                    ProductType.CREDIT_CARD -> {
                        radioGroup.show()
                        viewModel.getCreditRegistries(currency)
                        context?.getString(R.string.order_new_credit_card)
                    }
                    else -> ""
                }
            )
        }
    }

    private fun observeViewModel() {
        // The request starts before this observer is registered. LiveData still hands its latest
        // value to an observer once it becomes active, and binding to viewLifecycleOwner ends
        // observation when the view is destroyed.
        viewModel.loanRegistriesLiveData.observe(viewLifecycleOwner, ::handleCardRegistries)
    }

    private fun handleCardRegistries(resource: Resource<List<ProductRegistry>>) {
        // The loader is visible only during Loading; every other state hides it before the result
        // is handled.
        loader.showOrHide(resource is Resource.Loading)

        // The else branch covers Loading and any other Resource subclass, which need nothing
        // beyond the loader toggle.
        when (resource) {
            is Resource.Error -> showError(resource.exception)
            is Resource.Success -> showRegistries(resource.data)
            else -> return
        }
    }

    private fun showRegistries(registries: List<ProductRegistry>) {
        // Each Success builds a new adapter that replaces all earlier pages.
        val adapter = OrderProductPagerAdapter(registries)
        binding.cardsPager.adapter = adapter
        // getDimension returns pixels as a float, and toInt truncates it for pageMargin.
        binding.cardsPager.pageMargin =
            requireContext().resources.getDimension(R.dimen.keyline_3).toInt()
    }

    private fun openNextPage() {
        // Forwarding the whole arguments bundle gives CreditDetailsFragment its "arg_product_type"
        // index, along with the currency.
        findNavController().navigate(R.id.open_credit_details_action, arguments)
    }

    private fun openProductDescriptionPage() {
        findNavController().navigate(R.id.open_product_description_action)
    }

    override fun handleBackPress() {
        super.handleBackPress()
        // Pops only this destination off the back stack.
        findNavController().popBackStack()
    }
}
