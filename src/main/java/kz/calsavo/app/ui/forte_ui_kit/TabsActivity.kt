/*
 * Hosts a two-tab screen: a ViewPager backed by TabsPagerAdapter, with the TabLayout building its
 * tabs from that adapter's page titles and keeping the selected tab in sync with swipes.
 */
package kz.calsavo.app.ui.forte_ui_kit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import androidx.core.app.ActivityCompat
import androidx.core.os.bundleOf
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.delegate.viewbinding.viewBindingActivityWithCallbacks
import kz.calsavo.app.core.platform.BaseActivity
import kz.calsavo.app.databinding.ActivityTabsUiKitBinding

class TabsActivity : BaseActivity(R.layout.activity_tabs_ui_kit) {

    // Binds to the view with id "container" inside the activity layout.
    private val binding: ActivityTabsUiKitBinding by viewBindingActivityWithCallbacks(this, emptyVbCallback()) { activity: ComponentActivity ->
        ActivityTabsUiKitBinding.bind(ActivityCompat.requireViewById<View>(activity, R.id.container))
    }

    /**
     * Lazy, so the activity's fragment manager is read on first use in onCreate rather than during
     * construction.
     */
    private val adapter by lazy { TabsPagerAdapter(supportFragmentManager) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(binding) {
            viewPager.adapter = adapter
            // Called after the adapter is set, so the tabs are built at once from its page count
            // and titles.
            tabLayout.setupWithViewPager(viewPager)
        }
    }

    companion object {
        fun intent(context: Context): Intent {
            return Intent(context, TabsActivity::class.java).apply {
                putExtras(bundleOf())
            }
        }
    }
}
