/*
 * Base for the legacy transfer confirmation screens. It reads a prepared transfer result and flags
 * from the fragment arguments and shows the confirmation rows in a recycler list. Tapping confirm
 * disables the button and hands over to the subclass's confirmTransfer. A successful OTP
 * generation event from the view model opens OtpActivity for a result, and a cancelled result
 * turns the button back on. For 3DS, open3dsWebPage posts the form through OkHttp, shows the
 * returned HTML in a WebView, and sends the PaRes read from a console message to the view model
 * together with cvv.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.legacyConfirmation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController
import java.io.IOException
import java.net.URLEncoder
import kz.calsavo.app.R
import kz.calsavo.app.api.resource.OkHttpScope
import kz.calsavo.app.auth.TokenProvider
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.delegate.viewbinding.viewBinding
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
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.core.utils.Constants
import kz.calsavo.app.core.view.ActionDialog
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.LegacyFragmentConfirmTransferBinding
import kz.calsavo.app.domain.transfers.entity.TransferConfirmResult
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.entity.transfer.TransferProduct
import kz.calsavo.app.ui.main.payments.makePayment.confirmation.adapter.ConfirmAmountItemAdapterDelegate
import kz.calsavo.app.ui.main.payments.makePayment.confirmation.adapter.ConfirmDetailItemAdapterDelegate
import kz.calsavo.app.ui.main.payments.makePayment.confirmation.adapter.ConfirmDividerAdapterDelegate
import kz.calsavo.app.ui.main.payments.makePayment.confirmation.adapter.ConfirmItem
import kz.calsavo.app.ui.main.payments.makePayment.confirmation.adapter.ConfirmTitleAdapterDelegate
import kz.calsavo.app.ui.main.payments.makePayment.confirmation.adapter.ConfirmTotalAmountItemAdapterDelegate
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.model.Prepared3dsData
import kz.calsavo.app.ui.main.transfers.TransferDestination
import kz.calsavo.app.ui.main.transfers.makeTransfer.confirmation.TransferOperation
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
 * T is the concrete LegacyPrepareResult subtype a subclass works with. The fragment's arguments
 * must come from bundle(), because every lazy property below reads its own key from them.
 */
