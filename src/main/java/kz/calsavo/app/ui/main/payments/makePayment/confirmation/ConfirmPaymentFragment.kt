/*
 * Shows a prepared payment as a list of rows and drives its confirmation. The confirm button calls
 * the view model, whose LiveData events open the OTP screen, or the CVV screen followed by a 3DS
 * page in the embedded WebView, and end in a success dialog or an error. Arguments written by
 * bundle() are read lazily and handed to the view model as ConfirmPaymentViewModelData. OTP and
 * CVV answers return through onActivityResult by request code, and the CVV waits in a field until
 * the 3DS page yields its PaRes.
 */
package kz.calsavo.app.ui.main.payments.makePayment.confirmation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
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
import kz.calsavo.app.core.extension.openPayments
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.extension.toMediaTypeOrNull
import kz.calsavo.app.core.extension.toRequestBody
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentPaymentConfirmBinding
import kz.calsavo.app.entity.Service
import kz.calsavo.app.entity.ServiceType
import kz.calsavo.app.entity.payment.AdditionalInfo
import kz.calsavo.app.entity.payment.PaymentProduct
import kz.calsavo.app.ui.cvv.CvvActivity
import kz.calsavo.app.ui.main.payments.makePayment.confirmation.adapter.ConfirmAmountItemAdapterDelegate
import kz.calsavo.app.ui.main.payments.makePayment.confirmation.adapter.ConfirmDetailsItemAdapterDelegate
import kz.calsavo.app.ui.main.payments.makePayment.confirmation.adapter.ConfirmDividerAdapterDelegate
import kz.calsavo.app.ui.main.payments.makePayment.confirmation.adapter.ConfirmInputDetailItemAdapterDelegate
import kz.calsavo.app.ui.main.payments.makePayment.confirmation.adapter.ConfirmItem
import kz.calsavo.app.ui.main.payments.makePayment.confirmation.adapter.ConfirmServiceDetailItemAdapterDelegate
import kz.calsavo.app.ui.main.payments.makePayment.confirmation.adapter.ConfirmTitleAdapterDelegate
import kz.calsavo.app.ui.main.payments.makePayment.confirmation.adapter.ConfirmTotalAmountItemAdapterDelegate
import kz.calsavo.app.ui.main.payments.makePayment.confirmation.adapter.ConfirmTotalPaymentAdapterDelegate
import kz.calsavo.app.ui.main.payments.makePayment.confirmation.model.ConfirmPaymentResult
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.model.Prepared3dsData
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.model.PreparePaymentResult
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
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

/**
 * Confirms a prepared payment: shows what will be paid, then runs the checks the prepare result
 * asks for (OTP, then CVV and 3DS) through [ConfirmPaymentViewModel] and reports the outcome.
 */
