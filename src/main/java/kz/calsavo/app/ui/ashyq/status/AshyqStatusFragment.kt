/*
 * Shows the user's status from AshyqStatusViewModel and lets the user open the QR scanner.
 * onViewCreated observes the status LiveData with the view lifecycle and passes each emission to
 * collectStatus. collectStatus toggles a loader, shows an error dialog, or maps a Success to view
 * data and hands it to updateUi. The fragment also listens to that dialog, and both of its
 * callbacks leave the screen through the activity's back press.
 */
package kz.calsavo.app.ui.ashyq.status

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.utils.DateUtils
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentAshyqStatusBinding
import kz.calsavo.app.domain.ashyq.AshyqStatus
import kz.calsavo.app.ui.ashyq.AshyqFragmentDialog
import kz.calsavo.app.ui.ashyq.AshyqStatusViewData
import kz.calsavo.app.ui.ashyq.toViewData
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel
import java.util.Date

class AshyqStatusFragment : BaseFragment(R.layout.fragment_ashyq_status), AshyqFragmentDialog.DialogListener {
    /* Injection */
    private val viewModel: AshyqStatusViewModel by lifecycleScope.viewModel(this)

    /* Binding */
    private val binding: FragmentAshyqStatusBinding by viewBindingFragmentWithCallbacks(
        { fragment -> FragmentAshyqStatusBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )

    /* Forte Loader */
    private val forteLoader: ForteLoaderDialog by lazy {
        ForteLoaderDialog(
            requireContext()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so binding
        // is not touched after that.
        viewModel.status.observe(viewLifecycleOwner, ::collectStatus)
        // set listeners
        with(binding) {
            btnScan.setSafeOnClickListener {
                findNavController().navigate(R.id.open_qr_scan_action)
            }
            toolbarLayout.setNavigationOnClickListener {
                activity?.onBackPressed()
            }
        }
    }

    fun collectStatus(resource: Resource<AshyqStatus>) {
        // The loader is shown only while the resource is Loading; any other emission, including
        // Error and Empty, hides it.
        forteLoader.showOrHide(resource is Resource.Loading)
        when (resource) {
            is Resource.Error -> {
                // An Error emission shows a dialog unless one is already shown.
                if (childFragmentManager.findFragmentByTag(AshyqFragmentDialog::class.simpleName) == null) {
                    AshyqFragmentDialog.Builder(requireContext()).build()
                        .show(childFragmentManager, AshyqFragmentDialog::class.simpleName)
                }
            }
            is Resource.Success -> {
                // Only Success changes the card; Loading and Empty leave the last shown state in
                // place.
                resource.data.toViewData().also(::updateUi)
            }
            Resource.Loading -> {}
            Resource.Empty -> {}
            else -> {}
        }
    }

    fun updateUi(ashyqStatus: AshyqStatusViewData) {
        with(binding) {
            cardAshyqStatus.background = ContextCompat.getDrawable(
                requireContext(),
                ashyqStatus.statusDrawableRes
            )
            textStatus.text = getText(ashyqStatus.statusTextRes)
            // The updated time is the device clock at the moment of binding, not a time carried by
            // the status.
            val updated = DateUtils.formatToFullDate(Date())
            textStatusTime.text = getString(R.string.updated_s, updated)
            textStatusDescription.text = getText(ashyqStatus.descriptionRes)
            // The scan button appears only for statuses whose view data sets isScanQr.
            btnScan.isVisible = ashyqStatus.isScanQr
        }
    }

    /**
     * Handle DialogClick to exit from the screen
     */
    override fun onPositiveButtonClick() {
        activity?.onBackPressed()
    }

    /**
     * Handle DialogCancel similar to the exit from fragment
     */
    override fun onDialogCancel() {
        activity?.onBackPressed()
    }

}
