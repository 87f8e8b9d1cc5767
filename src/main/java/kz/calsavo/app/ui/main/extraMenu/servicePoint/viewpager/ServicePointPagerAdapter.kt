/*
 * Supplies the three service point pages to a ViewPager in the order branch, ATM, terminal, with
 * tab titles taken from a string array resource.
 */
package kz.calsavo.app.ui.main.extraMenu.servicePoint.viewpager

import android.content.res.Resources
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import kz.calsavo.app.R

class ServicePointPagerAdapter(
    resources: Resources,
    fragmentManager: FragmentManager
) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Titles are indexed by page position, so the array needs at least three entries in the same
     * order as fragments; a missing entry makes getPageTitle throw.
     */
    private val titles: Array<String> = resources.getStringArray(R.array.atm_and_branch_title)
    private val fragments = listOf(
        ServicePointFragment.instance(ServicePointPage.BRANCH),
        ServicePointFragment.instance(ServicePointPage.ATM),
        ServicePointFragment.instance(ServicePointPage.TERMINAL)
    )

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        // Returns the fragment created once in the constructor; any position outside 0..2 throws.
        return fragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }
}
