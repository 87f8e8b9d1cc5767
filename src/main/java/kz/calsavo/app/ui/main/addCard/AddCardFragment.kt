/*
 * Collects card number, expiry, holder name and CVV, then registers the card through a chain of
 * view-model calls, each of which reports back through a LiveData observer. The continue button
 * validates the inputs and calls putTemporaryCard. Its identifier triggers executeCardToken. If
 * that order needs OTP confirmation, a 3-D Secure page is posted and shown in the WebView, and the
 * cres value read from its console output goes to putCres and then executeCardTokenChallengeFlow.
 * The card order saved in userCardTokenOrder must be set before that last step. Each successful
 * path ends in notifyFragmentResult, which publishes the card under REQUEST_ADD_CARD and pops this
 * screen.
 */
package kz.calsavo.app.ui.main.addCard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import kz.calsavo.app.R
import kz.calsavo.app.api.resource.OkHttpScope
import kz.calsavo.app.core.delegate.viewbinding.viewBinding
import kz.calsavo.app.core.exception.NetworkException
import kz.calsavo.app.core.extension.showToast
import kz.calsavo.app.core.extension.toMediaTypeOrNull
import kz.calsavo.app.core.extension.toRequestBody
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.CardHolderTextWatcher
import kz.calsavo.app.core.platform.CardNumberWatcher
import kz.calsavo.app.core.platform.ExpireDateWatcher
import kz.calsavo.app.core.platform.launcher.BaseLauncherFragment
import kz.calsavo.app.core.platform.launcher.LaunchEntry
import kz.calsavo.app.core.utils.showKeyboard
import kz.calsavo.app.core.utils.StringUtils.empty
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentAddCardBinding
import kz.calsavo.app.entity.payment.PaymentProduct
import kz.calsavo.app.entity.payment.ProfileProduct
import kz.calsavo.app.ui.main.addCard.usecase.ExecuteCardTokenResponse
import kz.calsavo.app.ui.main.addCard.usecase.Status
import kz.calsavo.app.ui.main.addCard.usecase.UserCardTokenOrder
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import org.koin.android.ext.android.get
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel
import org.koin.core.qualifier.named
import java.io.IOException
import java.net.URLEncoder

class AddCardFragment: BaseLauncherFragment() {

    /**
     * The binding is built from requireView(), so it is usable only while the fragment's view
     * exists, from onViewCreated until the view is destroyed.
     */
    internal val binding by viewBinding { FragmentAddCardBinding.bind(requireView()) }
    /**
     * The view model is resolved from the Koin lifecycle scope of this fragment, so it shares that
     * scope's lifetime.
     */
    private val viewModel by lifecycleScope.viewModel<AddCardViewModel>(this)
    /**
     * This HTTP client comes from Koin under the OkHttpScope.PUBLIC qualifier and is used only to
     * post the 3-D Secure challenge request.
     */
    private val client: OkHttpClient = get(
        named(OkHttpScope.PUBLIC)
    )

