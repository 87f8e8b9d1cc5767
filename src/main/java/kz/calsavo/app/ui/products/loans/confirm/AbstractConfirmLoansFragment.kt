/*
 * Shows a loan confirmation screen whose rows come from the confirmInfo list of a subclass's view
 * model. In onCreateView the inflater is wrapped in the theme from ForteAppThemeDelegate before
 * the base class inflates the layout. onViewCreated then attaches the composite adapter, starts
 * observing confirmInfo and wires the toolbar and primary button. Each list emitted by confirmInfo
 * goes straight to the adapter, and the primary button calls onConfirmOperation, which subclasses
 * override. Going back pops the navigation stack, or finishes the activity when there is nothing
 * left to pop.
 */
package kz.calsavo.app.ui.products.loans.confirm

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import kotlin.LazyThreadSafetyMode
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.storage.ForteAppThemeDelegate
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentConfirmLoansAndInstallmentsBinding
import kz.calsavo.app.ui.products.loans.adapter.ContainerItemAdapterDelegate
import kz.calsavo.app.ui.products.loans.adapter.DividerItemAdapterDelegate
import kz.calsavo.app.ui.products.loans.adapter.HeaderTitleItemAdapterDelegate
import kz.calsavo.app.ui.products.loans.adapter.IconItemAdapterDelegate
import kz.calsavo.app.ui.products.loans.adapter.SpaceItemAdapterDelegate
import kz.calsavo.app.ui.products.loans.adapter.TitleItemAdapterDelegate
import org.koin.android.ext.android.inject

abstract class AbstractConfirmLoansFragment<VM : AbstractConfirmLoansViewModel> :
    BaseFragment(R.layout.fragment_confirm_loans_and_installments) {
    protected val binding: FragmentConfirmLoansAndInstallmentsBinding by viewBindingFragment(FragmentConfirmLoansAndInstallmentsBinding::bind)

    protected abstract val viewModel: VM

    /**
     * Built on first access, so it must only be read while the fragment is attached, because
     * requireContext throws otherwise.
     */
    protected val loader by lazy {
        ForteLoaderDialog(requireContext())
    }

    /**
     * Lazy injection, first read in onCreateView.
     */
    private val themeDelegate: ForteAppThemeDelegate by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val contextThemeWrapper = ContextThemeWrapper(
            inflater.context,
            themeDelegate.currentAltyTheme
        )
        // The cloned inflater resolves theme attributes against the wrapper, so only this screen's
        // views use the chosen theme and the incoming inflater is left unchanged.
        val localInflator = inflater.cloneInContext(contextThemeWrapper)
        return super.onCreateView(localInflator, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.rvContent.adapter = adapter
        observeViewModel()
        setListeners()
    }

    override fun onDestroyView() {
        // The adapter is a fragment-scoped lazy value that outlives each view, so it is detached
        // here to stop it being held by a RecyclerView that is being destroyed.
        view?.findViewById<RecyclerView>(R.id.rvContent)?.adapter = null
        super.onDestroyView()
    }

    /**
     * One delegate per row kind of AbstractConfirmLoansModel; a row kind without a delegate here
     * has nothing to render it.
     */
    private val adapter by lazy {
        CompositeAdapter<AbstractConfirmLoansModel>(
            SpaceItemAdapterDelegate(),
            IconItemAdapterDelegate(),
            HeaderTitleItemAdapterDelegate(),
            TitleItemAdapterDelegate(),
            ContainerItemAdapterDelegate(),
            DividerItemAdapterDelegate()
        )
    }

    protected open fun observeViewModel() {
        // Scoped to the view lifecycle, so updates stop at onDestroyView and a recreated view does
        // not stack a second observer.
        viewModel.confirmInfo.observe(viewLifecycleOwner, ::observeConfirmInfo)
    }

    private fun observeConfirmInfo(confirmInfo: List<AbstractConfirmLoansModel>) {
        adapter.submitList(confirmInfo)
    }

    /**
     * Empty by default; the primary button does nothing unless a subclass overrides this.
     */
    open fun onConfirmOperation() {}

    protected open fun setListeners() {
        binding.toolbar.setNavigationOnClickListener { handleBackPress() }
        binding.btnPrimary.setSafeOnClickListener {
            onConfirmOperation()
        }
    }
    
    override fun handleBackPress() {
        super.handleBackPress()

        // navigateUp returns false when there is no destination to go back to, and then the
        // hosting activity is closed instead.
        if (!findNavController().navigateUp()) {
            requireActivity().finish()
        }
    }
}
