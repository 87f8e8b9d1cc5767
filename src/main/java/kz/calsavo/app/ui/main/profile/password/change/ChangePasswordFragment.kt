/*
 * Runs a password change for the signed-in profile. The Next button checks the current, new and
 * confirm fields locally, then asks the view model to verify the current password. If that
 * succeeds and the new password differs, the fragment stores the new password and requests an OTP.
 * It then opens OtpActivity for a result, and only a RESULT_OK return sends the stored password to
 * updatePassword. The three LiveData observers share one loader dialog, and a final success dialog
 * returns the user to the profile screen.
 */
package kz.calsavo.app.ui.main.profile.password.change

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.extension.showToast
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.matomo.ProfileAnalytics
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.core.view.ActionDialog
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentPasswordChangeBinding
import kz.calsavo.app.ui.otp.OtpActivity
import kz.calsavo.app.ui.otp.helper.OtpEntryPoint
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.getViewModel

class ChangePasswordFragment : BaseFragment(R.layout.fragment_password_change) {

    /**
     * Keeps the new password between the OTP request and the activity result. It stays null until
     * the current password passes the server check, and a null value means no update is sent.
     */
    private var newPassword: String? = null

    private val binding: FragmentPasswordChangeBinding by viewBindingFragment(
        FragmentPasswordChangeBinding::bind
    )

    private val profileAnalytics: ProfileAnalytics by inject()

    /**
     * Resolved once from the Koin lifecycle scope without locking; it is only reached from
     * listeners and lifecycle callbacks.
     */
    private val viewModel: ChangePasswordViewModel by lazy(LazyThreadSafetyMode.NONE) {
        lifecycleScope.getViewModel(this, ChangePasswordViewModel::class)
    }

    /**
     * Lazy because requireContext only works once the fragment is attached.
     */
    private val loader by lazy {
        ForteLoaderDialog(requireContext())
    }

