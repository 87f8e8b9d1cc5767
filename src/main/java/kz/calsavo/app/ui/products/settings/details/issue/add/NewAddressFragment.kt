/*
 * Lets the user enter or edit a delivery address: the city is picked from a bottom sheet, and the
 * street, house and an optional flat are typed in. An address from the arguments is copied into
 * modifiedAddress, which the form and the city callback edit in place. Meanwhile the view model
 * loads the cities and saves changes. On Next the inputs are validated, and the address goes to
 * the view model only if it differs from the starting one. A successful save and an unchanged
 * address both lead to card confirmation.
 */
package kz.calsavo.app.ui.products.settings.details.issue.add

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBinding
import kz.calsavo.app.core.extension.navigateSafe
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.utils.showKeyboard
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentNewAddressBinding
import kz.calsavo.app.entity.Address
import kz.calsavo.app.entity.ProductDeliveryType
import kz.calsavo.app.entity.registry.CityItemDTO
import kz.calsavo.app.ui.auth.sign_up.city.CityItem
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel

class NewAddressFragment : BaseFragment(R.layout.fragment_new_address), DialogInterface.OnCancelListener, CitySelectListener {

    private val binding by viewBinding(FragmentNewAddressBinding::bind)

    private val loader by lazy { ForteLoaderDialog(requireContext()) }

    private val viewModel: NewAddressViewModel by lifecycleScope.viewModel(this)

