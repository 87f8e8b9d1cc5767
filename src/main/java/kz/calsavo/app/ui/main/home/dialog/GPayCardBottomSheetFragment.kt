/*
 * Shows a bottom sheet with options for a Google Pay card, set as default and delete, and forwards
 * the tap to the parent fragment through OnGpayOptionsCallback. onAttach requires the parent
 * fragment to implement that interface and throws otherwise. The default option is disabled when
 * OPCHelper reports the card is already the default. Each option calls the callback first and then
 * dismisses the sheet.
 */
package kz.calsavo.app.ui.main.home.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.disable
import kz.calsavo.app.core.extension.enable
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.databinding.DialogGpayOptionsBinding
import kz.calsavo.app.ui.main.home.helper.OPCHelper

class GPayCardBottomSheetFragment: BottomSheetDialogFragment() {
    private val binding by viewBindingFragment(DialogGpayOptionsBinding::bind)
    /**
     * Assigned in onAttach, which runs before any button can be tapped.
     */
    private lateinit var listener: OnGpayOptionsCallback

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = when {
            parentFragment is OnGpayOptionsCallback -> parentFragment as OnGpayOptionsCallback
            else -> throw IllegalStateException("Caller must implement ${OnGpayOptionsCallback::class.java.simpleName}")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_gpay_options, container, true)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // When the card is already default, the button is disabled and gets no click listener.
            if (OPCHelper(requireContext()).isDefault()) btnDefaultCard.disable()
            else {
                btnDefaultCard.enable()
                btnDefaultCard.setSafeOnClickListener  { openDialogSetDefaut() }
            }
            btnDelete.setSafeOnClickListener  { openDialogDelete() }
        }
    }

    private fun openDialogSetDefaut() {
        // Always passes true.
        listener.onSetDefaultSelected(true)
        dismiss()
    }

    private fun openDialogDelete() {
        listener.onDeleteSelected()
        dismiss()
    }

    interface OnGpayOptionsCallback {
        fun onSetDefaultSelected(isDebitSelected: Boolean)
        fun onDeleteSelected()
    }

    /**
     * Applies the app's own bottom sheet style in place of the default dialog theme.
     */
    override fun getTheme(): Int = R.style.BottomSheetDialogTheme
}
