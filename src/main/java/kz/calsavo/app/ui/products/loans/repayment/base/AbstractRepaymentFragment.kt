/*
 * Shared base screen for loan repayment that shows a product list, checks the chosen product for
 * overdue debt and opens an account picker, passing each user action to the subclass's view model.
 * Subclasses supply the toolbar title, the view model and initView, and onViewCreated then wires
 * the toolbar, the subclass views, the list adapter, the LiveData observers, the click listeners
 * and the dialog result listener in that order. The view model drives the screen through five
 * LiveData streams: product state, button enablement, the overdue check, the account-selection
 * event and prepare errors. Confirming the overdue warning pops back to the loans overview.
 */
package kz.calsavo.app.ui.products.loans.repayment.base

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.navigation.fragment.findNavController
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.hideAndStopShimmer
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.extension.showAndStartShimmer
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.functional.StatefulResource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.storage.ForteAppThemeDelegate
import kz.calsavo.app.core.view.ForteAlertDialog
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentLoanRepaymentBinding
import kz.calsavo.app.domain.products.loans.CheckHasOverdueAndAcceptanceTimeUseCase
import kz.calsavo.app.entity.Account
import kz.calsavo.app.ui.main.home.view.pager.MainProductMultiCardAccountsBottomDialogFragment
import kz.calsavo.app.ui.products.loans.repayment.adapter.RepaymentProduct
import kz.calsavo.app.ui.products.loans.repayment.adapter.RepaymentProductAdapterItemDelegate
import org.koin.android.ext.android.get

/**
 * Базовый фрагмент для репеймента
 */
