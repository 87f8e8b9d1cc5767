/*
 * Shows the user's saved addresses and lets them choose one for card delivery, add a new one, or
 * edit or delete an existing one. On view creation it registers the delete-dialog result listener,
 * observes the view model and asks it for the profile. Every successful load rebuilds the list
 * adapter. Navigation to the add, edit and confirm screens reuses this fragment's own arguments
 * bundle, so keys written for one screen stay in it for later navigations. A confirmed delete
 * calls the view model, and a successful delete reloads the profile.
 */
package kz.calsavo.app.ui.products.settings.details.issue.address

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBinding
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.showToast
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.matomo.ProductsAnalytics
import kz.calsavo.app.core.matomo.ProfileAnalytics
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.core.view.ForteAlertDialog
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentDeliveryAddressBinding
import kz.calsavo.app.entity.Address
import kz.calsavo.app.entity.ProductDeliveryType
import kz.calsavo.app.entity.ProductOrderType
import kz.calsavo.app.entity.ProductType
import kz.calsavo.app.ui.main.home.model.DeleteAddressDialogParams
import kz.calsavo.app.ui.main.profile.address.AddressesAdapter
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel

// Item positions in the edit/delete choice dialog
private const val EDIT_ADDRESS = 0

/**
 * Must equal the index of the "delete" label in the items array built in onEditClicked, because
 * the chosen index is compared against these constants.
 */
private const val DELETE_ADDRESS = 1

