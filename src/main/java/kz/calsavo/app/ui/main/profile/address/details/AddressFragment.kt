/*
 * Lets the user add a new address or edit an existing one, then sends it through AddressViewModel.
 * The screen first loads the city list from the view model. The user picks a city in a bottom
 * sheet, which reports back through onCitySelected, and types street, house and an optional flat.
 * One mutable Address, modifiedAddress, carries the entered values across pause and resume and
 * becomes the saved payload. Add, change and city-load results arrive as Resource values that
 * drive a shared loader dialog, error display and navigation.
 */
package kz.calsavo.app.ui.main.profile.address.details

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import kz.calsavo.app.core.extension.observeData
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.matomo.ProfileAnalytics
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.utils.showKeyboard
import kz.calsavo.app.core.view.ActionDialog
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentAddressBinding
import kz.calsavo.app.entity.Address
import kz.calsavo.app.entity.registry.CityItemDTO
import kz.calsavo.app.ui.auth.sign_up.city.CityItem
import kz.calsavo.app.ui.products.settings.details.issue.add.CityListBottomSheetFragment
import kz.calsavo.app.ui.products.settings.details.issue.add.CitySelectListener

import org.koin.android.ext.android.inject
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.getViewModel

// Fragment tag for the city list bottom sheet.
private const val TAG = "CityListBottomSheetFragmentTag"

/**
 * Implements CitySelectListener so the city bottom sheet, shown from this fragment's
 * childFragmentManager, can hand the chosen city back.
 */
class AddressFragment : BaseFragment(R.layout.fragment_address), CitySelectListener {

