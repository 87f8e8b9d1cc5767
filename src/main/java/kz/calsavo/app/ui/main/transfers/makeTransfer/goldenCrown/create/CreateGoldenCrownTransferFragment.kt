/*
 * Builds a transfer on one screen. The user picks a country and then a city in bottom dialogs,
 * enters an amount, asks for the fee and rate, fills in recipient details, accepts the agreement
 * and submits. All shared state lives in the view model's LiveData and events. This fragment
 * forwards clicks and dialog choices to the view model and renders what it publishes. A fee result
 * decides whether the calculate or the transfer button is shown. A successful prepare result opens
 * the legacy confirmation screen.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.goldenCrown.create

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import kotlin.LazyThreadSafetyMode.NONE
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.extension.showToast
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.databinding.FragmentCreateGoldenCrownTransferBinding
import kz.calsavo.app.databinding.GoldenCrownAgreementLayoutBinding
import kz.calsavo.app.databinding.GoldenCrownAmountLayoutBinding
import kz.calsavo.app.databinding.GoldenCrownCalculationsLayoutBinding
import kz.calsavo.app.databinding.ItemSourceDefaultBinding
import kz.calsavo.app.domain.transfers.goldenCrown.PrepareGoldenCrownTransferResult
import kz.calsavo.app.ui.main.home.StatusBarColorDelegate
import kz.calsavo.app.ui.main.transfers.makeTransfer.confirmation.TransferOperation
import kz.calsavo.app.ui.main.transfers.makeTransfer.goldenCrown.AbstractGoldenCrownFragment
import kz.calsavo.app.ui.main.transfers.makeTransfer.goldenCrown.FeeAndRateResult
import kz.calsavo.app.ui.main.transfers.makeTransfer.goldenCrown.helper.DestinationItem
import kz.calsavo.app.ui.main.transfers.makeTransfer.goldenCrown.helper.GoldenCrownBottomDialog
import kz.calsavo.app.ui.main.transfers.makeTransfer.goldenCrown.helper.OnCitySelectedListener
import kz.calsavo.app.ui.main.transfers.makeTransfer.goldenCrown.helper.OnCountrySelectedListener
import kz.calsavo.app.ui.main.transfers.makeTransfer.goldenCrown.model.GoldenCrownPreparedInput
import kz.calsavo.app.ui.main.transfers.makeTransfer.goldenCrown.model.GoldenCrownRecipient
import kz.calsavo.app.ui.main.transfers.makeTransfer.legacyConfirmation.LegacyConfirmBaseTransferFragment
import kz.calsavo.app.ui.main.transfers.makeTransfer.legacyConfirmation.LegacyPrepareResult
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.getViewModel
import org.koin.core.parameter.parametersOf

/**
 * Implements the city and country listener interfaces, which is how the destination dialogs shown
 * from the child fragment manager report a choice back here.
 */
