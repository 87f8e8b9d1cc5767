/*
 * Gathers a payment service's input fields, checks that they are filled, requests the account
 * balance and passes a read-only copy of the service with that balance to the payment screen.
 * Field edits go from the adapter delegates into ServiceInputViewModel. Its serviceFields stream
 * redraws the list and writes the new fields back into the service argument. Contact, date and
 * dictionary requests come back from that view model as events and open the matching picker. The
 * balance result then shows the loader, shows an error or navigates onward.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.amountable

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import kotlin.LazyThreadSafetyMode
import kz.calsavo.app.ForteApplication
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.delegate.FragmentMutableArgumentDelegate
import kz.calsavo.app.core.delegate.viewbinding.viewBinding
import kz.calsavo.app.core.extension.observeData
import kz.calsavo.app.core.extension.openPayments
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.ContactRequestFragment
import kz.calsavo.app.core.platform.SingleDatePickerHelper
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentAmountableServiceBinding
import kz.calsavo.app.entity.Service
import kz.calsavo.app.entity.ServiceAccountBalance
import kz.calsavo.app.entity.ServiceField
import kz.calsavo.app.ui.main.home.StatusBarColorDelegate
import kz.calsavo.app.ui.main.payments.makePayment.service.ServiceInputViewModel
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.PayServiceFragment
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.adapter.ServiceDateTypeAdapterDelegate
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.adapter.ServiceInputPhoneTypeAdapterDelegate
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.adapter.ServiceInputSimpleTypeAdapterDelegate
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.adapter.ServiceInputTypeAdapterDelegate
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.adapter.ServiceInputTypeAltyAdapterDelegate
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.adapter.ServiceSelectTypeAdapterDelegate
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.scope.viewModel
import org.koin.core.parameter.parametersOf

class AmountableServiceFragment : ContactRequestFragment(R.layout.fragment_amountable_service) {

    /**
     * Lazy because requireActivity only works once the fragment is attached, which holds by the
     * time onResume runs.
     */
    private val statusBarColorDelegate by lazy {
        StatusBarColorDelegate(requireActivity())
    }

    private val binding by viewBinding(FragmentAmountableServiceBinding::bind)

    private val amountableServiceViewModel: AmountableServiceViewModel by lifecycleScope.viewModel(this)

    /**
     * Backed by the fragment arguments and reassigned on each field update, so the balance request
     * and openServicePage both read the latest values.
     */
    private var service by FragmentMutableArgumentDelegate<Service>(ARG_SERVICE)

    /**
     * Stays null when bundle() was called without a product id, and is passed on unchanged to
     * PayServiceFragment.
     */
    private val productId by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(ARG_PRODUCT_ID) as String? }

    /**
     * The cast is to a non-null Boolean, so the arguments must contain this key; bundle() always
     * writes it.
     */
    private val isFromDeepLink by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(ARG_IS_FROM_DEEPLINK) as Boolean }

    /**
     * Built on first access with the service as it is at that moment. Its serviceFields stream is
     * the source of every later list.
     */
    private val serviceInputViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<ServiceInputViewModel> {
            parametersOf(service)
        }
    }

    /**
     * The picker reports the chosen date back to serviceInputViewModel, which then emits an
     * updated field list.
     */
    private val datePicker by lazy {
        SingleDatePickerHelper(requireContext(), serviceInputViewModel)
    }

    private val loader by lazy { ForteLoaderDialog(requireContext()) }

    /**
     * Each delegate draws one kind of ServiceField. Its callbacks are the view model's handlers,
     * so edits and picker requests go to the view model rather than changing the list here.
     */
    private val adapter by lazy {
        serviceInputViewModel.run {
            CompositeAdapter<ServiceField>(
                ServiceInputSimpleTypeAdapterDelegate(
                    ServiceInputTypeAltyAdapterDelegate(),
                    ::onInputChanged,
                ),
                ServiceInputPhoneTypeAdapterDelegate(
                    ServiceInputTypeAdapterDelegate(),
                    ::onInputChanged,
                    ::onSelectContactClicked,
                ),
                ServiceDateTypeAdapterDelegate(::onSelectDateClicked),
                ServiceSelectTypeAdapterDelegate(::onDictionaryClicked),
            )
        }
    }

    /**
     * The list last submitted to the adapter, which is what isFieldsValidated checks.
     */
    private val serviceFields
        get() = adapter.currentList

    override fun onResume() {
        super.onResume()
        statusBarColorDelegate.updateColorRes(R.color.color_toolbar_white)
    }

    override fun onPause() {
        super.onPause()
        // Undoes the white status bar set in onResume, so screens shown after this one keep their
        // own color.
        statusBarColorDelegate.restoreOriginalColor()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // FLAG_SECURE stops screenshots and screen recording of this window when the application
        // setting asks for it.
        if (ForteApplication.isBlockScreenshot()) requireActivity().window?.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        initView()
        observeViewModel()
    }

    private fun initView() {
        binding.toolbarLayout.title = service.name
        binding.toolbarLayout.setNavigationOnClickListener { handleBackPress() }
        binding.nextBtn.setSafeOnClickListener { onNextButtonClicked() }
        binding.recyclerView.adapter = this.adapter
    }

    private fun observeViewModel() {

        serviceInputViewModel.serviceFields.observeData(viewLifecycleOwner) {
            adapter.submitList(it)
            // Copies the emitted fields into the stored service, so the balance request sends what
            // the user entered.
            service = service.copy(serviceFields = it)
        }

        serviceInputViewModel.selectContactEvent.observeData(viewLifecycleOwner, ::pickContact)

        serviceInputViewModel.selectDateEvent.observeData(viewLifecycleOwner, datePicker::show)

        // The event holds the field being edited and its option keys for the selector dialog.
        serviceInputViewModel.selectDictionaryItemEvent.observeData(viewLifecycleOwner) {
            showSelectorDialog(it.first, it.second)
        }

        amountableServiceViewModel.balanceLiveData.observe(
            viewLifecycleOwner,
            ::handleServiceAccountBalance
        )
    }

    private fun handleServiceAccountBalance(res: Resource<ServiceAccountBalance>) {
        // Shows the loader only while loading. Success or error hides it before being handled.
        showLoader(res is Resource.Loading)

        when (res) {
            is Resource.Error -> handleError(res.exception)
            is Resource.Success -> openServicePage(res.data)
            is Resource.Loading -> {}
        }
    }

    private fun handleError(t: Throwable) {
        showError(t)
    }

    private fun openServicePage(serviceBalance: ServiceAccountBalance) {
        // Each field is copied with editable set to false, so the payment screen shows them
        // read-only while the stored service is left unchanged.
        val copiedField = service.serviceFields.map { field ->
            field.copy(editable = false)
        }.toMutableList()

        val copiedService = service.copy(serviceFields = copiedField)
        val bundle = PayServiceFragment.bundle(
            copiedService,
            balance = serviceBalance,
            productId = productId
        )

        findNavController().navigate(
            R.id.open_prepare_payment,
            bundle
        )
    }

    private fun showLoader(isShown: Boolean) {
        loader.showOrHide(isShown)
    }

    private fun showMessage(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    override fun onContactSelected(phoneNumber: String) {
        serviceInputViewModel.onContactSelected(phoneNumber)
    }

    /**
     * A deep-link launch has no earlier screen here, so it opens the payments screen. Otherwise it
     * goes up the nav graph and finishes the activity if nothing was left to pop.
     */
    override fun handleBackPress() {
        super.handleBackPress()
        if (isFromDeepLink) {
            requireContext().openPayments(isHistoryTabInitial = false, needToRefreshTab = true)
        } else {
            if (!findNavController().navigateUp())
                activity?.finish()
        }
    }

    private fun isFieldsValidated(): Boolean {
        // A null or empty value fails the check. An empty field list passes, because all returns
        // true on no elements.
        return serviceFields.all { it.value?.isNotEmpty() == true }
    }

    /**
     * The balance is requested only when every field is filled. Its result arrives later through
     * balanceLiveData, not from this call.
     */
    private fun onNextButtonClicked() {
        if (isFieldsValidated()) {
            amountableServiceViewModel.getServiceAccountBalance(service)
        } else {
            showMessage(this@AmountableServiceFragment.getString(R.string.fill_all_fields))
        }
    }

    private fun showSelectorDialog(serviceField: ServiceField, keys: List<String>) {
        AlertDialog.Builder(requireContext(), R.style.Dialog_Alert)
            .setTitle(serviceField.placeholder)
            .setItems(keys.toTypedArray()) { dialog, which ->
                serviceInputViewModel.onDictionaryItemSelected(keys[which])
            }
            .setNegativeButton(getString(R.string.cancel)) { _, _ -> }
            .show()
    }

    companion object {

        private const val ARG_SERVICE = "arg_service"
        private const val ARG_PRODUCT_ID = "arg_product_id"
        const val ARG_IS_FROM_DEEPLINK = "arg_is_from_deeplink"

        /**
         * Builds the arguments this fragment reads. With the defaults, productId is null and
         * isFromDeepLink is false, so back goes up the nav graph.
         */
        fun bundle(
            service: Service,
            productId: String? = null,
            isFromDeepLink: Boolean = false
        ) = bundleOf(
            ARG_SERVICE to service,
            ARG_PRODUCT_ID to productId,
            ARG_IS_FROM_DEEPLINK to isFromDeepLink
        )
    }
}
