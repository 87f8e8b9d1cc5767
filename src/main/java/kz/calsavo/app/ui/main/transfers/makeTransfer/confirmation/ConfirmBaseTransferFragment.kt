/*
 * Base confirmation screen for transfers and deposit operations. It lists the confirmation rows,
 * hands the confirm tap to a subclass and then runs the follow-up steps. Subclasses supply the
 * rows, the view-model owner and confirmTransfer. When the shared ConfirmTransferViewModel reports
 * a generated OTP, OtpActivity is started for a result, and a cancelled result turns the confirm
 * button back on. For 3DS, open3dsWebPage posts the creq to the ACS URL through OkHttp, renders
 * the returned HTML in the WebView and reads the challenge result back from a console message into
 * viewModel.putCres.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.confirmation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController
import java.io.IOException
import java.net.URLEncoder
import kz.calsavo.app.R
import kz.calsavo.app.api.resource.OkHttpScope
import kz.calsavo.app.auth.TokenProvider
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import kz.calsavo.app.core.extension.getErrorMessage
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.openTransfers
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.extension.toMediaTypeOrNull
import kz.calsavo.app.core.extension.toRequestBody
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.matomo.DepositAnalytics
import kz.calsavo.app.core.matomo.TransfersAnalytics
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.storage.ForteAppThemeDelegate
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.core.utils.Constants
import kz.calsavo.app.core.view.ActionDialog
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentConfirmTransferBinding
import kz.calsavo.app.domain.transfers.entity.TransferConfirmResult
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.entity.transfer.TransferProduct
import kz.calsavo.app.ui.main.payments.makePayment.confirmation.adapter.ConfirmAmountItemAdapterDelegate
import kz.calsavo.app.ui.main.payments.makePayment.confirmation.adapter.ConfirmDetailsItemAdapterDelegate
import kz.calsavo.app.ui.main.payments.makePayment.confirmation.adapter.ConfirmDividerAdapterDelegate
import kz.calsavo.app.ui.main.payments.makePayment.confirmation.adapter.ConfirmItem
import kz.calsavo.app.ui.main.payments.makePayment.confirmation.adapter.ConfirmNoticeAdapterDelegate
import kz.calsavo.app.ui.main.payments.makePayment.confirmation.adapter.ConfirmTitleAdapterDelegate
import kz.calsavo.app.ui.main.payments.makePayment.confirmation.adapter.ConfirmTotalAmountItemAdapterDelegate
import kz.calsavo.app.ui.main.transfers.TransferDestination
import kz.calsavo.app.ui.otp.OtpActivity
import kz.calsavo.app.ui.otp.helper.OtpEntryPoint
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel
import org.koin.core.qualifier.named

/**
 * T is the subclass's own PrepareResult type. The argument is cast to T without a check, so a
 * mismatched subtype only fails where a T-specific member is used.
 */
abstract class ConfirmBaseTransferFragment<T : PrepareResult> : BaseFragment(R.layout.fragment_confirm_transfer) {

    /**
     * Binds to the view the base class has already inflated, so it is usable only while the
     * fragment's view exists.
     */
    protected val binding: FragmentConfirmTransferBinding by viewBindingFragmentWithCallbacks(
        { fragment: Fragment -> FragmentConfirmTransferBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )
    protected val transfersAnalytics: TransfersAnalytics by inject()
    private val depositAnalytics: DepositAnalytics by inject()

    /**
     * Read once, on first access. A missing ARG_RESULT throws IllegalStateException rather than
     * yielding null.
     */
    protected val prepareResult: T by lazy {
        arguments?.getParcelable<PrepareResult>(ARG_RESULT) as T?
            ?: error("Unexpected PrepareResult state")
    }

    /**
     * The subclass chooses the ViewModelStoreOwner, which decides which ConfirmTransferViewModel
     * instance this screen gets and who else shares it.
     */
    abstract val owner: ViewModelStoreOwner
    protected val viewModel: ConfirmTransferViewModel by lifecycleScope.viewModel(owner)

    /**
     * Submitted to the adapter once, in onViewCreated, so later changes to these rows are not
     * shown unless resubmitted.
     */
    abstract val views: List<ConfirmItem>

    private val tokenProvider: TokenProvider by inject()

    /**
     * Cast without a null check, so reading it throws if the key is absent. bundle always writes
     * it, defaulting to TRANSFER.
     */
    private val operation: TransferOperation
            by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(ARG_TRANSFER_OPERATION) as TransferOperation }

