/*
 * Shows a loan's repayment options in a pager whose tabs are labelled partial and full. The pages
 * are built from the RepaymentData and LoanAccount that bundle() puts into the fragment's
 * arguments. When the view is created, initViewPager passes both values and this fragment to
 * RepaymentPagerAdapter, then links the pager to the tabs. The toolbar's navigation button leads
 * to handleBackPress, which goes up in the navigation graph or closes the activity.
 */
package kz.calsavo.app.ui.products.settings.details.credit.repayment

import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.google.android.material.tabs.TabLayoutMediator

import kotlin.LazyThreadSafetyMode.NONE

import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.databinding.FragmentRepaymentParentBinding
import kz.calsavo.app.entity.LoanAccount
import kz.calsavo.app.ui.products.settings.details.credit.repayment.usecase.RepaymentData

class RepaymentParentFragment : BaseFragment(R.layout.fragment_repayment_parent) {

    private lateinit var adapter: RepaymentPagerAdapter
    /**
     * Read on first use, so the arguments must already be set. If the arguments or the key are
     * missing, the null fails the cast to the non-null type and throws. NONE means no locking, so
     * this is only safe to read from one thread.
     */
    private val repaymentData by lazy(NONE) {
        arguments?.get(ARG_REPAYMENT_DATA) as RepaymentData
    }
    private val loanAccount by lazy(NONE) {
        arguments?.get(ARG_LOAN_ACCOUNT) as LoanAccount
    }
    private val viewBinding: FragmentRepaymentParentBinding by viewBindingFragment(
        FragmentRepaymentParentBinding::bind
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewPager()
        viewBinding.toolbarLayout.setNavigationOnClickListener {
            handleBackPress()
        }
    }

    private fun initViewPager() {
        // The pages are this fragment's children and follow its view, which is made anew each
        // time the screen comes back.
        adapter = RepaymentPagerAdapter(repaymentData, loanAccount, this)
        viewBinding.repaymentViewPager.adapter = adapter
        // Tab labels come from the position alone. Any position past 1 throws, so the adapter must
        // not offer more than two pages.
        TabLayoutMediator(viewBinding.repaymentTabs, viewBinding.repaymentViewPager) { tab, position ->
            tab.text = when (position) {
                0 -> getString(R.string.partial)
                1 -> getString(R.string.full)
                else -> throw IllegalStateException("Invalid tabLayout position")
            }
        }.attach()
    }

    override fun handleBackPress() {
        super.handleBackPress()
        // navigateUp returns false when there is nothing to go back to, so the host activity is
        // closed instead. If the fragment has no activity, nothing happens.
        if (findNavController().navigateUp().not()) {
            activity?.finish()
        }
    }

    companion object {
        private const val ARG_REPAYMENT_DATA = "arg_repayment_data"
        private const val ARG_LOAN_ACCOUNT = "arg_loan_account"

        /**
         * The keys must match the ones the lazy properties read.
         */
        fun bundle(repaymentData: RepaymentData, loanAccount: LoanAccount) = bundleOf(
            ARG_REPAYMENT_DATA to repaymentData,
            ARG_LOAN_ACCOUNT to loanAccount
        )
    }
}
