/*
 * Supplies MainViewModel through Koin's getSharedViewModel on the held fragment, so it is tied to
 * the fragment's activity rather than the fragment itself.
 */
package kz.calsavo.app.ui.main.home

import androidx.fragment.app.Fragment
import kz.calsavo.app.ui.main.MainViewModel
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class SharedMainViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : Function0<MainViewModel> {

    /**
     * Qualifier and parameters factory are forwarded unchanged, and either may be null.
     */
    override fun invoke(): MainViewModel =
        fragment.getSharedViewModel(MainViewModel::class, qualifier, parameters)
}
