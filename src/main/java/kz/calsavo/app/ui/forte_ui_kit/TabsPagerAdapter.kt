/*
 * Supplies two ViewPager pages, each a new BlankFragment titled "Label"; the FragmentPagerAdapter
 * base calls getItem only when the fragment manager holds no fragment for that position yet.
 */
package kz.calsavo.app.ui.forte_ui_kit

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class TabsPagerAdapter(
    fragmentManager: FragmentManager
) : FragmentPagerAdapter(fragmentManager) {

    override fun getItem(position: Int): Fragment {
        // Здесь возвращаем созданный фрагмент.
        return if (position == 0) BlankFragment() else BlankFragment()
    }

    override fun getPageTitle(position: Int): CharSequence {
        return if (position == 0) "Label" else "Label"
    }

    override fun getCount(): Int {
        return 2
    }
}
