/*
 * Hosts a ViewPager2 of four card style example pages, filled in onCreate through
 * CardsViewPagerAdapter before the adapter is attached.
 */
package kz.calsavo.app.ui.forte_ui_kit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2

class CardsActivity : FragmentActivity() {

    private val adapter by lazy { CardsViewPagerAdapter(this) }
    /**
     * Lazy, so the lookup happens on first use, which must come after setContentView.
     */
    private val viewPager by lazy { findViewById<ViewPager2>(kz.calsavo.app.R.id.pager) }

    companion object {
        fun intent(context: Context) =
            Intent(context, CardsActivity::class.java).apply {
                // The extras bundle is empty; the activity reads nothing from its intent.
                putExtras(bundleOf())
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(kz.calsavo.app.R.layout.activity_cards)

        // Page order follows add order.
        adapter.addFragment(DefaultCardsExampleFragment())
        adapter.addFragment(GrayCardsExampleFragment())
        adapter.addFragment(MagentaCardsExampleFragment())
        adapter.addFragment(VerticalCardsExampleFragment())

        viewPager.adapter = adapter
    }
}
