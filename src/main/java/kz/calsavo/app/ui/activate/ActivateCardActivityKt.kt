/*
 * Returns to the main screen after activation, calling AuthState.login() first.
 */
@file:JvmName("ActivateCardActivityKt")

package kz.calsavo.app.ui.activate

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import kz.calsavo.app.auth.AuthState
import kz.calsavo.app.ui.main.MainActivity

fun Context.startSingleMainActivityClearTopRefresh() {
    AuthState.login()
    // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity, drops the activities above it and
    // delivers these extras through onNewIntent.
    startActivity(Intent(this, MainActivity::class.java)
        .apply { putExtras(bundleOf("main_current_navigation" to 0, "need_update_product" to true)) }
        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
}