    /**
     * The loader dialog is created lazily on the first showLoader call, which needs the fragment
     * to be attached so that requireContext succeeds.
     */
    private val loader by lazy { ForteLoaderDialog(requireContext()) }
    /**
     * Set when executeCardToken succeeds and read when the cres identifier arrives; if read before
     * it is set, Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var userCardTokenOrder: UserCardTokenOrder

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_add_card, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListeners()
        observeViewModel()
    }

    override fun onLauncherResult(entry: LaunchEntry, data: Any?) {
        when (entry) {
            LaunchEntry.CARD_SCANNER -> {
                if (data != null) {
                    // The scanner result must be a String, because any other non-null type makes
                    // this cast throw ClassCastException.
                    val cardNumber = data as String
                    binding.foreignCardNumberInput.editTextInstance.setText(cardNumber)
                }
            }
            else -> { /* ignore */ }
        }
    }

    override fun handleBackPress() {
        super.handleBackPress()
        // Pops this destination after the base class has handled the press, and is also reached
        // from the toolbar's navigation icon.
        findNavController().popBackStack()
    }

    private fun initListeners() {
        binding.run {
            toolbarLayout.setNavigationOnClickListener { handleBackPress() }
            continueButton.setSafeOnClickListener { onContinueButtonClicked() }
            foreignCardNumberInput.editTextInstance.addTextChangedListener(
                CardNumberWatcher {})
            dateExpirationInput.editTextInstance.addTextChangedListener(ExpireDateWatcher())
            cardholderNameInput.editTextInstance.addTextChangedListener(CardHolderTextWatcher())
            // The icon opens the card scanner, whose result comes back through onLauncherResult
            // and fills this same field.
            foreignCardNumberInput.setIconClickListener {
                launch(LaunchEntry.CARD_SCANNER)
            }
        }
    }

    private fun notifyFragmentResult(addedCard: PaymentProduct?) {
        val cardNumber = binding.foreignCardNumberInput.editTextInstance.text.toString()
        // The cache id is included only while the temporary-card LiveData holds a Success. In any
        // other state it is null.
        val foreignCardCacheId = (viewModel.temporaryCardIdentifierLiveData.value as? Resource.Success<String>)?.data
        // The card number sent here is the raw field text, spaces included, unlike the stripped
        // number given to putTemporaryCard.
        setFragmentResult(
            REQUEST_ADD_CARD,
            bundleOf(
                ARG_NEW_CARD to addedCard,
                ARG_FOREIGN_CARD_CACHE_ID to foreignCardCacheId,
                ARG_CARD_NUMBER to cardNumber
            )
        )
        findNavController().popBackStack()
    }


    private fun onContinueButtonClicked() {
        when {
            areInputsBlank() -> showDialog(
                title = getString(R.string.fill_all_fields),
                message = String.empty(),
                context = requireContext()
            )
            else -> saveCard()
        }
    }

    private fun areInputsBlank() : Boolean {
        val cardNumber = binding.foreignCardNumberInput.editTextInstance.text.toString()
        val expiryDate = binding.dateExpirationInput.editTextInstance.text.toString()
        val nameOnCard = binding.cardholderNameInput.editTextInstance.text.toString()
        val cvv = binding.cvvInput.editTextInstance.text.toString()

        // The CVV must parse as an Int, so "" or "12a" counts as blank while "012" passes. The
        // other fields only need a non-whitespace character.
        return cardNumber.isBlank()
                || expiryDate.isBlank()
                || nameOnCard.isBlank()
                || cvv.toIntOrNull() == null
    }

    private fun observeViewModel() {
        viewModel.run {

            executeCardTokenLiveData
                .observe(viewLifecycleOwner, ::handleExecuteCardToken)

            temporaryCardIdentifierLiveData.observe(
                viewLifecycleOwner,
                ::handleTemporaryCardIdentifier
            )

            temporaryCresIdentifierLiveData.observe(
                viewLifecycleOwner,
                ::handleTemporaryCresIdentifier
            )

            cardTokenChallengeFlowLiveData.observe(
                viewLifecycleOwner,
                ::handleCardTokenChallengeFlow
            )
        }
    }

    /**
     * Each handler calls showLoader with the Loading check first, so every Success or Error state
     * hides the dialog.
     */
    private fun handleExecuteCardToken(resource: Resource<ExecuteCardTokenResponse>) {
        showLoader(resource is Resource.Loading)
        when (resource) {
            is Resource.Success -> {
                val cardTokenResponse = resource.data
                // The order is stored before branching because the OTP branch needs it later in
                // handleTemporaryCresIdentifier.
                userCardTokenOrder = resource.data.cardTokenOrder

                if (cardTokenResponse.cardTokenOrder.status == Status.REQUIRED_OTP_CONFIRM) {
                    // When the status is REQUIRED_OTP_CONFIRM, both acsURL and cReq must be
                    // non-null, or the non-null assertions throw.
                    open3dsWebPage(cardTokenResponse.acsURL!!, cardTokenResponse.cReq!!)
                } else {
                    val product = cardTokenResponse.profileProduct?.product
                    notifyFragmentResult(product)
                }
            }
            is Resource.Error -> {
                // Only a NetworkException carrying an API error gets a specific dialog; any other
                // failure goes to the shared showError.
                val anthillError = (resource.exception as? NetworkException)?.anthillApiError
                if (anthillError != null) {
                    when (anthillError.code) {
                        // This code gets a fixed title and message. Other codes show the server's
                        // message, or an empty one when it is null.
                        CARD_DATA_NOT_FOUND -> {
                            val title = getString(R.string.failed_to_add_card)
                            val message = getString(R.string.check_entered_data)

                            showDialog(requireContext(), message, title)
                        }
                        else -> {
                            val description = anthillError.message ?: ""

                            showDialog(message = description, context = requireContext())
                        }
                    }
                } else {
                    showError(resource.exception)
                }
            }
            else -> { /* ignore */
            }
        }
    }


    private fun handleTemporaryCardIdentifier(resource: Resource<String>) {
        showLoader(resource is Resource.Loading)
        when (resource) {
            is Resource.Success -> {
                // A stored temporary card leads straight to executing the card token with its
                // identifier.
                viewModel.executeCardToken(resource.data)
            }
            is Resource.Error -> showError(resource.exception)
            else -> { /* ignore */
            }
        }
    }

    private fun handleTemporaryCresIdentifier(resource: Resource<String>) {
        showLoader(resource is Resource.Loading)
        when (resource) {
            is Resource.Success -> {
                // Combines the cres identifier with the order saved earlier to finish the
                // challenge flow.
                viewModel.executeCardTokenChallengeFlow(
                    resource.data,
                    userCardTokenOrder
                )
            }
            is Resource.Error -> showError(resource.exception)
            else -> { /* ignore */
            }
        }
    }

    private fun handleCardTokenChallengeFlow(resource: Resource<ProfileProduct>) {
        showLoader(resource is Resource.Loading)
        when (resource) {
            is Resource.Success -> {
                val addedCard = resource.data.product
                // Success of the challenge flow ends the screen the same way as a card added
                // without OTP.
                notifyFragmentResult(addedCard)
            }
            is Resource.Error -> {
                showError(resource.exception)
            }
            else -> { /* ignore */
            }
        }
    }


    private fun saveCard() {
        binding.run {
            // Spaces added by the card number formatting are removed, for example "4111 1111 1111
            // 1111" becomes "4111111111111111".
            val cardNumber = foreignCardNumberInput.editTextInstance.text.toString()
                .replace(" ", "")
                .trim()
            val cardHolder = cardholderNameInput.editTextInstance.text.toString().trim()
            val expireDate = dateExpirationInput.editTextInstance.text.toString().trim()
            // areInputsBlank has already required toIntOrNull to succeed before saveCard is
            // reached; the text itself is sent, so a leading zero is kept.
            val cardCVV = cvvInput.editTextInstance.text.toString()
            val cardMonth: Int
            val cardYear: Int


            try {
                // Expiry is read as MM?YY by position. For example "08/27" gives month 8 and year
                // 27. The character at index 2 is not checked.
                cardMonth = expireDate.substring(0, 2).toInt()
                cardYear = expireDate.substring(3, 5).toInt()
            } catch (e: Throwable) {
                showMessage(getString(R.string.fill_expiration_date_input))
                showKeyboard(dateExpirationInput.editTextInstance, requireContext())
                return
            }

            viewModel.run {
                putTemporaryCard(cardNumber, cardCVV, cardHolder, cardMonth, cardYear)
            }
        }
    }


    private fun showLoader(show: Boolean) {
        loader.showOrHide(show)
    }

    /**
     * Shows the given text as a toast, so callers pass an already resolved string.
     */
    private fun showMessage(messageStrRes: String) {
        requireContext().showToast(messageStrRes)
    }


    private fun open3dsWebPage(acsUrl: String, cReq: String) {
        binding.run {
            webView.show()

            // JavaScript must be on because the challenge result is read by injecting a script
            // into the loaded page.
            webView.settings.javaScriptEnabled = true

            webView.webChromeClient = object : WebChromeClient() {
                override fun onConsoleMessage(cmsg: ConsoleMessage): Boolean {
                    val cresPrefix = "'{"
                    // Only console messages starting with a single quote and a brace are treated
                    // as the payload. Every other message is still consumed by returning true.
                    if (cmsg.message().startsWith(cresPrefix)) {
                        val cres: String
                        val cresObj: JSONObject

                        if (cmsg.message().contains("cres", ignoreCase = true)) {
                            cres = cmsg.message()
                            // The payload arrives wrapped in single quotes with HTML-escaped
                            // quotes. For example, '{&quot;cres&quot;:&quot;x&quot;}' becomes
                            // {"cres":"x"} before parsing.
                            try {
                                cresObj = JSONObject(
                                    cres.replace("'", "")
                                        .replace("&quot;", "\"")
                                )
                                // JSONObject.get throws JSONException when the key is missing, so
                                // a payload without a cres field ends in the generic error dialog.
                                viewModel.putCres(cresObj.get("cres").toString())
                            } catch (e: JSONException) {
                                showErrorDialog(getString(R.string.msg_something_went_wrong)) {

                                }
                            }
                        } else if (cmsg.message().contains("error", ignoreCase = true)) {
                            showErrorDialog(getString(R.string.msg_something_went_wrong)) {

                            }
                        }

                        // Hide web page
                        webView.hide()
                    }
                    return true
                }
            }

            // Define a WebViewClient to handle WebView's events
            webView.webViewClient = object : WebViewClient() {
                // Logs the payload passed to window.opener.postMessage so that onConsoleMessage can pick it up
                override fun onPageFinished(view: WebView, url: String) {
                    // After each page load the script logs the text between the first
                    // "window.opener.postMessage(" and the next ")" in the first head script. The
                    // chrome client above picks that log up.
                    view.loadUrl(
                        "javascript:console.log(" +
                                "document.head.getElementsByTagName('script')[0].innerHTML" +
                                ".split('window.opener.postMessage(')[1].split(')')[0]" +
                                ");"
                    )
                }
            }

            // Enable multiple windows:
            webView.settings.javaScriptCanOpenWindowsAutomatically = true
        }


        // The challenge request is sent outside the WebView, and the returned HTML is loaded into
        // it afterwards.
        postUrlWithData(acsUrl, cReq)
    }

    private fun postUrlWithData(url: String, cReq: String) {
        var postData = ""
        // The challenge request goes as a form field named creq, URL-encoded with the ISO-8859-1
        // charset.
        postData += "&creq=" + URLEncoder.encode(cReq, "iso-8859-1")

        val request: Request = Request.Builder()
            .url(url).post(
                postData.toRequestBody("application/x-www-form-urlencoded".toMediaTypeOrNull())
            )
            .build()

        showLoader(true)

        // OkHttp runs these callbacks off the main thread, so every UI change is posted to the
        // fragment's view. If the view is already gone, nothing is posted.
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                view?.post {
                    showLoader(false)
                    showError(e)
                }
            }

            override fun onResponse(call: Call, response: Response) {
                view?.post { showLoader(false) }
                // The body is read on the callback thread. A missing body loads an empty page.
                val resp = response.body?.string() ?: ""

                view?.post {
                    // Using the ACS URL as base URL makes relative links in the returned HTML
                    // resolve against that server.
                    binding.webView.loadDataWithBaseURL(
                        url,
                        resp,
                        "text/html",
                        "iso-8859-1",
                        null
                    )
                }

            }
        })
    }


    companion object {
        /**
         * Callers listen for this request key and read the new card, cache id and card number
         * under the three ARG keys below.
         */
        const val REQUEST_ADD_CARD = "request_add_card"
        const val ARG_NEW_CARD = "arg_new_card"
        const val ARG_FOREIGN_CARD_CACHE_ID = "arg_foreign_card_cache_id"
        const val ARG_CARD_NUMBER = "arg_card_number"

        /**
         * Compared with the API error code in handleExecuteCardToken to choose the
         * check-entered-data dialog.
         */
        const val CARD_DATA_NOT_FOUND = "ANTHILL.40413290"
    }
}