open class ConfirmPaymentFragment : BaseFragment(R.layout.fragment_payment_confirm),
    PaymentSucceedDialogListener {

    protected val binding by viewBinding(FragmentPaymentConfirmBinding::bind)

    /**
     * Read on first access and cached without locking; the !! means the arguments must hold this
     * key, as bundle() writes it, or the first read throws.
     */
    protected val prepareResult: PreparePaymentResult by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getParcelable<PreparePaymentResult>(ARG_PREPARE_RESULT)!!
    }
    protected val serviceType: ServiceType by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getParcelable<ServiceType>(ARG_SERVICE_TYPE)!!
    }
    protected val service: Service by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getParcelable<Service>(ARG_SERVICE)!!
    }
    protected val sourceProduct: PaymentProduct by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getParcelable<PaymentProduct>(ARG_SOURCE_PRODUCT)!!
    }
    /**
     * Unlike the other arguments this one may be absent, since bundle() defaults it to null; the
     * helper then shows the plain destination rows.
     */
    private val additionalInfo: AdditionalInfo? by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getParcelable<AdditionalInfo>(ARG_ADDITIONAL_INFO)
    }

    /**
     * Building the parameters reads four lazy arguments, so the view model can only be created
     * once the arguments are set.
     */
    protected val viewModel: ConfirmPaymentViewModel by viewModel {
        parametersOf(ConfirmPaymentViewModelData(sourceProduct, prepareResult, service, serviceType))
    }

    private val tokenProvider: TokenProvider by inject()

    /**
     * The 3DS page is posted through the client registered under OkHttpScope.PUBLIC.
     */
    private val client: OkHttpClient by lazy { get(named(OkHttpScope.PUBLIC)) }

    /**
     * Lazy because requireContext needs an attached fragment; the three observers and the 3DS form
     * post all toggle this one dialog.
     */
    private val loader by lazy { ForteLoaderDialog(requireContext()) }

    /**
     * Set only after the CVV screen returns one; the 3DS console handler sends it with the PaRes
     * and sends nothing while it is null.
     */
    private var cvv: String? = null
    /**
     * Kept from the success event so the dialog's buttons can use it later; the template and
     * receipt actions do nothing while it is null.
     */
    private var confirmResult: ConfirmPaymentResult? = null

    private val adapter = CompositeAdapter<ConfirmItem>(
        ConfirmTitleAdapterDelegate(),
        ConfirmDetailsItemAdapterDelegate(),
        ConfirmInputDetailItemAdapterDelegate(),
        ConfirmServiceDetailItemAdapterDelegate(),
        ConfirmDividerAdapterDelegate(),
        ConfirmAmountItemAdapterDelegate(),
        ConfirmTotalAmountItemAdapterDelegate(),
        ConfirmTotalPaymentAdapterDelegate()
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = adapter
        showDetails()
        with(binding) {
            toolbarLayout.setNavigationOnClickListener { handleBackPress() }
            confirm.setSafeOnClickListener {
                // Disabled at once against a second submission; a failed or cancelled check turns
                // it back on.
                confirm.isEnabled = false
                viewModel.onConfirmClicked()
            }
        }
        observeViewModel()
    }

    /**
     * The rows of the new design: source, destination and amount sections.
     */
    protected open fun showDetails() {
        // Subclasses may override this and pass their own rows to submitDetails, which reaches the
        // private adapter; the default builds rows from the fragment's arguments.
        adapter.submitList(
            ConfirmPaymentHelper(requireContext(), service, sourceProduct, additionalInfo, prepareResult).getViews()
        )
    }

    protected fun submitDetails(items: List<ConfirmItem>) = adapter.submitList(items)

    private fun observeViewModel() {
        // The loader is visible only while this event is Loading; success opens the OTP screen,
        // and an error turns the button back on and shows the message.
        viewModel.generateOtpEvent.observe(viewLifecycleOwner) { resource ->
            loader.showOrHide(resource is Resource.Loading)
            when (resource) {
                is Resource.Error -> {
                    binding.confirm.isEnabled = true
                    showError(resource.exception)
                }
                is Resource.Success -> openOtp()
                else -> Unit
            }
        }
        // The answer comes back in onActivityResult under CVV_REQUEST_CODE, where it leads to the
        // 3DS page.
        viewModel.check3dsEvent.observe(viewLifecycleOwner) {
            // The card's CVV is asked for before the 3DS page.
            startActivityForResult(CvvActivity.callingIntent(requireContext()), CvvActivity.CVV_REQUEST_CODE)
        }
        // A failed confirmation ends this screen: the callback given to the error dialog pops the
        // back stack instead of turning the button back on.
        viewModel.confirmPaymentEvent.observe(viewLifecycleOwner) { resource ->
            loader.showOrHide(resource is Resource.Loading)
            when (resource) {
                is Resource.Error -> showErrorDialog(context?.getErrorMessage(resource.exception)) {
                    findNavController().popBackStack()
                }
                is Resource.Success -> onPaymentConfirmed(resource.data)
                else -> Unit
            }
        }
        // On success the receipt screen opens with shouldCloseActivity set to true; failures only
        // show the error.
        viewModel.showReceiptEvent.observe(viewLifecycleOwner) { resource ->
            loader.showOrHide(resource is Resource.Loading)
            when (resource) {
                is Resource.Error -> showError(resource.exception)
                is Resource.Success -> findNavController().navigate(
                    R.id.open_receipt, ReceiptFragment.bundle(resource.data, shouldCloseActivity = true)
                )
                else -> Unit
            }
        }
    }

    private fun openOtp() {
        // The phone comes from the stored profile, else from the token's preferred user name; if
        // both are null the method returns and no OTP screen opens.
        val phone = ProfileStorage.getPhone() ?: tokenProvider.preferredUserName ?: return
        val entryPoint = if (serviceType == ServiceType.TEMPLATE) OtpEntryPoint.MAKE_PAYMENT_FROM_TEMPLATE else null
        // The OTP screen gets the payment id and total from the prepare result; its answer arrives
        // in onActivityResult under OTP_REQUEST_CODE.
        startActivityForResult(
            OtpActivity.callingIntent(
                requireContext(), "PAYMENT", phone, prepareResult.paymentId, entryPoint, prepareResult.total
            ),
            OTP_REQUEST_CODE
        )
    }

    private fun onPaymentConfirmed(result: ConfirmPaymentResult) {
        confirmResult = result
        // Buttons form a bit mask: history is always set, and the template bit is added with or.
        // For example canCreateTemplate true on a non-template service gives MASK_HISTORY or
        // MASK_TEMPLATE.
        var buttons = PaymentSucceedDialog.MASK_HISTORY
        // A payment made from a template is not offered as a new template.
        if (result.canCreateTemplate && serviceType != ServiceType.TEMPLATE) {
            buttons = buttons or PaymentSucceedDialog.MASK_TEMPLATE
        }
        PaymentSucceedDialog.newInstance(getString(R.string.payment_accepted), buttons)
            .show(childFragmentManager, tag)
    }

    /**
     * action is compared to single mask constants, so each click maps to one button; any other
     * value opens payments without the history tab first, and both payments branches ask for the
     * product to be refreshed.
     */
    override fun onDialogButtonClick(action: Int) {
        val result = confirmResult
        when (action) {
            PaymentSucceedDialog.MASK_TEMPLATE -> if (result != null) {
                findNavController().navigate(
                    R.id.save_payment_template_action,
                    SavePaymentToTemplatesFragment.bundle(
                        SaveTemplate(result.paymentId, service.logo, service.name, result.paymentName.orEmpty())
                    )
                )
            }
            PaymentSucceedDialog.MASK_RECEIPT -> result?.let { viewModel.onShowReceiptClicked(it.paymentId) }
            PaymentSucceedDialog.MASK_HISTORY -> requireContext().openPayments(isHistoryTabInitial = true, needUpdateProduct = true)
            else -> requireContext().openPayments(isHistoryTabInitial = false, needUpdateProduct = true)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each request code matches one of the two screens this fragment starts; other codes are
        // left to super.
        when (requestCode) {
            // Only RESULT_OK lets the view model continue past OTP; a cancel or any other code
            // turns the button back on.
            OTP_REQUEST_CODE -> if (resultCode == Activity.RESULT_OK) {
                viewModel.onOtpRequestSuccess()
            } else {
                binding.confirm.isEnabled = true
            }
            CvvActivity.CVV_REQUEST_CODE -> {
                // Null data or a missing extra falls back to the sentinel, which the check below
                // treats as no CVV.
                val received = data?.getStringExtra(CvvActivity.ARG_CVV)
                    ?: CVV_NOT_RECEIVED_RESULT
                val threeDsData = prepareResult.prepared3dsData
                // The 3DS step needs all three: RESULT_OK, a real CVV and 3DS data in the prepare
                // result; without any of them the button is turned back on.
                if (resultCode == Activity.RESULT_OK && received != CVV_NOT_RECEIVED_RESULT && threeDsData != null) {
                    cvv = received
                    open3dsWebPage(threeDsData)
                } else {
                    binding.confirm.isEnabled = true
                }
            }
        }
    }

    /**
     * The bank's 3DS page reports its PaRes only through a console message, which is read back
     * here and sent with the CVV.
     */
    private fun open3dsWebPage(data: Prepared3dsData) = with(binding) {
        webView.show()
        // JavaScript must be on for the javascript: URL injected in onPageFinished to run and log
        // its result.
        webView.settings.javaScriptEnabled = true
        webView.settings.javaScriptCanOpenWindowsAutomatically = true
        webView.webChromeClient = object : WebChromeClient() {
            override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                val message = consoleMessage.message()
                // Only messages starting with a single quote and a brace are handled; all others
                // are ignored.
                if (message.startsWith("'{")) {
                    if (message.contains(PARES, ignoreCase = true)) {
                        try {
                            // Quotes are stripped and &quot; turned into real quotes before
                            // parsing; for example '{&quot;PaRes&quot;:&quot;x1&quot;}' becomes
                            // {"PaRes":"x1"}, whose key matches PARES case-insensitively, so x1 is
                            // sent with the CVV.
                            val json = JSONObject(message.replace("'", "").replace("&quot;", "\""))
                            // If no key equals PARES, the fallback key is looked up anyway and
                            // JSONObject throws, so the catch below shows the error.
                            val key = json.keys().asSequence().firstOrNull { it.equals(PARES, ignoreCase = true) } ?: PARES
                            cvv?.let { viewModel.onCheckParesAndCvv(json[key].toString(), it) }
                        } catch (e: JSONException) {
                            binding.confirm.isEnabled = true
                            showErrorDialog(getString(R.string.msg_something_went_wrong))
                        }
                    } else if (message.contains("error", ignoreCase = true)) {
                        binding.confirm.isEnabled = true
                        showErrorDialog(getString(R.string.msg_something_went_wrong))
                    }
                    // The WebView is hidden after any handled message, also when it held neither a
                    // PaRes nor an error.
                    webView.hide()
                }
                return true
            }
        }
        webView.webViewClient = object : WebViewClient() {
            // Runs after every page load, including pages the form leads to, and logs the text
            // between window.opener.postMessage( and the next ) in the head's first script.
            override fun onPageFinished(view: WebView, url: String) {
                view.loadUrl(
                    "javascript:console.log(document.head.getElementsByTagName('script')[0].innerHTML.split('window.opener.postMessage(')[1].split(')')[0]);"
                )
            }
        }
        postUrlWithData(data)
    }

    private fun postUrlWithData(data: Prepared3dsData) {
        // MD, TermUrl and PaReq are each URL-encoded in ISO-8859-1, the same charset named when
        // the returned HTML is loaded.
        val body = "MD=${URLEncoder.encode(data.md, CHARSET)}" +
            "&TermUrl=${URLEncoder.encode(data.result3dsURL, CHARSET)}" +
            "&PaReq=${URLEncoder.encode(data.pareq, CHARSET)}"
        val request = Request.Builder()
            .url(data.action3dsURL)
            .post(body.toRequestBody("application/x-www-form-urlencoded".toMediaTypeOrNull()))
            .build()
        loader.showOrHide(true)
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // OkHttp runs callbacks off the main thread, so UI work is posted to the view; if
                // the view is already gone, nothing is posted.
                view?.post {
                    loader.showOrHide(false)
                    binding.confirm.isEnabled = true
                    showError(e)
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // The body is read on the callback thread before posting; any HTTP status reaches
                // onResponse, so an error page is loaded like a form page, and a missing body
                // loads as an empty page.
                val html = response.body?.string().orEmpty()
                view?.post {
                    loader.showOrHide(false)
                    binding.webView.loadDataWithBaseURL(data.action3dsURL, html, "text/html", CHARSET, null)
                }
            }
        })
    }

    override fun handleBackPress() {
        super.handleBackPress()
        findNavController().popBackStack()
    }

    companion object {
        private const val ARG_PREPARE_RESULT = "arg_prepare_result"
        private const val ARG_SERVICE_TYPE = "arg_service_type"
        private const val ARG_SERVICE = "arg_service"
        private const val ARG_SOURCE_PRODUCT = "arg_source_product"
        private const val ARG_ADDITIONAL_INFO = "arg_additional_info"
        private const val OTP_REQUEST_CODE = 156
        private const val PARES = "pares"
        private const val CHARSET = "iso-8859-1"

        /**
         * Every argument but additionalInfo is required, since the getters above use !! on it.
         */
        fun bundle(
            paymentConfirmation: PreparePaymentResult,
            serviceType: ServiceType,
            service: Service,
            sourceProduct: PaymentProduct,
            additionalInfo: AdditionalInfo? = null
        ): Bundle = bundleOf(
            ARG_PREPARE_RESULT to paymentConfirmation,
            ARG_SERVICE_TYPE to serviceType,
            ARG_SERVICE to service,
            ARG_SOURCE_PRODUCT to sourceProduct,
            ARG_ADDITIONAL_INFO to additionalInfo
        )
    }
}

/**
 * Sentinel result meaning the CVV request returned nothing.
 */
private const val CVV_NOT_RECEIVED_RESULT = ""
