/*
 * Hosts the payments section as a non-swipeable ViewPager2 with a linked TabLayout, and logs an
 * analytics event for each page shown. onViewCreated runs initViews, which shows the tabs and
 * pager and calls initViewPager; that builds the adapter from the optional product id and then
 * attaches the tab mediator. A parent navigator can switch, refresh or rebuild pages through
 * onSelectSubTab. The adapter and mediator are tied to the view and released in onDestroyView,
 * while the status bar is tinted on resume and restored on pause.
 */
package kz.calsavo.app.ui.main.payments

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayoutMediator
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.doOnPageSelected
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.matomo.PaymentsAnalytics
import kz.calsavo.app.core.utils.Constants
import kz.calsavo.app.databinding.FragmentMainPaymentsBinding
import kz.calsavo.app.ui.auth.AuthRouter
import kz.calsavo.app.ui.main.OnSubTabSelector
import kz.calsavo.app.ui.main.home.StatusBarColorDelegate
import kz.calsavo.app.ui.main.payments.templates.Refreshable
import org.koin.android.ext.android.inject

class PaymentsParentFragment : Fragment(R.layout.fragment_main_payments), OnSubTabSelector {
    private val paymentsAnalytics: PaymentsAnalytics by inject()

    private var adapter: PaymentsPagerAdapter? = null

    private var tabLayoutMediator: TabLayoutMediator? = null

    private val statusBarColorDelegate: StatusBarColorDelegate by lazy {
        StatusBarColorDelegate(requireActivity())
    }

    private val productId: String? by lazy(LazyThreadSafetyMode.NONE) {
        // Read from the arguments on first access; null when there are no arguments or bundle()
        // was given a null id.
        arguments?.get(PRODUCT_ID) as String?
    }

    override fun onResume() {
        super.onResume()
        statusBarColorDelegate.updateColorRes(R.color.color_toolbar_red)
    }

    override fun onPause() {
        super.onPause()
        statusBarColorDelegate.restoreOriginalColor()
    }

    private val binding by viewBindingFragment<FragmentMainPaymentsBinding>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
        setListeners()
    }

    private fun setListeners() = with(binding) {
        textLogin.setSafeOnClickListener {
            openAuthActivity()
        }
    }

    private fun initViews() = with(binding) {
        // onViewCreated runs before onResume, so the red set in onResume replaces this color once
        // the fragment resumes.
        statusBarColorDelegate.updateColorRes(R.color.colorAccent)

        linearLoginRoot.hide()
        textLoginDescription.hide()
        textLogin.hide()
        tabLayout.show()
        viewPager.show()

        initViewPager()

        // Positions other than the three tab indexes throw, so the adapter's page count must match
        // these constants.
        viewPager.doOnPageSelected { position ->
            when (position) {
                PaymentsPagerAdapter.TAB_INDEX_NEW_PAYMENT -> paymentsAnalytics.openNewPayments()
                PaymentsPagerAdapter.TAB_INDEX_FAVORITES -> paymentsAnalytics.openMyPayments()
                PaymentsPagerAdapter.TAB_INDEX_HISTORY -> paymentsAnalytics.openHistory()
                else -> error("Invalid viewPager position")
            }
        }
    }

    private fun openAuthActivity() {
        startActivity(AuthRouter.intent(requireContext(), AuthRouter.AuthAction.LOGIN))
    }

    private fun initViewPager() = with(binding) {
        adapter = PaymentsPagerAdapter(
            requireContext(),
            childFragmentManager,
            viewLifecycleOwner.lifecycle,
            productId
        )
        // Swiping is off, so pages change only by tapping a tab or through onSelectSubTab.
        viewPager.isUserInputEnabled = false
        viewPager.adapter = adapter

        initTabLayout()
    }

    private fun initTabLayout() = with (binding) {
        // initViewPager can run again on re-init, so the previous mediator is detached before a
        // new one is bound to the same views.
        tabLayoutMediator?.detach()
        tabLayoutMediator = TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.text = adapter?.getPageTitle(position)
        }.also { it.attach() }
    }

    override fun onDestroyView() {
        // The next onViewCreated creates a fresh adapter and mediator, so neither should outlive
        // this view.
        adapter?.clear()
        tabLayoutMediator = null

        super.onDestroyView()
    }

    override fun onSelectSubTab(key: Int, shouldRefresh: Boolean, shouldReInit: Boolean) {
        // A re-init rebuilds the adapter and tabs and ignores key and shouldRefresh; it does
        // nothing while there is no view.
        if (shouldReInit) {
            if (view != null) initViewPager()
            return
        }

        // Sub-tab keys map to pager pages; unknown keys fall back to the middle page
        val currentItem = when (key) {
            Constants.SUB_NAVIGATION_PAYMENTS_CREATE -> PaymentsPagerAdapter.TAB_INDEX_NEW_PAYMENT
            Constants.SUB_NAVIGATION_PAYMENTS_HISTORY -> PaymentsPagerAdapter.TAB_INDEX_HISTORY
            else -> PaymentsPagerAdapter.TAB_INDEX_FAVORITES
        }

        // With no view the binding cannot be used, so the selection is dropped. For example, the
        // history key with shouldRefresh true selects the history page and refreshes it if that
        // page is Refreshable.
        if (view != null) {
            binding.viewPager.currentItem = currentItem
            if (shouldRefresh) {
                (adapter?.getFragmentAt(currentItem) as? Refreshable)?.refreshFragment()
            }
        }
    }

    companion object {
        private const val PRODUCT_ID = "arg_product_id"
        /**
         * A null product id is still stored under the key.
         */
        fun bundle(productId: String?) = bundleOf(PRODUCT_ID to productId)
    }
}
