/*
 * Shows a searchable city list and drives the next sign-up step from the chosen city. Choosing a
 * city follows one of two paths. In account mode it opens new-account creation at once. Otherwise
 * the city goes through the view model: selectedProduct, then saveCity, then handleSaveResult,
 * which starts either the card flow or signUp. The sign-up result picks biometrics, an error
 * dialog or the secret question. The fragment's arguments bundle is shared state: each step adds
 * keys to it and passes it on as the next destination's arguments.
 */
package kz.calsavo.app.ui.auth.sign_up.city

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.delegate.viewbinding.FragmentViewBindings
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.exception.NetworkException
import kz.calsavo.app.core.extension.navigateSafe
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.utils.Constants
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.data.remote.model.auth.ClientLevel
import kz.calsavo.app.data.remote.model.auth.ClientProfile
import kz.calsavo.app.databinding.FragmentCityBinding
import kz.calsavo.app.ui.auth.AuthViewModel
import kz.calsavo.app.ui.auth.newPassword.NewPasswordFragment
import kz.calsavo.app.ui.auth.sign_up.biometrics.SignUpBiometricsFragment
import kz.calsavo.app.ui.auth.sign_up.biometrics.Stage
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.getViewModel
import timber.log.Timber

class CityFragment : BaseFragment(R.layout.fragment_city) {

    private val loader by lazy { ForteLoaderDialog(requireContext()) }

    /**
     * A missing key gives null, and the checks below use == true, so null acts like false.
     */
    private val isForCard by lazy(LazyThreadSafetyMode.NONE) { arguments?.get("arg_for_card") as Boolean? }
    private val isForAccount by lazy(LazyThreadSafetyMode.NONE) { arguments?.get("arg_for_account") as Boolean? }

    /**
     * Built when the fragment is constructed. Clicks on city rows go to handleSelectedCity, and a
     * separate delegate renders header items in the same list.
     */
    private val adapter = CompositeAdapter<Any>(
        CityAdapterDelegate(::handleSelectedCity),
        CityHeaderAdapter()
    )

    private val binding: FragmentCityBinding by FragmentViewBindings.viewBindingFragmentWithCallbacks(
        this,
        { fragment: CityFragment -> FragmentCityBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )
    private val scope = lifecycleScope
    /**
     * Resolved from the Koin lifecycle scope on first access, which is the getCityListNew call in
     * onViewCreated.
     */
    private val viewModel: CityViewModel by lazy(LazyThreadSafetyMode.NONE) {
        scope.getViewModel(this, CityViewModel::class)
    }
    /**
     * Scoped to the activity, so it is shared with other fragments of that activity; only
     * registrationIin is read here.
     */
    private val sharedAuthViewModel by activityViewModels<AuthViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs every time the view is created, so the list reloads whenever the view is recreated.
        viewModel.getCityListNew()
        setListeners()
        observeViewModel()
        if (isForAccount == true) {
            binding.toolbarLayout.title = getString(R.string.choose_city_region)
        }

        observeBiometric()
    }

    private fun observeViewModel() {
        // All observers use viewLifecycleOwner, so they stop when the view is destroyed and are
        // added again with the next view.
        viewModel.citiesLiveData.observe(viewLifecycleOwner, ::handleCityResult)

        viewModel.selectedProduct.observe(viewLifecycleOwner) { item -> handleSelectedCityState(item) }

        viewModel.searchLiveData.observe(viewLifecycleOwner, ::handleSearchResult)

        viewModel.saveCityLiveData.observe(viewLifecycleOwner, ::handleSaveResult)

        viewModel.clientProfile.observe(viewLifecycleOwner, ::observeSignUpState)
    }

    private fun setListeners() = with(binding) {
        rvCities.adapter = adapter

        toolbarLayout.setNavigationOnClickListener { handleBackPress() }

        search.addTextChangedListener(afterTextChanged = {
            onSearchTextChanged(it.toString())
        })
    }

    private fun onSearchTextChanged(query: String) {
        viewModel.search(query)
    }

    private fun handleCityResult(resource: Resource<List<Any>>) {
        // The loader is visible only while Loading and is hidden on Success or Error.
        loader.showOrHide(resource is Resource.Loading)
        when (resource) {
            is Resource.Error -> showError(resource.exception)
            is Resource.Success -> adapter.submitList(resource.data)
        }
    }

    private fun handleSaveResult(resource: Resource<CityShortInfo>) {
        loader.showOrHide(resource is Resource.Loading)
        when (resource) {
            is Resource.Error -> showError(resource.exception)
            is Resource.Success -> {
                val result = resource.data
                // The saved city id and name go into the arguments bundle that is forwarded to the
                // card or later sign-up destinations.
                arguments?.putAll(
                    bundleOf(
                        "arg_register_city_id" to result.id,
                        "arg_register_city_name" to result.name
                    )
                )
                if (isForCard == true) {
                    newCardFlow()
                } else {
                    val iin = sharedAuthViewModel.registrationIin
                    // signUp always receives a non-null string, even when registrationIin is null.
                    viewModel.signUp(iin ?: "")
                }
            }
        }
    }

