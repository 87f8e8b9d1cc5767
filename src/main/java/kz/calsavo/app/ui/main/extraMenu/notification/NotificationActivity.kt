/*
 * Hosts the notification navigation graph and forwards back presses to whichever BaseFragment is
 * currently shown in it. When the launching intent carries a data URI with a categoryId query
 * parameter, it inflates the graph again with the category messages screen as the start
 * destination. That screen receives a NotificationCategoryItem built from the id, so the user
 * lands directly on that category's messages. Without such a URI, the graph declared in the layout
 * is left unchanged.
 */
package kz.calsavo.app.ui.main.extraMenu.notification

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import kz.calsavo.app.R
import kz.calsavo.app.core.platform.BaseActivity
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.push.NotificationCategoryType
import kz.calsavo.app.ui.main.extraMenu.notification.presentation.category.NotificationCategoryItem
import kz.calsavo.app.ui.main.extraMenu.notification.presentation.messages.NotificationMessagesFragment

class NotificationActivity : BaseActivity(R.layout.activity_notification) {

    companion object {
        private const val CATEGORY_ID = "categoryId"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only runs when the intent has a data URI; a plain launch keeps the layout's default
        // start destination.
        intent?.data?.let { prepareNavigation(it) }
    }

    /**
     * Asks the nav host's child fragment manager for its primary navigation fragment, which is the
     * visible destination. A BaseFragment handles the press itself, while any other fragment or
     * none gets default handling.
     */
    override fun onBackPressed() {
        when (val fragment =
            supportFragmentManager.findFragmentById(R.id.notification_host_fragment)
                ?.childFragmentManager?.primaryNavigationFragment) {
            is BaseFragment -> fragment.handleBackPress()
            else -> super.onBackPressed()
        }
    }

    private fun prepareNavigation(uri: Uri) {
        if (uri.queryParameterNames.contains(CATEGORY_ID)) {
            // A parameter whose value can't be read leaves the graph untouched.
            val categoryId = uri.getQueryParameter(CATEGORY_ID) ?: return

            val host: NavHostFragment =
                supportFragmentManager.findFragmentById(R.id.notification_host_fragment) as NavHostFragment
            val navController: NavController = host.navController

            val inflater = navController.navInflater
            // Changing the start destination on a freshly inflated graph makes the messages screen
            // the root, so navigating up from it finishes the activity instead of reaching the
            // category list.
            val graph = inflater.inflate(R.navigation.notification_navigation)
            graph.setStartDestination(R.id.notification_category_messages_dest)
            // The item's first field is empty, and its title comes from the string resource of the
            // category type looked up by the id.
            val startDestinationArgs: Bundle = NotificationMessagesFragment.bundle(
                NotificationCategoryItem(
                    "",
                    getString(NotificationCategoryType.getCategoryType(categoryId).nameRes),
                    categoryId
                )
            )

            graph?.let { navGraph ->
                host.navController.setGraph(navGraph, startDestinationArgs)
            }
        }
    }
}
