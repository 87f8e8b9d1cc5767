/*
 * Reuses the cards layout to show a ViewPager2 with a single page, DefaulListsExampleFragment, and
 * hides the layout's title view. In onCreate the pager adapter is built and filled first, then
 * attached to the pager.
 */
package kz.calsavo.app.ui.forte_ui_kit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2

import kotlin.Pair

import kz.calsavo.app.R
import kz.calsavo.app.core.extension.hide

class ListsActivity : FragmentActivity() {

    private lateinit var viewPager: ViewPager2

    private lateinit var adapter: CardsViewPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before findViewById, or the title and pager lookups find nothing.
        setContentView(R.layout.activity_cards)
        val tabTitle: View = findViewById(R.id.text)
        tabTitle.hide()

        adapter = CardsViewPagerAdapter(this@ListsActivity).apply {
            addFragment(DefaulListsExampleFragment())
        }

        viewPager = findViewById<ViewPager2>(R.id.pager).apply {
            // The qualified this is needed because inside apply, a bare adapter would refer to the
            // ViewPager2's own adapter property.
            adapter = this@ListsActivity.adapter
        }
    }

    companion object {

        fun intent(context: Context): Intent {
            // The argument array is empty, so the Intent carries an empty extras bundle.
            val arguments = listOf<Pair<String, Any?>>().toTypedArray()
            return Intent(context, ListsActivity::class.java).apply {
                putExtras(bundleOf(*arguments))
            }
        }
    }
}
