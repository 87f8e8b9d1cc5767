/*
 * Supplies the two activation pages to the ViewPager2. Both pages receive the host fragment's
 * arguments bundle, and requireArguments throws if the host has none.
 */
package kz.calsavo.app.ui.activate

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class ActivationPagerAdapter(private val fragment: Fragment) : FragmentStateAdapter(fragment) {
    companion object {
        const val SCAN_TAB = 0
        const val ENTER_TAB = 1

        private const val TAB_COUNT = 2
    }

    override fun getItemCount(): Int = TAB_COUNT
    override fun createFragment(position: Int): Fragment = when (position) {
        SCAN_TAB -> QrCodeFragment.instance(fragment.requireArguments())
        ENTER_TAB -> SetCardIdFragment.instance(fragment.requireArguments())
        else -> throw IllegalStateException("Invalid adapter position")
    }
}