abstract class AbstractRepaymentFragment<VM : AbstractRepaymentViewModel> :
    BaseFragment(R.layout.fragment_loan_repayment),
    MainProductMultiCardAccountsBottomDialogFragment.OnMultiCardAccountSelectedListener {

    /**
     * Valid only while the view exists, so it is read in onDestroyView before super tears the view
     * down.
     */
    protected val binding: FragmentLoanRepaymentBinding by viewBindingFragment(FragmentLoanRepaymentBinding::bind)

    /**
     * Created on first access, which needs an attached context; observeCheckOverdue is the first
     * and only place that touches it.
     */
    private val loader by lazy { ForteLoaderDialog(requireContext()) }

    /**
     * Unsynchronized lazy; it is read only in onCreateView, on the main thread.
     */
    private val themeDelegate: ForteAppThemeDelegate by lazy(LazyThreadSafetyMode.NONE) { get() }

    /**
     * Lives as long as the fragment, not the view, so the same instance is reattached to each new
     * RecyclerView in initRv.
     */
    private val productsAdapter by lazy {
        CompositeAdapter(
            RepaymentProductAdapterItemDelegate(
                ::onProductSelected,
            ),
        )
    }

    /**
     * Resource id, resolved with getString in initToolbar.
     */
    @get:StringRes
    abstract val toolbarTitle: Int

    protected abstract val viewModel: VM

    /**
     * Runs after the toolbar title is set but before the adapter is attached and the observers are
     * registered.
     */
    abstract fun initView()

    fun onProductSelected(product: RepaymentProduct) {
        viewModel.selectProduct(product)
    }

    /**
     * Cloning the inflater makes theme attributes in the layout resolve against currentAltyTheme
     * instead of the host activity's theme.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // NOTE: создаем обертку для применения темы
        val contextThemeWrapper = ContextThemeWrapper(inflater.context, themeDelegate.currentAltyTheme)
        return super.onCreateView(
            inflater.cloneInContext(contextThemeWrapper),
            container,
            savedInstanceState
        )
    }

    /**
     * initView runs before observeViewModel so subclass views exist before LiveData delivers its
     * current values.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        initView()
        initRv()
        observeViewModel()
        setListeners()
        handleAlertListeners()
    }

    override fun onDestroyView() {
        // Detaching the adapter stops the longer-lived adapter and the destroyed RecyclerView from
        // keeping references to each other.
        binding.rvProducts.adapter = null
        super.onDestroyView()
    }

    private fun initToolbar() {
        binding.toolbar.title = getString(toolbarTitle)
    }

    private fun initRv() {
        binding.rvProducts.adapter = productsAdapter
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they are removed with the view; overrides
     * should call super to keep these five.
     */
    protected open fun observeViewModel() {
        viewModel.products.observe(viewLifecycleOwner, ::observeProducts)
        viewModel.isProceedButtonEnabled.observe(viewLifecycleOwner, ::observeButtonEnabled)
        viewModel.checkOverdueEvent.observe(viewLifecycleOwner, ::observeCheckOverdue)
        viewModel.chooseAccountEvent.observe(viewLifecycleOwner, ::observeSelectAccountEvent)
        viewModel.prepareRepaymentErrorEvent.observe(viewLifecycleOwner, ::observePrepareRepaymentErrorEvent)
    }

    /**
     * Initial and Loading both show the shimmer; Error hides both the shimmer and the list,
     * leaving the area empty while the error is shown.
     */
    private fun observeProducts(statefulResource: StatefulResource<List<RepaymentProduct>>) {
        when (statefulResource) {
            is StatefulResource.Initial, is StatefulResource.Loading -> {
                binding.shimmerProducts.shimmerLayout.showAndStartShimmer()
                binding.rvProducts.hide()
            }

            is StatefulResource.Error -> {
                binding.shimmerProducts.shimmerLayout.hideAndStopShimmer()
                binding.rvProducts.hide()
                showError(statefulResource.exception)
            }

            is StatefulResource.Data -> {
                binding.shimmerProducts.shimmerLayout.hideAndStopShimmer()
                binding.rvProducts.show()
                productsAdapter.submitList(statefulResource.data)
            }
        }
    }

    private fun observeButtonEnabled(isEnabled: Boolean) {
        binding.btnProceed.isEnabled = isEnabled
    }

    private fun observeCheckOverdue(resource: Resource<CheckHasOverdueAndAcceptanceTimeUseCase.Result>) {
        // Only Loading shows the loader; Success and Error hide it before their branch runs.
        loader.showOrHide(resource is Resource.Loading)
        when (resource) {
            is Resource.Success -> {
                when (val result = resource.data) {
                    // HasOverdue is compared by equality, while WrongAcceptanceTime is matched by
                    // type because it carries a message.
                    CheckHasOverdueAndAcceptanceTimeUseCase.Result.HasOverdue -> {
                        // NOTE: пользователь дополнительно подтверждает намерение погасить просроченную задолженность
                        context?.let { context ->
                            ForteAlertDialog.Companion.Builder(
                                context,
                                parentFragmentManager,
                                REQUEST_CODE_HAS_OVERDUE_PAYMENT_DIALOG,
                            )
                                .setTitle(R.string.warning)
                                .setDescription(R.string.has_overdue_payment_message)
                                .setPositiveButton(R.string.repay)
                                .setNegativeButton(R.string.cancel)
                                .setCancelable(false)
                                .show()
                        }
                    }
                    is CheckHasOverdueAndAcceptanceTimeUseCase.Result.WrongAcceptanceTime -> {
                        // Built without a request code, so this warning has no subscribed result
                        // handler.
                        context?.let { context ->
                            ForteAlertDialog.Companion.Builder(
                                context,
                                parentFragmentManager,
                            )
                                .setTitle(R.string.warning)
                                .setDescription(result.message)
                                .setPositiveButton(R.string.ok)
                                .show()
                        }
                    }
                    else -> Unit
                }
            }
            is Resource.Error -> showError(resource.exception)
            else -> Unit
        }
    }

    /**
     * The pair holds the product id first and the account id second; the picked account comes back
     * through onMultiCardAccountSelected, which this fragment implements.
     */
    private fun observeSelectAccountEvent(ids: Pair<String, String>) {
        val (productId, accountId) = ids
        val fragment = MainProductMultiCardAccountsBottomDialogFragment
            .create(productId, accountId)
        fragment.show(childFragmentManager, fragment.tag)
    }

    private fun observePrepareRepaymentErrorEvent(throwable: Throwable) {
        showError(throwable)
    }


    /**
     * Open so subclasses can add listeners; the proceed tap only asks the view model to prepare,
     * and its outcome arrives through the observers.
     */
    protected open fun setListeners() {
        binding.toolbar.setNavigationOnClickListener {
            handleBackPress()
        }
        binding.btnProceed.setSafeOnClickListener {
            viewModel.onPrepareRepayment()
        }
    }


    /**
     * navigateUp returns false when there is no previous destination, and the activity is then
     * finished.
     */
    override fun handleBackPress() {
        super.handleBackPress()
        // NOTE: если в стэке нет предыдущего экрана, закрываем активити
        if (!findNavController().navigateUp()) {
            requireActivity().finish()
        }
    }

    override fun onMultiCardAccountSelected(account: Account) {
        viewModel.selectAccount(account)
    }

    /**
     * Subscribes on parentFragmentManager, the same manager the overdue dialog is shown on, and
     * only a positive callback is passed.
     */
    private fun handleAlertListeners() {
        // NOTE: подписка на диалог предупреждения о просрочке (только переход на overview)
        ForteAlertDialog.subscribeListeners(
            parentFragmentManager,
            this,
            REQUEST_CODE_HAS_OVERDUE_PAYMENT_DIALOG,
            {
                // With inclusive set to false, every destination above loansOverviewFragment is
                // popped and the overview itself stays.
                findNavController().popBackStack(R.id.loansOverviewFragment, false)
            }
        )
    }

    companion object {
        /**
         * The same key links the overdue dialog builder to its subscription in
         * handleAlertListeners.
         */
        private const val REQUEST_CODE_HAS_OVERDUE_PAYMENT_DIALOG = "REQUEST_CODE_HAS_OVERDUE_PAYMENT_DIALOG"
    }
}
