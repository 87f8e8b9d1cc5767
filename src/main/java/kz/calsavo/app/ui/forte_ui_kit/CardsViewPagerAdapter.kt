package kz.calsavo.app.ui.forte_ui_kit

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class CardsViewPagerAdapter(fragment: FragmentActivity) : FragmentStateAdapter(fragment) {
    private val fragmentList = arrayListOf<Fragment>()

    override fun getItemCount(): Int = fragmentList.size

    /**
     * Builds a new instance of the class added at this position on every call, because the pager
     * asks again for a page it has dropped and must not get the used fragment back.
     */
    override fun createFragment(position: Int): Fragment {
        return fragmentList[position].javaClass.getConstructor().newInstance()
    }

    fun addFragment(fragment: Fragment) {
        fragmentList.add(fragment)
    }
}
