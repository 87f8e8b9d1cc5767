/*
 * A bottom sheet offering edit, delete or cancel for one transfer template passed to newInstance.
 * onAttach requires the parent fragment to implement FavoriteTransferEditListener. Edit and delete
 * dismiss the sheet and then pass the template to that listener, and cancel only dismisses.
 */
package kz.calsavo.app.ui.main.transfers.templates

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.databinding.BottomSheetFavTransferEditBinding
import kz.calsavo.app.entity.transfer.TransferTemplate

/**
 * Edit, delete or cancel for a favourite transfer template.
 */
class FavoriteTransferEditBottomSheet : BottomSheetDialogFragment() {

    /**
     * Nullable so onDetach can drop the parent reference; it is set in onAttach.
     */
    private var listener: FavoriteTransferEditListener? = null

    private val binding by viewBindingFragmentWithCallbacks(
        viewBinder = { fragment -> BottomSheetFavTransferEditBinding.bind(fragment.requireView()) },
        vbCallback = emptyVbCallback()
    )

    /**
     * Read on the first edit or delete tap. Without the argument this throws, so the sheet must
     * come from newInstance.
     */
    private val template: TransferTemplate by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getParcelable<TransferTemplate>(ARG_TEMPLATE)!!
    }

    override fun getTheme() = R.style.BottomSheetDialogTheme

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only the parent fragment is accepted, never the host activity; otherwise attaching
        // fails.
        listener = parentFragment as? FavoriteTransferEditListener
            ?: throw IllegalStateException("Parent fragment should implement FavoriteTransferEditListener")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.bottom_sheet_fav_transfer_edit, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.editButton.setSafeOnClickListener {
            // dismiss() only schedules the removal, so the listener, which is cleared in onDetach,
            // is still set for the call that follows.
            dismiss()
            listener?.onEditClicked(template)
        }
        binding.deleteButton.setSafeOnClickListener {
            dismiss()
            listener?.onDeleteClicked(template)
        }
        binding.cancelButton.setSafeOnClickListener { dismiss() }
    }

    override fun onDetach() {
        // Cleared before super, so the sheet keeps no reference to its parent after detaching.
        listener = null
        super.onDetach()
    }

    companion object {

        private const val ARG_TEMPLATE = "ARG_TEMPLATE"

        fun newInstance(template: TransferTemplate) = FavoriteTransferEditBottomSheet().apply {
            arguments = bundleOf(ARG_TEMPLATE to template)
        }
    }
}
