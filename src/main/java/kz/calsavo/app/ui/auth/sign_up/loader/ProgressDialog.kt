/*
 * Wraps a full-screen translucent Dialog that shows a loader layout with a HornProgressView and a
 * toolbar. The constructor inflates the layout, fills in the texts and sets up cancellation. After
 * that, callers control visibility with show, hide or showOrHide. Progress goes through percents,
 * which reads and writes the progress view directly.
 */
package kz.calsavo.app.ui.auth.sign_up.loader

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.google.android.material.appbar.MaterialToolbar
import kotlin.LazyThreadSafetyMode.NONE
import kz.calsavo.app.R
import kz.calsavo.app.core.utils.TextResource
import kz.calsavo.app.core.view.HornProgressView

class ProgressDialog(
    context: Context,
    toolbarTitle: TextResource,
    title: TextResource,
    description: TextResource,
    cancelable: Boolean = false,
    onCancelCallback: () -> Unit = {},
) {
    private val dialog = Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
    // The layout is inflated on first access with no parent. setContentView in init triggers this,
    // and both findViewById lookups below depend on it.
    private val view: View by lazy(NONE) {
        LayoutInflater.from(context).inflate(R.layout.dialog_progress_loader, null)
    }
    private val hornProgressView: HornProgressView by lazy(NONE) {
        view.findViewById(R.id.horn_progress_view)
    }
    private val toolbar: MaterialToolbar by lazy(NONE) {
        view.findViewById(R.id.toolbarLayout)
    }

    // The property has no backing field; the value lives only in hornProgressView.progress.
    var percents: Int
        set(value) {
            hornProgressView.progress = value
        }
        get() = hornProgressView.progress

    init {
        dialog.apply {
            setContentView(view)
            setCancelable(cancelable)
            setOnCancelListener { onCancelCallback.invoke() }
        }
        // When the dialog is not cancelable, back presses are ignored and the close item is
        // disabled with no click handler.
        if (!cancelable) {
            toolbar.menu.findItem(R.id.action_close).isEnabled = false
        } else {
            toolbar.menu.findItem(R.id.action_close).isEnabled = true
            dialog.setCanceledOnTouchOutside(cancelable)
            // The close item calls Dialog.hide(), which hides the window without dismissing or
            // cancelling it, so onCancelCallback does not run for this path.
            toolbar.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.action_close -> {
                        dialog.hide()
                        true
                    }
                    else -> false
                }
            }
        }

        hornProgressView.apply {
            setTitle(title.getString(context))
            setDescription(description.getString(context))
        }
        toolbar.title = toolbarTitle.getString(context)
    }

    fun show() {
        dialog.show()
    }

    // Unlike the toolbar's close item, this dismisses the dialog.
    fun hide() {
        dialog.dismiss()
    }

    fun showOrHide(show: Boolean) {
        if (show) show()
        else if (!show) hide()
    }

    fun isShowing() = dialog.isShowing

}
