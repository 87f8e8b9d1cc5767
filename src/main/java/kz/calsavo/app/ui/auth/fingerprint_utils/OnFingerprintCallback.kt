/*
 * Gives a fingerprint flow access to its host fragment, string resources and a way to show an
 * action dialog.
 */
package kz.calsavo.app.ui.auth.fingerprint_utils

import android.content.Context
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import kz.calsavo.app.core.view.ActionDialog

interface OnFingerprintCallback {
    val fragment: Fragment
    /**
     * requireContext throws when the fragment is not attached, so reading this before attach or
     * after detach fails.
     */
    val fragmentContext: Context
        get() = fragment.requireContext()

    fun getString(@StringRes resId: Int): String
    fun onShowDialog(
        title: String,
        description: String,
        icon: Int,
        buttons: List<ActionDialog.ActionButton>,
        @RecyclerView.Orientation orientation: Int
    )
}