    private fun observeBiometric() {
        // The listener is registered on the parent fragment manager under "request_biometric". A
        // result without the flag defaults to false and is ignored.
        parentFragmentManager.setFragmentResultListener("request_biometric", viewLifecycleOwner) { _, bundle ->

            val isBiometricPassed = bundle.getBoolean("is_biometric_passed", false)
            if (isBiometricPassed) {
                try {
                    findNavController().navigate(
                        R.id.action_city_to_pinCodeFragment,
                        NewPasswordFragment.bundle(requireArguments(), Constants.REGISTER_L3_NEW_PASSWORD)
                    )
                } catch (ex: Throwable) {
                    Timber.e(ex, "Fail navigate to pincode")
                }
            }
        }
    }

    private fun observeSignUpState(resource: Resource<ClientProfile>) {
        loader.showOrHide(resource is Resource.Loading)
        when (resource) {
            is Resource.Error -> {
                // The API error code is read only from a NetworkException. Any other exception
                // leaves apiError null and falls through to showError.
                val apiError = (resource.exception as? NetworkException)?.anthillApiError
                // "Переход на экран ввода номера"
                if (apiError?.code == "ANTHILL.40006607") {
                    navigateSafe(R.id.action_signUp_to_new_phone_number)
                } else {
                    showError(resource.exception)
                }
            }
            is Resource.Success -> {
                // Makes sure a bundle exists, so the two flags below are always stored before
                // navigating.
                arguments = arguments ?: Bundle()
                arguments?.putAll(bundleOf("arg_order_in_sign_up" to true))
                arguments?.putAll(bundleOf("arg_accepted_terms" to true))

                when {
                    // Branch order matters. Biometrics take priority over the client level check.
                    resource.data.isBiometriaRequired -> {
                        openBiometric()
                    }
                    // Reached only without a biometric requirement. OTHER-level clients get an
                    // error dialog and the flow stops here.
                    resource.data.isBiometriaRequired.not() && resource.data.clientLevel == ClientLevel.OTHER -> {
                        showErrorDialog(getString(R.string.sign_up_error))
                    }
                    else -> {
                        openSecretQuestion()
                    }
                }
            }
        }
    }

    private fun openSecretQuestion() {
        findNavController().navigate(R.id.action_cityfragment_to_new_secret_question_dest, arguments)
    }

    private fun openBiometric() {
        // Marks the biometric stage as first run with KYC sending, then passes everything as
        // navigation arguments.
        arguments = arguments ?: Bundle()
        arguments?.putAll(bundleOf("arg_scan_id" to false))
        arguments?.putAll(bundleOf("arg_send_kyc" to true))
        arguments?.putAll(SignUpBiometricsFragment.bundleForResult(Stage.FIRST_RUN))

        try {
            findNavController().navigate(
                R.id.action_city_to_signUpBiometricsFragment,
                arguments
            )
        } catch (ex: Throwable) {
            // A navigation failure is only logged, and the user stays on this screen.
            Timber.e(ex, "Fail navigate to biometry")
        }
    }

    private fun newCardFlow() {
        try {
            findNavController().navigate(R.id.action_cityFragment_to_new_cardFragment, arguments)
        } catch (ex: Throwable) {
            Timber.e(ex, "Fail navigate to DSignUpIinFragment ")
        }
    }

    /**
     * Items without cityDto yield null, and nothing is saved.
     */
    private fun handleSelectedCityState(item: CityItem) = item.cityDto?.let { city ->
        viewModel.saveCity(CityShortInfo(city.id, city.name))
    }

    private fun handleSearchResult(list: List<CityItem>) {
        // Search results replace the whole adapter list, the same way the full list does.
        adapter.submitList(list)
    }

    private fun handleSelectedCity(item: CityItem) {
        // In account mode the city is not saved through the view model; only its id is passed to
        // the new-account screen.
        if (isForAccount == true) openNewAccount(item)
        else viewModel.setSelectedCity(item)
    }

    private fun openNewAccount(item: CityItem) {
        // The id is nullable, so a row without cityDto forwards a null id under this key.
        arguments?.putAll(bundleOf("create_current_account_city" to item.cityDto?.id))
        findNavController().navigate(R.id.action_to_new_account, arguments)
    }

    override fun handleBackPress() {
        super.handleBackPress()
        // navigateUp returns false when there is no earlier destination, and then the whole
        // activity is closed.
        if (!findNavController().navigateUp()) {
            requireActivity().finish()
        }
    }
}
