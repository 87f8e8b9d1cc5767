/*
 * Hosts a tab strip inflated from a layout resource inside a ConstraintLayout, so callers can link
 * it to a ViewPager and switch it on or off without reaching the inner view.
 */
package kz.calsavo.app.ui.forte_ui_kit.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import kz.calsavo.app.R
import kz.calsavo.app.databinding.TabsLayoutViewBinding

class TabsLayoutView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding: TabsLayoutViewBinding

    init {
        inflate(context, R.layout.tabs_layout_view, this)
        binding = TabsLayoutViewBinding.bind(this)
    }

    fun setupWithViewPager(viewPager: ViewPager) {
        binding.tabLayout.setupWithViewPager(viewPager)
    }

    /**
     * Super is not called, so only the inner tab strip changes state.
     */
    override fun setEnabled(enabled: Boolean) {
        binding.tabLayout.isEnabled = enabled
    }
}
