/*
 * Runs the screen for changing a code word, where the user types the word twice and it is checked
 * for length, allowed characters and a match. Tapping Next stores the word in `codeWord` and asks
 * the view model for an OTP. A successful OTP request launches `OtpActivity`. A confirmed result
 * sends the stored word to `changeCodeWord`, whose outcome shows a success or error dialog and is
 * reported to analytics. Whether the user came from a deep link is fixed in `onCreate` and travels
 * with that report. Dismissing the success dialog leads back through `handleBackPress`.
 */
package kz.calsavo.app.ui.main.profile.codeword

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import kz.calsavo.app.R
import kz.calsavo.app.auth.TokenProvider
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.analytics.CodeWordAnalytics
import kz.calsavo.app.core.delegate.viewbinding.viewBinding
import kz.calsavo.app.core.extension.doOnPageSelected
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.showToast
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.core.view.ForteAlertDialog
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentCodeWordBinding
import kz.calsavo.app.ui.otp.OtpActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel

class ChangeCodeWordFragment : BaseFragment(R.layout.fragment_code_word) {

    /**
     * Set once in onCreate and only read when reporting the change result to analytics.
     */
    private var isFromDeepLink = false
    private val binding by viewBinding(FragmentCodeWordBinding::bind)
    private val codeWordAnalytics by inject<CodeWordAnalytics>()
    internal val viewModel: ChangeCodeWordViewModel by lifecycleScope.viewModel(this)
    private val loader: ForteLoaderDialog by lazy { ForteLoaderDialog(requireContext(), false) }
    /**
     * Captured when Next is tapped and read in the OTP result callback, so edits made after
     * tapping do not change the word that gets submitted.
     */
    internal var codeWord: String? = null
    private val tokenProvider by inject<TokenProvider>()
    /**
     * Shared by the code word watcher: it posts delayed error clears and
     * `removeCallbacksAndMessages(null)` cancels them.
     */
    internal val handler = Handler()

    /**
     * Two pager pages; `noticeList.size` also sets the indicator's item count.
     */
    private val noticeList = listOf(
        NoticeItem(
            NoticeItemType.CHECK,
            R.string.change_codeword_notice_header1,
            listOf(
                R.string.change_codeword_notice11,
                R.string.change_codeword_notice12
            )
        ),
        NoticeItem(
            NoticeItemType.WARNING,
            R.string.change_codeword_notice_header2,
            listOf(
                R.string.change_codeword_notice21,
                R.string.change_codeword_notice22,
                R.string.change_codeword_notice23
            )
        )
    )

    /**
     * Registered as a property initializer so it exists before the fragment starts, as the
     * Activity Result API requires. If OTP is not confirmed or `codeWord` is null, nothing is
     * submitted.
     */
    private val otpActivityContract = registerForActivityResult(
        OtpActivity.Contract()
    ) { result ->
        if (result.isOtpConfirmed) codeWord?.let { viewModel.changeCodeWord(it) }
    }

    private val viewPagerAdapter = CompositeAdapter<NoticeItem>(CodeWordNoticeAdapterDelegate())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any data URI on the host activity's intent counts as a deep link entry.
        val deepLinkData: Uri? = activity?.intent?.data
        isFromDeepLink = deepLinkData != null
        if (isFromDeepLink) {
            codeWordAnalytics.onEnterByDeepLink()
        } else {
            codeWordAnalytics.onEnterByProfileMenu()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.fragment_code_word, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The pager is set up before listeners and observers, so its adapter and indicator are
        // ready when the view appears.
        setupViewPager()
        initListeners()
        observeViewModel()
        handleAlertListeners()
    }