class CreateGoldenCrownTransferFragment : AbstractGoldenCrownFragment(R.layout.fragment_create_golden_crown_transfer),
    OnCitySelectedListener, OnCountrySelectedListener {

    /**
     * Null when the fragment is opened without this argument, for example through bundle(null,
     * null). The unchecked cast is needed because Bundle.get returns Any?.
     */
    private val currencies: List<String>? by lazy(NONE) {
        @Suppress("UNCHECKED_CAST")
        arguments?.get(ARG_CURRENCIES) as List<String>?
    }

    /**
     * Null when no prepared input was passed in. A null here, like a null currency list, keeps the
     * source and amount groups hidden at start.
     */
    private val preparedInput by lazy(NONE) {
        arguments?.get(ARG_PREPARED_INPUT) as GoldenCrownPreparedInput?
    }

    private val scope = lifecycleScope

    /**
     * Built on first access and receives both arguments as Koin parameters, so the arguments must
     * already be set when viewModel is first read. lazy(NONE) does no locking, so the first access
     * must come from a single thread.
     */
    private val viewModelLazy by lazy(NONE) {
        scope.getViewModel(this@CreateGoldenCrownTransferFragment, CreateGoldenCrownTransferViewModel::class) {
            parametersOf(currencies, preparedInput)
        }
    }

    /**
     * Uses requireActivity, so it must first be touched while the fragment is attached. onResume
     * is its first use.
     */
    private val statusBarColorDelegate by lazy {
        StatusBarColorDelegate(requireActivity())
    }

    /**
     * The base class reaches the view model through this override, so the base class and this
     * fragment share the same scoped instance.
     */
    override val viewModel: CreateGoldenCrownTransferViewModel
        get() = viewModelLazy

    private val viewBinding: FragmentCreateGoldenCrownTransferBinding
            by viewBindingFragment(FragmentCreateGoldenCrownTransferBinding::bind)

    /**
     * Each sub-binding wraps an included layout of the main binding. It is valid only while that
     * binding's view exists.
     */
    override val sourceViewBinding: ItemSourceDefaultBinding
            by viewBindingFragmentWithCallbacks({ fragment: CreateGoldenCrownTransferFragment -> fragment.viewBinding.sourceLayout }, emptyVbCallback())

    override val amountViewBinding: GoldenCrownAmountLayoutBinding
        by viewBindingFragmentWithCallbacks({ fragment: CreateGoldenCrownTransferFragment -> fragment.viewBinding.amountLayout }, emptyVbCallback())

    override val agreementViewBinding: GoldenCrownAgreementLayoutBinding
        by viewBindingFragmentWithCallbacks({ fragment: CreateGoldenCrownTransferFragment -> fragment.viewBinding.agreementLayout }, emptyVbCallback())

    override val calculationViewBinding: GoldenCrownCalculationsLayoutBinding
        by viewBindingFragmentWithCallbacks({ fragment: CreateGoldenCrownTransferFragment -> fragment.viewBinding.calculationLayout }, emptyVbCallback())

    /**
     * Listeners are attached before the observers are registered. Because of that, LiveData values
     * delivered on registration, such as recipient data, pass through the name watchers.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListeners()
        observeViewModel()
        initViews()
    }

    /**
     * Both groups start visible only when both arguments are present. If either is null they stay
     * GONE until a city is chosen, because the city observer and onCitySelected call show on them.
     */
    private fun initViews() {
        viewBinding.apply {
            sourceGroup.visibility =
                if (currencies != null && preparedInput != null) View.VISIBLE else View.GONE
            amountGroup.visibility =
                if (currencies != null && preparedInput != null) View.VISIBLE else View.GONE
        }
    }

    /**
     * The base listeners are set first. The fields below then add name validation, destination
     * pickers and submission.
     */
    override fun setListeners() {
        super.setListeners()
        viewBinding.apply {
            etLastName.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = Unit
                // Runs on every edit, including programmatic setText. A valid value clears the
                // inline error and an invalid one sets it, but typing is never blocked.
                override fun afterTextChanged(s: Editable?) {
                    if (viewModel.isValidName(s.toString())) lastNameLayout.error = null
                    else lastNameLayout.error = getString(R.string.error_invalid_symbols)
                }
            })
            etFirstName.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = Unit
                override fun afterTextChanged(s: Editable?) {
                    if (viewModel.isValidName(s.toString())) firstNameLayout.error = null
                    else firstNameLayout.error = getString(R.string.error_invalid_symbols)
                }
            })
            etMiddleName.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = Unit
                override fun afterTextChanged(s: Editable?) {
                    // Same check as the other two names, except that true is passed as the second
                    // argument to isValidName.
                    if (viewModel.isValidName(s.toString(), true)) middleNameLayout.error = null
                    else middleNameLayout.error = getString(R.string.error_invalid_symbols)
                }
            })
            btnCalculate.setSafeOnClickListener { viewModel.getFeeAndExchangeRate() }
            tvCountryName.setSafeOnClickListener {
                val dialog = GoldenCrownBottomDialog.newInstance()
                dialog.show(childFragmentManager, null)
            }
            tvCityName.setSafeOnClickListener {
                // The country comes from the selected country first and falls back to the prepared
                // input. If neither exists, null is passed to newInstance.
                val dialog = GoldenCrownBottomDialog.newInstance(
                    viewModel.countryLiveData.value?.countryCode ?: preparedInput?.countryCode
                )
                dialog.show(childFragmentManager, null)
            }
            toolbar.setNavigationOnClickListener { handleBackPress() }
            ivContactIcon.setOnClickListener { viewModel.onSelectContactClicked() }
            // The inline errors do not stop submission, so all three names are checked again here.
            // If any check fails, a toast is shown and nothing is sent. If the agreement box is
            // unchecked, an alert is shown and the handler returns before a recipient is built.
            btnTransfer.setSafeOnClickListener {
                if (viewModel.isValidName(etLastName.text.toString()) &&
                    viewModel.isValidName(etFirstName.text.toString()) &&
                    viewModel.isValidName(etMiddleName.text.toString(), true)) {

                    if (!agreementViewBinding.cbAgreementTerms.isChecked) {
                        showAlertMessage()
                        return@setSafeOnClickListener
                    }

                    val recipient = GoldenCrownRecipient(
                        firstName = etFirstName.text.toString(),
                        lastName = etLastName.text.toString(),
                        middleName = etMiddleName.text.toString(),
                        phone = etPhoneNumber.text.toString(),
                        isResident = rbResident.isChecked
                    )

                    // The recipient is stored in the view model before the transfer call, so the
                    // stored data matches what is submitted.
                    viewModel.setRecipientData(recipient)
                    viewModel.onTransferButtonClicked(recipient)
                } else {
                    requireContext().showToast(R.string.error_invalid_symbols)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The status bar is recolored on every resume and restored in onPause, so the change lasts
        // only while this screen is in the foreground.
        statusBarColorDelegate.updateColorRes(kz.calsavo.app.R.color.color_toolbar_white)
    }

    override fun onPause() {
        super.onPause()
        statusBarColorDelegate.restoreOriginalColor()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.apply {
            getFeeAndRateEvent.observe(viewLifecycleOwner, this@CreateGoldenCrownTransferFragment::handleFeeAndExchangeRate)
            // hasEnoughBalance true hides the calculate button and the balance error and shows the
            // transfer button. false does the opposite. The calculation details are shown in both
            // cases.
            feeAndRateResult.observe(viewLifecycleOwner) { success ->
                viewBinding.btnCalculate.visibility = if (success.hasEnoughBalance) View.GONE else View.VISIBLE
                amountViewBinding.tvBalanceError.visibility = if (success.hasEnoughBalance) View.GONE else View.VISIBLE
                viewBinding.btnTransfer.visibility = if (success.hasEnoughBalance) View.VISIBLE else View.GONE
                showCalculationDetails(success.data)
            }
            countryLiveData.observe(viewLifecycleOwner) { country ->
                viewBinding.tvCountryName.text = country.name
            }
            // Choosing a city reveals the city, source and amount groups. This is what shows the
            // groups that initViews hid.
            cityLiveData.observe(viewLifecycleOwner) { city ->
                viewBinding.cityGroup.show()
                viewBinding.sourceGroup.show()
                viewBinding.amountGroup.show()
                viewBinding.tvCityName.text = city.name
            }
            selectContactEvent.observe(viewLifecycleOwner) { pickContact() }
            // Fills every recipient field. Each setText passes through the watchers above, so
            // inline errors update for the restored names.
            recipientDataLiveData.observe(viewLifecycleOwner) { recipient ->
                viewBinding.run {
                    etLastName.setText(recipient.lastName)
                    etFirstName.setText(recipient.firstName)
                    etMiddleName.setText(recipient?.middleName)
                    etPhoneNumber.setText(recipient.phone)

                    // Exactly one of the two radio buttons is checked, depending on residency.
                    if (recipient.isResident) {
                        rbResident.isChecked = true
                    } else {
                        rbNonResident.isChecked = true
                    }
                }
            }
            prepareTransferEvent.observe(viewLifecycleOwner, this@CreateGoldenCrownTransferFragment::handlePrepareTransferEvent)
        }
    }

    /**
     * Loading state is on only for Loading. Errors are shown. Success is handed back to the view
     * model, and any other result is ignored.
     */
    private fun handleFeeAndExchangeRate(result: FeeAndRateResult) {
        setLoadingState(result is FeeAndRateResult.Loading)
        when (result) {
            is FeeAndRateResult.Error -> showError(result.throwable)
            is FeeAndRateResult.Success -> viewModel.setFeeAndRateResult(result)
            else -> Unit
        }
    }

    /**
     * Same loading pattern as the fee result. Only Success moves on to confirmation.
     */
    private fun handlePrepareTransferEvent(result: Resource<PrepareGoldenCrownTransferResult>) {
        setLoadingState(result is Resource.Loading)
        when (result) {
            is Resource.Error -> showError(result.exception)
            is Resource.Success -> {
                // The template name is the first name, a space and then the last name. The middle
                // name is left out.
                val name = "${viewBinding.etFirstName.text} ${viewBinding.etLastName.text}"
                navigateToConfirm(result.data, name)
            }
            else -> Unit
        }
    }

    /**
     * Wraps the prepared result and name as a legacy prepare result. The remaining arguments are
     * fixed, including TransferOperation.TRANSFER.
     */
    private fun navigateToConfirm(result: PrepareGoldenCrownTransferResult, templateName: String) {
        findNavController().navigate(
            R.id.action_golden_crown_to_confirm,
            LegacyConfirmBaseTransferFragment.bundle(
                LegacyPrepareResult.GoldenCrownTransfer(result, templateName),
                false,
                null,
                TransferOperation.TRANSFER,
                null
            )
        )
    }

    /**
     * Puts the screen back into its calculate state. It runs whenever the destination changes, so
     * a transfer cannot be started from a fee computed for an earlier destination.
     */
    override fun changeButtons() {
        viewBinding.apply {
            btnTransfer.hide()
            btnCalculate.show()
        }
    }

    /**
     * Called with the number picked from contacts and written straight into the phone field.
     */
    override fun onContactSelected(phoneNumber: String) {
        viewBinding.etPhoneNumber.setText(phoneNumber)
    }

    /**
     * Clears any earlier calculation and shows the amount inputs. The city's currencies are set
     * before the city itself.
     */
    override fun onCitySelected(city: DestinationItem.City) {
        hideCalculations()
        changeButtons()
        viewBinding.sourceGroup.show()
        viewBinding.amountGroup.show()
        viewModel.setCurrencies(city.currencies)
        viewModel.setSelectedCity(city)
    }

    /**
     * A new country makes the old city and currency invalid. The city label is reset, the amount
     * inputs are hidden, the currency is cleared and the drawables on the amount field are removed
     * before the country is stored.
     */
    override fun onCountrySelected(country: DestinationItem.Country) {
        hideCalculations()
        changeButtons()
        viewBinding.tvCityName.text = getString(R.string.city)
        viewBinding.sourceGroup.hide()
        viewBinding.amountGroup.hide()
        viewBinding.cityGroup.show()
        viewModel.setSelectedCurrency(null)
        amountViewBinding.etSum.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        viewModel.setSelectedCountry(country)
    }

    companion object {

        /**
         * Argument keys that the bundle factory below shares with the lazy argument reads above.
         */
        private const val ARG_CURRENCIES = "currencies"
        private const val ARG_PREPARED_INPUT = "prepared_input"

        /**
         * Either value may be null. Passing null leaves the source and amount groups hidden until
         * a city is chosen.
         */
        fun bundle(currencies: List<String>?, preparedInput: GoldenCrownPreparedInput?) = bundleOf(
            ARG_CURRENCIES to currencies,
            ARG_PREPARED_INPUT to preparedInput
        )
    }
}
