/*
 * A bottom sheet that shows the SMP recipients passed to newInstance as bank rows and reports the
 * tapped one. onAttach finds the listener on the host activity or the parent fragment, and
 * onViewCreated fills the adapter from the arguments. A tap calls the listener and then dismisses
 * the sheet, while the close icon only dismisses it.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.smp

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.databinding.BottomSheetFragmentChooseBankSmpBinding
import kz.calsavo.app.domain.transfers.smp.SmpRecipient

/**
 * Lists the banks an SMP transfer can go to; the tapped bank goes to [SmpRecipientListener].
 */
class ChooseBankSmpBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * The binder calls requireView(), so the binding is usable only from onViewCreated on.
     */
    private val binding by viewBindingFragmentWithCallbacks(
        viewBinder = { fragment -> BottomSheetFragmentChooseBankSmpBinding.bind(fragment.requireView()) },
        vbCallback = emptyVbCallback()
    )

    private lateinit var listener: SmpRecipientListener

    /**
     * Lazy, so the adapter and its click reference are built on first use in onViewCreated.
     */
    private val adapter: CompositeAdapter<SmpRecipient> by lazy {
        CompositeAdapter(ChooseBankAdapterDelegate(::handleSelectedRecipient))
    }

    override fun getTheme() = R.style.BottomSheetDialogTheme

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity is checked before the parent fragment. If neither implements the
        // interface, attaching fails with an exception.
        listener = when {
            context is SmpRecipientListener -> context
            parentFragment is SmpRecipientListener -> parentFragment as SmpRecipientListener
            else -> throw IllegalArgumentException("Caller must implement SmpRecipientListener")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.bottom_sheet_fragment_choose_bank_smp, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.iconCloseBankChoose.setSafeOnClickListener { dismiss() }
        binding.recyclerViewChooseBank.adapter = adapter
        // If the arguments are missing, submitList receives null.
        adapter.submitList(arguments?.getParcelableArrayList<SmpRecipient>(RECIPIENTS_ARG))
    }

    private fun handleSelectedRecipient(smpRecipient: SmpRecipient) {
        // The listener is called before dismiss, so it gets the choice while the sheet is still
        // attached.
        listener.onSmpRecipientResult(smpRecipient)
        dismiss()
    }

    companion object {

        private const val RECIPIENTS_ARG = "RECIPIENTS_ARG"

        fun newInstance(recipients: ArrayList<SmpRecipient>) =
            ChooseBankSmpBottomSheetFragment().apply {
                arguments = Bundle().apply { putParcelableArrayList(RECIPIENTS_ARG, recipients) }
            }
    }
}
