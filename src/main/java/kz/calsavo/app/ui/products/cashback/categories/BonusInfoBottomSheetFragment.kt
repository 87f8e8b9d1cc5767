/*
 * Bottom-sheet dialog that shows bonus information and reports user actions to its host. In
 * onAttach it takes the host activity as the listener, falling back to the parent fragment, and
 * throws if neither implements BonusInfoListener. Once the view exists it expands the sheet and
 * wires the buttons. Close and accept dismiss the dialog, and any dismissal reaches
 * listener.onDismiss. The "more" button only calls onShowMore and leaves the sheet open.
 */
package kz.calsavo.app.ui.products.cashback.categories

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.databinding.BottomSheetFragmentBonusInfoBinding

class BonusInfoBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Binds lazily to requireView(), so it can only be read while the fragment's view exists.
     */
    private val binding: BottomSheetFragmentBonusInfoBinding by viewBindingFragmentWithCallbacks(
        { fragment: Fragment -> BottomSheetFragmentBonusInfoBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )

    private lateinit var listener: BonusInfoListener
    private lateinit var behavior: BottomSheetBehavior<FrameLayout>

    interface BonusInfoListener {
        fun onDismiss()

        fun onShowMore()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity wins when both it and the parent fragment implement the listener.
        listener = when {
            (context is BonusInfoListener) -> context
            (parentFragment is BonusInfoListener) -> parentFragment as BonusInfoListener
            else -> throw IllegalArgumentException(
                "Caller must implement ${BonusInfoListener::class.java.simpleName}")
        }
    }

    override fun getTheme() = R.style.BottomSheetDialogTheme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout is inflated by hand here, and the binding delegate later attaches to this
        // same view.
        return inflater.inflate(R.layout.bottom_sheet_fragment_bonus_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setContentView()
        initListeners()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This also runs after the close and accept buttons dismiss the sheet, so the host hears
        // about every dismissal.
        listener.onDismiss()
    }

    // Opens the sheet fully expanded and stretches its container to full height
    fun setContentView() {
        // requireDialog throws if no dialog exists, so this must run after the dialog is created,
        // as it does from onViewCreated.
        val bottomSheet = requireDialog().findViewById<FrameLayout>(R.id.design_bottom_sheet)
        behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED

        (requireView().parent as? ViewGroup)?.run {
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    private fun initListeners() = with(binding) {
        icClose.setSafeOnClickListener {
            // Allowing state loss lets the dismiss go through even after the host has saved its
            // state.
            dismissAllowingStateLoss()
        }
        btnAccept.setSafeOnClickListener {
            dismissAllowingStateLoss()
        }
        btnMore.setSafeOnClickListener {
            // The sheet stays open, and the host decides whether to dismiss it.
            listener.onShowMore()
        }
    }

    companion object {

        /**
         * Takes no arguments, because the sheet gets all its behaviour from its listener and
         * layout.
         */
        fun newInstance(): BonusInfoBottomSheetFragment {
            return BonusInfoBottomSheetFragment()
        }
    }
}
