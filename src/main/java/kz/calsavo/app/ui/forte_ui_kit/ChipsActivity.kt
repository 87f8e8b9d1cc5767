/*
 * Hosts a ViewPager2 with two chip example pages, reusing the card pager adapter.
 */
package kz.calsavo.app.ui.forte_ui_kit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.viewpager2.widget.ViewPager2
import kz.calsavo.app.core.platform.BaseActivity

class ChipsActivity : BaseActivity() {

    /**
     * CardsViewPagerAdapter recreates each page from its class's no-argument constructor, so every
     * fragment added here needs one.
     */
    private val adapter by lazy { CardsViewPagerAdapter(this) }
    private val viewPager by lazy { findViewById<ViewPager2>(kz.calsavo.app.R.id.pager) }

    companion object {
        fun intent(context: Context) =
            Intent(context, ChipsActivity::class.java).apply {
                putExtras(bundleOf())
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(kz.calsavo.app.R.layout.activity_chips)

        adapter.addFragment(DefaultChipsExampleFragment())
        adapter.addFragment(MagentaChipsExampleFragment())

        // Set after both addFragment calls so the pager sees the full item count.
        viewPager.adapter = adapter
    }
}
