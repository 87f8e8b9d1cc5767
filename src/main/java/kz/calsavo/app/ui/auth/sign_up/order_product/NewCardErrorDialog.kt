/*
 * Shows a full-screen, cancelable error dialog for card opening and reports the outcome to its
 * parent fragment. Callers create it through newInstance with a bundle that holds
 * ARG_ERROR_DESCRIBE and ARG_ERROR_LEVEL. onAttach picks up the parent as the listener. The retry
 * button and any outside touch both dismiss the dialog, then call onResult.
 */
package kz.calsavo.app.ui.auth.sign_up.order_product

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.databinding.DialogCardOpenErrorBinding

class NewCardErrorDialog: AppCompatDialogFragment() {

    /**
     * Stays null unless the parent fragment implements ResultListener; then no result is
     * delivered.
     */
    private var listener: ResultListener? = null


    private val viewBinding by viewBindingFragment(DialogCardOpenErrorBinding::bind)

    /**
     * Read once from arguments on first use; missing arguments or key give null.
     */
    private val describe by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(ARG_ERROR_DESCRIBE) as String?
    }

    /**
     * Passed unchanged to onResult on retry, so the listener may receive null.
     */
    private val errorLevel by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(ARG_ERROR_LEVEL) as Int?
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if(parentFragment is ResultListener){
            listener = parentFragment as ResultListener
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Style 0 is STYLE_NORMAL; the theme supplies the full-screen look.
        setStyle(0, R.style.Dialog_FullScreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.dialog_card_open_error, container, true)
    }


    override fun onStart() {
        super.onStart()

        if (dialog != null) {
            dialog?.apply {
                setCancelable(true)
                val width = ViewGroup.LayoutParams.MATCH_PARENT
                val height = ViewGroup.LayoutParams.MATCH_PARENT
                // Set in onStart, once the dialog window exists.
                window?.setLayout(width, height)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Dismisses first, so the parent handles the result while the dialog is already closing.
        viewBinding.tryAgainBtn.setSafeOnClickListener {
            dismiss()

            listener?.onResult(errorLevel)
        }

        // A null or blank description keeps the layout's own subtitle.
        if(!describe.isNullOrBlank()){
            viewBinding.tvSubTitle.text = describe
        }

        // Any touch outside the consuming views closes the dialog without an error level
        view.rootView.setOnTouchListener { _, _ ->
            dismiss()

            listener?.onResult(null)
            true
        }
    }

    companion object {
        fun newInstance(bundle: Bundle?): NewCardErrorDialog {
            val fragment = NewCardErrorDialog()
            fragment.arguments = bundle

            return fragment
        }
    }
}
