/*
 * Hosts the authentication navigation graph and picks its start screen from the action carried in
 * the launching intent. On a fresh start, onCreate either shows a session-expired dialog first or
 * sets up the graph at once; the dialog's enter button sets up the graph later. Whether the dialog
 * is visible is saved across recreation, and on restore the dialog is dismissed and built again.
 * Back presses go to the current BaseFragment in the nav host when there is one.
 */
package kz.calsavo.app.ui.auth

import android.content.Intent
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import kz.calsavo.app.R
import kz.calsavo.app.auth.AuthStorage
import kz.calsavo.app.core.extension.startActivity
import kz.calsavo.app.core.platform.BaseActivity
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.view.ActionDialog
import kz.calsavo.app.ui.auth.AuthRouter.AuthAction.ACCEPT_TERMS
import kz.calsavo.app.ui.auth.AuthRouter.AuthAction.LOGIN
import kz.calsavo.app.ui.auth.AuthRouter.AuthAction.LOGIN_FROM_PAYMENT_L0
import kz.calsavo.app.ui.auth.AuthRouter.AuthAction.LOGIN_FROM_PAYMENT_L3
import kz.calsavo.app.ui.auth.AuthRouter.AuthAction.LOGIN_FROM_TRANSFER_L0
import kz.calsavo.app.ui.auth.AuthRouter.AuthAction.LOGIN_FROM_TRANSFER_L3
import kz.calsavo.app.ui.auth.AuthRouter.AuthAction.NEW_PASSWORD
import kz.calsavo.app.ui.auth.AuthRouter.AuthAction.SIGN_UP
import kz.calsavo.app.ui.main.MainActivity
import kz.calsavo.app.ui.main.startSingleMainActivityClearTop

class AuthActivity : BaseActivity() {

    /**
     * Read once in onCreate. Null means the intent carried no recognizable action, and
     * setupNavigationGraph then falls back to the main screen.
     */
    private var action: AuthRouter.AuthAction? = null
    /**
     * Kept so the enter button can dismiss it and onSaveInstanceState can read its visibility. It
     * stays null until the dialog is first built.
     */
    private var actionDialog: ActionDialog? = null

    override val useAltyThemes: Boolean
        get() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auth)

        action = AuthRouter.AuthAction.findAuthAction(intent)

        // Both branches need savedInstanceState == null. After recreation the nav host restores
        // its own graph, and a dialog that was showing is handled in onRestoreInstanceState
        // instead.
        if (AuthRouter.isSessionExpired(intent) && savedInstanceState == null) {
            showSessionExpiredDialog()
        } else if (savedInstanceState == null) {
            setupNavigationGraph()
        }
    }

    private fun showSessionExpiredDialog() {
        actionDialog = ActionDialog.Builder()
            .setTitle(getString(R.string.title_session_expired))
            .setDescription(getString(R.string.msg_retry_authorization))
            .setIcon(R.drawable.ic_check)
            .addButton(getString(R.string.back_to_main), ActionDialog.ButtonStyle.WITH_CORNERS) { _ ->
                this.startSingleMainActivityClearTop()
            }
            .addButton(getString(R.string.enter), ActionDialog.ButtonStyle.PURPLE) { _ ->
                setupNavigationGraph()
                // The graph is set before dismissing, so the host already has its start
                // destination when the dialog closes.
                actionDialog?.dismiss()
            }
            .create()

        actionDialog?.show(supportFragmentManager, TAG_SESSION_EXPIRED_DIALOG)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // If the dialog was never built, this stores false and nothing is rebuilt on restore.
        outState.putBoolean(FLAG_IS_DIALOG_SHOWN, actionDialog?.isVisible ?: false)
        super.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        // The dialog left behind by the fragment manager is dismissed by tag before a fresh one is
        // built and assigned to actionDialog.
        if (savedInstanceState.getBoolean(FLAG_IS_DIALOG_SHOWN, false)) {
            (supportFragmentManager.findFragmentByTag(TAG_SESSION_EXPIRED_DIALOG) as? ActionDialog)?.dismiss()
            showSessionExpiredDialog()
        }
    }

    private fun setupNavigationGraph() {
        val host = supportFragmentManager.findFragmentById(R.id.auth_host_fragment) as? NavHostFragment
        val graph = host?.navController?.navInflater?.inflate(R.navigation.auth_navigation)
        // Payment and transfer logins, and a missing action, map to null, which sends the user to
        // the main screen below. LOGIN opens the remembered-user screen only when AuthStorage
        // reports a remembered user; otherwise it opens username entry.
        val startDestRoot = when (action) {
            LOGIN -> if (AuthStorage.hasRememberedUser()) R.id.login_fragment_dest else R.id.signInUsernameFragment
            NEW_PASSWORD -> R.id.new_password_dest
            ACCEPT_TERMS -> R.id.terms_dest
            SIGN_UP -> R.id.signUpFragment
            LOGIN_FROM_PAYMENT_L0,
            LOGIN_FROM_PAYMENT_L3,
            LOGIN_FROM_TRANSFER_L0,
            LOGIN_FROM_TRANSFER_L3,
            null -> null
        }
        // The "main_prelogin_page" extra overrides any action. MainActivity is started with the
        // same data and the CLEAR_TOP and SINGLE_TOP flags, and the method returns without setting
        // a graph.
        val startDestId = if (intent.extras?.getBoolean("main_prelogin_page") == true) {
            startActivity(activity = MainActivity::class.java) {
                data = intent?.data
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
            return
        } else {
            startDestRoot
        }

        // A missing host or graph, or no start destination, opens the main screen instead of
        // leaving the host empty. The intent extras become the start destination's arguments.
        if (graph != null && startDestId != null) {
            graph.setStartDestination(startDestId)
            host?.navController?.setGraph(graph, intent.extras)
        } else {
            startSingleMainActivityClearTop()
        }
    }

    /**
     * The host's primary navigation fragment is the destination now shown. Only a BaseFragment
     * handles back itself; anything else gets the default behaviour.
     */
    override fun onBackPressed() {
        val currentFragment = supportFragmentManager
            .findFragmentById(R.id.auth_host_fragment)
            ?.childFragmentManager
            ?.primaryNavigationFragment

        if (currentFragment is BaseFragment) {
            currentFragment.handleBackPress()
        } else {
            super.onBackPressed()
        }
    }

    private companion object {
        private const val FLAG_IS_DIALOG_SHOWN: String = "isDialogShown"
        private const val TAG_SESSION_EXPIRED_DIALOG: String = "sessionExpiredDialog"
    }
}
