/*
 * Shows a bottom sheet when the manager is busy, with a support button and a cancel button.
 * Support opens a MessengerBottomDialog on top of this sheet, and cancel simply dismisses it.
 */
package kz.calsavo.app.ui.main.extraMenu.assistant

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.databinding.LayoutManagerBusyBinding

class ManagerBusyBottomDialog : BottomSheetDialogFragment(){
    private val viewBinding by viewBindingFragment(LayoutManagerBusyBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.layout_manager_busy, container, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.support.setSafeOnClickListener {
            // The dialog is shown through childFragmentManager, so it is a child of this sheet and
            // is removed along with it. No tag is given, so it cannot be looked up by tag later.
            MessengerBottomDialog.newInstance(true).show(childFragmentManager, null)
        }

        viewBinding.cancel.setSafeOnClickListener {
            dismiss()
        }
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme
}
