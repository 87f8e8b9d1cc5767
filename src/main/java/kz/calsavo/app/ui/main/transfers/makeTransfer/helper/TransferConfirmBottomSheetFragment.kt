/*
 * Bottom sheet that asks the user whether to confirm a transfer by OTP or by local biometry, and
 * reports the choice or a cancel to a listener set through setSelectConfirmListener. Each of the
 * three click handlers sets resultReported before it calls the listener and dismisses. Because of
 * that, onDestroyView reports a cancel only when the sheet closed some other way, such as a swipe
 * or a back press.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.helper

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.databinding.LayoutTransferConfirmMethodSelectionBinding

internal class TransferConfirmBottomSheetFragment : BottomSheetDialogFragment() {
    private val binding: LayoutTransferConfirmMethodSelectionBinding by viewBindingFragment(
        LayoutTransferConfirmMethodSelectionBinding::bind
    )

    /**
     * Held only in this field; until setSelectConfirmListener is called, every result and cancel
     * is skipped.
     */
    private var listener: TransferSelectConfirmBottomSheetListener? = null

    /**
     * Stays true once set, so a view torn down after a click does not also report onCancel.
     */
    private var resultReported = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = LayoutTransferConfirmMethodSelectionBinding.inflate(inflater).root


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnSms.setSafeOnClickListener {
            resultReported = true
            listener?.onSelectConfirmMethod(ProfileStorage.TransactionSecurityMethod.OTP)
            dismiss()
        }

        binding.btnTouch.setSafeOnClickListener {
            resultReported = true
            listener?.onSelectConfirmMethod(ProfileStorage.TransactionSecurityMethod.LOCAL_BIOMETRY)
            dismiss()
        }

        // The header's start icon is treated as an explicit cancel and sets the flag, so onCancel
        // is reported once, not twice.
        binding.bottomHeader.setStartIconClick {
            resultReported = true
            listener?.onCancel()
            dismiss()
        }
    }

    /**
     * Runs on every view teardown; onCancel is reported only when no button or header click
     * has already reported a result.
     */
    override fun onDestroyView() {
        if (!resultReported) listener?.onCancel()
        super.onDestroyView()
    }

    fun setSelectConfirmListener(listener: TransferSelectConfirmBottomSheetListener) {
        this.listener = listener
    }

    interface TransferSelectConfirmBottomSheetListener {
        fun onSelectConfirmMethod(method: ProfileStorage.TransactionSecurityMethod)
        fun onCancel()
    }
}
