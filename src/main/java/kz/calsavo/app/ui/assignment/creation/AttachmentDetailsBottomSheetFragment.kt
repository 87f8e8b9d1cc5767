/*
 * Shows a bottom sheet with delete and cancel actions for an attachment, using a dedicated
 * bottom-sheet theme. The host registers a delete callback with setOnDeleteListener before or
 * after showing the sheet. Delete runs that callback and closes the sheet; cancel only closes it.
 */
package kz.calsavo.app.ui.assignment.creation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import kz.calsavo.app.databinding.AttachmentDetailsBottomSheetFragmentBinding

class AttachmentDetailsBottomSheetFragment : BottomSheetDialogFragment() {

    private val binding by viewBindingFragmentWithCallbacks(
        { fragment: Fragment -> AttachmentDetailsBottomSheetFragmentBinding.bind(fragment.requireView()) },
        emptyVbCallback(),
    )

    /**
     * This is held only in memory. A fragment recreated from saved state starts with it null, so
     * delete then just dismisses.
     */
    private var onDeleteListener: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(
        R.layout.attachment_details_bottom_sheet_fragment,
        container,
        false,
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    /**
     * This supplies the dialog style used when the sheet's dialog is built.
     */
    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    /**
     * Calling this again replaces any earlier callback.
     */
    fun setOnDeleteListener(listener: () -> Unit) {
        onDeleteListener = listener
    }

    private fun initViews() = binding.run {
        delete.setOnClickListener {
            onDeleteClicked()
            dismiss()
        }
        cancel.setOnClickListener { dismiss() }
    }

    private fun onDeleteClicked() {
        // When no callback is set, nothing runs here and the sheet still closes.
        onDeleteListener?.invoke()
        dismiss()
    }
}
