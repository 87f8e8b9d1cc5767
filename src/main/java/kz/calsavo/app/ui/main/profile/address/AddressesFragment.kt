/*
 * Shows the user's saved addresses and lets them choose a default, edit or delete one, or add a
 * new one. onViewCreated wires the buttons, observes three view-model streams and requests the
 * profile. Each successful profile load is written to ProfileStorage, and the list adapter is
 * rebuilt from its addresses. Deletion is confirmed in an alert dialog whose result listener,
 * registered under REQUEST_CODE_DELETE_DIALOG, calls deleteAddress; a successful delete reloads
 * the profile so the list refreshes. Next sends the adapter's selected address to setAddress;
 * success shows a confirmation that navigates back, while failure shows the error and finishes the
 * activity.
 */
package kz.calsavo.app.ui.main.profile.address

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBinding
import kz.calsavo.app.core.extension.observeData
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.matomo.ProfileAnalytics
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.core.view.ActionDialog
import kz.calsavo.app.core.view.ForteAlertDialog
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentAddressesBinding
import kz.calsavo.app.entity.Address
import kz.calsavo.app.ui.main.home.model.DeleteAddressDialogParams
import kz.calsavo.app.ui.main.profile.address.details.AddressFragment
import kz.calsavo.app.ui.main.profile.usecase.UserProfileResponse
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel

