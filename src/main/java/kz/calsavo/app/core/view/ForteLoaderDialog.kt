/*
 * Wraps a full-screen dialog holding an inflated loader layout whose icon spins while the dialog
 * is shown. show starts the rotation and hide stops it before dismissing the dialog.
 */
package kz.calsavo.app.core.view

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.animation.Animation
import kz.calsavo.app.R
import kz.calsavo.app.databinding.DialogForteLoaderBinding

class ForteLoaderDialog(context: Context,
                        cancelable: Boolean = false,
                        onCancelCallback: () -> Unit = {}) {

    private val dialog = Dialog(context, R.style.Dialog_Transparent)

    // Lazy, but first read in init, so the layout is inflated while the object is built.
    private val binding: DialogForteLoaderBinding by lazy {
        DialogForteLoaderBinding.inflate(LayoutInflater.from(context))
    }

    private val animation: Animation by lazy {
        kz.calsavo.app.core.utils.AnimationUtils.createRotateAnimation(context)
    }

    init {
        dialog.apply {
            setContentView(binding.root)
            setCancelable(cancelable)
            // -1 is MATCH_PARENT, so the window fills the screen in both directions.
            window?.setLayout(-1, -1)
            // Fires only when the dialog is cancelled, such as by the back key when cancelable;
            // hide() dismisses and does not trigger it.
            setOnCancelListener { onCancelCallback() }
        }
    }

    fun show() {
        dialog.show()
        binding.loaderIcon.startAnimation(animation)
    }

    fun hide() {
        animation.cancel()
        dialog.dismiss()
    }

    fun showOrHide(show: Boolean) {
        when (show) {
            true -> show()
            false -> hide()
        }
    }
}
