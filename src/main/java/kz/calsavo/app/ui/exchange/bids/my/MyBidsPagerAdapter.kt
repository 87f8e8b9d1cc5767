/*
 * Feeds a view pager with three tabs of the user's bids, one MyBidsFragment for each bid state,
 * each with a title taken from string resources. Only the fragment on screen is resumed.
 */
package kz.calsavo.app.ui.exchange.bids.my

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import kz.calsavo.app.R
import kz.calsavo.app.entity.exchange.BidState
import kz.calsavo.app.ui.exchange.bids.my.pager.MyBidsFragment

class MyBidsPagerAdapter(
      private val context: Context
        , fragmentManager: FragmentManager
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        /**
         * Pairs the fragment of a tab with the string resource for its title.
         */
        class BidsPagerItem(
                val fragment: MyBidsFragment
               ,val resourceId: Int
        )

        /**
         * Fragments are created once, together with the adapter. A fragment's position in this
         * list is its tab index for getItem, getCount and getPageTitle.
         */
        private val items = mutableListOf(
                BidsPagerItem(MyBidsFragment.instance(BidState.ACTIVE)        , R.string.active)
               ,BidsPagerItem(MyBidsFragment.instance(BidState.SATISFIED)     , R.string.executed)
               ,BidsPagerItem(MyBidsFragment.instance(BidState.CANCELED)      , R.string.canceled)
        )


        override fun getItem(position: Int) = items[position].fragment
        override fun getCount() = items.size
        override fun getPageTitle(position: Int) = context.getString(items[position].resourceId)

}
