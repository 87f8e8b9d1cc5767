/*
 * Keeps one fragment per bottom-navigation item in a container, creating each on first selection
 * and switching tabs by showing one and hiding the rest. Construction recovers fragments left in
 * the FragmentManager by tag, installs the item listener, then either highlights the restored
 * visible tab or builds the selected one. The Scan item runs the supplied callback and is never
 * selected.
 */
package kz.calsavo.app.ui.main

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.google.android.material.bottomnavigation.BottomNavigationView
import kz.calsavo.app.core.analytics.HomePageAnalytics
import kz.calsavo.app.core.extension.runHandlerWithPostDelayed
import kz.calsavo.app.ui.main.home.HomeFragment
import kz.calsavo.app.ui.main.payments.PaymentsParentFragment
import kz.calsavo.app.ui.main.service.ServicesFragment
import kz.calsavo.app.ui.main.transfers.TransfersMainFragment

class BottomNavigationAdapter(
    @IdRes private val containerId: Int,
    private val bottomNavigationView: BottomNavigationView,
    private val fragmentManager: FragmentManager,
    private val homePageAnalytics: HomePageAnalytics,
    private val qrScanOnClick: () -> Unit
) {

    /**
     * Declared above init because Kotlin runs initialisers in source order and init reads this
     * map.
     */
    private val tabs = findExistingFragments()

    init {
        bottomNavigationView.setOnItemSelectedListener { menuItem ->
            when (MainActivity.Page.valueOf(menuItem.itemId)) {
                MainActivity.Page.Scan -> {
                    qrScanOnClick()
                    // Returning false keeps Scan unselected, so the previous tab stays
                    // highlighted.
                    return@setOnItemSelectedListener false
                }
                else -> selectTab(menuItem.itemId)
            }

            true
        }

        // A restored fragment that is not hidden is the last shown tab, so its item is
        // re-highlighted; otherwise the current item's tab is built.
        tabs.entries.firstOrNull { it.value.isHidden == false }?.let {
            bottomNavigationView.selectedItemId = it.key
        } ?: selectTab(bottomNavigationView.selectedItemId)
    }

    /**
     * Null when the selected item has no fragment yet or after removeItems.
     */
    val currentItem get() = tabs[bottomNavigationView.selectedItemId]

    private fun getItem(itemId: Int): Fragment {
        // Any other page, Scan included, throws.
        return when (MainActivity.Page.valueOf(itemId)) {
            MainActivity.Page.Home -> HomeFragment()
            MainActivity.Page.Payments -> PaymentsParentFragment()
            MainActivity.Page.Transfers -> TransfersMainFragment()
            MainActivity.Page.Services -> ServicesFragment()
            else -> throw NoSuchElementException()
        }
    }

    private fun findExistingFragments(): MutableMap<Int, Fragment> {
        val items = hashMapOf<Int, Fragment>()
        val menu = bottomNavigationView.menu

        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            val itemId = item.itemId
            // Same tag as the add in selectTab, e.g. id 5 gives "5:BottomNavigationAdapter".
            val tag = getTag(itemId)

            fragmentManager.findFragmentByTag(tag)?.also {
                items[itemId] = it
            }
        }

        return items
    }

    private fun selectTab(selectedId: Int) {
        val fragmentTransaction = fragmentManager.beginTransaction()

        var selectedFragment: Fragment? = null
        // Only a first selection creates a fragment; it is added visible and becomes
        // selectedFragment.
        if (tabs[selectedId] == null) {
            selectedFragment = getItem(selectedId).also {
                tabs[selectedId] = it
                fragmentTransaction.add(containerId, it, getTag(selectedId))
            }
        }

        // Three cases: a new fragment only sends analytics, skipped for HomeFragment; an existing
        // selected one is resumed, shown and notified after the delay; all others are hidden and
        // capped at CREATED so only one tab is resumed.
        tabs.forEach { (itemId, fragment) ->
            if (itemId == selectedId && fragment == selectedFragment) {
                if (fragment !is HomeFragment)
                    sendAnalytics(fragment)
            } else if (itemId == selectedId && fragment != selectedFragment) {
                fragmentTransaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
                fragmentTransaction.show(fragment)
                runHandlerWithPostDelayed(MIN_TIME_FOR_SEAMLESS_TRANSITION) {
                    (fragment as? OnSubTabSelector)?.onSelectSubTab(11, false, true)
                }
                sendAnalytics(fragment)
            } else if (itemId != selectedId) {
                fragmentTransaction.setMaxLifecycle(fragment, Lifecycle.State.CREATED)
                fragmentTransaction.hide(fragment)

            }
        }

        fragmentTransaction.commit()
    }

    private fun getTag(itemId: Int) = "$itemId:BottomNavigationAdapter"

    fun removeItems() {
        val fragmentTransaction = fragmentManager.beginTransaction()
        tabs.forEach {
            fragmentTransaction.remove(it.value)
        }
        fragmentTransaction.commit()

        // Cleared at once, so the next selectTab creates fresh fragments.
        tabs.clear()
    }

    private fun sendAnalytics(fragment: Fragment) {
        // Other fragment types send nothing.
        when (fragment) {
            is HomeFragment -> homePageAnalytics.onNavbarHomeClicked()
            is PaymentsParentFragment -> homePageAnalytics.onNavbarPaymentsClicked()
            is TransfersMainFragment -> homePageAnalytics.onNavbarTransfersCLicked()
            is ServicesFragment -> homePageAnalytics.onNavbarServicesClicked()
        }
    }

    companion object {
        /**
         * Milliseconds before a reshown tab gets onSelectSubTab.
         */
        private const val MIN_TIME_FOR_SEAMLESS_TRANSITION = 100L
    }
}
