package kz.calsavo.app.core.platform

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kz.calsavo.app.R
import kz.calsavo.app.core.extension.getErrorMessage
import kz.calsavo.app.core.extension.showToast
import kz.calsavo.app.core.utils.hideKeyboardFrom
import kz.calsavo.app.core.view.ActionDialog

/**
 * Base screen: error toasts, full-screen action dialogs that are rebuilt after recreation
 * ([restoreDialog]) and the back handling that the host activities forward ([handleBackPress]).
 */
abstract class BaseFragment : Fragment {
    constructor() : super()

    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    /**
     * The tag of the action dialog shown by [showDialog], kept while it is on screen.
     */
    private var shownDialogTag: String? = null

    private var onPermissionGranted: () -> Unit = {}
    private var onPermissionDenied: () -> Unit = {}

    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) onPermissionGranted() else onPermissionDenied()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState?.getBoolean(KEY_DIALOG_SHOWN) == true) {
            // The dialog that came back with the state still holds the listeners of the old
            // instance (or nothing after process death), so it is replaced by a rebuilt one.
            childFragmentManager.fragments
                .filterIsInstance<ActionDialog>()
                .forEach { it.dismissAllowingStateLoss() }
            restoreDialog(savedInstanceState)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val isDialogShown = childFragmentManager.fragments.any { it is ActionDialog && it.isAdded }
        outState.putBoolean(KEY_DIALOG_SHOWN, isDialogShown)
        if (isDialogShown) outState.putString(KEY_DIALOG_TAG, shownDialogTag)
    }

    /**
     * Called after recreation when an action dialog was on screen; the saved state holds its tag
     * under "tag_dialog". Screens that show dialogs re-show them here.
     */
    open fun restoreDialog(savedInstanceState: Bundle?) {}

    /**
     * Back pressed (forwarded by the host activity or the toolbar). The base only closes the
     * keyboard; screens decide where back goes.
     */
    open fun handleBackPress() {
        val context = context ?: return
        view?.let { hideKeyboardFrom(context, it) }
    }

    /**
     * Runs [onGranted] when [permission] is granted. Otherwise the user is asked for it (unless
     * [request] is false), and [onGranted] or [onDenied] runs with the answer.
     */
    protected fun checkPermission(
        permission: String,
        request: Boolean = true,
        onGranted: () -> Unit,
        onDenied: () -> Unit = {}
    ) {
        if (ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED) {
            onGranted()
        } else if (request) {
            onPermissionGranted = onGranted
            onPermissionDenied = onDenied
            permissionLauncher.launch(permission)
        } else {
            onDenied()
        }
    }

    /**
     * Runs [onGranted] once files may be written to shared storage: at once from Android 10 on,
     * after the write permission is granted before.
     */
    protected fun checkStoragePermissions(onGranted: () -> Unit) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            onGranted()
        } else {
            checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, onGranted = onGranted)
        }
    }

    protected fun showError(throwable: Throwable) {
        context?.let { it.showToast(it.getErrorMessage(throwable)) }
    }

    @JvmName("showThrowableError")
    protected fun Throwable.showError() = showError(this)

    /**
     * An error alert with an OK button; [onPositiveCallback] runs after OK closes it.
     */
    protected fun showErrorDialog(message: String?, onPositiveCallback: () -> Unit = {}) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.failure)
            .setMessage(message)
            .setPositiveButton(R.string.ok) { dialog, _ ->
                dialog.dismiss()
                onPositiveCallback()
            }
            .show()
    }

    /**
     * Shows a full-screen [ActionDialog] with the buttons in the given order.
     */
    protected fun showDialog(
        title: String?,
        message: CharSequence?,
        icon: Int?,
        buttons: List<ActionDialog.ActionButton>,
        orientation: Int = LinearLayout.VERTICAL,
        tag: String? = null,
        accentButton: ActionDialog.AccentButton? = null,
        isUpdatePage: Boolean = false
    ) {
        shownDialogTag = tag
        ActionDialog.Builder()
            .setTitle(title)
            .setDescription(message)
            .setIcon(icon)
            .setAccentButton(accentButton)
            .setButtons(*buttons.toTypedArray())
            .setButtonOrientation(orientation)
            .setIsUpdatePage(isUpdatePage)
            .create()
            .show(childFragmentManager, tag)
    }

    /**
     * A plain message alert with an OK button.
     */
    protected fun showDialog(context: Context, message: String?, title: String? = null) {
        MaterialAlertDialogBuilder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.ok, null)
            .show()
    }

    private companion object {
        const val KEY_DIALOG_SHOWN = "dialog_shown"
        const val KEY_DIALOG_TAG = "tag_dialog"
    }
}
