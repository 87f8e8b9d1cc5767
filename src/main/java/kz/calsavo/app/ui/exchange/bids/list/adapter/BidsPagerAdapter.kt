/*
 * Supplies a view pager with three bid-list fragments (all, buy and sell) for one financial
 * instrument. The fragments are built once, when the adapter is constructed, and every call reuses
 * them. Titles are chosen by position, so the list order and the title branches must stay aligned.
 * The update methods forward refresh requests to the fragments.
 */
package kz.calsavo.app.ui.exchange.bids.list.adapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import kz.calsavo.app.R
import kz.calsavo.app.entity.exchange.BidType
import kz.calsavo.app.entity.exchange.FinancialInstrument
import kz.calsavo.app.ui.exchange.bids.list.pager.BidsFragment
import kz.calsavo.app.ui.exchange.bids.list.pager.OnBidUpdateListener
import kz.calsavo.app.ui.exchange.bids.list.pager.adapter.DeleteIconVisibilityListener

class BidsPagerAdapter(
    private val context: Context,
    fragmentManager: FragmentManager,
    instrument: FinancialInstrument,
    iconVisibilityListener: DeleteIconVisibilityListener,
    lastOrderListener: OnBidUpdateListener
) : FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Created eagerly, so all three fragments share the same listeners and exist before the pager
     * asks for them. getItem returns these instances rather than creating new ones.
     */
    val fragments = listOf(
        BidsFragment.instance(BidType.ALL, instrument, iconVisibilityListener, lastOrderListener),
        BidsFragment.instance(BidType.BUY, instrument, iconVisibilityListener, lastOrderListener),
        BidsFragment.instance(BidType.SELL, instrument, iconVisibilityListener, lastOrderListener)
    )

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    override fun getPageTitle(position: Int): CharSequence {
        return when (position) {
            0 -> context.getString(R.string.all)
            1 -> context.getString(R.string.to_buy)
            else -> context.getString(R.string.to_sell)
        }
    }

    /**
     * Any object not in the fixed list reports POSITION_NONE, which makes the pager drop it. Known
     * fragments keep their index.
     */
    override fun getItemPosition(item: Any): Int {
        val index = fragments.indexOf(item)
        return if (index == -1)
            POSITION_NONE
        else
            index
    }

    fun getCurrentFragment(currentItem: Int) = fragments[currentItem]

    fun update() {
        fragments.forEach { fragment ->fragment.updateActualBids()}
    }

    /**
     * A fragmentNum outside 0..2 throws IndexOutOfBoundsException, and so does the same index
     * passed to getCurrentFragment.
     */
    fun update(fragmentNum: Int) {
        fragments[fragmentNum].updateActualBids()
    }

}
