/*
 * Builds the transfer screen's view binding from the fragment's root view, so invoke it only once
 * the view exists, since requireView throws otherwise.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer

import androidx.fragment.app.Fragment
import kz.calsavo.app.databinding.FragmentMakeTransferBinding

class MakeTransferBindingFactory: (Fragment) -> FragmentMakeTransferBinding{
	override operator fun invoke(fragment: Fragment): FragmentMakeTransferBinding {
        return FragmentMakeTransferBinding.bind(fragment.requireView())
    }
}