    /**
     * Attached to the new and confirm fields only, so any edit there hides the mismatch error
     * shown by the Next check.
     */
    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            binding.passwordError.hide()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_password_change, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListeners()
        observeViewModel()
    }

    private fun initListeners() {
        binding.toolbarLayout.setNavigationOnClickListener { handleBackPress() }

        binding.editTextNewPassword.addTextChangedListener(textWatcher)
        binding.editTextConfirmPassword.addTextChangedListener(textWatcher)

        // Checks run in order and stop at the first failure, which focuses that field. For
        // example, a five-character current password shows the enter-current-password toast, and
        // the later fields are not checked.
        binding.next.setSafeOnClickListener {
            if (!validateCurrentPasswordSize()) {
                getString(R.string.enter_current_password).run(::showMessage)
                binding.editTextCurrentPassword.requestFocus()
                return@setSafeOnClickListener
            }

            if (!validateNewPasswordSize()) {
                getString(R.string.enter_new_password_input).run(::showMessage)
                binding.editTextNewPassword.requestFocus()
                return@setSafeOnClickListener
            }

            if (!validateConfirmPasswordSize()) {
                getString(R.string.fill_confirm_password_input).run(::showMessage)
                binding.editTextConfirmPassword.requestFocus()
                return@setSafeOnClickListener
            }

            if (!validatePasswordMatch()) {
                profileAnalytics.showPasswordsNotMatch()
                binding.passwordError.show()
                return@setSafeOnClickListener
            }

            // Only the current password goes to the server check here; the new password is read
            // again in onValidatePasswordSuccess.
            binding.editTextCurrentPassword.text?.let {
                viewModel.validatePassword(it.trim().toString())
            }
        }
    }

    private fun observeViewModel() {
        // Tied to viewLifecycleOwner so the observers detach when the view is destroyed.
        viewModel.validatePasswordLiveData.observe(viewLifecycleOwner, ::handleValidatePassword)
        viewModel.updatePasswordLiveData.observe(viewLifecycleOwner, ::handleUpdatePassword)
        viewModel.generateOtpLiveData.observe(viewLifecycleOwner, ::handleGenerateOtp)
    }

    /**
     * Request code that onActivityResult matches to recognise the OTP screen's result.
     */
    private val OTP_TO_UPDATE_PASSWORD = 11
    /**
     * The whole list goes to generateOtp, while the OTP screen receives only its first entry.
     */
    private val scenarios = listOf("CHANGE_PWD_COMMIT")

    /**
     * Opens the OTP screen once the OTP has been generated.
     */
    private fun handleGenerateOtp(resource: Resource<Unit>) {
        // The loader shows only while the resource is Loading; other states not listed in the when
        // are otherwise ignored.
        loader.showOrHide(resource is Resource.Loading)
        when (resource) {
            is Resource.Error -> showError(resource.exception)
            is Resource.Success -> successGenerateOtp()
        }
    }

    private fun handleValidatePassword(resource: Resource<Unit>) {
        loader.showOrHide(resource is Resource.Loading)
        when (resource) {
            is Resource.Error -> showError(resource.exception)
            is Resource.Success -> onValidatePasswordSuccess()
        }
    }

    private fun handleUpdatePassword(resource: Resource<Unit>) {
        loader.showOrHide(resource is Resource.Loading)
        when (resource) {
            is Resource.Error -> showError(resource.exception)
            is Resource.Success -> showChangesSavedDialog()
        }
    }

    /**
     * The text must be exactly 6 characters after trimming: " 123456 " passes, "1234567" fails,
     * and null text fails because null never equals 6.
     */
    private fun validateCurrentPasswordSize() =
        binding.editTextCurrentPassword.text?.trim()?.length == 6

    private fun validateNewPasswordSize() =
        binding.editTextNewPassword.text?.trim()?.length == 6

    private fun validateConfirmPasswordSize() =
        binding.editTextConfirmPassword.text?.trim()?.length == 6

    /**
     * Two null texts would compare equal, but the size checks before it in the click handler
     * already reject that case.
     */
    private fun validatePasswordMatch() =
        binding.editTextNewPassword.text?.trim()?.toString() ==
            binding.editTextConfirmPassword.text?.trim()?.toString()

    private fun onValidatePasswordSuccess() {
        // Without a stored phone the flow stops silently, since the OTP screen needs it.
        ProfileStorage.phone ?: return
        val currentPassword = binding.editTextCurrentPassword.text?.trim()?.toString()
        val newPassword = binding.editTextNewPassword.text?.trim()?.toString()

        // The server has accepted the current password by now; reusing it as the new one is
        // refused before any OTP is sent.
        if (currentPassword != null && currentPassword == newPassword) {
            showMessage(getString(R.string.new_password_must_not_match_the_old))
            return
        }

        // Saved for onActivityResult, which runs after the OTP screen returns.
        this.newPassword = binding.editTextNewPassword.text?.trim()?.toString()
        viewModel.generateOtp(scenarios)
    }

    private val TAG_DIALOG_QUESTION_CHANGED = "tag_dialog_question_changed"
    private fun showChangesSavedDialog() {
        profileAnalytics.showPasswordChanged()
        val title = getString(R.string.changes_saved)
        val buttons = listOf(
            ActionDialog.ActionButton(
                getString(R.string.continue_cap),
                ActionDialog.ButtonStyle.PURPLE,
                object : ActionDialog.OnActionButtonClickListener {
                    override fun onClick(dialog: ActionDialog) {
                        dialog.dismiss()
                        // Pops back to the profile destination and keeps it on the stack, since
                        // inclusive is false.
                        findNavController().popBackStack(R.id.profile_dest, false)
                    }
                }
            )
        )
        showDialog(
            title,
            null,
            R.drawable.ic_check,
            buttons,
            tag = TAG_DIALOG_QUESTION_CHANGED
        )
    }

    private fun showMessage(message: String) {
        requireContext().showToast(message, false)
    }

    override fun handleBackPress() {
        super.handleBackPress()
        // Pops one entry after the base class's own back handling.
        findNavController().popBackStack()
    }

    private fun successGenerateOtp() {
        // If the phone is null, nothing opens; the loader was already hidden by the Success state.
        val phone = ProfileStorage.phone
        if (phone != null) {
            val scenario = scenarios.first()
            val point = OtpEntryPoint.CHANGE_PASSWORD
            val context = requireContext()
            startActivityForResult(
                OtpActivity.callingIntent(context, scenario, phone, entryPoint = point),
                OTP_TO_UPDATE_PASSWORD
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes, or a cancelled OTP screen, leave the password unchanged.
        if (requestCode == OTP_TO_UPDATE_PASSWORD && resultCode == Activity.RESULT_OK) {
            newPassword?.let { viewModel.updatePassword(it) }
        }
    }

    companion object
}
