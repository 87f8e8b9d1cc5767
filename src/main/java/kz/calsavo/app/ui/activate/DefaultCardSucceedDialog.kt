/*
 * Shows a full-screen dialog that the user cannot dismiss with back or an outside tap. Its only
 * way out is the back button, which calls startSingleMainActivityClearTopRefresh on the context.
 * onCreate sets the style, onStart sizes the window and turns off cancelling, and onViewCreated
 * wires the button through the view binding.
 */
package kz.calsavo.app.ui.activate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.appcompat.app.AppCompatDialogFragment
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.databinding.DialogDefaultCardSucceedBinding

class DefaultCardSucceedDialog : AppCompatDialogFragment() {

    private val viewBinding by viewBindingFragment<DialogDefaultCardSucceedBinding>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here in onCreate, before the dialog is built, or it has no
        // effect.
        setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.dialog_default_card_succeed, container, true)
    }

    override fun onStart() {
        super.onStart()
        // The dialog is null when the fragment is not shown as a dialog, and then this step is
        // skipped.
        if (dialog != null) {
            dialog?.setCancelable(false)
            // The window is sized here, once it exists, so the dialog fills the screen instead of
            // keeping the wrap-content size it would otherwise take.
            dialog?.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.btnBack.setSafeOnClickListener {
            requireContext().startSingleMainActivityClearTopRefresh()
        }
    }

    companion object {
        /**
         * The dialog takes no arguments, so nothing needs to go into its bundle.
         */
        fun newInstance(): DefaultCardSucceedDialog = DefaultCardSucceedDialog()
    }
}
