/*
 * Shows a full-screen confirmation once a request for money from parents has been sent, reusing
 * the transfer-success layout. onCreateView inflates the view, and onViewCreated reaches it again
 * through the viewBinding delegate to hide the transfer-only parts and replace the texts.
 */
package kz.calsavo.app.ui.auth.sign_up.childrencard.requestingmoney.success

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBinding
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.fragment.FullScreenDialogFragment
import kz.calsavo.app.databinding.DialogTransferSucceedBinding

class RequestingMoneyFromParentsSucceedDialog : FullScreenDialogFragment(){

    private val viewBinding by viewBinding(DialogTransferSucceedBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {
        val binding = DialogTransferSucceedBinding.inflate(inflater)
        return binding.root
    }

    companion object {
        /**
         * Takes no arguments, so no Bundle is set and the dialog has no state to restore.
         */
        fun newInstance() : kz.calsavo.app.ui.auth.sign_up.childrencard.requestingmoney.success.RequestingMoneyFromParentsSucceedDialog {
            val fragment =
                kz.calsavo.app.ui.auth.sign_up.childrencard.requestingmoney.success.RequestingMoneyFromParentsSucceedDialog()
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The back button finishes the whole host activity rather than only closing this dialog.
        // The history, card and go-home views of the shared layout are hidden, so only the
        // sent-request title and that button remain.
        with(viewBinding){
            with(btnBack){
                setSafeOnClickListener {
                    requireActivity().finish()
                }
            }
            btnBack.text = getString(R.string.back_to_home)
            historyBtn.isVisible = false
            tvCardLayout.isVisible = false
            btnGoToHome.isVisible = false
            viewBinding.tvTitle.setText(R.string.request_sent)
        }
    }
}
