/*
 * Shows a two-page pager for scanning and generating QR codes, and sets the toolbar title from the
 * selected page. Outside navigation picks a page through onSelectSubTab and can ask that page to
 * refresh if it implements Refreshable. The adapter is created lazily from the child fragment
 * manager and cleared whenever the view is destroyed. Back navigation finishes the hosting
 * activity.
 */
package kz.calsavo.app.ui.main.qrscan

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import kz.calsavo.app.core.extension.doOnPageSelected
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.utils.Constants.SUB_NAVIGATION_QR_GENERATE
import kz.calsavo.app.core.utils.Constants.SUB_NAVIGATION_QR_SCAN
import kz.calsavo.app.databinding.FragmentMainQrscanBinding
import kz.calsavo.app.ui.main.OnSubTabSelector
import kz.calsavo.app.ui.main.payments.templates.Refreshable
import kz.calsavo.app.ui.main.qrscan.adapter.QrScanPagerAdapter
import kz.calsavo.app.ui.main.qrscan.adapter.QrScanPagerAdapter.Companion.TAB_INDEX_QR_GENERATE
import kz.calsavo.app.ui.main.qrscan.adapter.QrScanPagerAdapter.Companion.TAB_INDEX_QR_SCAN

class QrScanFragment : BaseFragment(R.layout.fragment_main_qrscan), OnSubTabSelector {

    private val binding: FragmentMainQrscanBinding by viewBindingFragmentWithCallbacks(
        { fragment: Fragment -> FragmentMainQrscanBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )

    /**
     * The adapter is lazy, so it outlives a destroyed view; onDestroyView clears it instead of
     * dropping it.
     */
    private val adapter by lazy { QrScanPagerAdapter(requireContext(), childFragmentManager) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            toolbarLayout.setNavigationOnClickListener {
                handleBackPress()
            }
            initViewPager()
        }
    }

    private fun initViewPager() {
        // Any position other than the two known tab indices throws, so adding a page also requires
        // adding its title here.
        binding.viewPager.doOnPageSelected { position ->
            binding.toolbarLayout.title = getString(
                when (position) {
                    TAB_INDEX_QR_SCAN -> R.string.qrscan_main_screen
                    TAB_INDEX_QR_GENERATE -> R.string.qrscan_generate_screen
                    else -> error("Wrong position: $position for qr scan view pager")
                }
            )
        }
        // The page listener is registered before the adapter is attached, so it can see the first
        // selection.
        binding.viewPager.adapter = adapter
        binding.tabLayout.setupWithViewPager(binding.viewPager)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adapter.clear()
    }

    /**
     * Any key other than the generate key falls back to the scan page, including unknown keys.
     */
    override fun onSelectSubTab(key: Int, shouldRefresh: Boolean, shouldReInit: Boolean) {
        // The generate key opens the generate page; every other key opens the scan page
        val pageToSelect = when(key) {
            SUB_NAVIGATION_QR_GENERATE -> TAB_INDEX_QR_GENERATE
            SUB_NAVIGATION_QR_SCAN -> TAB_INDEX_QR_SCAN
            else -> TAB_INDEX_QR_SCAN
        }
        binding.viewPager.currentItem = pageToSelect
        if (shouldRefresh) {
            // getFragmentAt can return null if the page fragment does not exist yet. In that case
            // no refresh happens, and shouldReInit is not used at all.
            adapter.getFragmentAt(pageToSelect)?.let { fragment ->
                if (fragment is Refreshable) {
                    fragment.refreshFragment()
                }
            }
        }
    }

    /**
     * The base handling runs first, then the whole hosting activity is finished rather than just
     * popping this fragment.
     */
    override fun handleBackPress() {
        super.handleBackPress()
        activity?.finish()
    }
}
