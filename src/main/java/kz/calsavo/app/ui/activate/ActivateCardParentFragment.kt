/*
 * Shows the two activation pages, QR scan and manual card entry, in a ViewPager2 with custom tab
 * titles whose colour follows the selection. The pager and tabs are built in onViewCreated. Child
 * pages can switch to the entry tab through ChangePageListener. The toolbar button and back
 * presses both run handleBackPress, which navigates up or closes the activity.
 */
package kz.calsavo.app.ui.activate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.databinding.FragmentActivateCardParentBinding

class ActivateCardParentFragment : BaseFragment(R.layout.fragment_activate_card_parent),
    ChangePageListener {

    private val binding by viewBindingFragment(FragmentActivateCardParentBinding::bind)
    private lateinit var adapter: ActivationPagerAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewPager()
        initListeners()
    }

    private fun initListeners() {
        binding.toolbar.setNavigationOnClickListener {
            handleBackPress()
        }
    }

    private fun initViewPager() {
        adapter = ActivationPagerAdapter(this)
        binding.activationViewPager.adapter = adapter
        initTabLayout()
    }

    private fun initTabLayout() {
        TabLayoutMediator(binding.activationTabs, binding.activationViewPager) { tab, position ->
            val tabView = LayoutInflater.from(requireContext()).inflate(R.layout.tabs_text_view, null)
            val tvTitle = tabView.findViewById<TextView>(R.id.tvTabTextTitle)
            tvTitle.text = when (position) {
                ActivationPagerAdapter.SCAN_TAB -> getString(R.string.plastic_card_scan_qr)
                ActivationPagerAdapter.ENTER_TAB -> getString(R.string.plastic_card_enter)
                else -> throw IllegalStateException("Invalid tabLayout position")
            }
            // Position 0 is the page the pager shows first, so its title starts in the selected
            // colour; the other tab keeps the layout's colour until it is selected.
            if (position == ActivationPagerAdapter.SCAN_TAB) {
                tvTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorWhite))
            }
            tab.customView = tabView
        }.attach()
        // A selected tab turns white and an unselected one turns semi-transparent; the cast
        // requires each custom view's root to be a TextView.
        binding.activationTabs.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                (tab?.customView as TextView).setTextColor(ContextCompat.getColor(requireContext(), R.color.colorWhite))
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                (tab?.customView as TextView).setTextColor(ContextCompat.getColor(requireContext(), R.color.color_white_semi_trans))
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    override fun onChangePage() {
        // Index 1, the manual entry page.
        binding.activationViewPager.currentItem = ActivationPagerAdapter.ENTER_TAB
    }

    override fun handleBackPress() {
        super.handleBackPress()
        // navigateUp returns false at the graph's start destination, where there is nothing to go
        // up to, so the activity is closed instead.
        if (!findNavController().navigateUp()) {
            activity?.finish()
        }
    }
}
