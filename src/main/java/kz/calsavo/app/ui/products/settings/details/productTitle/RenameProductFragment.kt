/*
 * Lets the user rename a product passed in through the fragment arguments. The text field starts
 * with the product's current title, and the rename button is enabled only while the text differs
 * from that title. Tapping the button builds RenameProductParams and hands them to the view model.
 * The view model's LiveData then drives the rest of the flow: a loader dialog while the request is
 * in progress, navigating back on success and a generic error dialog on failure. The observer is
 * registered in onViewCreated against viewLifecycleOwner, so results are delivered only while the
 * view exists.
 */
package kz.calsavo.app.ui.products.settings.details.productTitle

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.navigation.fragment.findNavController
import kotlin.LazyThreadSafetyMode.NONE
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.extension.showToast
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.matomo.ProductsAnalytics
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.utils.showKeyboard
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentRenameProductBinding
import kz.calsavo.app.entity.Account
import kz.calsavo.app.entity.CardAccount
import kz.calsavo.app.entity.CardEntity
import kz.calsavo.app.entity.Product
import org.koin.androidx.scope.lifecycleScope as koinScope
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.scope.getViewModel

internal class RenameProductFragment : BaseFragment(R.layout.fragment_rename_product) {
    private val binding by viewBindingFragment(FragmentRenameProductBinding::bind)

    /**
     * Read from the arguments under RENAME_PRODUCT_KEY, the same key bundle() writes.
     */
    private val product: Product by lazy(NONE) { arguments?.get(RENAME_PRODUCT_KEY) as Product }

    private val loader: ForteLoaderDialog by lazy { ForteLoaderDialog(requireContext()) }
    private val scope = koinScope
    private val viewModel: RenameProductViewModel by lazy(NONE) { scope.getViewModel(this) }
    private val productsAnalytics: ProductsAnalytics by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
        super.onViewCreated(view, savedInstanceState)
        toolbarLayout.setNavigationOnClickListener { handleBackPress() }
        rename.setSafeOnClickListener {
            this@RenameProductFragment.rename()
        }
        val productTitle = product.productTitle
        name.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                tvNameSize.show()
                // Shows the current length against 15; for example, 7 characters display "7/15".
                // The counter becomes visible from the first change onward.
                tvNameSize.text = "${name.text?.length}/15"
            }

            override fun afterTextChanged(editable: Editable?) {
                // An unchanged title cannot be submitted, because the button stays disabled while
                // the text equals the original.
                rename.isEnabled = editable?.toString() != productTitle
            }
        })

        // The text is set after the watcher is attached, so the watcher fires at once. The counter
        // appears immediately and the button starts disabled.
        name.setText(productTitle)
        observeViewModel()

        name.showKeyboard(requireContext())
    }

    private fun observeViewModel() {
        viewModel.renameProductLiveData.observe(viewLifecycleOwner, ::handleRenameProduct)
    }

    private fun handleRenameProduct(resource: Resource<Unit>?) {
        // The loader is visible only for Loading; every other state, null included, hides it.
        loader.showOrHide(resource is Resource.Loading)
        when (resource) {
            is Resource.Success -> onRenameSuccess()
            is Resource.Error -> onRenameFailure()
            else -> Unit
        }
    }

    /**
     * When a dialog is restored after recreation, the generic error dialog is shown again.
     */
    override fun restoreDialog(savedInstanceState: Bundle?) = onRenameFailure()

    private fun rename() {
        if (TextUtils.isEmpty(binding.name.text)) {
            requireContext().showToast(
                getString(R.string.product_name_shouldn_be_empty),
                false
            )
        } else {
            // The identifier depends on the product subtype: CardAccount gives accountNumber,
            // CardEntity gives cardExternalId and Account gives iban. Any other type, or a null
            // identifier, shows the error dialog and sends no request.
            val number = when (product) {
                is CardAccount -> (product as CardAccount).accountNumber
                is CardEntity -> (product as CardEntity).cardExternalId
                is Account -> (product as Account).iban
                else -> null
            } ?: return onRenameFailure()
            // Analytics are recorded before the request, so an attempt is counted even if the
            // rename then fails.
            productsAnalytics.rename(product)
            viewModel.renameProduct(
                RenameProductParams(
                    id = number,
                    name = binding.name.text.toString(),
                    account = product is CardAccount

                )
            )
        }
    }

    override fun handleBackPress() {
        super.handleBackPress()
        // navigateUp returns false when there is nothing to pop, and in that case the activity is
        // finished instead.
        if (!findNavController().navigateUp()) {
            activity?.finish()
        }
    }

    private fun onRenameSuccess() {
        handleBackPress()
    }

    private fun onRenameFailure() {
        showErrorDialog(message = getString(R.string.msg_something_went_wrong)) {}
    }

    companion object {
        fun bundle(product: Product): Bundle {
            return Bundle().apply {
                // The product is stored under the key that the product property reads back.
                putParcelable(RENAME_PRODUCT_KEY, product)
            }
        }

        private const val RENAME_PRODUCT_KEY = "rename_product"
    }
}
