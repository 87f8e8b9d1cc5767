/*
 * Shows a fixed list of four product cards to a new user and sends a tapped card to the matching
 * flow. The list is built lazily from string and drawable resources and submitted to a composite
 * adapter when the view is created. The fragment is passed to the card adapter as its click
 * listener, so taps come back through onCardClick. The loan card opens an authorized web page, and
 * the other three start the product ordering activity with a product type.
 */
package kz.calsavo.app.ui.main.home

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.delegate.viewbinding.viewBinding
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.utils.Urls
import kz.calsavo.app.databinding.FragmentNewUserHomeBinding
import kz.calsavo.app.entity.ProductType
import kz.calsavo.app.ui.main.home.adapter.HomeScreenProduct
import kz.calsavo.app.ui.main.home.adapter.NewUserHomeAdapter
import kz.calsavo.app.ui.products.OrderProductActivity
import kz.calsavo.app.ui.webPage.AuthorizedWebPage

class NewUserHomeFragment :
    BaseFragment(R.layout.fragment_new_user_home),
    NewUserHomeAdapter.OnClickListener {

    private val binding: FragmentNewUserHomeBinding by viewBinding(FragmentNewUserHomeBinding::bind)

    /**
     * Created on first access, after the fragment is attached; NONE skips locking because only the
     * main thread reads it.
     */
    private val productAdapter: CompositeAdapter<HomeScreenProduct> by lazy(LazyThreadSafetyMode.NONE) {
        CompositeAdapter(
            NewUserHomeAdapter(this)
        )
    }

    /**
     * Lazy because getString needs an attached context; the list is built once, on first submit,
     * and its order is the order shown on screen.
     */
    private val productsList: List<HomeScreenProduct> by lazy(LazyThreadSafetyMode.NONE) {
        listOf(
            HomeScreenProduct(
                type = HomeScreenProduct.Type.APPLY_FOR_A_LOAN,
                title = getString(R.string.product_apply_for_a_loan_title),
                subtitle = getString(R.string.product_apply_for_a_loan_text),
                imageId = R.drawable.product_apply_for_a_loan
            ),
            HomeScreenProduct(
                type = HomeScreenProduct.Type.OPEN_BANK_CARD,
                title = getString(R.string.product_open_bank_card_title),
                subtitle = getString(R.string.product_open_bank_card_text),
                imageId = R.drawable.product_open_bank_card
            ),
            HomeScreenProduct(
                type = HomeScreenProduct.Type.MAKE_A_DEPOSIT,
                title = getString(R.string.product_make_a_deposit_title),
                subtitle = getString(R.string.product_make_a_deposit_text),
                imageId = R.drawable.product_make_a_deposit
            ),
            HomeScreenProduct(
                type = HomeScreenProduct.Type.OPEN_A_BANK_ACCOUNT,
                title = getString(R.string.product_open_a_bank_account_title),
                subtitle = getString(R.string.product_open_a_bank_account_text),
                imageId = R.drawable.product_open_a_bank_account
            ),
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
    }

    /**
     * Each of the four card types has its own branch: the loan goes to a web page, and the rest go
     * to product ordering with a different ProductType.
     */
    override fun onCardClick(homeScreenProduct: HomeScreenProduct) {
        when (homeScreenProduct.type) {
            HomeScreenProduct.Type.APPLY_FOR_A_LOAN -> {
                startActivity(
                    AuthorizedWebPage.intent(
                        requireContext(),
                        Urls.OPEN_CREDIT_WEB_PAGE()
                    )
                )
            }
            HomeScreenProduct.Type.OPEN_BANK_CARD -> {
                openProducts(ProductType.DEBIT_CARD)
            }
            HomeScreenProduct.Type.MAKE_A_DEPOSIT -> {
                openProducts(ProductType.DEPOSIT)
            }
            HomeScreenProduct.Type.OPEN_A_BANK_ACCOUNT -> {
                openProducts(ProductType.CURRENT)
            }
        }
    }

    private fun initRecyclerView() {
        binding.recyclerView.apply {
            adapter = productAdapter
            layoutManager = LinearLayoutManager(context)
            // The submitted list does not change afterwards, so the RecyclerView need not
            // recompute its own size when items change.
            setHasFixedSize(true)
            addItemDecoration(ItemDecoration())
        }

        // Runs every time the view is created; the lazy list is reused, so a recreated view gets
        // the same item instances.
        productAdapter.submitList(productsList)
    }

    /**
     * Reads an optional card id from the host activity's launch intent; if that extra is absent,
     * null is passed on as the card id.
     */
    private fun openProducts(productType: ProductType) {
        val cardExternalId = requireActivity().intent?.getStringExtra(
            "arg_card_external_id"
        )
        startActivity(
            OrderProductActivity.intentToReissueCard(
                context = requireContext(),
                cardExternalId = cardExternalId,
                productType = productType
            )
        )
    }
}
