/*
 * Binds ContentBonusOverviewBalanceBinding to the fragment's current root view. requireView throws
 * if there is no view yet or it was destroyed.
 */
package kz.calsavo.app.ui.products.cashback.overview

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import kz.calsavo.app.databinding.ContentBonusOverviewBalanceBinding

class ContentBonusOverviewBalanceBindingFactory : (Fragment) -> ViewBinding {
    override fun invoke(fragment: Fragment): ViewBinding {
        return ContentBonusOverviewBalanceBinding.bind(fragment.requireView())
    }
}
