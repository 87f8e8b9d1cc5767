/*
 * Hosts a two-page ViewPager2 of slider demos. The default page comes first and the magenta page
 * second, in the order they are added to the pager adapter.
 */
package kz.calsavo.app.ui.forte_ui_kit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.viewpager2.widget.ViewPager2
import kz.calsavo.app.core.platform.BaseActivity

class SlidersActivity : BaseActivity() {

    private lateinit var adapter: CardsViewPagerAdapter
    private lateinit var viewPager: ViewPager2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(kz.calsavo.app.R.layout.activity_slider)
        adapter = CardsViewPagerAdapter(this)
        // Both pages are added before the adapter is attached to the pager at the end of onCreate.
        adapter.addFragment(SlidersExampleFragment())
        adapter.addFragment(SlidersMagentaExampleFragment())
        viewPager = findViewById(kz.calsavo.app.R.id.pager)
        viewPager.adapter = adapter
    }

    companion object {
        /**
         * The extras are an empty bundle.
         */
        fun intent(context: Context) = Intent(context, SlidersActivity::class.java).apply {
            putExtras(
                bundleOf()
            )
        }
    }
}
