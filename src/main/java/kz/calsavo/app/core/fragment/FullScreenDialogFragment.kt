package kz.calsavo.app.core.fragment

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment

/**
 * A dialog fragment that covers the whole screen in the theme's background colour. A back press
 * calls [onBack].
 */
abstract class FullScreenDialogFragment : DialogFragment {

    constructor() : super()

    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        object : Dialog(requireContext(), theme) {
            @Deprecated("Deprecated in Java")
            override fun onBackPressed() {
                onBack()
            }
        }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window ?: return
        // The dialog window's own background is inset from the screen edges, so it is replaced
        // by a plain one that fills the screen.
        val background = TypedValue()
        window.context.theme.resolveAttribute(android.R.attr.colorBackground, background, true)
        window.setBackgroundDrawable(ColorDrawable(background.data))
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * Closes the dialog unless it is not cancelable.
     */
    open fun onBack() {
        if (isCancelable) dismiss()
    }
}
