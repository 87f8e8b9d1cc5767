/*
 * Shows the card-closing confirmation screen: a list of the cards to close, a statement checkbox
 * whose link downloads and opens a statement document, and a confirm button. Pressing confirm asks
 * the view model for an OTP, and a successful result launches the OTP activity. A confirmed OTP
 * then sends the close request, and success navigates to the result screen. Each LiveData observer
 * drives the one shared loader dialog, showing it only while its resource is Loading. Errors from
 * the close request open a non-cancelable alert whose OK button goes back.
 */
package kz.calsavo.app.ui.closeCard.confirm

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.os.bundleOf
import kotlin.LazyThreadSafetyMode
import kotlin.lazy
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.getErrorMessage
import kz.calsavo.app.core.extension.navigateSafe
import kz.calsavo.app.core.extension.openPDF
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.utils.FileUtils
import kz.calsavo.app.core.view.ForteAlertDialog
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentCloseCardConfirmBinding
import kz.calsavo.app.domain.auth.GenerateOtpUseCase
import kz.calsavo.app.ui.closeCard.adapter.CloseCardConfirmAdapterDelegate
import kz.calsavo.app.ui.closeCard.model.CloseCardConfirmScreenData
import kz.calsavo.app.ui.otp.OtpActivity
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.getViewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber
import java.io.File

class CloseCardConfirmFragment : BaseFragment(R.layout.fragment_close_card_confirm) {

    companion object {

        private const val REQUEST_CODE_ERROR_DIALOG = "REQUEST_CODE_ERROR_DIALOG"

        private const val ARG_CLOSE_CARD_CONFIRM_SCREEN_DATA = "arg_close_card_confirm_screen_data"

        /**
         * Puts the screen data under a private key that confirmScreenData reads back, so the type
         * must be one that bundleOf accepts.
         */
        fun bundle(confirmScreenData: CloseCardConfirmScreenData): Bundle {
            return bundleOf(ARG_CLOSE_CARD_CONFIRM_SCREEN_DATA to confirmScreenData)
        }
    }

    private val confirmScreenData: CloseCardConfirmScreenData by lazy(LazyThreadSafetyMode.NONE) {
        // Needs arguments created by bundle(), because a missing entry makes this cast fail on
        // first access.
        arguments?.get(ARG_CLOSE_CARD_CONFIRM_SCREEN_DATA) as CloseCardConfirmScreenData
    }

    /**
     * Read from the host activity's intent, not from the fragment arguments, so an absent extra
     * throws only when the statement link is first tapped.
     */
    private val productId by lazy {
        requireActivity().intent?.getStringExtra("EXTRA_PRODUCT_ID")
            ?: throw IllegalArgumentException("productId can't be null")
    }

