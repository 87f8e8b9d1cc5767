/*
 * Shows a radio list of transaction types and, when the select button is pressed, stores the
 * chosen type in the products view model shared through the host activity, then leaves the screen.
 * The select button and the toolbar's back arrow both end in handleBackPress, which runs the base
 * behaviour and then navigates up.
 */
package kz.calsavo.app.ui.products.transaction.period

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBinding
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.databinding.FragmentSelectTypeBinding
import kz.calsavo.app.ui.products.viewmodel.ProductsSharedViewModel

class SelectTypeFragment : BaseFragment(R.layout.fragment_select_type) {

    private val binding by viewBinding(FragmentSelectTypeBinding::bind)
    /**
     * Scoped to the host activity, so the type set here can be read by the screen this one returns
     * to.
     */
    private val sharedViewModel by sharedViewModel<ProductsSharedViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttonSelect.setSafeOnClickListener {
            setType(binding.radioGroupType.checkedRadioButtonId)
        }
        binding.toolbarLayout.setNavigationOnClickListener { handleBackPress() }
        binding.toolbarLayout.title = getString(R.string.search_by_type)
    }

    override fun handleBackPress() {
        super.handleBackPress()
        findNavController().navigateUp()
    }

    private fun setType(id: Int) {
        // With nothing checked the id is -1, so the else branch throws an IllegalStateException. A
        // radio button added to the layout without a case here also throws.
        val type = when (id) {
            R.id.buttonAll -> TransactionFilterType.ALL
            R.id.buttonIncome -> TransactionFilterType.CREDIT
            R.id.buttonOutcome -> TransactionFilterType.DEBIT
            R.id.buttonPayments -> TransactionFilterType.PAYMENT
            R.id.buttonTransfers -> TransactionFilterType.TRANSFER
            R.id.buttonWithdrawals -> TransactionFilterType.ATM_WITHDRAWAL
            else -> error("invalid radio button id: $id")
        }
        // The type is stored before navigating up, so it is already set when the previous screen
        // shows again.
        sharedViewModel.setTransactionType(type)
        handleBackPress()
    }

}