class AddressesFragment :
    BaseFragment(R.layout.fragment_delivery_address),
    AddressesAdapter.OnNewAddressClickListener {

    /**
     * Taken from arguments in onCreate and stays null if the key is missing; it is only passed on
     * to analytics.
     */
    private var productType: ProductType? = null
    /**
     * Only the NEW value changes behaviour: it makes the Next button log the delivery-confirm page
     * view.
     */
    private var productOrderType: ProductOrderType? = null
    private val productsAnalytics: ProductsAnalytics by inject()

    private val profileAnalytics: ProfileAnalytics by inject()
    private val viewModel by lifecycleScope.viewModel<AddressesViewModel>(this)
    private var adapter: AddressesAdapter? = null
    private val binding by viewBinding(FragmentDeliveryAddressBinding::bind)
    private val loader by lazy { ForteLoaderDialog(requireContext()) }

    companion object {
        private const val REQUEST_CODE_DELETE_ADDRESS_DIALOG = "REQUEST_CODE_DELETE_ADDRESS_DIALOG"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getParcelable<ProductType>("arg_product_type")?.let { productType = it }
        arguments?.getParcelable<ProductOrderType>("product_order_type")
            ?.let { productOrderType = it }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListeners()
        observeViewModel()
        viewModel.getProfile()
    }

    private fun setListeners() {
        with(binding) {
            toolbarLayout.setNavigationOnClickListener { handleBackPress() }
            next.setSafeOnClickListener { onNextButtonClicked() }
            addAddress.setSafeOnClickListener { onNewAddressClicked() }
        }
        // The listener is registered again each time the view is created, using the same request
        // code that showDeleteDialog passes to the dialog.
        handleAlertListeners()

    }

    private fun observeViewModel() {
        viewModel.userProfileData.observe(viewLifecycleOwner, ::onProfileData)
        viewModel.deleteUserAddressEvent.observe(viewLifecycleOwner, ::onDeleteAddress)
    }

    private fun onProfileData(resources: Resource<List<Address>>) {

        // The loader is visible only while the state is Loading, so a Success or Error state also
        // hides it.
        showLoading(resources is Resource.Loading)

        when (resources) {
            is Resource.Success -> onProfileSuccess(resources.data)
            is Resource.Error -> showError(resources.exception)
            else -> Unit
        }
    }

    /**
     * A successful delete does not edit the current list; it fetches the profile again, and
     * onProfileSuccess then rebuilds the adapter.
     */
    private fun onDeleteAddress(resources: Resource<Unit>) {
        showLoading(resources is Resource.Loading)
        when (resources) {
            is Resource.Success -> viewModel.getProfile()
            is Resource.Error -> showError(resources.exception)
            else -> Unit
        }
    }

    /**
     * Next is shown only for a non-empty list and the empty state only for an empty one. A new
     * adapter replaces the old one on every successful load.
     */
    private fun onProfileSuccess(addresses: List<Address>) = with(binding) {
        next.isVisible = addresses.isNotEmpty()
        emptyState.isVisible = addresses.isEmpty()
        this@AddressesFragment.adapter = AddressesAdapter(addresses, this@AddressesFragment)
        val layoutManager = LinearLayoutManager(requireContext())
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = this@AddressesFragment.adapter

        ProfileStorage.getDefaultAddressPosition()?.let {
            this@AddressesFragment.adapter?.updateDefaultPosition(it)
            // The stored default index is marked in the adapter, and the list scrolls one position
            // further. For example, a default of 2 scrolls to position 3.
            recyclerView.scrollToPosition(it + 1)

        }
    }

    private fun onNextButtonClicked() {
        // When the adapter has no selected address, or no adapter exists yet, a toast asks the
        // user to choose an address instead of navigating.
        adapter?.getSelectedAddress()?.let { address ->
            if (productOrderType == ProductOrderType.NEW)
                productsAnalytics.openDeliveryConfirmPage(productType)
            showDeliveryConfirmationDialog(address)
        } ?: showMessage(getString(R.string.choose_address))
    }

    private fun showDeliveryConfirmationDialog(address: Address) {
        val description =
            getString(R.string.sign_up_onboarding_delivery_courier_success)

        // The address, delivery type and description are written into the fragment's own
        // arguments, so they remain there after returning. If arguments is null, nothing is added
        // and navigation gets a null bundle.
        arguments?.putAll(
            bundleOf(
                "arg_address" to address,
                "delivery_string_arg" to ProductDeliveryType.DELIVERY.name,
                "arg_describe" to description,
            )
        )
        findNavController().navigate(R.id.open_confirm_card_action, arguments)
    }

    private fun showLoading(show: Boolean) = loader.showOrHide(show)


    private fun showMessage(message: String) = requireContext().showToast(message, false)

    private fun onNewAddressClicked() {
        // The key is removed because an earlier edit or Next tap may have left an address in the
        // shared bundle, and the new-address screen would then receive it.
        arguments?.remove("arg_address")
        findNavController().navigate(R.id.open_new_address_action, arguments)
    }

    private fun openEditAddressPage(address: Address) {
        arguments?.putAll(
            bundleOf(
                "arg_address" to address
            )
        )
        findNavController().navigate(R.id.open_new_address_action, arguments)
    }

    private fun showDeleteDialog(address: Address) {
        // If the fragment has no context, the method returns and no dialog is shown.
        ForteAlertDialog.Companion.Builder(
            context ?: return,
            parentFragmentManager,
            REQUEST_CODE_DELETE_ADDRESS_DIALOG
        )
            .setTitle(R.string.delete_address_title)
            .setDescription(R.string.delete_address_message)
            .setPositiveButton(R.string.yes)
            .setNegativeButton(R.string.no)
            .setCustomParams(DeleteAddressDialogParams(address))
            .show()
    }

    override fun onEditClicked(address: Address) {
        val items = arrayOf(getString(R.string.edit), getString(R.string.delete))
        // which is the index of the tapped item in items and is matched against EDIT_ADDRESS and
        // DELETE_ADDRESS.
        AlertDialog.Builder(requireContext(), R.style.Dialog_Alert).setItems(items) { dialog, which ->
            when (which) {
                EDIT_ADDRESS -> {
                    profileAnalytics.openEditAddress()
                    openEditAddressPage(address)
                }
                DELETE_ADDRESS -> {
                    showDeleteDialog(address)
                }
            }
            dialog.dismiss()
        }.show()
    }

    private fun handleAlertListeners() {
        ForteAlertDialog.subscribeListeners<DeleteAddressDialogParams>(
            parentFragmentManager,
            this,
            REQUEST_CODE_DELETE_ADDRESS_DIALOG,
            { params ->
                if (params != null) {
                    // The deletion is logged whenever params arrive, even when the address has no
                    // id and so no delete request is sent.
                    profileAnalytics.addressDeleted()
                   params.address.id?.let {
                       viewModel.deleteAddress(it)
                   }
                }

            }
        )
    }

    override fun handleBackPress() {
        super.handleBackPress()
        // navigateUp returns false when there is no earlier destination in the graph to return to,
        // and in that case the hosting activity is closed.
        if (!findNavController().navigateUp()) {
            activity?.finish()
        }
    }

}
