/*
 * Shows the card products of one type as a swipeable pager, filtered by payment system, and passes
 * the selected one on to the description or terms screen. onCreate reads the product type and
 * currency from the arguments. initListeners then asks the view model for registries.
 * observeViewModel sends each Resource to the loader, to an error, or to showRegistries. Results
 * are cached in allCards, and both a new result and a radio change rebuild the pager through
 * updatePager, which keeps productRegistry on the page being shown. Both navigation methods write
 * into the fragment's own arguments bundle and then pass that same bundle on.
 */
package kz.calsavo.app.ui.products.issue.card

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import kz.calsavo.app.core.utils.Constants
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel
import kz.calsavo.app.R.dimen
import kz.calsavo.app.R
import kz.calsavo.app.R.layout
import kz.calsavo.app.R.string
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.extension.doOnPageSelected
import kz.calsavo.app.core.extension.filterProductRegistry
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.showOrHide
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.matomo.ProductsAnalytics
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.platform.OrderProductPagerAdapter
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentOrderCardBinding
import kz.calsavo.app.entity.ProductType
import kz.calsavo.app.entity.registry.ProductRegistry
import kz.calsavo.app.entity.registry.ProductRegistryCategory

class OrderCardFragment: BaseFragment(layout.fragment_order_card) {

    private val binding: FragmentOrderCardBinding by viewBindingFragmentWithCallbacks(
        { fragment: Fragment -> FragmentOrderCardBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )
    private val productsAnalytics by inject<ProductsAnalytics>()
    /**
     * Created lazily, so the context is needed only when the first Resource arrives, after the
     * view exists.
     */
    private val loader by lazy { ForteLoaderDialog(requireContext()) }
    private val viewModel by lifecycleScope.viewModel<OrderCardViewModel>(this)
    /**
     * The registry on the current pager page, which the navigation methods send on; it is null
     * until a non-empty filtered list is shown.
     */
    internal var productRegistry: ProductRegistry? = null
    /**
     * Holds the last successful result unfiltered, so a radio change can refilter it without
     * another request.
     */
    private val allCards = mutableListOf<ProductRegistry>()

    private var type: ProductType? = null
    private var currency: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The int is used as an index into ProductType.values(); if arguments exist but lack the
        // key, getInt yields 0 and the first constant is chosen.
        arguments?.getInt("arg_product_type")?.let {
            type = ProductType.values()[it]
        }
        currency = arguments?.getString("issue_currency")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListeners()
        observeViewModel()
    }

    private fun initListeners() {
        binding.toolbarLayout.setNavigationOnClickListener { handleBackPress() }
        binding.choose.setSafeOnClickListener { openTerms() }
        binding.productDescription.setSafeOnClickListener { openDescription() }
        // Both listener arguments are ignored and the checked id is read again; any id other than
        // mastercardRadio counts as VISA, and analytics is logged before the pager is rebuilt.
        binding.radioGroup.setOnCheckedChangeListener { _, _ ->
            val paymentSystem = if (binding.radioGroup.checkedRadioButtonId == R.id.mastercardRadio) {
                productsAnalytics.chooseMasterCard(type)
                "MASTER"
            } else {
                productsAnalytics.chooseVisa(type)
                "VISA"
            }
            updatePager(paymentSystem)
        }
        // The only request is made inside this branch, so a toolbar that already has a title, or a
        // type other than the three card types, gets no registries from here.
        if(binding.toolbarLayout.title.isNullOrBlank()) {
            binding.toolbarLayout.title = when(type) {
                ProductType.DEBIT_CARD, ProductType.MULTI_CARD -> {
                    viewModel.getCardRegistries(ProductRegistryCategory.CARDACCOUNT.name, currency)
                    getString(string.ordering_new_card)
                }
                ProductType.VIRTUAL_CARD -> {
                    viewModel.getCardRegistries(ProductRegistryCategory.VIRTUALCARD.name, currency)
                    getString(string.opening_virtual_card)
                }
                else -> ""
            }
        }
    }

    private fun observeViewModel() {
        viewModel.cardRegistriesLiveData.observe(viewLifecycleOwner, ::handleCardRegistries)
    }

    private fun handleCardRegistries(resource: Resource<List<ProductRegistry>>) {
        // The loader is shown only for Loading and hidden for Error and Success; the when below
        // has no Loading branch.
        loader.showOrHide(resource is Resource.Loading)
        when(resource) {
            is Resource.Error -> showError(resource.exception)
            is Resource.Success -> showRegistries(resource.data)
        }
    }

    /**
     * The list is replaced, not appended, so repeated results never duplicate cards. The filter
     * then follows the checked radio button, or MASTER when none is checked.
     */
    private fun showRegistries(data: List<ProductRegistry>) {
        allCards.run {
            clear()
            addAll(data)
        }
        val checkedId = binding.radioGroup.checkedRadioButtonId
        updatePager(if (checkedId == View.NO_ID || checkedId == R.id.mastercardRadio) "MASTER" else "VISA")
    }

    private fun updatePager(paymentSystem: String) {
        val registries = allCards.filterProductRegistry(paymentSystem)
        // A fresh adapter is set on each call, so the pager starts from its first page, which is
        // why entry 0 is selected below.
        val pagerAdapter = OrderProductPagerAdapter(registries)
        binding.cardsPager.adapter = pagerAdapter
        binding.cardsPager.pageMargin = requireContext().resources.getDimension(dimen.keyline_3).toInt()
        // The indicator is hidden only for exactly one card; it stays visible for zero cards or
        // for two or more.
        binding.cardsIndicator.showOrHide(registries.size != 1)
        // The callback captures this call's filtered list, so the page index refers to the
        // registries now shown.
        binding.cardsPager.doOnPageSelected {
            if(registries.isNotEmpty()) {
                binding.name.text = registries[it].name
                productRegistry = registries[it]
            }
        }
        // With an empty filtered list, the name and productRegistry keep their earlier values.
        if(registries.isNotEmpty()) {
            binding.name.text = registries[0].name
            productRegistry = registries[0]
        }
        binding.cardsIndicator.setupWithViewPager(binding.cardsPager, true)
    }

    private fun openDescription() {
        productsAnalytics.showProductDescriptions(type)
        // If arguments is null, nothing is stored and navigate gets a null bundle.
        arguments?.putParcelable("issue_product_registry", productRegistry)
        findNavController().navigate(R.id.open_product_description_action, arguments)
    }


    private fun openTerms() {
        arguments?.run {
            putParcelable("issue_product_registry", productRegistry)
            putParcelable("issue_card_product_id", productRegistry)
            // This reuses the key written on the line above, so the destination finds the colvirId
            // string (or null) under "issue_card_product_id", not the parcelable.
            putString("issue_card_product_id", productRegistry?.colvirId)
            // Multi and virtual cards send their own flags, and every other type sends the debit card's.
            val flag = when(type) {
                ProductType.MULTI_CARD -> Constants.MULTI_CARD_FLAG
                ProductType.VIRTUAL_CARD -> Constants.VIRTUAL_CARD_FLAG
                else -> Constants.DEBET_CARD_FLAG
            }
            putInt("issue_card_flag", flag)
        }
        findNavController().navigate(R.id.open_card_terms_action, arguments)
    }

    override fun handleBackPress() {
        super.handleBackPress()
        // navigateUp returns false when there is no entry to go back to, and then the whole
        // activity is closed.
        if(!findNavController().navigateUp()) {
            activity?.finish()
        }
    }
}
