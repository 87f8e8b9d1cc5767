/*
 * Builds a full-screen confirmation dialog whose layout is inflated under a theme supplied by the
 * injected theme delegate, then fills a RecyclerView through a composite adapter. onViewCreated
 * calls bindData and then setListeners, and subclasses override assembleList to supply rows and
 * setListeners to wire actions.
 */
package kz.calsavo.app.ui.products.loans.confirm

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import kz.calsavo.app.core.fragment.FullScreenDialogFragment
import kz.calsavo.app.core.storage.ForteAppThemeDelegate
import kz.calsavo.app.databinding.FragmentConfirmLoansAndInstallmentsBinding
import kz.calsavo.app.ui.products.loans.adapter.ContainerItemAdapterDelegate
import kz.calsavo.app.ui.products.loans.adapter.DividerItemAdapterDelegate
import kz.calsavo.app.ui.products.loans.adapter.HeaderTitleItemAdapterDelegate
import kz.calsavo.app.ui.products.loans.adapter.IconItemAdapterDelegate
import kz.calsavo.app.ui.products.loans.adapter.SpaceItemAdapterDelegate
import kz.calsavo.app.ui.products.loans.adapter.TitleItemAdapterDelegate
import kz.calsavo.app.ui.products.loans.repayment.monthly.dialog.LoanRepaymentStatusItemAdapterDelegate
import org.koin.android.ext.android.inject

abstract class AbstractOperationConfirmedDialogFragment : FullScreenDialogFragment() {

    /**
     * Binds from requireView(), so reading it before onCreateView has returned a view throws.
     */
    protected val binding: FragmentConfirmLoansAndInstallmentsBinding by viewBindingFragmentWithCallbacks(
        { fragment: Fragment -> FragmentConfirmLoansAndInstallmentsBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )

    /**
     * Lazy, so the delegates are built once per fragment on first use; this delegate set decides
     * which row types the list can render.
     */
    private val adapter: CompositeAdapter<AbstractConfirmLoansModel> by lazy {
        CompositeAdapter(
            SpaceItemAdapterDelegate(),
            IconItemAdapterDelegate(),
            HeaderTitleItemAdapterDelegate(),
            TitleItemAdapterDelegate(),
            ContainerItemAdapterDelegate(),
            DividerItemAdapterDelegate(),
            LoanRepaymentStatusItemAdapterDelegate()
        )
    }

    private val themeDelegate: ForteAppThemeDelegate by inject()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Wrapping the inflater's context makes attributes in the inflated layout resolve against
        // the delegate's theme instead of the host's theme.
        val themedContext = ContextThemeWrapper(inflater.context, themeDelegate.currentAltyTheme)
        return inflater.cloneInContext(themedContext).inflate(
            R.layout.fragment_confirm_loans_and_installments, container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before setListeners, so listener overrides can rely on the adapter and list already
        // being attached.
        bindData()
        setListeners()
    }

    protected open fun bindData() {
        // Clearing the icon removes the toolbar's back affordance for this dialog.
        binding.toolbar.navigationIcon = null
        binding.rvContent.adapter = adapter
        adapter.submitList(assembleList())
    }

    protected open fun assembleList(): List<AbstractConfirmLoansModel> {
        // The default is a single icon row, so an override that replaces this list drops the icon
        // unless it adds it back, for example through super.
        return listOf(AbstractConfirmLoansModel.Icon(R.drawable.ic_star_3d))
    }

    protected open fun setListeners() {}
}
