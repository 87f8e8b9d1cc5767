/*
 * Acts as an entry destination that reads its arguments from the activity's launch intent and
 * navigates straight on to one of three screens as soon as it is created.
 */
package kz.calsavo.app.ui.products.loans

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import kz.calsavo.app.R

class LoansStarterFragment: Fragment() {

    /**
     * Parsed once, on first access; it throws if the activity was started without extras, and
     * fromBundle throws on any missing key.
     */
    private val args by lazy {
        val bundle = requireActivity().intent.extras
            ?: throw IllegalArgumentException("No arguments found")
        LoansStarterFragmentArgs.fromBundle(bundle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val accountNumber = args.accountNumber
        // Order matters: the payment flag wins even without an account number, and only after that
        // does a null number select the details-only screen.
        when {
            args.makePaymentAction -> openMakeLoanPayment()
            accountNumber == null -> openCreditByCashDetailsOnly()
            else -> openLoanOverview(accountNumber)
        }
    }

    private fun openCreditByCashDetailsOnly() {
        val action = LoansStarterFragmentDirections.actionToCreditByCashDetailsFragment(
            cardExternalId = args.cardExternalId
        )
        findNavController().navigate(action)
    }

    private fun openLoanOverview(accountNumber: String) {
        val action = LoansStarterFragmentDirections.actionToLoansOverviewFragment(
            cardExternalId = args.cardExternalId,
            accountNumber = accountNumber,
        )
        findNavController().navigate(action)
    }

    private fun openMakeLoanPayment() {
        val action = args.accountNumber
        // Navigates by raw action id with a hand-built bundle, so the account number passed on may
        // be null.
        findNavController().navigate(
            R.id.action_to_makePaymentFragment,
            bundleOf("accountNumber" to action)
        )
    }
}
