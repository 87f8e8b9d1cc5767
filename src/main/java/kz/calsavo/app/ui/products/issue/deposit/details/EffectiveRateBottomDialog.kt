/*
 * Shows the effective-rate explanation as a bottom sheet styled with the app's bottom-sheet theme.
 * The layout is inflated in onCreateView, and the view binding is created from requireView, so it
 * is only usable from onViewCreated onward. Tapping the header's start icon dismisses the sheet.
 */
package kz.calsavo.app.ui.products.issue.deposit.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import kz.calsavo.app.databinding.LayoutEffectiveRateBottomDialogBinding

class EffectiveRateBottomDialog : BottomSheetDialogFragment() {

    private val viewBinding by viewBindingFragmentWithCallbacks(
        { fragment -> LayoutEffectiveRateBottomDialogBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )

    override fun getTheme() = R.style.BottomSheetDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.layout_effective_rate_bottom_dialog, container, true
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This first read of viewBinding triggers binding against requireView(), so it must not
        // move before onViewCreated.
        viewBinding.bottomHeader.setStartIconClick {
            dismiss()
        }
    }
}
