/*
 * Shows a full-screen dialog that the user cannot cancel, with two buttons that each close it and
 * then either go to the main screen or notify a listener to open the history. The listener is the
 * parent fragment, picked up in onAttach only if it implements the nested interface. The theme is
 * applied in onCreate, before the dialog is built. The window is sized in onStart, once the dialog
 * and its window exist.
 */
package kz.calsavo.app.ui.products.certificate.presentation.loansDebt

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialogFragment
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBinding
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.databinding.DialogLoanDebtCertSucceedBinding
import kz.calsavo.app.ui.main.startSingleMainActivityClearTop

class LoanDebtCertSucceedDialog : AppCompatDialogFragment() {

    companion object {
        fun newInstance() = LoanDebtCertSucceedDialog()
    }

    private val viewBinding by viewBinding(DialogLoanDebtCertSucceedBinding::bind)

    /**
     * Stays null when the parent fragment does not implement the interface; the history button
     * then only closes the dialog.
     */
    private var listener: LoanDebtCertDialogListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only the parent fragment is checked, not the host activity, so the dialog must be shown
        // from a child fragment manager to get a listener.
        if (parentFragment is LoanDebtCertDialogListener) {
            listener = parentFragment as LoanDebtCertDialogListener
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect if called before the dialog is created, which is why it sits
        // in onCreate rather than later callbacks.
        setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_loan_debt_cert_succeed, container, true)
    }

    override fun onStart() {
        super.onStart()
        // dialog is null when the fragment is not shown as a dialog; sizing is then skipped.
        if (dialog != null) {
            // Turns off closing by back press and by tapping outside, so the buttons are the only
            // way out.
            dialog?.setCancelable(false)
            val width = WindowManager.LayoutParams.MATCH_PARENT
            val height = WindowManager.LayoutParams.MATCH_PARENT
            // MATCH_PARENT in both directions makes the window fill the screen, matching the
            // full-screen style set in onCreate.
            dialog?.window?.setLayout(width, height)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Dismisses first, then starts the main activity with clear-top so the flow behind this
        // dialog is removed from the back stack.
        viewBinding.btnBack.setSafeOnClickListener {
            dismiss()
            requireContext().startSingleMainActivityClearTop()
        }
        viewBinding.backToHistory.setSafeOnClickListener {
            dismiss()
            // Safe call: with no listener this button just closes the dialog.
            listener?.onOpenHistoryClick()
        }
    }

    interface LoanDebtCertDialogListener {
        fun onOpenHistoryClick()
    }
}