    /**
     * The address passed in for editing, or null when creating a new one; saveAddress uses this to
     * choose between changeAddress and addAddress.
     */
    private val address by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get("arg_address") as Address?
    }

    /**
     * These fields belong to the fragment, not its view, so they survive when the view is rebuilt
     * after returning from the back stack.
     */
    private lateinit var modifiedAddress: Address
    private lateinit var oldAddress: Address

    private lateinit var cityList: List<CityItemDTO>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On a rebuilt view the edited address is kept and copied into oldAddress. Later change
        // checks then compare against the state the user came back with, not the original
        // argument.
        if (::modifiedAddress.isInitialized) {
            oldAddress = modifiedAddress.copy()
        } else {
            modifiedAddress = address?.copy() ?: Address(
                    city = "",
                    street = "",
                    house = "",
                    fullAddress = ""
            )
        }

        viewModel.fetchRegionsWithCities()

        bindViews()
        observeViewModel()
    }

    private fun bindViews() {
        binding.toolbarLayout.setNavigationOnClickListener { handleBackPress() }
        binding.city.setText(modifiedAddress.city)
        binding.street.setText(modifiedAddress.street)
        binding.house.setText(modifiedAddress.house)
        binding.flat.setText(modifiedAddress.flat)

        binding.tilCity.setSafeOnClickListener { openCities() }
        binding.city.setSafeOnClickListener { openCities() }

        binding.next.setSafeOnClickListener {
            if (validateInputs()) {
                saveAddress()
            }
        }
    }

    private fun observeViewModel() {
        viewModel.addressEvent.observe(viewLifecycleOwner, ::onAddAddress)
        viewModel.citiesLiveData.observe(viewLifecycleOwner, ::onCitiesResponse)
    }

    private fun onAddAddress(event: Resource<Unit>) {
        // The loader stays visible only while the state is Loading; every other state hides it
        // before the result is handled.
        showLoading(event is Resource.Loading)
        when (event) {
            is Resource.Success -> {
                viewModel.updateUserProfile()
                openCardConfirmFragment()
            }
            is Resource.Error -> {
                event.exception.showError()
            }
        }
    }

    private fun onCitiesResponse(response: Resource<List<CityItemDTO>>) {
        showLoading(response is Resource.Loading)
        when (response) {
            is Resource.Success -> {
                cityList = response.data
            }
            is Resource.Error -> {
                response.exception.showError()
            }
        }
    }

    private fun openCardConfirmFragment() {
        // Adds the address, delivery type and success text to this fragment's own arguments and
        // forwards that same bundle, so the next screen also gets whatever this one was opened
        // with.
        arguments?.putAll(
                bundleOf(
                        "arg_address" to modifiedAddress,
                        "delivery_string_arg" to ProductDeliveryType.DELIVERY.name,
                        "arg_describe" to getString(R.string.sign_up_onboarding_delivery_courier_success)
                )
        )
        navigateSafe(R.id.open_confirm_card_action, arguments)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // While this fragment is attached, the window pans above the keyboard instead of resizing;
        // onDetach switches back to resize mode.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    override fun onDetach() {
        super.onDetach()
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    override fun onCancel(dialog: DialogInterface?) {
        dialog?.dismiss()
    }


    private fun openCities() {
        // Does nothing until the cities response has arrived, because cityList is only set on
        // success.
        if (!::cityList.isInitialized) return
        val list = cityList
            .map { CityItem(it.name, false, it) }
            .onEach { item ->
            item.isSelected = item.name == modifiedAddress.city
        }
        CityListBottomSheetFragment.instance(list)
            .show(childFragmentManager, "CityListBottomSheetFragmentTag")
    }

    private fun saveAddress() {
        val street = binding.street.text.toString().trim()
        val house = binding.house.text.toString().trim()
        val flat = binding.flat.text.toString().trim()

        modifiedAddress.street = street
        modifiedAddress.house = house

        // An empty flat is stored as null and left out of fullAddress; otherwise it is appended as
        // the last segment, after the house.
        if (flat.isNotEmpty()) {
            modifiedAddress.flat = flat
            modifiedAddress.fullAddress = "${modifiedAddress.city}, $street, д. $house, кв. $flat"
        } else {
            modifiedAddress.flat = null
            modifiedAddress.fullAddress = "${modifiedAddress.city}, $street, д. $house"
        }

        // When nothing differs, no request is made and the flow goes straight to card
        // confirmation.
        val isAddressEdited = addressEdited()
        if (isAddressEdited) {
            if (address != null) {
                viewModel.changeAddress(modifiedAddress)
            } else {
                viewModel.addAddress(modifiedAddress)
            }
        } else {
            openCardConfirmFragment()
        }
    }

    private fun addressEdited(): Boolean {
        return if (::oldAddress.isInitialized) {
            compareAddress(modifiedAddress, oldAddress)
        } else {
            compareAddress(modifiedAddress, address)
        }
    }

    /**
     * Returns true when the two addresses differ. The city is compared by cityId, so a name change
     * alone does not count. With a null second address any non-null field counts as a change: a
     * new address with street "A" returns true because "A" differs from null.
     */
    private fun compareAddress(firstAddress: Address, secondAddress: Address?): Boolean {
        return firstAddress.cityId != secondAddress?.cityId ||
                firstAddress.street != secondAddress?.street ||
                firstAddress.house != secondAddress?.house ||
                firstAddress.flat != secondAddress?.flat

    }

    override fun onCitySelected(item: CityItem) {
        binding.city.setText(item.name)
        modifiedAddress.city = item.name

        val city = item.cityDto

        // The id comes from the item's DTO and is null when the item has none; compareAddress
        // compares cities by this id.
        modifiedAddress.cityId = city?.id
    }

    private fun validateInputs(): Boolean {
        when {
            // The city is checked on modifiedAddress, which only the sheet sets, while the street
            // and house are read from the text fields. The first failing check shows a toast, and
            // for the street or house it also opens the keyboard on that field. The flat is
            // optional.
            modifiedAddress.city.isNullOrBlank() -> {
                showMessage(getString(R.string.fill_city_input))
            }
            binding.street.text.toString().isBlank() -> {
                showMessage(getString(R.string.fill_street_input))
                binding.street.showKeyboard(requireContext())
            }
            binding.house.text.toString().isBlank() -> {
                showMessage(getString(R.string.fill_house_input))
                binding.house.showKeyboard(requireContext())
            }
            else -> return true
        }
        return false
    }

    private fun showLoading(value: Boolean) {
        loader.showOrHide(value)
    }

    private fun showMessage(message: String) {
        context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
    }

    override fun handleBackPress() {
        // Runs the base handling first, then pops this screen off the navigation stack.
        super.handleBackPress()
        findNavController().popBackStack()
    }
}

private const val TAG = "CityListBottomSheetFragmentTag"
