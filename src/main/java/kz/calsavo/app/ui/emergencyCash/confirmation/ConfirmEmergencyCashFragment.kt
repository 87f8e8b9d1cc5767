/*
 * Shows a confirmation screen for an emergency cash withdrawal and then submits it. In onCreate
 * the fragment reads an EmergencyCashPrepareResult from its arguments and shows its source details
 * and amounts as a list. On confirm it passes the result's transferId to
 * ConfirmEmergencyCashViewModel. The view model's LiveData then drives the loader, an error
 * message, or navigation to the ATM code screen with the returned MakeTransferToAtm.
 */
package kz.calsavo.app.ui.emergencyCash.confirmation

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentConfirmTransferBinding
import kz.calsavo.app.entity.transfer.EmergencyCashPrepareResult
import kz.calsavo.app.entity.transfer.MakeTransferToAtm
import kz.calsavo.app.ui.main.payments.makePayment.confirmation.adapter.ConfirmAmountItemAdapterDelegate
import kz.calsavo.app.ui.main.payments.makePayment.confirmation.adapter.ConfirmDetailItemAdapterDelegate
import kz.calsavo.app.ui.main.payments.makePayment.confirmation.adapter.ConfirmDividerAdapterDelegate
import kz.calsavo.app.ui.main.payments.makePayment.confirmation.adapter.ConfirmItem
import kz.calsavo.app.ui.main.payments.makePayment.confirmation.adapter.ConfirmTitleAdapterDelegate
import kz.calsavo.app.ui.main.payments.makePayment.confirmation.adapter.ConfirmTotalAmountItemAdapterDelegate
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel

class ConfirmEmergencyCashFragment : BaseFragment(R.layout.fragment_confirm_transfer) {

    companion object {
        private const val ARG_PREPARE_RESULT = "arg_prepare_result"
        /**
         * Builds the arguments this fragment expects; without them prepareResult is never assigned
         * and the first read in initViews throws.
         */
        fun bundle(prepareResult: EmergencyCashPrepareResult) = Bundle().apply {
            putParcelable(ARG_PREPARE_RESULT, prepareResult)
        }
    }

    private val binding: FragmentConfirmTransferBinding by viewBindingFragment(FragmentConfirmTransferBinding::bind)

    /**
     * Resolved through the Koin scope tied to this fragment's lifecycle.
     */
    private val viewModel: ConfirmEmergencyCashViewModel by lifecycleScope.viewModel(this)

    private lateinit var prepareResult: EmergencyCashPrepareResult

    /**
     * Created lazily because requireContext() is only valid once the fragment is attached.
     */
    private val loader: ForteLoaderDialog by lazy {
        ForteLoaderDialog(requireContext())
    }

    /**
     * Holds one delegate for each ConfirmItem kind that initViews submits: title, detail, divider,
     * amount and total.
     */
    private val adapter = CompositeAdapter(
        ConfirmAmountItemAdapterDelegate(),
        ConfirmTitleAdapterDelegate(),
        ConfirmDetailItemAdapterDelegate(),
        ConfirmDividerAdapterDelegate(),
        ConfirmTotalAmountItemAdapterDelegate()
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument leaves prepareResult uninitialized here rather than failing at once.
        arguments?.getParcelable<EmergencyCashPrepareResult>(ARG_PREPARE_RESULT)?.also {
            prepareResult = it
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        observeViewModel()
        binding.toolbarLayout.setNavigationOnClickListener {
            handleBackPress()
        }
        binding.confirm.setSafeOnClickListener {
            // Sends only the transfer id; the amounts on screen come from the arguments and are
            // not sent again.
            viewModel.confirm(prepareResult.transferId)
        }
    }

    private fun initViews() {
        // Rows appear in this order, so two source details give seven rows: title, two details,
        // divider, amount, commission and total.
        val items = listOf(
            ConfirmItem.TitleItem(R.string.from_where),
            *prepareResult.sourceDetails
                .map(ConfirmItem::DetailItem)
                .toTypedArray(),
            ConfirmItem.DividerItem,
            ConfirmItem.AmountItem(R.string.amount, prepareResult.amount),
            ConfirmItem.AmountItem(R.string.commission, prepareResult.commission),
            ConfirmItem.TotalAmountItem(R.string.total, prepareResult.total)
        )
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        adapter.submitList(items)
    }

    private fun observeViewModel() {
        // Uses viewLifecycleOwner so the observer is removed when the view is destroyed.
        viewModel.confirmLiveData.observe(viewLifecycleOwner) { resource ->
            showLoading(resource is Resource.Loading)
            // Loading needs no branch of its own because showLoading has already handled it.
            when (resource) {
                is Resource.Success -> onConfirmSuccess(resource.data)
                is Resource.Error -> showErrorMessage(resource.exception)
            }
        }
    }

    private fun showLoading(shouldShow: Boolean) = loader.showOrHide(shouldShow)

    /**
     * Passes the withdrawal result to AtmGetMoneyFragment through its bundle on the open_atm_code
     * action.
     */
    private fun onConfirmSuccess(atmCode: MakeTransferToAtm) {
        findNavController().navigate(
            R.id.open_atm_code,
            AtmGetMoneyFragment.bundle(atmCode)
        )
    }

    private fun showErrorMessage(throwable: Throwable) {
        showError(throwable)
    }

    override fun handleBackPress() {
        // The base handling runs first, and then the controller navigates up.
        super.handleBackPress()
        findNavController().navigateUp()
    }

}