    private fun initListeners() {
        binding.apply {
            toolbarLayout.setNavigationOnClickListener {
                handleBackPress()
            }

            next.setSafeOnClickListener {
                // An empty field makes Next do nothing, with no toast.
                if (!codeWordEt.text.isNullOrEmpty()) {
                    codeWord = codeWordEt.text.toString()
                    if (viewModel.isValidCodeWord(codeWord.orEmpty())) {
                        // Triggers `generateOtpLiveData`; the OTP screen opens only on its Success
                        // in `handleGenerateOtp`.
                        viewModel.generateOtp(listOf("OTP_CONFIRM"))
                    } else {
                        requireContext().showToast(R.string.error_invalid_symbols)
                    }
                }
            }

            codeWordEt.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(text: Editable?) {
                    text?.apply {
                        // For example, pasting 53 characters shows the length error and replaces
                        // the text with its first 50. `replace` re-enters this watcher with 50
                        // characters, so if they are valid the error is cleared after
                        // `CODE_DELAY`.
                        if (length > CODE_MAX_LENGTH) {
                            codeWordInput.error =
                                getString(R.string.change_codeword_error_len)
                            replace(0, length, take(CODE_MAX_LENGTH).toString(), 0, take(CODE_MAX_LENGTH).length)
                        } else if (viewModel.isValidCodeWord(text.toString())) {
                            // Clear the code word error shortly after a valid input
                            handler.postDelayed({
                                // `view` is the fragment's view; this guard skips the clear if the
                                // view was destroyed during the 2000 ms delay.
                                if (view != null) {
                                    codeWordInput.error = null
                                }
                            }, CODE_DELAY)

                            // Both fields empty does not count as equal, so Next cannot be enabled
                            // for an empty word.
                            val isEqual =
                                text.toString() == confirmCodeWordEt.text?.toString() && text.toString().isNotEmpty()

                            // A mismatch error appears only once the confirm field has text.
                            confirmCodeWordInput.error =
                                if (!confirmCodeWordEt.text.isNullOrEmpty() && !isEqual) {
                                    getString(R.string.data_failed_not_equals)
                                } else {
                                    null
                                }
                            next.isEnabled = isEqual
                        } else {
                            // Cancels any pending clear, so an earlier valid input cannot wipe
                            // this invalid-symbols error two seconds later.
                            handler.removeCallbacksAndMessages(null)
                            codeWordInput.error = getString(R.string.error_invalid_symbols)
                        }
                    }
                }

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

                }
            })

            confirmCodeWordEt.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(text: Editable?) {
                    // Here `secondText` is the main field and `firstText` is the confirm field
                    // being edited.
                    val secondText = codeWordEt.text.toString()
                    val firstText = text.toString()
                    if (firstText != secondText) {
                        confirmCodeWordInput.error =
                            getString(R.string.data_failed_not_equals)
                        next.isEnabled = false
                    } else {
                        confirmCodeWordInput.error = null
                        // A match alone does not enable Next; the word must also be valid and
                        // non-empty. A match never disables it here.
                        if (viewModel.isValidCodeWord(secondText) && secondText.isNotEmpty()) {
                            next.isEnabled = true
                        }
                    }
                }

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
                }
            })
        }
    }

    private fun observeViewModel() {
        viewModel.apply {
            generateOtpLiveData.observe(viewLifecycleOwner, this@ChangeCodeWordFragment::handleGenerateOtp)
            changeCodeWordLiveData.observe(viewLifecycleOwner, this@ChangeCodeWordFragment::handleChangeCodeWord)
        }
    }

    private fun handleGenerateOtp(resource: Resource<Unit>) {
        // The loader is visible only for Loading; Error and Success both hide it before their
        // branch runs.
        loader.showOrHide(resource is Resource.Loading)
        // Loading has no branch here beyond the loader toggle above.
        when (resource) {
            is Resource.Error -> showError(resource.exception)
            is Resource.Success -> {
                successGenerateOtp()
            }
        }
    }

    private fun handleChangeCodeWord(resource: Resource<Unit>) {
        loader.showOrHide(resource is Resource.Loading)
        when (resource) {
            is Resource.Error -> {
                // Analytics gets the result flag together with the entry source from `onCreate`.
                showChangesErrorDialog()
                codeWordAnalytics.onChangeCodeWord(
                    false,
                    isFromDeepLink
                )
            }
            is Resource.Success -> {
                showChangesSavedDialog()
                codeWordAnalytics.onChangeCodeWord(
                    true,
                    isFromDeepLink
                )
            }
        }
    }

    private fun successGenerateOtp() {
        otpActivityContract.launch(
            OtpActivity.Params(
                "OTP_CONFIRM",
                ProfileStorage.getPhone() ?: tokenProvider.getUsername()
            )
        )
    }

    override fun restoreDialog(savedInstanceState: Bundle?) {
        // Restoring the dialog always re-shows the success dialog.
        showChangesSavedDialog()
    }

    /**
     * Uses `REQUEST_CODE_SUCCESS_DIALOG`, the only request code subscribed in
     * `handleAlertListeners`.
     */
    private fun showChangesSavedDialog() {
        ForteAlertDialog.Companion.Builder(
            context = requireContext(),
            fragmentManager = parentFragmentManager,
            requestCode = REQUEST_CODE_SUCCESS_DIALOG
        )
            .setTitle(R.string.change_codeword_success)
            .setPositiveButton(R.string.ok)
            .show()
    }

    /**
     * `REQUEST_CODE_ERROR_DIALOG` has no listener subscribed in this fragment.
     */
    private fun showChangesErrorDialog() {
        ForteAlertDialog.Companion.Builder(
            context = requireContext(),
            fragmentManager = parentFragmentManager,
            requestCode = REQUEST_CODE_ERROR_DIALOG
        )
            .setTitle(getString(R.string.warning_exclam))
            .setDescription(R.string.change_codeword_error_backend)
            .setPositiveButton(R.string.ok)
            .show()
    }

    private fun setupViewPager() {
        viewPagerAdapter.submitList(noticeList)
        binding.explanationViewPager.apply {
            adapter = viewPagerAdapter
            // Keeps the indicator in step with swipes; it starts at index 0 below.
            doOnPageSelected { position ->
                binding.indicatorView.selectedItemIndex = position
            }
        }
        binding.indicatorView.apply {
            visibility = View.VISIBLE
            itemsCount = noticeList.size
            selectedItemIndex = 0
        }
    }

    override fun handleBackPress() {
        super.handleBackPress()
        // `navigateUp` returns false when there is nothing to go back to in the nav graph, for
        // example on a deep link entry, so the host activity is finished instead.
        if (!findNavController().navigateUp()) {
            activity?.finish()
        }
    }

    private fun handleAlertListeners() {
        // Passes `handleBackPress` as the listener for the success dialog's request code, so that
        // dialog's result leaves the screen.
        ForteAlertDialog.subscribeListeners(
            parentFragmentManager,
            this,
            REQUEST_CODE_SUCCESS_DIALOG,
            { handleBackPress() }
        )
    }

    companion object {
        /**
         * Milliseconds to wait before clearing the code word error after valid input.
         */
        private const val CODE_DELAY = 2000L
        /**
         * Longer input is cut to this many characters by the code word watcher.
         */
        private const val CODE_MAX_LENGTH = 50
        private const val REQUEST_CODE_SUCCESS_DIALOG = "REQUEST_CODE_SUCCESS_DIALOG"
        private const val REQUEST_CODE_ERROR_DIALOG = "REQUEST_CODE_ERROR_DIALOG"
    }
}
