/*
 * Shows swipeable pages with matching tabs. A TabsPagerAdapter over the activity's
 * supportFragmentManager supplies the pages to the ViewPager, and the TabLayout is linked to that
 * pager in onCreate. The companion intent builder launches the screen with an empty extras bundle.
 */
package kz.calsavo.app.ui.forte_ui_kit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.os.bundleOf
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.delegate.viewbinding.viewBindingActivityWithCallbacks
import kz.calsavo.app.core.platform.BaseActivity
import kz.calsavo.app.databinding.ActivityWhiteTabsUiKitBinding

class WhiteTabsActivity : BaseActivity(kz.calsavo.app.R.layout.activity_white_tabs_ui_kit) {
    private val binding by viewBindingActivityWithCallbacks(emptyVbCallback()) { activity ->
        ActivityWhiteTabsUiKitBinding.bind(ActivityCompat.requireViewById<View>(activity, kz.calsavo.app.R.id.container))
    }
    /**
     * Lazy, so supportFragmentManager is read only when onCreate first uses the adapter.
     */
    private val adapter by lazy { TabsPagerAdapter(supportFragmentManager) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(binding) {
            viewPager.adapter = adapter
            // Builds tabs from the pager adapter's page titles and keeps the selected tab and the
            // current page in step.
            tabLayout.setupWithViewPager(viewPager)
        }
    }

    companion object {
        fun intent(context: Context): Intent = Intent(context, WhiteTabsActivity::class.java).apply {
            putExtras(bundleOf())
        }
    }
}