    private val viewModel: CloseCardConfirmViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // The cards to close are passed as a Koin parameter only when the view model is first
        // created in this scope.
        lifecycleScope.getViewModel(this) { parametersOf(confirmScreenData.cardsToClose) }
    }
    private val binding: FragmentCloseCardConfirmBinding by viewBindingFragment(
        bindingBlock = FragmentCloseCardConfirmBinding::bind
    )

    private val adapter = CompositeAdapter(
        CloseCardConfirmAdapterDelegate()
    )

    private val loader: ForteLoaderDialog by lazy {
        ForteLoaderDialog(requireContext())
    }

    // OTP result already held by the view model when the current view started observing.
    private var staleOtpResult: Any? = null

    /**
     * Registered as a field initializer because the Activity Result API needs registration before
     * the fragment is started. An unconfirmed OTP result does nothing.
     */
    private val otpActivityResult =
        registerForActivityResult(OtpActivity.Contract()) { result: OtpActivity.Result ->
            if (result.isOtpConfirmed) {
                viewModel.confirmCloseCard(
                    profileId = confirmScreenData.profileId,
                    requestId = confirmScreenData.requestId
                )
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        binding.recyclerView.adapter = adapter
        // Confirm only requests an OTP, and the close request waits for the OTP activity's result.
        binding.confirmButton.setSafeOnClickListener { viewModel.launchOtp() }

        observeViewModel()
        setListeners()
        // checkNext runs only on checkbox changes, so the button's starting enabled state comes
        // from the layout.
        initCheckbox()

        handleAlertListeners()
    }

    private fun observeViewModel() {
        viewModel.items.observe(
            viewLifecycleOwner,
            { adapter.submitList(it) }
        )

        // LiveData sends its current value again to a new observer. Without this capture, an old
        // Success would launch the OTP activity again after the view is recreated.
        staleOtpResult = viewModel.otpData.value
        viewModel.otpData.observe(viewLifecycleOwner, ::onOtpRequestResult)
        viewModel.closeCardLiveData.observe(viewLifecycleOwner, ::onCloseCardRequestResult)

        viewModel.termsLivaData.observe(viewLifecycleOwner, ::handleLoadContent)
    }

    private fun setListeners() {
        binding.checkBoxStatement
            .setOnCheckedChangeListener { _, _ ->
                checkNext()
            }
    }

    // The text between the '#' markers becomes a link that loads the statement document.
    private fun initCheckbox() {
        val str = getString(R.string.close_card_statement_confirm)
        val textWithinHashes = str.substring(str.indexOf("#") + 1, str.lastIndexOf("#"))
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                widget.cancelPendingInputEvents()
                viewModel.getCloseCardStatement(productId)
            }
        }

        val spannableString = SpannableString(textWithinHashes)
        spannableString.setSpan(clickableSpan, 0, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val newStr = str.replace("#", "")
        // The markers are removed, the link text is swapped for the ^1 placeholder, and
        // expandTemplate inserts the spanned copy, so only that part is clickable.
        val statementLinkText: CharSequence = TextUtils.expandTemplate(
            newStr.replace(spannableString.toString(), "^1"),
            spannableString
        )

        binding.textStatement.text = statementLinkText
        // LinkMovementMethod sends taps to the ClickableSpan. Without it the span is drawn but
        // does not react.
        binding.textStatement.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun checkNext() {
        binding.confirmButton.isEnabled = binding.checkBoxStatement.isChecked
    }

    private fun handleLoadContent(resource: Resource<File>) {
        // The loader is shared, so any observer receiving a non-Loading resource hides it.
        loader.showOrHide(resource is Resource.Loading)

        if (resource is Resource.Error) {
            showError(resource.exception)
        } else if (resource is Resource.Success) {
            val file = resource.data

            when {
                // Only PDF files are opened, and any other file is only logged.
                FileUtils.isPdfFile(file.name) -> {
                    requireContext().openPDF(pdfFile = file)
                }
                else -> {
                    Timber.e("Unsupported content: " + file.name)
                }
            }
        }
    }

    private fun onOtpRequestResult(resource: Resource<GenerateOtpUseCase.Result>) {
        loader.showOrHide(resource is Resource.Loading)
        if (resource is Resource.Error) {
            showError(resource.exception)
        } else if (resource is Resource.Success && resource !== staleOtpResult) {
            otpActivityResult.launch(
                OtpActivity.Params(scope = resource.data.scope, phone = resource.data.phone)
            )
        }
    }

    private fun onCloseCardRequestResult(resource: Resource<Unit>) {
        loader.showOrHide(resource is Resource.Loading)
        // Uses an alert instead of showError, so that pressing OK leaves the screen through
        // handleAlertListeners.
        if (resource is Resource.Error) {
            showErrorAlert(
                getString(R.string.error),
                requireContext().getErrorMessage(resource.exception)
            )
        } else if (resource is Resource.Success) {
            navigateSafe(
                CloseCardConfirmFragmentDirections.actionCloseCardConfirmFragmentToCloseCardResultFragment()
            )
        }
    }

    private fun showErrorAlert(title: String, message: String) {
        // Does nothing when the fragment is detached from its context.
        context?.let {
            ForteAlertDialog.Companion.Builder(it, parentFragmentManager, REQUEST_CODE_ERROR_DIALOG)
                .setTitle(title)
                .setDescription(message)
                .setPositiveButton(R.string.ok)
                .setCancelable(false)
                .show()
        }
    }

    private fun handleAlertListeners() {
        // Listens on the parent fragment manager with the same request code that showErrorAlert
        // uses, tied to the fragment's lifecycle.
        ForteAlertDialog.subscribeListeners(
            fragmentManager = parentFragmentManager,
            lifecycleOwner = this@CloseCardConfirmFragment,
            requestCode = REQUEST_CODE_ERROR_DIALOG,
            positiveButtonListener = {
                activity?.onBackPressed()
            }
        )
    }
}
