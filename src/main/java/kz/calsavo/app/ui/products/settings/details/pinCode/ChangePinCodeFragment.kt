/*
 * Drives a PIN change for one card in steps. Typing enables the button, the button asks the view
 * model for an OTP, and a successful OTP request opens OtpActivity. An OK result from that screen
 * sends the new PIN along with the product's id. The two LiveData observers turn each step's
 * Resource into loader, toast or error UI. The card comes in through the arguments made by bundle,
 * and the typed PIN is read back from the field when the OTP screen returns.
 */
package kz.calsavo.app.ui.products.settings.details.pinCode

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import kotlin.LazyThreadSafetyMode.NONE
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.exception.NetworkException
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.showToast
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentChangePinCodeBinding
import kz.calsavo.app.entity.Product
import kz.calsavo.app.ui.otp.OtpActivity
import kz.calsavo.app.ui.otp.helper.OtpEntryPoint
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Changes the PIN of the card given in [bundle]: the new PIN is typed twice, confirmed with an
 * OTP, then sent to the bank.
 */
class ChangePinCodeFragment : BaseFragment(R.layout.fragment_change_pin_code) {

    private val binding by viewBindingFragment(FragmentChangePinCodeBinding::bind)
    private val viewModel: ChangePinCodeViewModel by viewModel()
    private val loader: ForteLoaderDialog by lazy { ForteLoaderDialog(requireContext()) }

    /**
     * Read lazily, and only when the OTP screen returns. The arguments must hold a Product under
     * ARG_PRODUCT, because a missing one fails the cast.
     */
    private val product: Product by lazy(NONE) { arguments?.get(ARG_PRODUCT) as Product }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
        super.onViewCreated(view, savedInstanceState)
        toolbarLayout.title = getString(R.string.change_pin_code)
        toolbarLayout.setNavigationOnClickListener { handleBackPress() }
        newPinEditText.doAfterTextChanged { updateState() }
        confirmEditText.doAfterTextChanged { updateState() }
        changeBtn.setSafeOnClickListener { viewModel.generateOtp(OTP_SCOPE) }
        // Runs once before any typing, so the button starts disabled and no warning shows for the
        // empty fields.
        updateState()
        viewModel.generateOtpLiveData.observe(viewLifecycleOwner, ::handleGenerateOtp)
        viewModel.changePinLiveData.observe(viewLifecycleOwner, ::handleChangePin)
    }

    private fun updateState() = with(binding) {
        val newPin = newPinEditText.text?.toString().orEmpty()
        val confirmPin = confirmEditText.text?.toString().orEmpty()
        // Worked cases with PIN_CODE_LENGTH 4: "12" shows the short-PIN warning. "1234" confirmed
        // as "1243" shows the mismatch text and keeps the button off. A partial confirm such as
        // "12" shows no mismatch yet. Only equal four-digit entries enable the button.
        pinLessThanWarning.isVisible = newPin.isNotEmpty() && newPin.length < PIN_CODE_LENGTH
        val mismatch = confirmPin.length == PIN_CODE_LENGTH && confirmPin != newPin
        confirmErrorText.isVisible = mismatch
        if (mismatch) confirmErrorText.setText(R.string.pin_code_not_match)
        changeBtn.isEnabled = newPin.length == PIN_CODE_LENGTH && confirmPin == newPin
    }

    private fun handleGenerateOtp(resource: Resource<Unit>) {
        loader.showOrHide(resource is Resource.Loading)
        when (resource) {
            is Resource.Error -> showError(resource.exception)
            is Resource.Success -> openOtp()
            else -> Unit
        }
    }

    private fun openOtp() {
        // With no stored phone, the OTP screen is not opened and nothing else happens. The loader
        // is already hidden, since the resource was Success.
        ProfileStorage.phone?.let { phone ->
            startActivityForResult(
                OtpActivity.callingIntent(
                    requireContext(),
                    OTP_SCOPE,
                    phone,
                    entryPoint = OtpEntryPoint.CHANGE_PIN_CODE
                ),
                REQUEST_CODE_OTP
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE_OTP && resultCode == Activity.RESULT_OK) {
            // The PIN is taken from the field as it is now. A product without a productId sends
            // nothing.
            val productId = product.productId ?: return
            viewModel.changePinCode(binding.newPinEditText.text.toString(), productId)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun handleChangePin(resource: Resource<Unit>) {
        loader.showOrHide(resource is Resource.Loading)
        when (resource) {
            is Resource.Error -> {
                val exception = resource.exception
                // This server error code is shown with the same mismatch message the form uses;
                // all other errors go to showError.
                if (exception is NetworkException && exception.errorCode == PIN_MISMATCH_ERROR_CODE) {
                    requireContext().showToast(R.string.pin_code_not_match)
                } else {
                    showError(exception)
                }
            }
            is Resource.Success -> {
                requireContext().showToast(R.string.plastic_card_pin_installed)
                // After success the whole host activity is closed, which is also what back
                // navigation does.
                activity?.finish()
            }
            else -> Unit
        }
    }

    override fun handleBackPress() {
        super.handleBackPress()
        activity?.finish()
    }

    companion object {
        private const val ARG_PRODUCT = "arg_product"
        private const val OTP_SCOPE = "CHANGE_PIN_2"
        private const val REQUEST_CODE_OTP = 156
        private const val PIN_CODE_LENGTH = 4
        private const val PIN_MISMATCH_ERROR_CODE = -100

        fun bundle(product: Product): Bundle = Bundle().apply {
            putParcelable(ARG_PRODUCT, product)
        }
    }
}
