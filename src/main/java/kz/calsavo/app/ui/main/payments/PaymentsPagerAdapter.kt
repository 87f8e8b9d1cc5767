/*
 * Feeds a ViewPager2 with the three payments tabs (payment categories, saved templates and
 * history) and supplies their titles. Each fragment it creates is recorded by position in a
 * SparseArray, so callers can reach it through getFragmentAt. clear() drops those references. Only
 * the categories tab receives productId.
 */
package kz.calsavo.app.ui.main.payments

import android.content.Context
import android.util.SparseArray

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import kz.calsavo.app.R
import kz.calsavo.app.ui.main.payments.history.PaymentHistoryFragment
import kz.calsavo.app.ui.main.payments.makePayment.service.category.PaymentCategoriesFragment
import kz.calsavo.app.ui.main.payments.templates.PaymentTemplatesFragment

class PaymentsPagerAdapter(
    private val context: Context,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val productId: String?
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    companion object {
        const val TAB_COUNT = 3
        const val TAB_INDEX_NEW_PAYMENT = 0
        const val TAB_INDEX_FAVORITES = 1
        const val TAB_INDEX_HISTORY = 2
    }

    /**
     * Entries are added only by getItem, so a position has no entry until it is requested. A later
     * request for the same position replaces the entry.
     */
    private val fragments = SparseArray<Fragment>()

    fun getFragmentAt(index: Int): Fragment? {
        // Returns null for a position that has not been created or was cleared.
        return fragments[index]
    }

    fun clear() {
        fragments.clear()
    }

    override fun createFragment(position: Int): Fragment {
        // Going through getItem records every fragment that ViewPager2 creates.
        return getItem(position)
    }

    fun getItem(position: Int): Fragment {
        val fragment: Fragment = when (position) {
            TAB_INDEX_NEW_PAYMENT -> {
                PaymentCategoriesFragment().apply {
                    // productId may be null and is passed on unchanged.
                    arguments = PaymentCategoriesFragment.bundle(productId)
                }
            }

            TAB_INDEX_FAVORITES -> {
                PaymentTemplatesFragment()
            }

            TAB_INDEX_HISTORY -> {
                PaymentHistoryFragment()
            }

            else -> throw IllegalStateException("Invalid adapter position")
        }
        fragments.put(position, fragment)
        return fragment
    }

    /**
     * The order must match getItem: for example, position 1 gives the my_payments title and the
     * templates fragment.
     */
    fun getPageTitle(position: Int): CharSequence {
        return when (position) {
            TAB_INDEX_NEW_PAYMENT -> context.getString(R.string.all)
            TAB_INDEX_FAVORITES -> context.getString(R.string.my_payments)
            TAB_INDEX_HISTORY -> context.getString(R.string.payment_history)
            else -> throw IllegalStateException("Invalid tabLayout position")
        }
    }

    override fun getItemCount(): Int {
        // Only positions 0 to 2 are valid, and getItem and getPageTitle throw for any other
        // position.
        return TAB_COUNT
    }
}
