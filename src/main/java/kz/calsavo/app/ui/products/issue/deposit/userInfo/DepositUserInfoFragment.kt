/*
 * Shows the user's personal and document details taken from the fragment arguments, then branches
 * on the non-US-taxpayer checkbox when confirm is pressed. If it is ticked, the view model is
 * asked for transfer products. The resulting transfer state controls a loader dialog, and then
 * either navigation to deposit details or an error. If it is unticked, a warning alert is shown
 * instead. Its subscribed callback calls startSingleMainActivityClearTop on the context. The alert
 * and its subscription are linked only through a shared request key.
 */
package kz.calsavo.app.ui.products.issue.deposit.userInfo

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import kotlin.LazyThreadSafetyMode
import kotlin.lazy
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.utils.DateUtils
import kz.calsavo.app.core.view.ForteAlertDialog
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.data.remote.model.user.PersoneInfo
import kz.calsavo.app.databinding.FragmentDepositUserInfoBinding
import kz.calsavo.app.ui.main.startSingleMainActivityClearTop
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel

class DepositUserInfoFragment: BaseFragment(R.layout.fragment_deposit_user_info) {

    companion object {
        /**
         * The dialog builder and the listener subscription both receive this key, so they must
         * stay identical for the callback to fire.
         */
        private const val REQUEST_CODE_USA_RESIDENCE_NOTICE_DIALOG = "REQUEST_CODE_USA_RESIDENCE_NOTICE_DIALOG"
    }

    private val binding: FragmentDepositUserInfoBinding by viewBindingFragmentWithCallbacks(
        { fragment -> FragmentDepositUserInfoBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )
    private val viewModel: DepositUserInfoViewModel by lifecycleScope.viewModel(this)
    /**
     * Lazy because requireContext throws when the fragment is not attached, so the dialog can only
     * be built after attachment.
     */
    private val loader: ForteLoaderDialog by lazy { ForteLoaderDialog(requireContext()) }

    /**
     * Missing key or absent arguments give null, which makes setPersonalData a no-op; a value of
     * another type fails the cast with ClassCastException.
     */
    private val userInfo: PersoneInfo? by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get("create_user_info") as PersoneInfo?
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setPersonalData()
        setListeners()
        observeViewModel()
        handleAlertListeners()
    }

    private fun observeViewModel() {
        viewModel.transferLiveData.observe(viewLifecycleOwner) { state ->
            handleTransferData(resource = state)
        }
    }

    private fun handleTransferData(resource: Resource<Unit>) {
        // Shown only for Loading; Success and Error both hide it before they are handled.
        loader.showOrHide(show = resource is Resource.Loading)

        when (resource) {
            is Resource.Success -> {
                // The flag is the inverse of the checkbox. Products are requested only while the
                // box is checked, so on this path it is normally false. It is written into this
                // fragment's own arguments bundle, which is then forwarded as-is to the next
                // destination.
                arguments?.putAll(bundleOf("is_us_citizen" to !binding.notUSATaxPayerCheckBox.isChecked))
                findNavController().navigate(R.id.open_deposit_details_action, arguments)
            }
            is Resource.Error -> showError(throwable = resource.exception)
            is Resource.Loading -> {
                // already handled
            }
        }
    }

    private fun setListeners() {

        binding.btnConfirm.setOnClickListener {
            // Checked means the user declared they are not a US taxpayer; unchecked blocks
            // progress with the residence warning.
            if (binding.notUSATaxPayerCheckBox.isChecked) {
                viewModel.getTransferProducts()
            } else {
                showAlertDialog()
            }
        }

        binding.toolbarLayout.setNavigationOnClickListener {
            handleBackPress()
        }
    }

    /**
     * Runs the base back handling first, then pops this destination; the toolbar navigation icon
     * uses the same path.
     */
    override fun handleBackPress() {
        super.handleBackPress()
        findNavController().popBackStack()
    }

    private fun setPersonalData() {
        // Without user info, every field keeps its layout default.
        val userInfo = userInfo ?: return
        binding.surnameTextView.setText(userInfo.name?.last)
        binding.nameTextView.setText(userInfo.name?.first)
        binding.middleNameTextView.setText(userInfo.name?.middle)
        binding.birthdayTextView.setText(DateUtils.formatToDate(userInfo.birthday))
        binding.mobileNumberTextView.setText(userInfo.mobileNumber)
        binding.documentTypeTextView.setText(userInfo.documentType)
        binding.documentNumberTextView.setText(userInfo.documentNumber)
        binding.issuedByTextView.setText(userInfo.issuedBy)
        // The birthday is formatted without a check, but the expiry date only when present;
        // otherwise the field is set to an empty string.
        binding.validTillTextView.setText(
            if (userInfo.docExpireDate != null) DateUtils.formatToDate(userInfo.docExpireDate)
            else ""
        )

    }

    private fun showAlertDialog() {
        // When the fragment is detached, context is null and no dialog is shown.
        context?.let { ctx ->
            ForteAlertDialog.Companion.Builder(ctx, parentFragmentManager, REQUEST_CODE_USA_RESIDENCE_NOTICE_DIALOG)
                .setTitle(R.string.warning)
                .setDescription(R.string.usa_residence_notice)
                .setPositiveButton(R.string.back_to_main)
                .setNegativeButton(R.string.cancel)
                .show()
        }
    }

    private fun handleAlertListeners() {
        // Subscribed on parentFragmentManager, the same manager the dialog is shown with, so the
        // result reaches this fragment.
        ForteAlertDialog.subscribeListeners(
            parentFragmentManager,
            this,
            REQUEST_CODE_USA_RESIDENCE_NOTICE_DIALOG,
            {
                context?.startSingleMainActivityClearTop()
            }
        )
    }
}
