/*
 * Refreshes the auth token as soon as it opens and shows a loader while it waits. On success it
 * resets AuthTimer and closes. On a failure the presenter shows the error, and for one specific
 * network error it sends the user to a task-clearing login flow. The presenter keeps a reference
 * to this view from onCreate until onDestroy.
 */
package kz.calsavo.app.ui.auth.reminder

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import kz.calsavo.app.R
import kz.calsavo.app.auth.AuthTimer
import kz.calsavo.app.core.platform.BaseActivity
import kz.calsavo.app.core.view.ActionDialog
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.ui.auth.AuthActivityStarter
import kz.calsavo.app.ui.auth.AuthRouter
import kz.calsavo.app.ui.main.startSingleMainActivityClearTop
import org.koin.android.ext.android.inject

/**
 * Продление сессии: при открытии обновляет токен,
 * при ошибке авторизации отправляет на повторный вход
 */

class AuthReminderActivity : BaseActivity(), AuthReminderContract.View {
    /**
     * Lazy, so the loader dialog is built only when it is first shown or hidden.
     */
    private val loader by lazy { ForteLoaderDialog(this) }
    private val presenter by inject<AuthReminderContract.Presenter>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view must be attached before refreshToken runs; otherwise the presenter's null-safe
        // calls would drop both the loader and the result.
        presenter.setView(this)
        presenter.refreshToken()
    }

    private fun showDialog() {
        ActionDialog.Builder()
            .setTitle(getString(R.string.session_expires_soon))
            .setButtonOrientation(LinearLayout.HORIZONTAL)
            .apply {
                addButton(
                    getString(R.string.quit),
                    ActionDialog.ButtonStyle.WITH_CORNERS,
                    object : ActionDialog.OnActionButtonClickListener {
                        override fun onClick(dialog: ActionDialog) {
                            presenter.logout()
                            this@AuthReminderActivity.startSingleMainActivityClearTop()
                        }
                    })
                addButton(
                    getString(R.string.continue_cap),
                    ActionDialog.ButtonStyle.PURPLE,
                    object : ActionDialog.OnActionButtonClickListener {
                        override fun onClick(dialog: ActionDialog) {
                            presenter.refreshToken()
                        }
                    })
            }
            .create()
            .show(supportFragmentManager, null)
    }

    override fun showLoader(shouldShow: Boolean) {
        loader.showOrHide(shouldShow)
    }

    override fun handleError(throwable: Throwable) {
        showError(throwable)
    }

    override fun onRefreshSuccess() {
        // Cancel then start restarts AuthTimer after a successful refresh, and then this screen
        // closes.
        AuthTimer.cancel()
        AuthTimer.start()
        finish()
    }

    override fun reLogin() {
        // Hands the task-clearing login intent to AuthActivityStarter, which launches it through
        // startActivity; this screen then finishes.
        AuthActivityStarter.start(AuthRouter.intentClearTask(this, AuthRouter.AuthAction.LOGIN)) {
            startActivity(
                it
            )
        }
        finish()
    }

    override fun onDestroy() {
        // Detaching the presenter first means a refresh result that arrives later finds no view
        // and is ignored.
        presenter.dispose()
        loader.hide()
        super.onDestroy()
    }

    companion object {
        /**
         * Builds an explicit intent that opens this screen from any context.
         */
        fun intent(context: Context): Intent = Intent(context, AuthReminderActivity::class.java)
    }
}
