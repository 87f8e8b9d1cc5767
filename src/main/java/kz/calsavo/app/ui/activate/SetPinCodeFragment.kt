/*
 * Runs a two-step PIN setup for a card, then an OTP check and the PIN change request. The first
 * completed entry is stored in the activity-scoped ActivateCardViewModel as firstPinCode, and the
 * screen switches to confirm mode. A matching second entry requests an OTP. The OTP LiveData's
 * success launches OtpActivity, and its RESULT_OK sends the confirmed PIN with a card id to the
 * view model. The change-PIN LiveData then either shows an error or navigates to the success
 * destination. Whether firstPinCode is null or empty decides which mode the screen is in, for the
 * headers, the entry listener and back handling alike.
 */
package kz.calsavo.app.ui.activate

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController

import kotlin.LazyThreadSafetyMode

import kz.calsavo.app.R
import kz.calsavo.app.auth.AuthStorage
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.exception.NetworkException
import kz.calsavo.app.core.extension.getColorCompat
import kz.calsavo.app.core.extension.showToast
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.utils.StringUtils.empty
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentPinCodeBinding
import kz.calsavo.app.entity.Product
import kz.calsavo.app.ui.main.startSingleMainActivityClearTop
import kz.calsavo.app.ui.main.home.StatusBarColorDelegate
import kz.calsavo.app.ui.otp.OtpActivity
import kz.calsavo.app.ui.otp.helper.OtpEntryPoint

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

import timber.log.Timber

class SetPinCodeFragment : BaseFragment(R.layout.fragment_pin_code) {

    private val loader by lazy { ForteLoaderDialog(requireContext()) }

    /**
     * Shared with the host activity, so firstPinCode and both LiveData streams are the same
     * instance that other fragments of that activity see.
     */
    private val viewModel by sharedViewModel<ActivateCardViewModel>()
    private val binding by viewBindingFragment(FragmentPinCodeBinding::bind)