@Deprecated(message = "Rolled back at 14.10.2021")
abstract class LegacyConfirmBaseTransferFragment<T : LegacyPrepareResult>
    : BaseFragment(R.layout.legacy_fragment_confirm_transfer) {

    companion object {
        private const val ARG_RESULT: String = "arg_result"
        private const val ARG_IS_FROM_TEMPLATE: String = "arg_is_from_template"
        private const val ARG_TRANSFER_OPERATION: String = "arg_transfer_operation"
        const val ARG_DESTINATION_PRODUCT: String = "arg_destination_product"
        private const val ARG_TRANSFER_DESTINATION: String = "arg_transfer_destination"
        /**
         * Matches every character that is not a digit or a dot, so replacing matches with an empty
         * string keeps only the numeric part.
         */
        private val doubleDigitsRegex = Regex("[^0-9.]")

        /**
         * Writes the keys that the lazy properties read. operation is always written, with
         * TRANSFER as the default, while destination and type may be stored as null.
         */
        fun bundle(
            result: LegacyPrepareResult,
            isFromTemplate: Boolean,
            destination: TransferProduct? = null,
            operation: TransferOperation = TransferOperation.TRANSFER,
            type: TransferDestination? = null,
        ): Bundle {
            return bundleOf(
                ARG_RESULT to result,
                ARG_IS_FROM_TEMPLATE to isFromTemplate,
                ARG_DESTINATION_PRODUCT to destination,
                ARG_TRANSFER_OPERATION to operation,
                ARG_TRANSFER_DESTINATION to type,
            )
        }
    }

    /**
     * The ViewModelStoreOwner that lifecycleScope.viewModel resolves viewModel against, chosen by
     * each subclass.
     */
    abstract val owner: ViewModelStoreOwner
    /**
     * Submitted to the adapter once, in onViewCreated, so it must be ready by the time the view
     * exists.
     */
    abstract val views: List<ConfirmItem>

    protected val binding by viewBinding(LegacyFragmentConfirmTransferBinding::bind)
    protected val transfersAnalytics: TransfersAnalytics by inject()

    private val depositAnalytics: DepositAnalytics by inject()
    /**
     * T is erased at runtime, so as? T only checks for LegacyPrepareResult. error is thrown only
     * when the argument is missing or has another type.
     */
    protected val prepareResult by lazy {
        @Suppress("UNCHECKED_CAST")
        arguments?.getParcelable<LegacyPrepareResult>(ARG_RESULT) as? T
            ?: error("Unexpected LegacyPrepareResult state")
    }

    protected val viewModel: LegacyConfirmTransferViewModel by lifecycleScope.viewModel(owner)

    private val tokenProvider: TokenProvider by inject()

    /**
     * The value is cast without a null check, so the argument must be present. bundle() always
     * writes it.
     */
    private val operation by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(ARG_TRANSFER_OPERATION) as TransferOperation
    }

    private val destination by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(ARG_DESTINATION_PRODUCT) as TransferProduct?
    }

    /**
     * The non-null cast relies on bundle() always writing this flag.
     */
    protected val isFromTemplate by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(ARG_IS_FROM_TEMPLATE) as Boolean
    }

    /**
     * Lazy because requireContext() only works once the fragment is attached. The first showLoader
     * call creates the dialog.
     */
    private val loader by lazy { ForteLoaderDialog(requireContext()) }
    /**
     * Set by subclasses. The 3DS console handler forwards PaRes to the view model only while this
     * is non-null.
     */
    protected var cvv: String? = null
    private val transferDestination: TransferDestination? by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(ARG_TRANSFER_DESTINATION) as TransferDestination?
    }

    /**
     * Resolved through Koin when the fragment is constructed. It is used only for the 3DS form
     * post in postUrlWithData.
     */
    private val client: OkHttpClient = get(named(OkHttpScope.PUBLIC))

    /**
     * Each ConfirmItem in views is drawn by whichever of these delegates handles its type.
     */
    private val adapter = CompositeAdapter(
        ConfirmAmountItemAdapterDelegate(),
        ConfirmTitleAdapterDelegate(),
        ConfirmDetailItemAdapterDelegate(),
        ConfirmDividerAdapterDelegate(),
        ConfirmTotalAmountItemAdapterDelegate(),
        LegacyConfirmGoldenCrownDetailItemAdapterDelegate(),
    )

    /**
     * Runs from the confirm click after the button has been disabled.
     */
    abstract fun confirmTransfer()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are attached before the list and click listeners are set up. Subclasses that
        // override observeViewModel need to call super to keep the OTP handling.
        observeViewModel()
        recyclerViewSetup()
        setClickListeners()
    }

    private fun recyclerViewSetup() {
        binding.recyclerView.adapter = adapter
        adapter.submitList(views)
    }

    private fun setClickListeners() {
        with(binding) {
            toolbarLayout.setNavigationOnClickListener {
                handleBackPress()
            }
            confirm.setSafeOnClickListener {
                // Disabled before confirming to block a double submit. An OTP generation error, a
                // failed 3DS form post or a cancelled OTP screen turns it back on.
                confirm.isEnabled = false
                confirmTransfer()
            }
        }
    }

    protected open fun observeViewModel() {
        viewModel.generateOtpEvent.observe(viewLifecycleOwner, ::handleGenerateOtpEvent)
    }

    /**
     * The loader shows only for Loading and is hidden for every other state, including null.
     */
    private fun handleGenerateOtpEvent(resource: Resource<Unit>?) {
        showLoader(resource is Resource.Loading)
        when (resource) {
            is Resource.Error -> {
                binding.confirm.isEnabled = true
                handleError(resource.exception)
            }
            is Resource.Success -> successGenerateOtp()
            else -> Unit
        }
    }

    protected fun handleError(throwable: Throwable) {
        showError(throwable)
    }

    private fun successGenerateOtp() {
        // Deposit operations get their own entry point. A transfer gets the template point when
        // isFromTemplate is true, otherwise the contact point when the destination is CONTACT,
        // otherwise null, and that null is passed to OtpActivity.
        val point: OtpEntryPoint? = when (operation) {
            TransferOperation.DEPOSIT_RECHARGE -> OtpEntryPoint.DEPOSIT_RECHARGE
            TransferOperation.DEPOSIT_PARTIAL_WITHDRAWAL -> OtpEntryPoint.DEPOSIT_PARTIAL_WITHDRAW
            TransferOperation.TRANSFER -> when {
                isFromTemplate -> OtpEntryPoint.MAKE_TRANSFER_FROM_TEMPLATE
                transferDestination == TransferDestination.CONTACT -> OtpEntryPoint.MAKE_TRANSFER_TO_CONTACT
                else -> null
            }
        }

        // The stored profile phone comes first, and the token's preferred user name is the
        // fallback. If both are null, no OTP screen is started.
        val phone = ProfileStorage.getPhone() ?: tokenProvider.preferredUserName
        // The amount shown on the OTP screen is parsed from the prepared amount string with
        // getAmountFromResult.
        phone?.let {
            // OTP_REQUEST_CODE is checked again in onActivityResult
            startActivityForResult(
                OtpActivity.callingIntent(
                    requireContext(),
                    "TRANSFER",
                    phone,
                    prepareResult.transferId,
                    point,
                    Balance(getAmountFromResult(prepareResult.amount), prepareResult.currency),
                ),
                OtpActivity.OTP_REQUEST_CODE,
            )
        }
    }

    protected fun getAmountFromResult(amount: String): Double {
        return amount.replace(doubleDigitsRegex, "").toDouble()
    }

    /**
     * Both WebView clients are set before the form post starts, because the HTML arrives
     * asynchronously and is loaded later through view.post.
     */
    protected fun open3dsWebPage(prepared3dsData: Prepared3dsData) {
        with(binding) {
            webView.show()

            // JavaScript is required because onPageFinished runs a javascript: URL and the result
            // is read back through console.log.
            webView.settings.javaScriptEnabled = true

            webView.webChromeClient = object : WebChromeClient() {
                // Only console messages starting with "'{" are treated as the 3DS result. The
                // outer quotes and &quot; entities are stripped so JSONObject can parse them.
                // Returning true consumes every console message.
                override fun onConsoleMessage(cmsg: ConsoleMessage): Boolean {
                    val message: String = cmsg.message()
                    if (message.startsWith("'{")) {
                        if (message.contains("pares", ignoreCase = true)) {
                            try {
                                val json = JSONObject(
                                    message.replace("'", "").replace("&quot;", "\"")
                                )
                                // Finds the field name case-insensitively and falls back to
                                // "pares". If no such field exists, json[key] throws
                                // JSONException, which the catch below handles with the error
                                // dialog.
                                val key = json.keys().asSequence().firstOrNull { it.equals("pares", ignoreCase = true) } ?: "pares"
                                cvv?.let { cvv -> viewModel.putParesAndCvv(prepareResult.transferId, json[key].toString(), cvv) }
                            } catch (e: JSONException) {
                                showErrorDialog(getString(R.string.msg_something_went_wrong)) { }
                            }
                        } else if (message.contains("error", ignoreCase = true)) {
                            showErrorDialog(getString(R.string.msg_something_went_wrong)) { }
                        }
                        // Any message starting with "'{" hides the WebView, whether it carried
                        // PaRes, an error or neither.
                        webView.hide()
                    }
                    return true
                }
            }

            webView.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    // Logs the 3DS result payload so that onConsoleMessage can read it
                    view.loadUrl(
                        "javascript:console.log(document.head.getElementsByTagName('script')[0].innerHTML.split('window.opener.postMessage(')[1].split(')')[0]);"
                    )
                }
            }
            webView.settings.javaScriptCanOpenWindowsAutomatically = true
            postUrlWithData(prepared3dsData.action3dsURL, prepared3dsData)
        }
    }

    /**
     * Builds an application/x-www-form-urlencoded body of MD, TermUrl and PaReq, each URL-encoded
     * in ISO-8859-1. For example, an MD of "a b" is sent as "MD=a+b". The OkHttp callbacks run off
     * the main thread, so all UI work is posted to the view. If the view is already gone, view is
     * null and that work is skipped.
     */
    private fun postUrlWithData(url: String, data: Prepared3dsData) {
        val md = "MD=${URLEncoder.encode(data.md, "iso-8859-1")}"
        val termUrl = "&TermUrl=${URLEncoder.encode(data.result3dsURL, "iso-8859-1")}"
        val pareq = "&PaReq=${URLEncoder.encode(data.pareq, "iso-8859-1")}"

        val request = Request.Builder()
            .url(url)
            .post("$md$termUrl$pareq".toRequestBody("application/x-www-form-urlencoded".toMediaTypeOrNull()))
            .build()

        showLoader(true)

        client.newCall(request).enqueue(object : Callback {
            // A network failure hides the WebView and re-enables confirm, so the user can try
            // again.
            override fun onFailure(call: Call, e: IOException) {
                view?.post {
                    showLoader(false)
                    binding.webView.hide()
                    binding.confirm.isEnabled = true
                    showError(e)
                }
            }

            override fun onResponse(call: Call, response: Response) {
                view?.post {
                    showLoader(false)
                }

                // The body is read on the callback thread, not the main thread, and a null body
                // becomes an empty page.
                val html = response.body?.string() ?: ""

                // The action URL is the base URL, so relative references in the returned page
                // resolve against it. The charset matches the encoding used for the posted fields.
                view?.post { binding.webView.loadDataWithBaseURL(url, html, "text/html", "iso-8859-1", null) }
            }
        })
    }

    /**
     * Every loader toggle in this class and its subclasses goes through this method.
     */
    protected fun showLoader(show: Boolean) {
        loader.showOrHide(show)
    }

    /**
     * DEPOSIT_RECHARGE and DEPOSIT_PARTIAL_WITHDRAWAL log deposit events. Every other operation
     * logs a transfer done page, and the template variant is used when isFromTemplate is true.
     */
    protected fun pushConfirmSuccessAnalytics() {
        when (operation) {
            TransferOperation.DEPOSIT_RECHARGE -> depositAnalytics.openRechargeDonePage()
            TransferOperation.DEPOSIT_PARTIAL_WITHDRAWAL -> depositAnalytics.openPartialWithdrawDonePage()
            else -> if (isFromTemplate) {
                transfersAnalytics.openTemplateTransferDonePage(transferDestination, destination)
            } else {
                transfersAnalytics.openTransferDonePage(transferDestination, destination)
            }
        }
    }

    /**
     * For a template transfer the result is a single purple button back to the favorites tab. For
     * a new transfer with canCreateTemplate it is the save button plus a cornered button back to
     * the create tab. For a new transfer without canCreateTemplate it is only the back button.
     */
    open fun createButtonsSuccessTransfer(confirmResult: TransferConfirmResult): List<ActionDialog.ActionButton> {
        val buttons: MutableList<ActionDialog.ActionButton> = ArrayList()
        if (confirmResult.canCreateTemplate && !isFromTemplate) {
            buttons.add(createSaveTransferDialogBtn(confirmResult.transferId))
        }
        if (isFromTemplate) buttons.add(
            createBackToTransfersDialogBtn(
                ActionDialog.ButtonStyle.PURPLE,
                Constants.SUB_NAVIGATION_TRANSFERS_FAVORITES
            )
        )
        else {
            buttons.add(
                createBackToTransfersDialogBtn(
                    ActionDialog.ButtonStyle.WITH_CORNERS,
                    Constants.SUB_NAVIGATION_TRANSFERS_CREATE
                )
            )
        }
        return buttons
    }

    /**
     * An accent button that dismisses the dialog and opens the transfers history tab. If the
     * fragment is detached, context is null and only the dismiss happens.
     */
    protected fun createHistoryTransfersButton(title: String): ActionDialog.AccentButton {
        return ActionDialog.AccentButton(
            title,
            object : ActionDialog.OnActionButtonClickListener {
                override fun onClick(dialog: ActionDialog) {
                    dialog.dismiss()
                    context?.openTransfers(Constants.SUB_NAVIGATION_TRANSFERS_HISTORY)
                }
            }
        )
    }

    /**
     * clickSaveTemplate is logged only for TRANSFER, while saveTemplate is logged for every
     * operation. Navigation to the save-template screen happens before the dialog is dismissed,
     * and it passes along the prepared result, the destination product, the transfer id and the
     * destination type.
     */
    protected fun createSaveTransferDialogBtn(transferId: String): ActionDialog.ActionButton {
        return ActionDialog.ActionButton(
            getString(R.string.text_save_transfer),
            ActionDialog.ButtonStyle.PURPLE,
            object : ActionDialog.OnActionButtonClickListener {
                override fun onClick(dialog: ActionDialog) {
                    if (operation == TransferOperation.TRANSFER) {
                        transfersAnalytics.clickSaveTemplate(transferDestination, destination)
                    }
                    transfersAnalytics.saveTemplate(transferDestination, destination)
                    findNavController().navigate(
                        R.id.legacy_add_transfer_to_template_dest,
                        LegacySaveTransferToTemplatesFragment.bundle(
                            prepareResult,
                            destination,
                            transferId,
                            transferDestination
                        )
                    )
                    dialog.dismiss()
                }
            }
        )
    }

    /**
     * destinationTab selects which transfers sub-tab openTransfers shows after the dialog closes.
     */
    protected fun createBackToTransfersDialogBtn(
        buttonStyle: ActionDialog.ButtonStyle,
        destinationTab: Int,
    ): ActionDialog.ActionButton {
        return ActionDialog.ActionButton(
            getString(R.string.back_to_transfer),
            buttonStyle,
            object : ActionDialog.OnActionButtonClickListener {
                override fun onClick(dialog: ActionDialog) {
                    dialog.dismiss()
                    context?.openTransfers(destinationTab)
                }
            }
        )
    }

    /**
     * Only a cancelled OTP screen re-enables confirm here. Other result codes from OtpActivity
     * leave the button as it is.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == OtpActivity.OTP_REQUEST_CODE && resultCode == Activity.RESULT_CANCELED) {
            binding.confirm.isEnabled = true
        }
    }

    /**
     * Shows the message for the throwable and pops the back stack when the dialog's callback runs.
     * Subclasses may override this to handle errors differently.
     */
    open fun onConfirmError(throwable: Throwable) {
        showErrorDialog(context?.getErrorMessage(throwable)) {
            findNavController().popBackStack()
        }
    }

    /**
     * After the base handling, the back stack is popped explicitly. This path is used by the
     * toolbar navigation icon as well.
     */
    override fun handleBackPress() {
        super.handleBackPress()
        findNavController().popBackStack()
    }

}
