/*
 * Hosts a tabbed pager of the user's bids and switches the toolbar between a filter mode and a
 * delete-selected mode. Child pages report selection changes through onBidSelectionChanged, which
 * locks the tabs and swiping and swaps the menu items. Loading, errors, the loader dialog and
 * cancel actions all go through a shared view model. A back press either tells the view model to
 * quit selection or leaves the screen, depending on whether the delete item is visible.
 */
package kz.calsavo.app.ui.exchange.bids.my

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.ViewPager
import kz.calsavo.app.R
import kz.calsavo.app.auth.observeForexPush
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.enableOrDisable
import kz.calsavo.app.core.matomo.ForexAnalytics
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.push.payload.ForexEventType
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentMyBidsParentBinding
import kz.calsavo.app.ui.exchange.bids.my.helper.CancelBidAction
import kz.calsavo.app.ui.exchange.bids.my.pager.adapter.OnBidSelectionCountListener
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class MyBidsParentFragment : BaseFragment(R.layout.fragment_my_bids_parent),
    OnBidSelectionCountListener {

    private val viewModel: MyBidsPagerViewModel by sharedViewModel()
    private val loader: ForteLoaderDialog by lazy { ForteLoaderDialog(requireContext()) }

    val binding by viewBindingFragment(FragmentMyBidsParentBinding::bind)
    private val forexAnalytics by inject<ForexAnalytics>()

    var viewPagerAdapter: MyBidsPagerAdapter? = null

    /**
     * Index of the last selected page, sent with the filter analytics event; it starts at 0,
     * matching the first tab.
     */
    private var pagePosition = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter uses childFragmentManager, so the page fragments are owned by this fragment.
        viewPagerAdapter = MyBidsPagerAdapter(requireContext(), childFragmentManager)
        binding.viewPager.adapter = viewPagerAdapter
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.toolbarLayout.setNavigationOnClickListener { handleBackPress() }
        binding.toolbarLayout.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.action_filter -> {
                    forexAnalytics.openMyBidsFilter(pagePosition)
                    findNavController().navigate(R.id.open_my_bids_filter)
                    true
                }
                R.id.action_delete -> {
                    // Delete only publishes CANCEL_SELECTED to the view model; this fragment does
                    // no cancelling itself.
                    viewModel.setCancelBidAction(CancelBidAction.CANCEL_SELECTED)
                    true
                }
                else -> false
            }
        }

        iniViewModel()
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                pagePosition = position
                // Tabs are mapped to analytics events: 0 is active, 1 is satisfied, and any other
                // index counts as cancelled.
                when(position) {
                    0 -> {
                        forexAnalytics.openMyBidsActive()
                    }
                    1 -> {
                        forexAnalytics.openMyBidsSatisfied()
                    }
                    else -> forexAnalytics.openMyBidsCancelled()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    private fun iniViewModel() {
        // A USER_ORDER push refreshes the list through updateBids(true), while getBids below does
        // the first load.
        observeForexPush(ForexEventType.USER_ORDER) {
            viewModel.updateBids(true)
        }
        viewModel.getBids()

        viewModel.errorLiveData().observe(viewLifecycleOwner) {
            showError(it)
        }

        viewModel.loaderLiveData().observe(viewLifecycleOwner) {
            loader.showOrHide(it)
        }
    }

    override fun handleBackPress() {
        super.handleBackPress()

        val menu = binding.toolbarLayout.menu
        val quitItem = menu.findItem(R.id.action_delete)
        // The delete item is visible only in selection mode, which showChecking sets. In that mode
        // back sends QUIT so the view model can end selection, and the screen stays open.
        if (quitItem != null && quitItem.isVisible) {
            viewModel.setCancelBidAction(CancelBidAction.QUIT)
        } else {
            findNavController().popBackStack()
        }
    }

    override fun onBidSelectionChanged(hasSelection: Boolean) {
        showChecking(hasSelection)
    }

    /**
     * When true, it locks the tabs and the pager so the page can't change during selection, shows
     * delete and hides filter. When false, it undoes all of these.
     */
    private fun showChecking(boolean: Boolean) {
        binding.tabLayout.setLocked(boolean)
        binding.tabLayout.enableOrDisable(boolean.not())
        binding.viewPager.setLocked(boolean)
        binding.toolbarLayout.menu.findItem(R.id.action_delete).isVisible = boolean
        binding.toolbarLayout.menu.findItem(R.id.action_filter).isVisible = boolean.not()
    }
}