    /**
     * Null when no destination product was passed. It is forwarded as is to analytics and to the
     * template screen.
     */
    protected val destination: TransferProduct? by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(ARG_DESTINATION_PRODUCT) as TransferProduct?
    }

    /**
     * bundle always stores this and the other Boolean flags below, defaulting to false. Arguments
     * built without those keys would make the non-null casts throw on first access.
     */
    protected val isFromTemplate: Boolean
            by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(ARG_IS_FROM_TEMPLATE) as Boolean }

    protected val usingExchange: Boolean
            by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(ARG_USING_EXCHANGE) as Boolean }
    /**
     * Created on first use with requireContext, so the first showLoader call must happen while the
     * fragment is attached.
     */
    private val loader: ForteLoaderDialog by lazy { ForteLoaderDialog(requireContext()) }
    /**
     * Null until a subclass assigns it.
     */
    protected var cvv: Int? = null

    private val transferDestination: TransferDestination? by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(ARG_TRANSFER_DESTINATION) as TransferDestination?
    }
    protected val customDialogForLoanTransfer: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(ARG_FOR_LOAN_PAYMENT) as Boolean
    }
    /**
     * bundle writes a default value when no agreement number is given, so the non-null cast holds
     * for arguments built there.
     */
    protected val loanAgreementNumber: String by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(ARG_LOAN_AGREEMENT_NUMBER) as String
    }
    protected val isReverseTransfer: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(ARG_IS_REVERSE_TRANSFER) as Boolean
    }
    protected val foreignCardCacheIdentifier: String? by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(ARG_FOREIGN_CARD_CACHE_ID) as String?
    }

    /**
     * Resolved eagerly at construction from the public OkHttp scope. In this class it is used only
     * for the 3DS form post.
     */
    private val client: OkHttpClient = get(named(OkHttpScope.PUBLIC))

    val themeDelegate: ForteAppThemeDelegate by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflater is cloned with a ContextThemeWrapper, so this screen's layout is inflated
        // with the delegate's alternate theme while the activity keeps its own theme.
        return super.onCreateView(
            inflater.cloneInContext(
                ContextThemeWrapper(
                    inflater.context,
                    themeDelegate.currentAltyTheme
                )
            ), container, savedInstanceState
        )
    }

    /**
     * Observers are registered before the list and listeners are set up. observeViewModel is open,
     * so subclass overrides run here too.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeViewModel()
        recyclerViewSetup()
        setClickListeners()
    }

    /**
     * The adapter is a field created during construction, so it already exists when the view is
     * set up.
     */
    private fun recyclerViewSetup() {
        binding.recyclerView.adapter = adapter
        adapter.submitList(views)
    }

    private fun setClickListeners() {
        with(binding) {
            toolbarLayout.setNavigationOnClickListener { handleBackPress() }
            confirm.setSafeOnClickListener {
                // Disabled at once to block a second submission. It is re-enabled on an OTP
                // generation error, a failed 3DS challenge post or an OTP cancel.
                confirm.isEnabled = false
                confirmTransfer()
            }
        }
    }

    /**
     * Each ConfirmItem in views is drawn by whichever of these delegates handles its kind.
     */
    private val adapter = CompositeAdapter<ConfirmItem>(
        ConfirmAmountItemAdapterDelegate(),
        ConfirmTitleAdapterDelegate(),
        ConfirmDetailsItemAdapterDelegate(),
        ConfirmDividerAdapterDelegate(),
        ConfirmTotalAmountItemAdapterDelegate(),
        ConfirmNoticeAdapterDelegate()
    )

    /**
     * Runs after the confirm button has been disabled. The base class re-enables it only in the
     * cases it handles itself, so any other outcome is left to the subclass.
     */
    abstract fun confirmTransfer()

    protected fun handleError(throwable: Throwable) {
        showError(throwable)
    }

    /**
     * Overrides should call super to keep the OTP-generation observer.
     */
    protected open fun observeViewModel() {
        viewModel.generateOtpEvent.observe(viewLifecycleOwner, ::handleGenerateOtpEvent)
    }

    /**
     * The loader shows only while the event is Loading, and every other state hides it first.
     * Error turns the confirm button back on and shows the error, and Success opens the OTP
     * screen.
     */
    private fun handleGenerateOtpEvent(resource: Resource<Unit>) {
        showLoader(resource is Resource.Loading)
        when (resource) {
            is Resource.Error -> {
                binding.confirm.isEnabled = true
                handleError(resource.exception)
            }
            is Resource.Success -> successGenerateOtp()
            is Resource.Loading -> {
                // ignore
            }
            else -> Unit
        }
    }

    /**
     * Maps the operation to an OTP entry point. For TRANSFER, the template check wins, so a
     * template transfer to a contact gets MAKE_TRANSFER_FROM_TEMPLATE. Any other plain transfer
     * gets null. The phone comes from ProfileStorage, else from the token's preferred user name.
     * If both are null, no OTP screen is opened.
     */
    private fun successGenerateOtp() {
        val otpEntryPoint = when (operation) {
            TransferOperation.DEPOSIT_RECHARGE -> OtpEntryPoint.DEPOSIT_RECHARGE
            TransferOperation.DEPOSIT_PARTIAL_WITHDRAWAL -> OtpEntryPoint.DEPOSIT_PARTIAL_WITHDRAW
            TransferOperation.TRANSFER -> {
                when {
                    isFromTemplate -> OtpEntryPoint.MAKE_TRANSFER_FROM_TEMPLATE
                    transferDestination == TransferDestination.CONTACT -> OtpEntryPoint.MAKE_TRANSFER_TO_CONTACT
                    else -> null
                }
            }
        }
        (ProfileStorage.getPhone() ?: tokenProvider.getPreferredUserName())
        ?.let { phone ->
            startActivityForResult(
                OtpActivity.callingIntent(
                    requireContext(),
                    "TRANSFER",
                    phone,
                    prepareResult.transferId,
                    otpEntryPoint,
                    Balance(
                        getAmountFromResult(prepareResult.amount),
                        prepareResult.currency
                    )
                ),
                // OTP request code, checked in onActivityResult
                OtpActivity.OTP_REQUEST_CODE
            )
        }
    }

    /**
     * Removes every character except digits and dots, then parses the rest. For example, "1 234.50
     * KZT" becomes "1234.50", which gives 1234.5. A string left with no digits, or with two dots,
     * throws NumberFormatException.
     */
    protected fun getAmountFromResult(amount: String) =
        amount.replace(doubleDigitsRegex, "").toDouble()

    /**
     * The WebView clients are set before the post is sent, so the HTML that comes back loads into
     * a WebView already set up to report the result. JavaScript is turned on because the result is
     * pulled out by an injected script.
     */
    protected fun open3dsWebPage(acsUrl: String, cReq: String) {
        with(binding) {
            webView.show()
            webView.settings.javaScriptEnabled = true
            webView.webChromeClient = object : WebChromeClient() {
                override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                    val message = consoleMessage.message()
                    // Only messages starting with "'{" are treated as the page's payload. The
                    // quotes are stripped and &quot; is restored to a double quote before JSON
                    // parsing, so '{&quot;cres&quot;:&quot;x&quot;}' becomes {"cres":"x"}.
                    if (message.startsWith("'{")) {
                        // A payload containing cres is parsed and its cres value is passed to the
                        // view model. A payload containing error shows a generic dialog. In both
                        // cases, and for any other payload, the WebView is hidden once the payload
                        // arrives. Returning true marks every console message as handled.
                        if (message.contains(CRES, ignoreCase = true)) {
                            try {
                                val cResJson =
                                    JSONObject(message.replace("'", "").replace("&quot;", "\""))
                                viewModel.putCres(cResJson.get(CRES).toString())
                            } catch (e: JSONException) {
                                showErrorDialog(getString(R.string.msg_something_went_wrong)) {}
                            }
                        } else if (message.contains("error", ignoreCase = true)) {
                            showErrorDialog(getString(R.string.msg_something_went_wrong)) {}
                        }
                        webView.hide()
                    }
                    return true
                }
            }
            webView.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    // After each page load, this logs the text between window.opener.postMessage(
                    // and the next ')' in the head's first script, which reaches onConsoleMessage
                    // above. If the page has no such script, the script throws, nothing starting
                    // with "'{" is logged and the WebView stays visible.
                    view.loadUrl("javascript:console.log(document.head.getElementsByTagName('script')[0].innerHTML.split('window.opener.postMessage(')[1].split(')')[0]);")
                }
            }
            webView.settings.javaScriptCanOpenWindowsAutomatically = true
        }
        postUrlWithData(acsUrl, cReq)
    }

    private fun postUrlWithData(targetUrl: String, cReq: String) {
        // The cReq is URL-encoded as ISO-8859-1 and sent as the creq form parameter.
        val encodedData = "&creq=" + URLEncoder.encode(cReq, "iso-8859-1")
        val request = Request.Builder()
            .url(targetUrl)
            .post("$encodedData".toRequestBody("application/x-www-form-urlencoded".toMediaTypeOrNull()))
            .build()
        showLoader(true)
        // enqueue runs the call asynchronously, so the UI thread is not blocked while the ACS page
        // loads.
        client.newCall(request).enqueue(object : Callback {

            // OkHttp calls back off the main thread, so UI work is posted to a view. On failure
            // the loader is hidden, confirm turned back on and the error shown.
            override fun onFailure(call: Call, e: IOException) {
                view?.post {
                    showLoader(false)
                    binding.confirm.isEnabled = true
                    showError(e)
                }
            }

            // The body is read here on the OkHttp thread, outside the post, and only the finished
            // string is passed to the UI thread. The status code is not checked, so whatever body
            // came back is rendered. If the fragment's view is gone, view is null and both posts
            // are skipped.
            override fun onResponse(call: Call, response: Response) {
                view?.post {
                    showLoader(false)
                }
                val responseString = response.body?.string().orEmpty()
                view?.post {
                    // targetUrl is used as the base URL, so relative links and scripts in the ACS
                    // page resolve against the ACS host.
                    binding.webView.loadDataWithBaseURL(
                        targetUrl,
                        responseString,
                        "text/html",
                        "iso-8859-1",
                        null
                    )
                }
            }

        })
    }

    protected fun showLoader(show: Boolean) {
        loader.showOrHide(show)
    }

    /**
     * The two deposit operations log their own done-page events. Every other operation logs a
     * transfer done page, choosing the template or plain variant.
     */
    protected fun pushConfirmSuccessAnalytics() {
        when (operation) {
            TransferOperation.DEPOSIT_RECHARGE -> {
                depositAnalytics.openRechargeDonePage()
            }
            TransferOperation.DEPOSIT_PARTIAL_WITHDRAWAL -> {
                depositAnalytics.openPartialWithdrawDonePage()
            }
            else -> {
                if (isFromTemplate) {
                    transfersAnalytics.openTemplateTransferDonePage(transferDestination, destination)
                } else {
                    transfersAnalytics.openTransferDonePage(transferDestination, destination)
                }
            }
        }
    }

    /**
     * By default the screen pops back once the error dialog's action runs. Subclasses may override
     * this.
     */
    open fun onConfirmError(throwable: Throwable) {
        showErrorDialog(context?.getErrorMessage(throwable)) { findNavController().popBackStack() }
    }

    /**
     * The save button is added only when the result allows a template and the transfer did not
     * start from one. The back button always comes last. For template transfers it is purple and
     * opens the favorites tab; otherwise it has corners and opens the create tab.
     */
    fun createButtonsSuccessTransfer(confirmResult: TransferConfirmResult): List<ActionDialog.ActionButton> {
        val list = mutableListOf<ActionDialog.ActionButton>()
        if (confirmResult.canCreateTemplate && !isFromTemplate) {
            list.add(createSaveTransferDialogBtn(confirmResult.transferId))
        }
        if(isFromTemplate) {
            list.add(createBackToTransfersDialogBtn(ActionDialog.ButtonStyle.PURPLE, Constants.SUB_NAVIGATION_TRANSFERS_FAVORITES))
        } else {
            list.add(createBackToTransfersDialogBtn(ActionDialog.ButtonStyle.WITH_CORNERS, Constants.SUB_NAVIGATION_TRANSFERS_CREATE))
        }
        return list
    }

    /**
     * Dismisses the dialog first, then opens the transfers history tab.
     */
    protected fun createHistoryTransfersButton(title: String) =
        ActionDialog.AccentButton(
            title,
            object : ActionDialog.OnActionButtonClickListener {
                override fun onClick(dialog: ActionDialog) {
                    dialog.dismiss()
                    requireContext().openTransfers(Constants.SUB_NAVIGATION_TRANSFERS_HISTORY)
                }
            })

    /**
     * Navigates to the template screen before dismissing the dialog.
     */
    protected fun createSaveTransferDialogBtn(transferId: String) =
        ActionDialog.ActionButton(
            getString(R.string.text_save_transfer),
            ActionDialog.ButtonStyle.PURPLE,
            object : ActionDialog.OnActionButtonClickListener {
                override fun onClick(dialog: ActionDialog) {
                    saveTemplate(transferId)
                    dialog.dismiss()
                }
            })

    /**
     * clickSaveTemplate is logged only for TRANSFER, while saveTemplate is logged for every
     * operation. The template screen gets the same prepare result, destination and transfer id.
     */
    protected fun saveTemplate(transferId: String) {
        if (operation == TransferOperation.TRANSFER) {
            transfersAnalytics.clickSaveTemplate(transferDestination, destination)
        }
        transfersAnalytics.saveTemplate(transferDestination, destination)

        SaveTransferToTemplatesFragment.bundle(
            prepareResult,
            destination,
            transferId,
            transferDestination
        )
            .let { bundle ->
                findNavController().navigate(R.id.add_transfer_to_template_dest, bundle)
            }
    }

    protected fun createBackToTransfersDialogBtn(buttonStyle: ActionDialog.ButtonStyle, destinationTab: Int) =
        ActionDialog.ActionButton(
            getString(R.string.back_to_transfer),
            buttonStyle,
            object : ActionDialog.OnActionButtonClickListener {
                override fun onClick(dialog: ActionDialog) {
                    dialog.dismiss()
                    requireContext().openTransfers(destinationTab)
                }
            })

    /**
     * Only a cancelled OTP result is handled here. Any other result code leaves the button as it
     * was.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == OtpActivity.OTP_REQUEST_CODE && resultCode == Activity.RESULT_CANCELED) {
            binding.confirm.isEnabled = true
        }
    }

    /**
     * The base back handling runs first, then this screen is popped from the navigation stack.
     */
    override fun handleBackPress() {
        super.handleBackPress()
        findNavController().popBackStack()
    }

    /**
     * ARG_DESTINATION_PRODUCT is public. The other keys are private, so outside code sets them
     * through bundle.
     */
    companion object {
        const val ARG_DESTINATION_PRODUCT = "arg_destination_product"
        private const val ARG_RESULT = "arg_result"
        private const val ARG_IS_FROM_TEMPLATE = "arg_is_from_template"
        private const val ARG_TRANSFER_OPERATION = "arg_transfer_operation"
        private const val ARG_TRANSFER_DESTINATION = "arg_transfer_destination"
        private const val ARG_USING_EXCHANGE = "arg_using_exchange"
        private const val ARG_FOR_LOAN_PAYMENT = "arg_monthly_loan_payment"
        private const val ARG_LOAN_AGREEMENT_NUMBER = "arg_agreement_number"
        private const val ARG_IS_REVERSE_TRANSFER = "arg_is_reverse_transfer"
        private const val CRES = "cres"
        private const val ARG_FOREIGN_CARD_CACHE_ID = "arg_foreign_card_cache_id"


        /**
         * Writes every key, including null and default values, so the lazy casts above find a
         * value for each non-null flag when the arguments come from here.
         */
        fun bundle(
            result: PrepareResult,
            isFromTemplate: Boolean,
            destination: TransferProduct? = null,
            operation: TransferOperation = TransferOperation.TRANSFER,
            type: TransferDestination? = null,
            usingExchange: Boolean = false,
            customDialogForLoanTransfer: Boolean = false,
            loanAgreementNumber: String = "",
            isReverseTransfer: Boolean = false,
            foreignCardCacheIdentifier: String? = null
        ) = bundleOf(
            ARG_RESULT to result,
            ARG_IS_FROM_TEMPLATE to isFromTemplate,
            ARG_DESTINATION_PRODUCT to destination,
            ARG_TRANSFER_OPERATION to operation,
            ARG_TRANSFER_DESTINATION to type,
            ARG_USING_EXCHANGE to usingExchange,
            ARG_FOR_LOAN_PAYMENT to customDialogForLoanTransfer,
            ARG_LOAN_AGREEMENT_NUMBER to loanAgreementNumber,
            ARG_IS_REVERSE_TRANSFER to isReverseTransfer,
            ARG_FOREIGN_CARD_CACHE_ID to foreignCardCacheIdentifier
        )

        /**
         * Matches any character that is not a digit or a dot. getAmountFromResult uses it to
         * remove those characters before parsing.
         */
        private val doubleDigitsRegex = "[^0-9.]".toRegex()
    }
}
