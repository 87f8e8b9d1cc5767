/*
 * Supplies the two pages of a ViewPager2, an all-assignments list and a favourites list, along
 * with their tab titles. createFragment hands off to getItem, which builds a new fragment on each
 * call and records it in a SparseArray keyed by position. clear empties that record. Both page and
 * title lookups throw for any position other than 0 or 1.
 */
package kz.calsavo.app.ui.assignment.list

import android.content.Context
import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import kz.calsavo.app.R
import kz.calsavo.app.ui.assignment.list.all.AssignmentChildAllFragment
import kz.calsavo.app.ui.assignment.list.favourites.AssignmentChildFavouritesFragment

class AssignmentListPagerAdapter(
    private val context: Context,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    private val fragments = SparseArray<Fragment>()

    override fun createFragment(position: Int): Fragment {
        return getItem(position)
    }

    /**
     * Every call creates a new instance, and that instance replaces the one stored earlier for the
     * same position.
     */
    fun getItem(position: Int): Fragment {
        return when (position) {
            TAB_ASSIGNMENTS_ALL -> AssignmentChildAllFragment().also { fragments.put(position, it) }
            TAB_ASSIGNMENTS_FAVOURITES -> AssignmentChildFavouritesFragment().also {
                fragments.put(
                    position,
                    it
                )
            }
            else -> throw IllegalStateException("Invalid adapter position")
        }
    }

    fun clear() {
        fragments.clear()
    }

    fun getPageTitle(position: Int): CharSequence {
        return when (position) {
            TAB_ASSIGNMENTS_ALL -> context.getString(R.string.all)
            TAB_ASSIGNMENTS_FAVOURITES -> context.getString(R.string.transfer_favorites)
            else -> throw IllegalStateException("Invalid tabLayout position")
        }
    }

    /**
     * TAB_COUNT must match the when branches: if it were 3, position 2 would reach the else branch
     * and throw.
     */
    override fun getItemCount(): Int = TAB_COUNT

    companion object {
        const val TAB_ASSIGNMENTS_ALL = 0
        const val TAB_ASSIGNMENTS_FAVOURITES = 1
        const val TAB_COUNT = 2
    }
}
