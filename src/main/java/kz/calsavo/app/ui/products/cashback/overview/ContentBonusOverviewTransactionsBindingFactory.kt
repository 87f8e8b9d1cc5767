/*
 * Attaches ContentBonusOverviewTransactionsBinding to the view the fragment already inflated.
 * Calling it when the fragment has no view makes requireView throw.
 */
package kz.calsavo.app.ui.products.cashback.overview

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import kz.calsavo.app.databinding.ContentBonusOverviewTransactionsBinding

class ContentBonusOverviewTransactionsBindingFactory : (Fragment) -> ViewBinding {
    override fun invoke(fragment: Fragment): ViewBinding {
        return ContentBonusOverviewTransactionsBinding.bind(fragment.requireView())
    }
}
