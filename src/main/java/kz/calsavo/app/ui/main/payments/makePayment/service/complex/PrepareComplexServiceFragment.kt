/*
 * Collects the input fields of a payment service, checks that required ones are filled, requests
 * the service's details, and then opens a follow-up screen chosen by the kind of additional info
 * that comes back. ServiceInputViewModel owns the field list. Its serviceFields stream feeds the
 * adapter and is copied back into the service argument. Its events open contact, date, dictionary,
 * month-year and QR pickers, whose results flow back into it. Before the observers are attached,
 * onViewCreated prefills an empty IIN field and may request person info. Pressing next sends the
 * shown fields to PrepareComplexServiceViewModel, whose serviceLiveData drives the loader, error
 * display and navigation.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.complex

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.androidx.viewmodel.scope.viewModel
import org.koin.core.parameter.parametersOf
import java.util.Locale
import kz.calsavo.app.ForteApplication
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.delegate.FragmentMutableArgumentDelegate
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.observeData
import kz.calsavo.app.core.extension.openPayments
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.showToast
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.ContactRequestFragment
import kz.calsavo.app.core.platform.SingleDatePickerHelper
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.core.utils.DateUtils
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.data.remote.model.user.PersoneInfo
import kz.calsavo.app.databinding.FragmentPrepareComplexServiceAltyBinding
import kz.calsavo.app.entity.Service
import kz.calsavo.app.entity.ServiceAccountBalance
import kz.calsavo.app.entity.ServiceField
import kz.calsavo.app.entity.ServiceFieldType
import kz.calsavo.app.entity.payment.AgreementsAdditionalInfo
import kz.calsavo.app.entity.payment.AviabiletTicketsAdditionalInfo
import kz.calsavo.app.entity.payment.ContractsAdditionalInfo
import kz.calsavo.app.entity.payment.CurrencyExchangeAdditionalInfo
import kz.calsavo.app.entity.payment.DisplayAdditionalInfo
import kz.calsavo.app.entity.payment.HighVillAdditionalInfo
import kz.calsavo.app.entity.payment.InvoiceAdditionalInfo
import kz.calsavo.app.entity.payment.InvoiceERCAdditionalInfo
import kz.calsavo.app.entity.payment.InvoiceKTEKAdditionalInfo
import kz.calsavo.app.entity.payment.KikAdditionalInfo
import kz.calsavo.app.entity.payment.ParkingAdditionalInfo
import kz.calsavo.app.entity.payment.PenaltyAdditionalInfo
import kz.calsavo.app.entity.payment.ServiceWithDetails
import kz.calsavo.app.entity.payment.SimpleAdditionalInfo
import kz.calsavo.app.entity.payment.TaxAdditionalInfo
import kz.calsavo.app.entity.payment.TicketsType1AdditionalInfo
import kz.calsavo.app.entity.payment.UpcomingTaxAdditionalInfo
import kz.calsavo.app.ui.main.home.StatusBarColorDelegate
import kz.calsavo.app.ui.main.payments.makePayment.service.ServiceInputViewModel
import kz.calsavo.app.ui.main.payments.makePayment.service.complex.additionalInfo.BaseAdditionalInfoFragment
import kz.calsavo.app.ui.main.payments.makePayment.service.complex.pay.LegacyPayComplexServiceFragment
import kz.calsavo.app.ui.main.payments.makePayment.service.complex.pay.PayComplexServiceFragment
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.adapter.ServiceClickableTypeAdapterDelegate
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.adapter.ServiceDateTypeAdapterDelegate
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.adapter.ServiceInputPhoneTypeAdapterDelegate
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.adapter.ServiceInputSimpleTypeAdapterDelegate
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.adapter.ServiceInputTypeAdapterDelegate
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.adapter.ServiceInputTypeAltyAdapterDelegate
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.adapter.ServiceMonthOfYearTypeAdapterDelegate
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.adapter.ServiceSelectTypeAdapterDelegate
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.model.MonthYearPickerDialog

class PrepareComplexServiceFragment :
    ContactRequestFragment(R.layout.fragment_prepare_complex_service_alty),
    MonthYearPickerDialog.OnDateSetListener {

    private val binding by viewBindingFragment(FragmentPrepareComplexServiceAltyBinding::bind)

    /**
     * Created lazily, like the two helpers below, because requireContext() and requireActivity()
     * throw until the fragment is attached.
     */
    private val loader by lazy { ForteLoaderDialog(requireContext()) }
    private val datePicker by lazy { SingleDatePickerHelper(requireContext(), serviceInputViewModel) }
    private val statusBarColorDelegate by lazy { StatusBarColorDelegate(requireActivity()) }

    /**
     * Read once from the arguments without synchronization, since it is only touched on the main
     * thread. It is null when absent and is passed through to every additional-info bundle.
     */
    private val productId by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(ARG_PRODUCT_ID) as String?
    }

    private val serviceTitle by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(ARG_SERVICE_TITLE) as String?
    }

    /**
     * bundle() always writes this key, with false as its default.
     */
    private val isFromDeepLink by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(ARG_IS_FROM_DEEPLINK) as Boolean
    }

    /**
     * Reassigned whenever the view model emits a new field list, so later reads (title, next
     * button, navigation bundles) see the current fields.
     */
    private var service: Service by FragmentMutableArgumentDelegate(ARG_SERVICE)

    /**
     * Koin hands the service to the view model when it is first created. That happens lazily,
     * after checkForIin has already written the IIN into the shared field objects.
     */
    private val serviceInputViewModel by viewModel<ServiceInputViewModel> { parametersOf(service) }

    /**
     * Resolved from this fragment's Koin lifecycle scope.
     */
    private val prepareComplexServiceViewModel: PrepareComplexServiceViewModel by lifecycleScope.viewModel(this)

    /**
     * Each delegate renders one field type and forwards user actions to serviceInputViewModel.
     * Building the adapter therefore also instantiates that view model.
     */
    private val adapter by lazy {
        CompositeAdapter(
            ServiceInputSimpleTypeAdapterDelegate(
                ServiceInputTypeAltyAdapterDelegate(),
                serviceInputViewModel::onInputChanged,
            ),
            ServiceInputPhoneTypeAdapterDelegate(
                ServiceInputTypeAdapterDelegate(),
                serviceInputViewModel::onInputChanged,
                serviceInputViewModel::onSelectContactClicked
            ),
            ServiceDateTypeAdapterDelegate(serviceInputViewModel::onSelectDateClicked),
            ServiceSelectTypeAdapterDelegate(serviceInputViewModel::onDictionaryClicked),
            ServiceMonthOfYearTypeAdapterDelegate(serviceInputViewModel::onSelectMonthYearDateClicked),
            ServiceClickableTypeAdapterDelegate(serviceInputViewModel::onItemClicked)
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground and is undone in onPause, so the color changes
        // only while this screen is visible.
        statusBarColorDelegate.updateColorRes(R.color.color_toolbar_red)
    }

    override fun onPause() {
        super.onPause()
        statusBarColorDelegate.restoreOriginalColor()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (ForteApplication.isBlockScreenshot()) {
            // FLAG_SECURE blocks screenshots and hides the window content in the recent-apps view.
            // It is set on the activity's window and is not cleared anywhere in this fragment.
            requireActivity().window?.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        }

        // This is the same delegate instance that is restored in onPause.
        statusBarColorDelegate.updateColorRes(R.color.color_background_red, true)
        binding.toolbarLayout.setNavigationOnClickListener { handleBackPress() }

        // An explicit title from the arguments wins over the service's own name.
        binding.toolbarLayout.title = serviceTitle ?: service.name
        // The prefill steps run before observeViewModel so their changes, and the person-info
        // request, are in place when the first field list is observed.
        checkForIin()
        checkForDocNumAndIssueDate()
        initView()
        observeViewModel()
        observeQRScanner()
    }

    private fun observeQRScanner() {
        // The QR screen's result is read from this back-stack entry's savedStateHandle. LiveData
        // redelivers the stored value when observation starts again, so the last scan is
        // re-applied after the view is recreated.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<String>(QR_SCANNER_RESULT)
            ?.observe(viewLifecycleOwner) { result ->
                val list = changeBarCodeViewResult(result)
                adapter.submitList(list)
            }
    }

    /**
     * Only a form with exactly one field takes the scanned value, set in place on that field. With
     * several fields the list is returned unchanged.
     */
    private fun changeBarCodeViewResult(result: String): List<ServiceField> {
        val list = adapter.currentList
        if (list.size == 1) {
            list[0].value = result
        }
        return list
    }

    private fun checkForIin() {
        val iin = ProfileStorage.iin
        // The sid is compared in lowercase with Locale.ROOT, so "IIN" also matches. Only the first
        // IIN field with a null or empty value is filled, and a field that already has a value
        // keeps it.
        service.serviceFields.find { it.sid.lowercase(Locale.ROOT) == "iin" && it.value.isNullOrEmpty() }
            ?.run {
                value = iin
            }
    }

    private fun checkForDocNumAndIssueDate() {
        // This only starts the request. The answer arrives through getUserInfoEvent and is handled
        // by handlePersoneInfoEvent.
        service.serviceFields.find { it.sid == "docNum" || it.sid == "docIssueDate" }?.run {
            serviceInputViewModel.getPersonInfo()
        }
    }

    private fun initView() {
        // Matches any service name that contains the PARKING_SERVICE substring.
        if (service.name.contains(PARKING_SERVICE)) {
            binding.nextBtn.setText(R.string.continue_cap)
        }
        binding.nextBtn.setSafeOnClickListener { onNextButtonClicked() }
        binding.recyclerView.adapter = adapter
    }

    private fun observeViewModel() {
        serviceInputViewModel.serviceFields.observeData(viewLifecycleOwner) {
            // The barcode check changes the field before submitList, so the adapter first draws it
            // as clickable. The copy keeps the service argument in step with the view model.
            checkIfContainsBarcode(it)
            adapter.submitList(it)
            service = service.copy(serviceFields = it)
        }
        serviceInputViewModel.selectContactEvent.observeData(viewLifecycleOwner, ::pickContact)
        serviceInputViewModel.selectDateEvent.observeData(viewLifecycleOwner, datePicker::show)
        serviceInputViewModel.selectDictionaryItemEvent.observeData(viewLifecycleOwner) { (field, dictionary) ->
            showSelectorDialog(field, dictionary)
        }
        serviceInputViewModel.selectMonthYearDateEvent.observe(viewLifecycleOwner) {
            MonthYearPickerDialog().show(childFragmentManager, null)
        }
        serviceInputViewModel.itemClickedEvent.observe(viewLifecycleOwner) {
            // Opens the QR screen in barcode mode. Its result comes back through the
            // QR_SCANNER_RESULT observer.
            bundleOf("arg_qr_from_services" to true, "arg_qr_scan_barcode" to true).let { bundle ->
                findNavController().navigate(R.id.open_qr_fragment, bundle)
            }
        }

        serviceInputViewModel.getUserInfoEvent.observeData(viewLifecycleOwner, ::handlePersoneInfoEvent)
        prepareComplexServiceViewModel.serviceLiveData.observe(viewLifecycleOwner, ::handleComplexService)
    }

    // A single barcode field is filled from the QR scanner instead of typed in
    private fun checkIfContainsBarcode(fields: List<ServiceField>) {
        // Example: a lone field with sid "payBarcode" contains "barcode" (case ignored), so it
        // becomes CLICKABLE. ServiceClickableTypeAdapterDelegate then routes a tap to
        // onItemClicked and on to the QR screen.
        if (fields.size == 1) {
            fields[0].apply {
                if (sid.contains("barcode", true)) {
                    editable = false
                    fieldType = ServiceFieldType.CLICKABLE
                }
            }
        }
    }

    private fun handlePersoneInfoEvent(resource: Resource<PersoneInfo>) {
        // The loader shows only while Loading, and every other state hides it.
        showLoader(resource is Resource.Loading)
        if (resource is Resource.Error) {
            handleError(resource.exception)
        } else if (resource is Resource.Success) {
            onPersoneInfoEvent(resource.data)
        }
    }

    private fun onPersoneInfoEvent(personeInfo: PersoneInfo) {
        // docNum is written directly, so the whole list is redrawn to show it. docIssueDate goes
        // through onInputChanged, letting the view model emit the updated list.
        service.serviceFields.find { it.sid == "docNum" }?.run {
            value = personeInfo.documentNumber
            adapter.notifyItemRangeChanged(0, adapter.itemCount)
        }

        service.serviceFields.find { it.sid == "docIssueDate" }?.run {
            // A missing issue date returns from the whole method, after docNum has already been
            // set.
            val date = personeInfo.documentIssueDate?.run { DateUtils.formatToDate(this) } ?: return
            serviceInputViewModel.onInputChanged(this, date)
        }
    }

    private fun handleComplexService(resource: Resource<ServiceWithDetails>) {
        showLoader(resource is Resource.Loading)
        // The when has no else. A Loading state only toggles the loader.
        when (resource) {
            is Resource.Error -> handleError(resource.exception)
            is Resource.Success -> onServiceSuccess(resource.data)
        }
    }

    private fun onServiceSuccess(serviceWithDetails: ServiceWithDetails) {
        // Built once for every navigate branch. Branches that call openServicePage build their own
        // bundle instead.
        val bundle = BaseAdditionalInfoFragment.bundle(service, serviceWithDetails, productId = productId)
        when (val additionalInfo = serviceWithDetails.additionalInfo) {
            is InvoiceAdditionalInfo -> findNavController().navigate(R.id.open_invoice, bundle)
            is InvoiceKTEKAdditionalInfo -> findNavController().navigate(R.id.open_ktek_invoice, bundle)
            is InvoiceERCAdditionalInfo -> findNavController().navigate(R.id.open_erc_invoice, bundle)
            is TaxAdditionalInfo, is UpcomingTaxAdditionalInfo, is PenaltyAdditionalInfo, is TicketsType1AdditionalInfo ->
                findNavController().navigate(R.id.open_complex_services, bundle)
            is HighVillAdditionalInfo -> findNavController().navigate(R.id.open_high_vill, bundle)
            is DisplayAdditionalInfo -> {
                // No accounts shows an error toast. Exactly one account goes straight to payment
                // with its balance, and a null balance becomes 0.0. Several accounts open the list
                // screen.
                val accounts = additionalInfo.accounts
                when {
                    accounts.isNullOrEmpty() -> showMessage(getString(R.string.wrong_payment_data))
                    accounts.size == 1 -> openServicePage(serviceWithDetails, accounts.first().balance ?: 0.0)
                    else -> findNavController().navigate(R.id.open_complex_services, bundle)
                }
            }
            is CurrencyExchangeAdditionalInfo -> findNavController().navigate(R.id.open_currency_exchange, bundle)
            is AviabiletTicketsAdditionalInfo -> findNavController().navigate(R.id.open_pay_aviabilet, bundle)
            is SimpleAdditionalInfo -> {
                val accounts = additionalInfo.accounts
                when {
                    accounts.isNullOrEmpty() -> showMessage(getString(R.string.wrong_payment_data))
                    // Unlike the display case, a null balance is passed as null, so
                    // openServicePage sends no balance at all.
                    accounts.size == 1 -> openServicePage(serviceWithDetails, accounts.first().balance)
                    accounts.isEmpty() -> findNavController().navigate(R.id.open_simple_service, bundle)
                    else -> findNavController().navigate(R.id.open_complex_services, bundle)
                }
            }
            is ContractsAdditionalInfo -> {
                val contracts = additionalInfo.contracts
                when {
                    contracts.isNullOrEmpty() -> showMessage(getString(R.string.wrong_payment_data))
                    // A single contract pays its own amount.
                    contracts.size == 1 -> openServicePage(serviceWithDetails, contracts.first().amount)
                    else -> findNavController().navigate(R.id.open_complex_services, bundle)
                }
            }
            is KikAdditionalInfo -> openServicePage(serviceWithDetails, additionalInfo.amount)
            is ParkingAdditionalInfo -> if (additionalInfo.accounts.isEmpty()) showMessage(getString(R.string.wrong_payment_data))
                else openServicePage(serviceWithDetails, additionalInfo.accounts[0].balance ?: 0.0)
            is AgreementsAdditionalInfo -> findNavController().navigate(R.id.open_agreement_services, bundle)
        }
    }

    private fun handleError(throwable: Throwable) {
        showError(throwable)
    }

    private fun showLoader(show: Boolean) {
        loader.showOrHide(show)
    }

    private fun showMessage(message: String) {
        requireContext().showToast(message)
    }

    override fun onContactSelected(phoneNumber: String) {
        serviceInputViewModel.onContactSelected(phoneNumber)
    }

    override fun handleBackPress() {
        super.handleBackPress()
        when {
            // After a deep link, back opens the payments screen instead of popping. Otherwise the
            // activity finishes when there is nothing to navigate up to.
            isFromDeepLink -> requireContext().openPayments(false, needToRefreshTab = true)
            !findNavController().navigateUp() -> activity?.finish()
        }
    }

    private fun onNextButtonClicked() {
        if (isFieldsValidated()) {
            val id = service.id
            // The adapter's current list holds the values the user entered, including scanned and
            // prefilled ones.
            val fields = adapter.currentList
            prepareComplexServiceViewModel.getAdditionalInfo(id, fields)
        } else {
            showMessage(getString(R.string.fill_all_fields))
        }
    }

    private fun isFieldsValidated(): Boolean {
        // Example: a required field with "" blocks submission, while an optional empty field is
        // allowed.
        return adapter.currentList.none { it.value.isNullOrEmpty() && it.isRequired }
    }

    private fun openServicePage(serviceWithDetails: ServiceWithDetails, totalAmount: Double?) {
        val isPay = (serviceWithDetails.service.sid == "")
        // A null amount yields a null balance, not a zero balance.
        val serviceAccountBalance = totalAmount?.let { sum -> ServiceAccountBalance(sum) }

        // Only the UPCOMING_TAX sid uses the newer payment screen. Every other sid uses the legacy
        // one. Both get the same three arguments.
        if(serviceWithDetails.service.sid == "UPCOMING_TAX"){
            val bundle = PayComplexServiceFragment.bundle(
                service = service,
                balance = serviceAccountBalance,
                additionalInfo = serviceWithDetails.additionalInfo
            )
            findNavController().navigate(R.id.open_prepare_complex_payment, bundle)

        }else{
            val bundle = LegacyPayComplexServiceFragment.bundle(
                service = service,
                balance = serviceAccountBalance,
                additionalInfo = serviceWithDetails.additionalInfo
            )
            findNavController().navigate(R.id.open_legacy_prepare_complex_payment, bundle)
        }
    }

    private fun showSelectorDialog(serviceField: ServiceField, keys: List<String>) {
        AlertDialog.Builder(requireContext(), R.style.Dialog_Alert)
            .setTitle(serviceField.placeholder)
            .setItems(keys.toTypedArray()) { _, i ->
                serviceInputViewModel.onDictionaryItemSelected(keys[i])
            }
            .setNegativeButton(getString(R.string.cancel)) { _, _ -> }
            .show()
    }

    override fun onMonthYearDateSet(year: Int, monthOfYear: Int) {
        // The month is zero-padded to two digits, so monthOfYear 3 gives "03." followed by the
        // year.
        val month = String.format("%02d", monthOfYear)
        var monthYear = "$month.$year"
        serviceInputViewModel.onMonthYearDateSet(monthYear)
    }

    companion object {

        const val ARG_PRODUCT_ID = "arg_product_id"
        const val ARG_SERVICE_TITLE = "arg_service_title"
        const val ARG_SERVICE = "arg_service"
        /**
         * Key under which the scanned text is read from this entry's savedStateHandle.
         */
        const val QR_SCANNER_RESULT = "qr_scanner_result"

        const val ARG_IS_FROM_DEEPLINK = "arg_is_from_deeplink"

        /**
         * Builds the arguments read by the lazy properties and the service delegate above.
         * productId and serviceTitle may be null, while isFromDeepLink is always written.
         */
        fun bundle(
            service: Service,
            productId: String? = null,
            serviceTitle: String? = null,
            isFromDeepLink: Boolean = false
        ) = bundleOf(
            ARG_SERVICE to service,
            ARG_PRODUCT_ID to productId,
            ARG_SERVICE_TITLE to serviceTitle,
            ARG_IS_FROM_DEEPLINK to isFromDeepLink
        )

        /**
         * Substring checked against the service name in initView to switch the next button's
         * label.
         */
        private const val PARKING_SERVICE = "Алматы паркинг"
    }
}