class AddressesFragment :
    BaseFragment(R.layout.fragment_addresses),
    AddressesAdapter.OnNewAddressClickListener {

    private val profileAnalytics: ProfileAnalytics by inject()
    /**
     * Lazy because requireContext() throws before the fragment is attached. One instance serves
     * all three streams, so a non-Loading emission from any stream hides the loader, even one
     * another stream opened.
     */
    private val loaderDialog by lazy { ForteLoaderDialog(requireContext()) }
    /**
     * Null until the first successful profile load, and replaced on every later one, so a reload
     * after a delete drops the current selection. While it is null, Next gets no selection and
     * shows the choose_address message.
     */
    private var adapter: AddressesAdapter? = null

    private val viewModel: AddressesProfileViewModel by lifecycleScope.viewModel(this)
    private val binding: FragmentAddressesBinding by viewBinding { FragmentAddressesBinding.bind(it) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflates the same layout passed to the BaseFragment constructor; the binding delegate
        // binds to this root view.
        return inflater.inflate(R.layout.fragment_addresses, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListeners()
        observeViewModel()
        handleAlertListeners()
    }

    private fun setListeners() = with(binding) {
        toolbarLayout.setNavigationOnClickListener { handleBackPress() }
        next.setSafeOnClickListener { onNextButtonClicked() }
        addAddress.setSafeOnClickListener { onNewAddressClicked() }
    }

    private fun observeViewModel() = with(viewModel) {
        deleteUserAddressEvent.observeData(viewLifecycleOwner, ::onDeleteAddress)
        userProfileData.observeData(viewLifecycleOwner, ::onUpdateUserProfile)
        setDefaultAddressEvent.observeData(viewLifecycleOwner, ::onSetDefaultAddress)

        // Runs after the three observers are registered, so the first profile result is delivered
        // to onUpdateUserProfile. It runs on every onViewCreated, so returning from the add or
        // edit screen reloads the list.
        getProfile()
    }

    private fun onDeleteAddress(resource: Resource<Unit>) {
        // Loading shows the loader; Success, Error and Empty all hide it.
        showLoader(resource is Resource.Loading)

        when (resource) {
            is Resource.Success -> viewModel.getProfile()
            is Resource.Empty -> {}
            is Resource.Error -> handleError(resource.exception)
            is Resource.Loading -> {}
        }
    }

    private fun onUpdateUserProfile(resource: Resource<UserProfileResponse>) {
        showLoader(resource is Resource.Loading)

        when (resource) {
            is Resource.Error -> handleError(resource.exception)
            is Resource.Empty -> {}
            is Resource.Loading -> {}
            is Resource.Success -> {
                // The list is then read from ProfileStorage rather than from the response, so the
                // profile must be stored first.
                ProfileStorage.setUserProfile(resource.data.userProfile)
                // Only addresses that have both an id and a city are shown
                showAddresses(ProfileStorage.addresses.filter { it.id != null && it.city != null })
            }
        }
    }

    private fun onSetDefaultAddress(resource: Resource<Unit>) {
        showLoader(resource is Resource.Loading)

        when (resource) {
            is Resource.Error -> onSetError(resource.exception)
            is Resource.Success -> onSetSuccess()
            is Resource.Loading -> {}
            is Resource.Empty -> {}
        }
    }

    private fun onNextButtonClicked() {
        val defaultAddress = adapter?.getSelectedAddress()
        if (defaultAddress != null) {
            viewModel.setAddress(defaultAddress)
        } else {
            showMessage(getString(R.string.choose_address))
        }
    }

    private fun showAddresses(addresses: List<Address>) = with(binding) {
        // Exactly one of the Next button and the empty state is visible: with zero addresses only
        // the empty state shows.
        next.isVisible = addresses.isNotEmpty()
        emptyState.isVisible = addresses.isEmpty()

        adapter = AddressesAdapter(addresses, this@AddressesFragment)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter

        // When storage reports no default position, nothing is preselected and the list is not
        // scrolled.
        val defaultPosition = ProfileStorage.getDefaultAddressPosition()
        defaultPosition?.let {
            adapter?.updateDefaultPosition(it)
            // Scrolls to one past the index given to updateDefaultPosition; for a default at 2 the
            // list scrolls to 3.
            recyclerView.scrollToPosition(it + 1)
        }
    }

    /**
     * The menu index maps to the order of the items array: 0 edits and 1 deletes. Reordering the
     * array means changing the when branches below to match.
     */
    override fun onEditClicked(address: Address) {
        val items: Array<CharSequence> = arrayOf(
            getString(R.string.edit),
            getString(R.string.delete),
        )
        AlertDialog.Builder(requireContext(), R.style.Dialog_Alert)
            .setItems(items) { dialog, index ->
                when (index) {
                    0 -> {
                        profileAnalytics.openEditAddress()
                        openEditAddressPage(address)
                    }
                    1 -> showDeleteDialog(address)
                }
                dialog.dismiss()
            }
            .show()
    }

    private fun showDeleteDialog(address: Address) {
        // If the fragment is detached, no dialog is shown and nothing is deleted.
        val context = context ?: return
        // The request key must equal the one passed to subscribeListeners in handleAlertListeners,
        // or the confirmation never reaches deleteAddress. The Address travels inside
        // DeleteAddressDialogParams so the listener knows which one to delete.
        ForteAlertDialog.Companion.Builder(context, parentFragmentManager, REQUEST_CODE_DELETE_DIALOG)
            .setTitle(R.string.delete_address_title)
            .setDescription(R.string.delete_address_message)
            .setPositiveButton(R.string.yes)
            .setNegativeButton(R.string.no)
            .setCustomParams(DeleteAddressDialogParams(address))
            .show()
    }

    private fun onSetError(throwable: Throwable) {
        showError(throwable)
        // A failure to save the default closes the whole hosting activity, not only this screen.
        activity?.finish()
    }

    private fun handleError(throwable: Throwable) {
        showError(throwable)
    }

    private fun onSetSuccess() {
        showDialog(
            title = getString(R.string.changes_saved),
            message = null,
            icon = R.drawable.ic_check,
            buttons = listOf(
                ActionDialog.ActionButton(
                    getString(R.string.continue_cap),
                    ActionDialog.ButtonStyle.PURPLE,
                    object : ActionDialog.OnActionButtonClickListener {
                        override fun onClick(dialog: ActionDialog) {
                            handleBackPress()
                        }
                    },
                ),
            ),
            tag = null,
        )
    }

    private fun showLoader(show: Boolean) {
        loaderDialog.showOrHide(show)
    }

    private fun showMessage(message: String) {
        context?.let {
            Toast.makeText(it, message, Toast.LENGTH_SHORT).show()
        }
    }

    private fun onNewAddressClicked() {
        // New addresses open the address screen with bundle(1), while edits use bundle(0,
        // address).
        findNavController().navigate(R.id.open_address_action, AddressFragment.bundle(1))
    }

    private fun openEditAddressPage(address: Address) {
        findNavController().navigate(R.id.open_address_action, AddressFragment.bundle(0, address))
    }

    override fun handleBackPress() {
        super.handleBackPress()
        // The back stack is popped after the base handling has run.
        findNavController().popBackStack()
    }

    private fun handleAlertListeners() {
        ForteAlertDialog.subscribeListeners(
            parentFragmentManager,
            this,
            REQUEST_CODE_DELETE_DIALOG,
            { params: DeleteAddressDialogParams? ->
                params?.let {
                    profileAnalytics.addressDeleted()
                    // A null params is ignored. An address with no id is skipped without a
                    // request, though the deletion event has already been sent to analytics.
                    it.address.id?.run(viewModel::deleteAddress)
                }
            },
        )
    }

    companion object {
        private const val REQUEST_CODE_DELETE_DIALOG = "REQUEST_CODE_DELETE_DIALOG"
    }
}
