/*
 * Works like the plain tab wrapper but inflates the white layout resource, and it also hands out
 * the inner TabLayout so callers can work with the tabs directly.
 */
package kz.calsavo.app.ui.forte_ui_kit.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import kz.calsavo.app.R
import kz.calsavo.app.databinding.TabsLayoutViewBinding

class WhiteTabsLayoutView @JvmOverloads constructor(

    context: Context,
    attrs: AttributeSet? = null

) : ConstraintLayout(context, attrs) {

    private val binding: TabsLayoutViewBinding

    init {
        // Inflating first attaches the children that bind then searches for the tab layout.
        inflate(context, R.layout.tabs_layout_white_view, this)
        binding = TabsLayoutViewBinding.bind(this)
    }

    fun setupWithViewPager(viewPager: ViewPager) {
        binding.tabLayout.setupWithViewPager(viewPager)
    }

    fun getTabLayout(): TabLayout {
        return binding.tabLayout
    }

    override fun setEnabled(enabled: Boolean) {
        binding.tabLayout.isEnabled = enabled
    }
}