    /**
     * Binds to requireView(), so it can only be read after onCreateView has returned a view.
     */
    private val binding: FragmentAddressBinding by viewBindingFragmentWithCallbacks(
        { fragment: Fragment -> FragmentAddressBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )

    private val profileAnalytics: ProfileAnalytics by inject()
    /**
     * Created on first use with requireContext(), so the first showLoader call must happen while
     * the fragment is attached.
     */
    private val loader: ForteLoaderDialog by lazy {
        ForteLoaderDialog(requireContext())
    }

    private val scope = lifecycleScope
    /**
     * Unsynchronized lazy, so it must only be first read on the main thread, which is where the
     * lifecycle callbacks that use it run.
     */
    private val viewModel: AddressViewModel by lazy(LazyThreadSafetyMode.NONE) {
        scope.getViewModel(this, AddressViewModel::class, null, null)
    }

    /**
     * Holds the inflated view so that later onCreateView calls return the same view and keep the
     * typed text.
     */
    private var rootView: View? = null
    /**
     * True only right after the first inflation, so the text watchers in setListeners are attached
     * once and not stacked on the reused fields.
     */
    private var shouldFetchData = false
    /**
     * Selects the submit action: 1 adds a new address, 0 changes an existing one, and any other
     * value makes the next button do nothing.
     */
    private var type: Int = 1

    private var address: Address? = null
    /**
     * Left uninitialized until the cities load succeeds, so the city click handlers check
     * isInitialized before opening the sheet.
     */
    private lateinit var cityList: List<CityItemDTO>
    /**
     * Set in onCreate and never reassigned afterwards. Its fields are changed in place and it is
     * the object that gets submitted.
     */
    private lateinit var modifiedAddress: Address

    companion object {
        private const val ARG_TYPE = "arg_type"
        private const val ARG_ADDRESS = "arg_address"

        /**
         * Builds the arguments that onCreate reads. With no address, the screen starts from an
         * empty Address.
         */
        fun bundle(type: Int, address: Address? = null) = Bundle().apply {
            putInt(ARG_TYPE, type)
            if (address != null) putParcelable(ARG_ADDRESS, address)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Bundle.getInt returns 0 when the key is missing, so an arguments bundle without
            // ARG_TYPE selects the change path and not the default 1.
            type = it.getInt(ARG_TYPE)
        }
        arguments?.run {
            this.getParcelable<Address>(ARG_ADDRESS)?.let { address = it }
        }

        // With no address argument, this starts from blank city, street, house and fullAddress.
        modifiedAddress = address ?: Address(city = "", street = "", house = "", fullAddress = "")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // After the first call, the same rootView is returned when the view is created again. So
        // inflation and shouldFetchData = true happen only once.
        if (rootView == null) {
            shouldFetchData = true
            rootView = inflater.inflate(R.layout.fragment_address, container, false)
        }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListeners()
        observeViewModel()

        // Runs on every onViewCreated, including when the cached view is reused, so the city list
        // is requested again each time.
        viewModel.fetchRegionsWithCities()
    }

    private fun setListeners() = with(binding) {
        toolbarLayout.setNavigationOnClickListener { handleBackPress() }
        city.setSafeOnClickListener {
            // A tap before the city list has loaded is ignored.
            if (this@AddressFragment::cityList.isInitialized) {
                profileAnalytics.chooseCity()
                openCities()
            }
        }
        tilCity.setSafeOnClickListener {
            if (this@AddressFragment::cityList.isInitialized) {
                profileAnalytics.chooseCity()
                openCities()
            }
        }
        next.setSafeOnClickListener {
            if (validateInputs()) {
                // Both paths send the same modifiedAddress, built by generateAddress, but only the
                // change path logs clickNext.
                when (type) {
                    1 -> {
                        viewModel.addAddress(generateAddress())
                    }
                    0 -> {
                        profileAnalytics.clickNext()
                        viewModel.changeAddress(generateAddress())
                    }
                }
            }
        }
        // Everything below runs only on the first setListeners call after a fresh inflation. The
        // click listeners above are reset on every call.
        if (!shouldFetchData) return@with
        shouldFetchData = false
        street.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                profileAnalytics.enterStreet()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        house.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                profileAnalytics.enterHouse()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        flat.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                profileAnalytics.enterApartment()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    private fun observeViewModel() = with(viewModel) {
        addAddressEvent.observeData(viewLifecycleOwner, ::onAddAddress)
        changeAddressEvent.observeData(viewLifecycleOwner, ::onChangeAddress)
        citiesData.observeData(viewLifecycleOwner, ::onFetchCities)
    }

    /**
     * Loading shows the loader and every other state hides it. Success opens the confirmation
     * dialog in onSuccess.
     */
    private fun onAddAddress(resources: Resource<Unit>): Unit = when (resources) {
        is Resource.Loading -> showLoader(true)
        is Resource.Error -> {
            showLoader(false)
            handleError(resources.exception)
        }
        is Resource.Success -> {
            showLoader(false)
            onSuccess()
        }
        is Resource.Empty -> {
            showLoader(false)
        }
    }

    private fun onChangeAddress(resources: Resource<Unit>): Unit = when (resources) {
        is Resource.Loading -> showLoader(true)
        is Resource.Error -> {
            showLoader(false)
            handleError(resources.exception)
        }
        is Resource.Success -> {
            showLoader(false)
            onChangeSuccess()
        }
        is Resource.Empty -> {
            showLoader(false)
        }
    }

    /**
     * A successful load stores the list, which enables the city fields. Empty and Error leave
     * cityList uninitialized.
     */
    private fun onFetchCities(resource: Resource<List<CityItemDTO>>) = when (resource) {
        is Resource.Loading -> showLoader(true)
        is Resource.Error -> {
            showLoader(false)
            handleError(resource.exception)
        }
        is Resource.Success -> {
            showLoader(false)
            cityList = resource.data
        }
        is Resource.Empty -> {
            showLoader(false)
        }
    }

    /**
     * Fields are refilled from modifiedAddress on every resume. Street, house and flat are copied
     * into it by onPause and generateAddress, and city only by onCitySelected.
     */
    override fun onResume() {
        super.onResume()
        binding.city.setText(modifiedAddress.city)
        binding.street.setText(modifiedAddress.street)
        binding.house.setText(modifiedAddress.house)
        binding.flat.setText(modifiedAddress.flat)
    }

    override fun onPause() {
        super.onPause()
        // Stores the raw, untrimmed text so onResume can put it back. City is not read here
        // because only onCitySelected sets it.
        modifiedAddress.street = binding.street.text.toString()
        modifiedAddress.house = binding.house.text.toString()
        modifiedAddress.flat = binding.flat.text.toString()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Pan mode is set while attached and switched to resize on detach.
        activity?.window?.setSoftInputMode(SOFT_INPUT_ADJUST_PAN)
    }

    override fun onDetach() {
        super.onDetach()
        activity?.window?.setSoftInputMode(SOFT_INPUT_ADJUST_RESIZE)
    }

    private fun showLoader(show: Boolean) = loader.showOrHide(show)

    private fun handleError(throwable: Throwable) {
        showError(throwable)
    }

    private fun onChangeSuccess() {
        handleBackPress()
    }

    /**
     * Copies the trimmed fields into modifiedAddress, builds fullAddress from them, and returns
     * that same instance.
     */
    private fun generateAddress() = with(binding) {
        val street = binding.street.text.toString().trim()
        val house = binding.house.text.toString().trim()
        val flat = binding.flat.text.toString().trim()

        modifiedAddress.street = street
        modifiedAddress.house = house

        // For example, city Almaty, street " Abay ", house "10" and flat "5" give fullAddress
        // "Almaty, Abay, д. 10, кв. 5". A blank flat is stored as null and the flat part is left
        // out.
        if (flat.isNotEmpty()) {
            modifiedAddress.flat = flat
            modifiedAddress.fullAddress = "${modifiedAddress.city}, $street, д. $house, кв. $flat"
        } else {
            modifiedAddress.flat = null
            modifiedAddress.fullAddress = "${modifiedAddress.city}, $street, д. $house"
        }

        modifiedAddress
    }

    private fun validateInputs(): Boolean {
        // Checks run in order and only the first failing field gets a toast and the keyboard. City
        // uses isEmpty, while street and house use isBlank, so spaces alone fail them. Flat is
        // optional.
        if (binding.city.text.toString().isEmpty()) {
            showMessage(getString(R.string.fill_city_input))
            binding.city.showKeyboard(requireContext())
        } else if (binding.street.text.toString().isBlank()) {
            showMessage(getString(R.string.fill_street_input))
            binding.street.showKeyboard(requireContext())
        } else if (binding.house.text.toString().isBlank()) {
            showMessage(getString(R.string.fill_house_input))
            binding.house.showKeyboard(requireContext())
        } else return true
        return false
    }

    private fun openCities() {
        // Every item starts unselected. The loop below then marks each item whose name equals the
        // current city, so cities with the same name would all be marked.
        val list = cityList.map { CityItem(it.name, false, it) }
        // Preselect the city of the address being edited
        list.forEach {
            if (it.name == modifiedAddress.city) it.isSelected = true
        }
        CityListBottomSheetFragment
            .instance(list)
            .show(childFragmentManager, "CityListBottomSheetFragmentTag")
    }

    private fun showMessage(message: String) {
        context?.let {
            Toast.makeText(it, message, Toast.LENGTH_SHORT).show()
        }
    }

    private fun onSuccess() {
        // Reached only from the add path. The change path goes straight back in onChangeSuccess.
        profileAnalytics.editAddressChanged()

        val message = getString(R.string.changes_saved)
        val continueButton = ActionDialog.ActionButton(
            getString(R.string.continue_cap),
            ActionDialog.ButtonStyle.PURPLE,
            object : ActionDialog.OnActionButtonClickListener {
                override fun onClick(dialog: ActionDialog) {
                    // Pops back to profile_dest and keeps it on the stack (inclusive is false), so
                    // every screen above the profile is removed.
                    findNavController().popBackStack(R.id.profile_dest, false)
                    dialog.dismiss()
                }
            }
        )
        showDialog(message, null, R.drawable.ic_check, listOf(continueButton))
    }

    override fun handleBackPress() {
        super.handleBackPress()
        // Runs the base handling first and then pops one entry. It is used by the toolbar and
        // after a successful change.
        findNavController().popBackStack()
    }

    override fun onCitySelected(item: CityItem) {
        binding.city.setText(item.name)
        modifiedAddress.city = item.name
        // Stays null when the item has no cityDto. The name is still stored and shown in the
        // field.
        modifiedAddress.cityId = item.cityDto?.id
    }
}
