/*
 * Shows a bottom sheet with three attachment choices and a cancel button, and forwards each choice
 * to the parent fragment. The parent must implement AttachmentResultListener. The sheet must be
 * shown from the parent's child fragment manager so that parentFragment resolves.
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
import kz.calsavo.app.databinding.BottomSheetFragmentAttachmentBinding

/**
 * Offers three attachment sources. Each button calls the listener before dismissing, so the host
 * acts while the sheet is still attached. The listener is the parent fragment, which shows the
 * sheet from its childFragmentManager.
 */
class AttachmentBottomSheetDialogFragment : BottomSheetDialogFragment() {

    /**
     * This is re-evaluated on every access, so the cast only runs when a button is clicked. If
     * there is no parent, or the parent does not implement the interface, the cast throws at that
     * point.
     */
    val listener get() = parentFragment as AttachmentResultListener

    /**
     * This binds to requireView(), so it can only be used after onCreateView has returned the
     * inflated layout.
     */
    private val binding by viewBindingFragmentWithCallbacks(
        { fragment: Fragment -> BottomSheetFragmentAttachmentBinding.bind(fragment.requireView()) },
        emptyVbCallback(),
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(
        R.layout.bottom_sheet_fragment_attachment,
        container,
        false,
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Click handlers are wired here because the binding needs the view created above.
        initViews()
    }

    private fun initViews() = binding.run {
        takePhoto.setOnClickListener {
            listener.takePhoto()
            dismiss()
        }

        openGallery.setOnClickListener {
            listener.openGallery()
            dismiss()
        }

        selectFile.setOnClickListener {
            listener.selectFile()
            dismiss()
        }

        // Cancel closes the sheet without notifying the listener.
        cancel.setOnClickListener { dismiss() }
    }

    interface AttachmentResultListener {

        fun takePhoto()

        fun openGallery()

        fun selectFile()
    }
}
