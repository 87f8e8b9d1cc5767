/*
 * Shows a product's details as a list of rows. onCreate reads the Product from the arguments.
 * onViewCreated then sets the toolbar, creates the adapter and fills it with rows from
 * getDetailsByProduct, leaving out rows without a value. When the adapter reports an account
 * click, the account is looked up among the Card's accounts. An analytics event is sent for that
 * account's currency, and open_details_action is followed with the account as the product and the
 * row title as the toolbar title.
 */
package kz.calsavo.app.ui.products.settings.details.details

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import kz.calsavo.app.core.matomo.MultiCardAnalytics
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.utils.ProductsUtils
import kz.calsavo.app.databinding.FragmentDetailsBinding
import kz.calsavo.app.entity.Account
import kz.calsavo.app.entity.Card
import kz.calsavo.app.entity.Product
import org.koin.core.KoinComponent

class DetailsFragment :
    BaseFragment(R.layout.fragment_details),
    DetailsAdapter.DetailAccountClickListener,
    KoinComponent {

    companion object {

        const val EXTRA_PRODUCT = "product"

        fun bundle(product: Product) = bundleOf(
            EXTRA_PRODUCT to product
        )
    }

    private val binding: FragmentDetailsBinding by viewBindingFragmentWithCallbacks(
        { fragment -> FragmentDetailsBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )

    private lateinit var adapter: DetailsAdapter

    private lateinit var product: Product

    private val multiCardAnalytics: MultiCardAnalytics by lazy(LazyThreadSafetyMode.NONE) {
        getKoin()._scopeRegistry.rootScope.get<MultiCardAnalytics>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The `!!` throws if the arguments lack EXTRA_PRODUCT, so every caller must supply it, as
        // bundle() and onAccountClicked do.
        product = arguments?.getParcelable<Product>(EXTRA_PRODUCT)!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initRecycler must run before updateData, because updateData uses the lateinit adapter
        // that initRecycler creates.
        initViews()
        initRecycler()
        updateData()
    }

    private fun updateData() {
        val data = ArrayList<DetailsItem>()
        data.addAll(getDetailsByProduct(product, requireContext()))

        // Hide items without a value; an empty open date is still shown
        val filteredData = data.filter {
            // The "null" check catches values built with string templates from nulls:
            // "${product.creditLimitAmount}" becomes the text "null" when the amount is null.
            it.text != "null" && it.text != null && (it.text != "" || it.detail == Detail.OPEN_DATE)
        }.toMutableList()

        adapter.update(filteredData)
    }

    private fun initRecycler() {
        adapter = DetailsAdapter(arrayListOf(), this)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@DetailsFragment.adapter
        }
    }

    private fun initViews() {
        // "toolbarTitle" is only present when this screen was opened from onAccountClicked;
        // otherwise the title comes from the product.
        binding.toolbarLayout.title = arguments?.getString("toolbarTitle")
            ?: ProductsUtils.getProductDetailsName(product).getString(requireContext())

        binding.toolbarLayout.setNavigationOnClickListener { handleBackPress() }
    }

    override fun handleBackPress() {
        super.handleBackPress()
        // navigateUp returns false when there is nowhere to go up to, and then the whole activity
        // is closed.
        if (!findNavController().navigateUp()) {
            activity?.finish()
        }
    }

    override fun onAccountClicked(item: DetailsItem) {
        // The row text must equal an account's productId; if no account matches, nothing happens:
        // no event and no navigation.
        val accountNumber = item.text ?: return
        val account = findAccountById(accountNumber) ?: return

        // A null currency or any other currency sends no event, but navigation still happens
        // below.
        when (account.availableBalance?.currency) {
            "KZT" -> multiCardAnalytics.openKZTAccountPage()
            "USD" -> multiCardAnalytics.openUSDAccountPage()
            "EUR" -> multiCardAnalytics.openEURAccountPage()
            "RUB" -> multiCardAnalytics.openRUBAccountPage()
            "GBP" -> multiCardAnalytics.openGBPAccountPage()
        }

        val bundle = bundleOf(EXTRA_PRODUCT to account, "toolbarTitle" to item.title)
        findNavController().navigate(R.id.open_details_action, bundle)
    }

    private fun findAccountById(id: String): Account? {
        // Only a Card has accounts to search here; for any other product this returns null.
        return (product as? Card)?.accounts?.find { id == it.productId }
    }
}
