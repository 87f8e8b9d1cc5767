/*
 * Bottom sheet with a delete and a cancel action for one attachment. The host registers a callback
 * with setOnDeleteListener before showing the sheet. A delete click runs that callback and closes
 * the sheet, and cancel just closes it.
 */
package kz.calsavo.app.ui.assignment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kz.calsavo.app.R

class AttachmentDetailsBottomSheetFragment : BottomSheetDialogFragment() {
    /**
     * Held only in memory and not saved in arguments, so after the sheet is recreated it is null.
     */
    private var onDeleteListener: (() -> Unit)? = null

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.attachment_details_bottom_sheet_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val deleteView = view.findViewById<AppCompatTextView>(R.id.delete)
        val cancelView = view.findViewById<AppCompatTextView>(R.id.cancel)

        // When no listener was set, delete only closes the sheet.
        deleteView.setOnClickListener {
            onDeleteClicked()
            dismiss()
        }
        cancelView.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Replaces any callback set earlier; only the last one is called.
     */
    fun setOnDeleteListener(listener: () -> Unit) {
        onDeleteListener = listener
    }

    private fun onDeleteClicked() {
        onDeleteListener?.invoke()
        dismiss()
    }
}
