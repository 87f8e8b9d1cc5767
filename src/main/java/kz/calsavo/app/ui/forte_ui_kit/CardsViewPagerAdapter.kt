package kz.calsavo.app.ui.forte_ui_kit

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class CardsViewPagerAdapter(fragment: FragmentActivity) : FragmentStateAdapter(fragment) {
    private val fragmentList = arrayListOf<Fragment>()

    override fun getItemCount(): Int = fragmentList.size

    /**
     * Returns the stored instance instead of building a new one, so each position maps to a
     * fragment added earlier.
     */
    override fun createFragment(position: Int): Fragment {
        return fragmentList[position]
    }

    fun addFragment(fragment: Fragment) {
        fragmentList.add(fragment)
    }
}
