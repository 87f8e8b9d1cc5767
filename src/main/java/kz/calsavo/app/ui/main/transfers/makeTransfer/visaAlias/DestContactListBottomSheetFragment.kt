/*
 * Bottom sheet that lists transfer contacts and reports the one the user taps. instance() puts the
 * list in the fragment arguments, and initRecycler reads it lazily and hands it to a composite
 * adapter. In onAttach, the host activity becomes the listener, or the parent fragment if the
 * activity does not implement the interface. Tapping a row calls that listener and then closes the
 * sheet.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.visaAlias

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.adapter.decorator.DividerItemDecorator
import kz.calsavo.app.core.delegate.viewbinding.viewBinding
import kz.calsavo.app.databinding.BottomSheetFragmentContactListDestBinding
import kz.calsavo.app.entity.transfer.TransferContact

class DestContactListBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Set in onAttach, which runs before the view exists, so it is ready before any row can be
     * tapped.
     */
    private lateinit var listener: DestContactSelectListener

    private val binding by viewBinding(BottomSheetFragmentContactListDestBinding::bind)

    @Suppress("UNCHECKED_CAST")
    private val destList by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(ARG_LIST) as List<TransferContact>
    }

    private val adapter = CompositeAdapter(VisaAliasContactAdapterDelegate { handleSelectedContact(it) })

    /**
     * The activity is checked before the parent fragment, so it wins when both implement the
     * listener. If neither implements it, attaching throws.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is DestContactSelectListener) {
            listener = context
        } else if (parentFragment is DestContactSelectListener) {
           listener = parentFragment as DestContactSelectListener
        } else {
            throw IllegalArgumentException("Caller must implement DestContactSelectListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.bottom_sheet_fragment_contact_list_dest, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecycler()
    }

    private fun initRecycler() {
        val decorator = DividerItemDecorator(requireContext(), R.drawable.divider_transfers_create_item, DIVIDER_MARGIN_DP, DIVIDER_MARGIN_DP)
        binding.visaContactRecycler.addItemDecoration(decorator)
        adapter.submitList(destList)
        binding.visaContactRecycler.adapter = adapter
    }

    private fun handleSelectedContact(item: TransferContact) {
        listener.onContactSelected(item)
        // Closes the sheet even if the host has already saved its state, where a plain dismiss
        // would throw.
        dismissAllowingStateLoss()
    }

    companion object {
        private const val ARG_LIST = "arg_list"

        private const val DIVIDER_MARGIN_DP = 16f

        fun instance(list: List<TransferContact>) = DestContactListBottomSheetFragment().apply {
            arguments = bundleOf(ARG_LIST to list)
        }
    }
}
