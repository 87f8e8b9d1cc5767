/*
 * Collects a child's IIN and phone on the shared sign-up layout and has the view model check them.
 * It then asks the view model to send an SMS code to the child, and once the OTP activity confirms
 * the code it moves on to the card-choice screen. A tap runs validationData, and a true
 * childDataValidation triggers generateOtpChild with the city id. Field-level errors come back
 * through childDataValidationErrorText, and a successful generateChildOtp launches the OTP
 * activity through otpLauncher. Each step reads the fields afresh, so iin and phone hold whatever
 * the fields contain at that moment.
 */
package kz.calsavo.app.ui.auth.sign_up.childrencard

import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.parsePhoneNumber
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.showToast
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.platform.IinTextWatcher
import kz.calsavo.app.core.platform.PhoneMaskWatcher
import kz.calsavo.app.core.utils.Constants
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentSignUpBinding
import kz.calsavo.app.ui.auth.sign_up.childrencard.otp.OtpChildrenCardActivity
import kz.calsavo.app.ui.auth.sign_up.childrencard.otp.model.ChildOtpData
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel

/**
 * The parent enters the child's IIN and phone number (the sign-up form without its consents); an
 * SMS to the child's phone confirms the child's registration before the card is ordered.
 */
class AdditionalChildrenCardFragment : BaseFragment(R.layout.fragment_sign_up) {

    companion object {
        private const val PHONE_MASK = "+7 (###) ### ## ##"
    }

    private val viewModel: AdditionalChildrenCardViewModel by lifecycleScope.viewModel(this)

    private val binding by viewBindingFragment(FragmentSignUpBinding::bind)

    private val loader by lazy { ForteLoaderDialog(requireContext()) }

    /**
     * Set on the city screen and carried in the arguments through the card choice.
     */
    private val registrationCityId: String
        get() = arguments?.getString(Constants.ARG_REGISTER_CITY_ID).orEmpty()

    /**
     * Registered as a field initializer, so it exists before the fragment is created, as the
     * Activity Result API requires. An unconfirmed result leaves the user on this form. The
     * fragment's own arguments, including the city id, are passed on to the next screen unchanged.
     */
    private val otpLauncher: ActivityResultLauncher<ChildOtpData> =
        registerForActivityResult(OtpChildrenCardActivity.Contract()) { result ->
            if (result.isOtpConfirmed) {
                findNavController().navigate(
                    R.id.action_additionalChildrenCardFragment_to_newCardSelectedFragment,
                    arguments
                )
            }
        }

    /**
     * Spaces are stripped along with surrounding whitespace, so a field showing "123 456" yields
     * "123456".
     */
    private val iin: String
        get() = binding.iin.text.toString().trim().replace(" ", "")

    private val phone: String
        get() = binding.phone.text.toString()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListeners()
        observeViewModel()
    }

    private fun setListeners() = with(binding) {
        // The two consent boxes of the shared sign-up layout are hidden on this screen.
        checkboxRelatives.isVisible = false
        checkboxAgreement.isVisible = false
        toolbarLayout.setNavigationOnClickListener { handleBackPress() }
        // The watchers are attached before the "+7" prefill, so that text goes through the phone
        // mask like typed input.
        phone.addTextChangedListener(PhoneMaskWatcher(PHONE_MASK))
        iin.addTextChangedListener(IinTextWatcher())
        phone.setText("+7")
        buttonSignUp.setSafeOnClickListener {
            // Errors from the previous attempt are cleared before validating again, so only the
            // new result's errors are shown.
            iinInput.error = null
            phoneInput.error = null
            viewModel.validationData(this@AdditionalChildrenCardFragment.iin, this@AdditionalChildrenCardFragment.phone.parsePhoneNumber())
        }
    }

    private fun observeViewModel() = with(viewModel) {
        // True requests the OTP for the current field values and city; false shows a generic
        // toast.
        childDataValidation.observe(viewLifecycleOwner) { isValid ->
            if (isValid) generateOtpChild(iin, phone.parsePhoneNumber(), registrationCityId)
            else requireContext().showToast(R.string.common_error)
        }
        childDataValidationErrorText.observe(viewLifecycleOwner, ::showFieldError)
        generateChildOtp.observe(viewLifecycleOwner, ::handleGenerateOtp)
    }

    private fun showFieldError(error: AdditionalChildrenCardViewModel.ShowFieldError) {
        val message = error.message.getString(requireContext())
        when (error.fieldType) {
            AdditionalChildrenCardViewModel.FieldType.IIN -> binding.iinInput.error = message
            AdditionalChildrenCardViewModel.FieldType.PHONE -> binding.phoneInput.error = message
            // NONE has no field to mark, so its message appears as a toast instead.
            AdditionalChildrenCardViewModel.FieldType.NONE -> requireContext().showToast(message)
        }
    }

    private fun handleGenerateOtp(resource: Resource<Unit>) {
        // The loader is shown only while Loading and is hidden on every other state, including
        // Error.
        loader.showOrHide(resource is Resource.Loading)
        when (resource) {
            is Resource.Error -> showError(resource.exception)
            is Resource.Success -> otpLauncher.launch(ChildOtpData(iin, phone.parsePhoneNumber(), registrationCityId))
            else -> Unit
        }
    }

    /**
     * navigateUp returns false when there is no earlier destination in this graph, and then the
     * whole activity is closed.
     */
    override fun handleBackPress() {
        super.handleBackPress()
        if (!findNavController().navigateUp()) requireActivity().finish()
    }
}
