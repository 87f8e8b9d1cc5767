/*
 * Hosts a toolbar, a tab layout and a two-page pager for the assignment lists. initViewPager
 * builds a new adapter bound to the view lifecycle and then links the tabs through a new
 * TabLayoutMediator. The same rebuild runs when the view is created and when a sub-tab selection
 * asks for re-init. onDestroyView clears the adapter's fragment record and detaches the mediator.
 */
package kz.calsavo.app.ui.assignment.list

import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBinding
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.databinding.FragmentAssignmentListBinding
import kz.calsavo.app.ui.main.OnSubTabSelector

class AssignmentListParentFragment :
    BaseFragment(R.layout.fragment_assignment_list),
    OnSubTabSelector {

    private val binding by viewBinding(
        FragmentAssignmentListBinding::bind
    )

    private var adapter: AssignmentListPagerAdapter? = null

    private var tabMediator: TabLayoutMediator? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViewPager()
        // Toolbar navigation closes the whole hosting activity, not just this fragment.
        binding.toolbar.setNavigationOnClickListener {
            activity?.finish()
        }

        binding.viewPager.show()
    }

    /**
     * The key and shouldRefresh are ignored, and only shouldReInit triggers a rebuild with a new
     * adapter and new tabs.
     */
    override fun onSelectSubTab(key: Int, shouldRefresh: Boolean, shouldReInit: Boolean) {
        if (!shouldReInit) return
        initViewPager()
    }

    private fun initViewPager() = binding.run {
        adapter = AssignmentListPagerAdapter(
            context = requireContext(),
            fragmentManager = childFragmentManager,
            lifecycle = viewLifecycleOwner.lifecycle
        )
        // Swiping is disabled, so pages change only through tab selection.
        viewPager.isUserInputEnabled = false
        viewPager.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
        viewPager.adapter = adapter
        initTabLayout()
    }

    private fun initTabLayout() = with(binding) {
        // Any earlier mediator is detached before the new one attaches, so the tab layout is never
        // driven by two mediators at once.
        tabMediator?.detach()
        val tabLayoutMediator = TabLayoutMediator(
            tabLayout, viewPager
        ) { tab, position ->
            tab.text = adapter?.getPageTitle(position)
        }
        tabLayoutMediator.attach()
        tabMediator = tabLayoutMediator
    }

    /**
     * Cleanup runs before super so the binding and the mediator are released while the view still
     * exists.
     */
    override fun onDestroyView() {
        adapter?.clear()
        tabMediator?.detach()
        tabMediator = null
        super.onDestroyView()
    }
}
