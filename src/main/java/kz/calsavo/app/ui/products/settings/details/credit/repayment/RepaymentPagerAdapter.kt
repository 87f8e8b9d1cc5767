/*
 * Feeds a ViewPager2 two repayment tabs, partial and full, each a new fragment given the same
 * repayment data and loan account as arguments. The adapter is tied to the host fragment's child
 * fragment manager and view lifecycle, so it must be created after the host's view exists.
 */
package kz.calsavo.app.ui.products.settings.details.credit.repayment

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import kz.calsavo.app.entity.LoanAccount
import kz.calsavo.app.ui.products.settings.details.credit.repayment.fullRepayment.FullRepaymentFragment
import kz.calsavo.app.ui.products.settings.details.credit.repayment.partialRepayment.PartialRepaymentFragment
import kz.calsavo.app.ui.products.settings.details.credit.repayment.usecase.RepaymentData

class RepaymentPagerAdapter(
  private val repaymentData: RepaymentData,
  private val loanAccount: LoanAccount,
  fragment: Fragment
) : FragmentStateAdapter(fragment.childFragmentManager, fragment.viewLifecycleOwner.lifecycle) {

  override fun createFragment(position: Int): Fragment {
    return when (position) {
      PARTIAL_REPAYMENT_TAB -> {
        PartialRepaymentFragment().apply {
          arguments = PartialRepaymentFragment.bundle(repaymentData, loanAccount)
        }
      }
      FULL_REPAYMENT_TAB -> {
        FullRepaymentFragment().apply {
          arguments = FullRepaymentFragment.bundle(repaymentData, loanAccount)
        }
      }

      else -> throw IllegalStateException("Invalid adapter position")
    }
  }

  override fun getItemCount(): Int {
    return TAB_COUNT
  }

  companion object {
    const val PARTIAL_REPAYMENT_TAB = 0
    const val FULL_REPAYMENT_TAB = 1

    private const val TAB_COUNT = 2
  }
}
