/*
 * Offers three attachment sources (camera, gallery, file) in a bottom sheet. Each choice calls the
 * matching method on the host's listener and then closes the sheet. The sheet keeps no state, and
 * the listener is looked up again on every click, so only the parent fragment needs to exist at
 * that moment.
 */
package kz.calsavo.app.ui.assignment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kz.calsavo.app.R

/**
 * The host fragment shows the sheet as its child and is the listener; the sheet only reports which
 * source the user chose.
 */
class AttachmentBottomSheetDialogFragment : BottomSheetDialogFragment() {

    /**
     * The cast runs on each access, not when the sheet is created. It throws if the sheet has no
     * parent fragment or the parent does not implement the listener.
     */
    val listener get() = parentFragment as AttachmentResultListener

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.bottom_sheet_fragment_attachment, container, false)
        setupViews(view)
        return view
    }

    private fun setupViews(view: View) {
        val takePhotoView = view.findViewById<AppCompatTextView>(R.id.takePhoto)
        val openGalleryView = view.findViewById<AppCompatTextView>(R.id.openGallery)
        val selectFileView = view.findViewById<AppCompatTextView>(R.id.selectFile)
        val cancelView = view.findViewById<AppCompatTextView>(R.id.cancel)

        // The host is notified before dismiss, so it handles the choice while the sheet still has
        // its parent. Cancel only dismisses and tells the host nothing.
        takePhotoView.setOnClickListener {
            listener.takePhoto()
            dismiss()
        }

        openGalleryView.setOnClickListener {
            listener.openGallery()
            dismiss()
        }

        selectFileView.setOnClickListener {
            listener.selectFile()
            dismiss()
        }

        cancelView.setOnClickListener {
            dismiss()
        }
    }

    interface AttachmentResultListener {
        fun takePhoto()
        fun openGallery()
        fun selectFile()
    }
}
