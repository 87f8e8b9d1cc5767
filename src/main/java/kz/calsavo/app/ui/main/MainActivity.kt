/*
 * Hosts both the signed-out and the signed-in UI, switching on every auth state change. When
 * logged out, the tab fragments are removed and the pre-login fragment is added; when logged in,
 * that fragment is removed and the bottom navigation is built or reset. The launch intent and each
 * new intent are stored in pendingIntent. applyPendingIntent reads its extras only when the user
 * is logged in and the navigation adapter exists, and then clears it. The activity also keeps the
 * screenshot block flag in step with the view model, shows the update dialog and toggles the
 * payments badge.
 */
package kz.calsavo.app.ui.main

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.annotation.IdRes
import com.google.android.material.bottomnavigation.BottomNavigationView
import kz.calsavo.app.ForteApplication
import kz.calsavo.app.R
import kz.calsavo.app.auth.AuthState
import kz.calsavo.app.auth.State
import kz.calsavo.app.auth.observeAuthState
import kz.calsavo.app.core.analytics.HomePageAnalytics
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.BaseActivity
import kz.calsavo.app.core.platform.deepLink.DeepLinkActivity
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.core.utils.Constants
import kz.calsavo.app.core.view.ActionDialog
import kz.calsavo.app.entity.Product
import kz.calsavo.app.entity.registry.AppUpdateStatus
import kz.calsavo.app.ui.main.prelogin.PreLoginFragment
import kz.calsavo.app.ui.main.qrscan.QrScanActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The launcher. Before login it shows PreLoginFragment; after login the bottom tabs
 * (BottomNavigationAdapter). The extras its starters pass pick the tab, the sub tab, a product to
 * open, a deep link for the shown tab or a service to open; they are applied once the user is
 * logged in.
 */
class MainActivity : BaseActivity(R.layout.activity_main) {

    /**
     * The bottom tabs, in the order of the "main_current_navigation" extra (Constants.MAIN_*).
     */
    enum class Page(@IdRes val itemId: Int) {
        Home(R.id.main_page_home),
        Payments(R.id.main_page_payments),
        Transfers(R.id.main_page_transfers),
        Services(R.id.main_page_services),
        Scan(R.id.main_page_scan);

        companion object {
            /**
             * Throws NoSuchElementException for an id that belongs to no page.
             */
            fun valueOf(@IdRes itemId: Int): Page = values().first { it.itemId == itemId }
        }
    }

    private val viewModel: MainViewModel by viewModel()
    private val homePageAnalytics: HomePageAnalytics by inject()

    private val bottomNavigation: BottomNavigationView by lazy { findViewById(R.id.bottom_navigation) }
    /**
     * Null until the first login, then kept through logouts so later logins reuse it.
     */
    private var navigationAdapter: BottomNavigationAdapter? = null

    // The extras not applied yet; the tab extras wait for login.
    private var pendingIntent: Intent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied at once from the current setting, and again whenever screenBlocked changes.
        applyScreenCaptureBlock()

        // Only on a fresh start; after recreation the saved state stands and the intent's deep
        // link is not started again.
        if (savedInstanceState == null) onIntent(intent)

