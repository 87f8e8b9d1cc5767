/*
 * Bottom sheet that asks whether to download the certificate with or without a statement. onAttach
 * requires the parent fragment to implement HowDownloadCertificateCallback, so the sheet must be
 * added through such a fragment's child fragment manager. Each button passes true or false to
 * onCertificateSelected and then dismisses the sheet. The header's start icon dismisses it without
 * calling back.
 */
package kz.calsavo.app.ui.products.certificate.account_info

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.databinding.DialogDownloadCertAndStatementBinding

class HowDownloadCertificateBottomSheetFragment: BottomSheetDialogFragment() {

    private lateinit var listener: HowDownloadCertificateCallback

    /**
     * The binding binds to the root view already inflated and returned by requireView, so it can
     * be used only after onCreateView has returned.
     */
    private val binding by viewBindingFragmentWithCallbacks({
        DialogDownloadCertAndStatementBinding.bind(it.requireView())
    }, emptyVbCallback())

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Failing here makes a wrong host crash at attach time, before any button can reach the
        // uninitialised lateinit listener.
        if (parentFragment !is HowDownloadCertificateCallback) {
            throw IllegalStateException("Caller must implement HowDownloadCertificateCallback")
        }
        listener = parentFragment as HowDownloadCertificateCallback
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_download_cert_and_statement, container, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnWithStatement.setSafeOnClickListener {
            listener.onCertificateSelected(true)
            dismiss()
        }

        binding.btnWithoutStatement.setSafeOnClickListener {
            listener.onCertificateSelected(false)
            dismiss()
        }

        binding.bottomHeader.setStartIconClick { dismiss() }
    }

    companion object {
        fun newInstance(): HowDownloadCertificateBottomSheetFragment {
            return HowDownloadCertificateBottomSheetFragment()
        }
    }
}
