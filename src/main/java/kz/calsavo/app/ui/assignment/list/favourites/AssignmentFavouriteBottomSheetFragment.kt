/*
 * A bottom sheet offering change order, rename, delete and cancel. Each of the first three taps
 * calls the matching callback on the listener and then closes the sheet, while cancel only closes
 * it. The caller supplies the listener through setListener after creating the sheet. The layout is
 * inflated in onCreateView, and the click handlers are attached in onViewCreated through a binding
 * built from that view.
 */
package kz.calsavo.app.ui.assignment.list.favourites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import kz.calsavo.app.databinding.BottomSheetFragmentAssignmentFavouriteBinding

class AssignmentFavouriteBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Stays null until setListener is called; a sheet the system re-creates has none, and its
     * actions only close it.
     */
    private var listener: OnClickListener? = null

    fun setListener(listener: OnClickListener) {
        this.listener = listener
    }

    /**
     * Built from requireView, so it can only be used once the view exists, which is why initViews
     * runs from onViewCreated.
     */
    private val binding by viewBindingFragmentWithCallbacks(
        { fragment: Fragment -> BottomSheetFragmentAssignmentFavouriteBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(
        R.layout.bottom_sheet_fragment_assignment_favourite,
        container,
        false
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        binding.apply {
            // The callbacks carry no item data, so the listener must already know which item the
            // sheet was opened for.
            tvChangeOrder.setOnClickListener {
                listener?.changeItemsOrderClick()
                dismiss()
            }
            tvRename.setOnClickListener {
                listener?.renameItemClick()
                dismiss()
            }
            tvDelete.setOnClickListener {
                listener?.deleteItemClick()
                dismiss()
            }
            // Cancel closes the sheet without telling the listener.
            tvCancel.setOnClickListener {
                dismiss()
            }
        }
    }

    /**
     * Implemented by whoever opens the sheet; none of the callbacks takes arguments.
     */
    interface OnClickListener {
        fun changeItemsOrderClick()
        fun renameItemClick()
        fun deleteItemClick()
    }
}