    /**
     * Both argument lookups happen once, on first access from the main thread, so unsynchronized
     * lazy is enough.
     */
    private val cardData: BondPlasticData? by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get("arg_car_val") as BondPlasticData?
    }

    private val product: Product? by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get("arg_product") as Product?
    }

    private val statusBarColorDelegate: StatusBarColorDelegate by lazy { StatusBarColorDelegate(requireActivity()) }

    /**
     * Lazy because it reads binding, so it must first be touched only after the view exists;
     * setListeners is the first reader, called from onViewCreated.
     */
    private val buttonsList: List<Pair<String, FrameLayout>> by lazy {
        listOf(
            "1" to binding.one,
            "2" to binding.two,
            "3" to binding.three,
            "4" to binding.four,
            "5" to binding.five,
            "6" to binding.six,
            "7" to binding.seven,
            "8" to binding.eight,
            "9" to binding.nine,
            "0" to binding.zero
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        initHeaders()
        initViews()
        setListeners()
        observeViewModel()
    }

    private fun initHeaders() {
        binding.run {
            toolbarLayout.setTitleTextAppearance(activity, R.style.Widget_Toolbar_Alty_White)

            // Confirm mode applies once firstPinCode holds a value. Clearing the field here makes
            // the second entry start from an empty field, and so does going back.
            if (!firstEntrance()) {
                toolbarLayout.title = getString(R.string.plastic_card_pin_confirm)
                pinTitle.setText(R.string.plastic_card_pin_confirm_title)
            } else {
                toolbarLayout.title = getString(R.string.plastic_card_pin_set)
                pinTitle.setText(R.string.plastic_card_pin_set_title)
            }
            code.setText(String.empty())
        }
    }

    private fun initViews() {
        binding.run {
            statusBarColorDelegate.updateColorRes(R.color.color_toolbar_red)
            val layoutParams = pinTitle.layoutParams as ViewGroup.MarginLayoutParams
            // These margins are raw pixels, since MarginLayoutParams.setMargins takes pixel
            // values.
            layoutParams.setMargins(0,16,0,0)
            pinTitle.layoutParams = layoutParams
            pinDesc.isVisible = true
            checkBoxRememberMe.isVisible = false
            touchId.isVisible = false
            forgotPassword.isVisible = false
            code.setMaxLength(PIN_CODE_LENGTH)
        }
    }

    private fun observeViewModel() {
        viewModel.run {
            changePinLiveData.observe(viewLifecycleOwner, ::handleChangePin)
            otpLiveData.observe(viewLifecycleOwner, ::handleOtp)
        }
    }

    private fun handleOtp(resource: Resource<Unit>) {
        // Shows the loader while loading and hides it for every other state, so an error or
        // success always dismisses it.
        loader.showOrHide(resource is Resource.Loading)

        when (resource) {
            is Resource.Error -> {
                showError(resource.exception)
            }
            is Resource.Success -> {
                successGenerateOtp()
            }
            else -> {
            }
        }
    }

    private fun handleChangePin(resource: Resource<Unit>) {
        loader.showOrHide(resource is Resource.Loading)

        when (resource) {
            is Resource.Error -> {
                // Unlike OTP errors, change-PIN errors with the NOT_MATCH code get a dedicated
                // toast; all others fall through to the generic showError.
                showLocalError(resource.exception)
            }
            is Resource.Success -> {
                successChangePin()
            }
            else -> {
            }
        }
    }

    private fun showLocalError(throwable: Throwable) {
        if (throwable is NetworkException && throwable.errorCode == NOT_MATCH) {
            requireContext().showToast(R.string.pin_code_not_match)
        } else {
            showError(throwable)
        }
    }

    private fun successGenerateOtp() {
        // Without a remembered user nothing is launched, and the flow stops silently after the
        // loader hides.
        AuthStorage.getRememberedUser()?.run {
            val intent =
                OtpActivity.callingIntent(
                    requireContext(),
                    "CHANGE_PIN_2",
                    this,
                    entryPoint = OtpEntryPoint.CHANGE_PIN_CODE
                )
            startActivityForResult(intent, OtpActivity.OTP_REQUEST_CODE)
        }
    }

    private fun successChangePin() {
        // Forwards this fragment's own arguments, so the success screen receives the same card
        // data or product.
        findNavController().navigate(R.id.set_pin_code_success, arguments)
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        if (requestCode == OtpActivity.OTP_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            var cardId: String? = null

            // The card data's external id takes priority; the product id is only a fallback. For
            // example, card data whose cardExternalId is null falls back to the product's
            // productId.
            if (cardData != null) { cardId = cardData?.cardExternalId }

            if (cardId == null) { cardId = product?.productId }

            if (cardId != null) {
                // The PIN is read back from the field, which still holds the confirmed digits
                // because a successful match never clears it.
                val pin = binding.code.text.toString()
                viewModel.changePinCode(pin, cardId)
            } else {
                Timber.e(IllegalStateException("Can't find card id"))
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun setListeners() {
        binding.run {

            buttonsList.forEach { pair ->
                pair.second.setOnClickListener {
                    write(pair.first)
                }
            }

            erase.run {
                setOnClickListener {
                    erase()
                }

                // Clears the whole PIN at once. Returning false leaves the long press unconsumed,
                // so the ordinary click can still follow on release, and erase then finds an empty
                // field and does nothing.
                setOnLongClickListener {
                    code.setText(String.empty())
                    false
                }
            }

            code.run {
                setOnPinEnteredListener {
                    // A non-blank stored first PIN means this entry is the confirmation.
                    if (!viewModel.firstPinCode.isNullOrBlank()) {

                        if (viewModel.firstPinCode == it.toString()) {
                            viewModel.generateOtp("CHANGE_PIN_2")
                            return@setOnPinEnteredListener
                        }
                        // On a mismatch, the first PIN is kept and the typed digits stay in the
                        // field, so the user erases and retries the confirmation.
                        requireContext()
                            .showToast(R.string.pin_code_not_match)
                    } else {
                        viewModel.firstPinCode = it.toString()
                        // Switches the headers to confirm mode and empties the field for the
                        // second entry.
                        initHeaders()
                    }
                }

                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                        // The pin lines use the divider color while empty and turn cyan once any
                        // digit is present.
                        if (s.isNullOrBlank()) {
                            binding.code.setPinLineColors(
                                ColorStateList.valueOf(
                                    requireContext().getColorCompat(
                                        R.color.divider
                                    )
                                )
                            )
                        } else {
                            binding.code.setPinLineColors(
                                ColorStateList.valueOf(
                                    requireContext().getColorCompat(
                                        R.color.cyan
                                    )
                                )
                            )
                        }
                    }

                    override fun afterTextChanged(s: Editable?) {
                    }

                })
            }

            toolbarLayout.setNavigationOnClickListener { handleBackPress() }
        }
    }

    private fun write(digit: String) {
        binding.run {
            // Digits are appended as text. For example, with "12" and a tap on 3 the field becomes
            // "123", and a fifth tap on a full "1234" is ignored.
            val newText = code.text.toString() + digit

            // This check keeps the field at 4 digits, matching setMaxLength(PIN_CODE_LENGTH).
            if (code.text.toString().length < PIN_CODE_LENGTH)
                code.setText(newText)
        }
    }

    private fun erase() {
        binding.run {
            val text = code.text.toString()

            if (text.isNotEmpty()) {
                // Drops only the last character, so "123" becomes "12". An empty field is left
                // alone to avoid substring(0, -1).
                code.setText(text.substring(0, text.length - 1))
            }
        }
    }

    private fun firstEntrance(): Boolean {
        return viewModel.firstPinCode.isNullOrEmpty()
    }

    override fun handleBackPress() {
        super.handleBackPress()

        // In set mode, going back leaves the flow for the main screen: it uses the refresh variant
        // when card data was passed, and finishes this activity. In confirm mode it only resets to
        // set mode.
        if (firstEntrance()) {
            if(cardData != null ){
                requireContext().startSingleMainActivityClearTopRefresh()
            } else requireContext().startSingleMainActivityClearTop()

            activity?.finish()
        } else {
            viewModel.firstPinCode = String.empty()
            initHeaders()
        }
    }
}

/**
 * File-private, and used both as the field's max length and as the limit in write.
 */
private const val PIN_CODE_LENGTH = 4