        observeViewModel()
        observeAuthState(::onAuthStateChanged)
        viewModel.fetchRates()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        onIntent(intent)
        // Logged in with tabs built, the new extras apply now; otherwise they wait for
        // onAuthStateChanged. onIntent has already replaced any earlier unapplied intent.
        if (AuthState.isAuthorized() && navigationAdapter != null) applyPendingIntent()
    }

    private fun onIntent(intent: Intent) {
        // A link kept through login, or a push's link, goes back to the deep-link dispatcher.
        val data = intent.data
        // Data alone is not enough; one of the two extras must mark it. The intent is still kept
        // as pending either way.
        if (data != null && (intent.hasExtra(EXTRA_MAIN_DEEPLINK) || intent.hasExtra(EXTRA_MAIN_NOTIFICATION))) {
            startActivity(
                Intent(this, DeepLinkActivity::class.java)
                    .setAction(Intent.ACTION_VIEW)
                    .setData(data)
            )
        }
        pendingIntent = intent
    }

    private fun observeViewModel() {
        viewModel.appUpdateState.observe(this) { resource ->
            if (resource is Resource.Success) showUpdateDialog(resource.data.first, resource.data.second)
        }
        viewModel.screenBlocked.observe(this) { blocked ->
            ProfileStorage.screenBlocked = blocked
            applyScreenCaptureBlock()
        }
        viewModel.showPaymentBadge.observe(this) { show ->
            if (show == true) {
                bottomNavigation.getOrCreateBadge(Page.Payments.itemId).isVisible = true
            } else {
                bottomNavigation.removeBadge(Page.Payments.itemId)
            }
        }
    }

    private fun onAuthStateChanged(state: State) {
        if (state.isAuthorized()) {
            // Removed after the current dispatch, so a login result the pre-login screen asked for
            // still reaches it.
            supportFragmentManager.findFragmentByTag(TAG_PRE_LOGIN)?.let {
                supportFragmentManager.beginTransaction().remove(it).commit()
            }
            bottomNavigation.visibility = View.VISIBLE
            val adapter = navigationAdapter
            if (adapter == null) {
                // First login. The lambda passed here starts QrScanActivity.
                navigationAdapter = BottomNavigationAdapter(
                    R.id.main_container,
                    bottomNavigation,
                    supportFragmentManager,
                    homePageAnalytics
                ) { startActivity(QrScanActivity.intent(this)) }
            } else {
                // After a logout the tabs were removed; selecting Home builds them anew.
                bottomNavigation.selectedItemId = Page.Home.itemId
            }
            // The signed-in client's smart pushes and products are fetched for the home tab.
            viewModel.needRefreshData()
            // This runs after Home is selected or the tabs are built, so a tab asked for in the
            // extras replaces Home.
            applyPendingIntent()
        } else {
            // The next login starts with fresh tabs, not the last user's.
            navigationAdapter?.removeItems()
                ?: supportFragmentManager.fragments
                    .filter { it.id == R.id.main_container }
                    .takeIf { it.isNotEmpty() }
                    ?.let { tabs ->
                        supportFragmentManager.beginTransaction()
                            .apply { tabs.forEach { remove(it) } }
                            .commitNow()
                    }
            // The tabs are removed before the bar is hidden.
            bottomNavigation.visibility = View.GONE
            // Added only when absent, so repeated signed-out states do not stack it; commitNow
            // puts it in place before this returns.
            if (supportFragmentManager.findFragmentByTag(TAG_PRE_LOGIN) == null) {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.prelogin_container, PreLoginFragment(), TAG_PRE_LOGIN)
                    .commitNow()
            }
        }
    }

    private fun applyPendingIntent() {
        // An intent with no extras is left as it is. Otherwise it is cleared first, so its extras
        // are applied only once.
        val extras = pendingIntent?.extras ?: return
        pendingIntent = null

        // The service id is kept on the view model, then the Services tab is selected.
        if (extras.getBoolean(Constants.ARG_DEEPLINK_SERVICE)) {
            viewModel.serviceIdDeeplink = extras.getString(Constants.ARG_DEEPLINK_SERVICE_ID)
            selectPage(Page.Services)
        }

        // This runs after the service step, so a tab extra wins when both are given.
        if (extras.containsKey(EXTRA_MAIN_CURRENT_NAVIGATION)) {
            // The index follows Page order: 2 gives Transfers, an out-of-range value is ignored,
            // and 4, which is Scan, is never selected from here.
            Page.values().getOrNull(extras.getInt(EXTRA_MAIN_CURRENT_NAVIGATION))
                ?.takeIf { it != Page.Scan }
                ?.let { selectPage(it) }
        }

        if (extras.getBoolean(EXTRA_NEED_UPDATE_PRODUCT)) viewModel.needRefreshData()

        @Suppress("DEPRECATION")
        val product = extras.get(EXTRA_ARG_PRODUCT) as? Product
        // Needs both a Product under the extra and the PRODUCTS_SHOW action; a missing action
        // reads as -1.
        if (product != null && extras.getInt(Constants.PRODUCTS_ACTION, -1) == Constants.PRODUCTS_SHOW) {
            viewModel.openProductSettings(product)
        }

        val subTab = extras.getInt(Constants.SUB_NAVIGATION_INITIAL_TAB, NO_SUB_TAB)
        val refreshTab = extras.getBoolean(EXTRA_NEED_TO_REFRESH_TAB)
        val callDeepLink = extras.getBoolean(EXTRA_NEED_CALL_DEEPLINK)
        val deepLinkAction = extras.getString(EXTRA_DEEP_LINK_ACTION)
        val deepLinkQuery = extras.getString(EXTRA_DEEP_LINK_QUERY)
        // Without a sub tab or a deep-link call there is nothing left to post.
        if (subTab == NO_SUB_TAB && !callDeepLink) return

        // Runs after the tab's fragment is shown and after the adapter's own sub-tab reset.
        bottomNavigation.postDelayed({
            // The fragment is read when the post runs. A null adapter or no current item drops
            // these extras, and a fragment that implements neither interface ignores them.
            val fragment = navigationAdapter?.currentItem ?: return@postDelayed
            if (subTab != NO_SUB_TAB) {
                (fragment as? OnSubTabSelector)?.onSelectSubTab(subTab, refreshTab, false)
            }
            // Needs both the flag and an action; a missing query is passed as an empty string.
            if (callDeepLink && deepLinkAction != null) {
                (fragment as? OnDeepLinkAction)?.onClickDeepLink(deepLinkAction, deepLinkQuery.orEmpty())
            }
        }, TAB_EXTRAS_DELAY_MS)
    }

    private fun selectPage(page: Page) {
        // Selects only on a change, so the tab already shown is not selected again.
        if (bottomNavigation.selectedItemId != page.itemId) bottomNavigation.selectedItemId = page.itemId
    }

    private fun applyScreenCaptureBlock() {
        // The flag is set or cleared on each call, so it follows the setting both ways.
        if (ForteApplication.isBlockScreenshot()) {
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    /**
     * IMMEDIATE offers only the update; FLEXIBLE may be put off. The dialog can't be cancelled.
     */
    private fun showUpdateDialog(status: AppUpdateStatus, versionName: String) {
        // Keeps at most one update dialog, for example when the state is delivered again.
        if (supportFragmentManager.findFragmentByTag(TAG_UPDATE_DIALOG) != null) return
        val buttons = mutableListOf(
            ActionDialog.ActionButton(
                getString(R.string.main_update_button),
                ActionDialog.ButtonStyle.PURPLE
            ) { openStorePage() }
        )
        // IMMEDIATE gets only the update button; FLEXIBLE also gets a button that just dismisses.
        if (status == AppUpdateStatus.FLEXIBLE) {
            buttons += ActionDialog.ActionButton(
                getString(R.string.main_update_later),
                ActionDialog.ButtonStyle.TRANSPARENT
            ) { it.dismiss() }
        }
        showDialog(
            title = getString(R.string.main_update_title),
            message = getString(R.string.main_update_description, versionName),
            icon = null,
            buttons = buttons,
            tag = TAG_UPDATE_DIALOG,
            isUpdatePage = true
        )
    }

    private fun openStorePage() {
        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
        // The store app's market link is tried first; if no app handles it, the web page is opened
        // instead.
        try {
            startActivity(market)
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
            )
        }
    }

    companion object {
        private const val TAG_PRE_LOGIN = "PreLoginFragment"
        private const val TAG_UPDATE_DIALOG = "MainActivity.update"
        private const val NO_SUB_TAB = -1
        private const val TAB_EXTRAS_DELAY_MS = 200L

        private const val EXTRA_MAIN_CURRENT_NAVIGATION = "main_current_navigation"
        private const val EXTRA_NEED_TO_REFRESH_TAB = "need_to_refresh_tab"
        private const val EXTRA_NEED_UPDATE_PRODUCT = "need_update_product"
        private const val EXTRA_ARG_PRODUCT = "arg_product"
        private const val EXTRA_NEED_CALL_DEEPLINK = "need_call_deeplink"
        private const val EXTRA_DEEP_LINK_ACTION = "deep_link_action"
        private const val EXTRA_DEEP_LINK_QUERY = "deep_link_query"
        private const val EXTRA_MAIN_DEEPLINK = "main_deeplink"
        private const val EXTRA_MAIN_NOTIFICATION = "main_notification"
    }
}
