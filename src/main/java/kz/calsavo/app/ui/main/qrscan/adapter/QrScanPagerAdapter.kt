/*
 * Supplies the scan and generate QR tabs to a ViewPager and keeps its own position-to-fragment map
 * so callers can reach live pages. instantiateItem and getItem add entries, destroyItem removes
 * them, and clear empties the map. Only the current page is resumed.
 */
package kz.calsavo.app.ui.main.qrscan.adapter

import android.content.Context
import android.util.SparseArray
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import kz.calsavo.app.R
import kz.calsavo.app.ui.main.qrscan.QrGenerateFragment
import kz.calsavo.app.ui.main.qrscan.QrScannerFragment

class QrScanPagerAdapter(
    private val context: Context,
    fragmentManager: FragmentManager
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Holds the fragments currently attached, by position. getFragmentAt returns null for any
     * position not held.
     */
    private val fragments: SparseArray<Fragment> = SparseArray()

    companion object {
        const val TAB_INDEX_QR_SCAN: Int = 0
        const val TAB_INDEX_QR_GENERATE = 1
        const val TAB_COUNT = 2
    }

    fun getFragmentAt(index: Int): Fragment? = fragments[index]

    fun clear() {
        fragments.clear()
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Records the fragment the base class returns, which may be one it restored from the
        // FragmentManager rather than one made by getItem.
        val fragment = super.instantiateItem(container, position) as Fragment
        fragments.put(position, fragment)
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Removed before the base class detaches the page, so getFragmentAt stops returning it
        // once it leaves the pager.
        fragments.remove(position)
        super.destroyItem(container, position, `object`)
    }

    override fun getItem(position: Int): Fragment {
        // A cached fragment is reused before a new one is built, and any position other than 0 or
        // 1 throws.
        return getFragment(position) ?: when (position) {
            TAB_INDEX_QR_SCAN -> {
                QrScannerFragment().apply {
                    arguments = bundleOf("arg_qr_from_services" to false)
                    fragments.put(position, this)
                }
            }
            TAB_INDEX_QR_GENERATE -> {
                QrGenerateFragment().apply {
                    fragments.put(position, this)
                }
            }
            else -> throw IllegalStateException("Invalid adapter position")
        }
    }

    private fun getFragment(position: Int): Fragment? {
        return if (fragments.size() == 0) {
            null
        } else {
            fragments[position]
        }
    }

    override fun getPageTitle(position: Int): CharSequence {
        return when (position) {
            TAB_INDEX_QR_SCAN -> context.getString(R.string.scan)
            TAB_INDEX_QR_GENERATE -> context.getString(R.string.qr_generate)
            else -> throw IllegalStateException("Invalid tabLayout position")
        }
    }

    override fun getCount(): Int {
        // Must match the tabs handled by getItem and getPageTitle, which throw for any other
        // index.
        return TAB_COUNT
    }
}
