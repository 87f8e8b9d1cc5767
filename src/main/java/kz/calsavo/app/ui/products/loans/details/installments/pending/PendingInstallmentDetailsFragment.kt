/*
 * Shows a pending installment on the shared loan-details screen: navigation arguments give the
 * card and installment IDs, Koin hands them to a lifecycle-scoped view model that loads the rows,
 * and initView adds a hint that the figures are a preliminary calculation.
 */
package kz.calsavo.app.ui.products.loans.details.installments.pending

import androidx.annotation.StringRes
import androidx.navigation.fragment.navArgs
import kz.calsavo.app.R
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.ui.products.loans.details.AbstractLoanDetailsFragment
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel
import org.koin.core.parameter.parametersOf

class PendingInstallmentDetailsFragment(
    @StringRes override val toolbarTitle: Int = R.string.installments_title
) : AbstractLoanDetailsFragment<PendingInstallmentDetailsViewModel>() {

    private val args: PendingInstallmentDetailsFragmentArgs by navArgs()

    /**
     * Koin passes these positionally, card ID first and installment ID second, and args is read
     * lazily here, so the fragment's arguments must already be set.
     */
    override val viewModel: PendingInstallmentDetailsViewModel by lifecycleScope.viewModel(this) {
        parametersOf(args.cardExternalId, args.installmentId)
    }

    override fun initView() {
        binding.tvDetailsHint.show()
        binding.tvDetailsHint.text = getString(R.string.loans_preliminary_calculation)
    }

}
