/*
 * Shows one invoice and lets the user pay it from a chosen product or cancel it. The fragment is
 * built from the arguments that bundle() packs. onViewCreated subscribes to the view model, fills
 * the detail list and header, and wires the buttons. Choosing a source starts with
 * refreshProducts. When that succeeds, a bottom sheet opens, and its result comes back through
 * onResultBottomSheet, onItemSelected or addProduct. Each of these ends in updateSourceViews,
 * whose assignment to sourceProduct enables or disables the pay button. Preparing a payment leads
 * to the confirmation screen, and a successful cancel finishes the activity.
 */
package kz.calsavo.app.ui.main.payments.invoice.details

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import kotlin.LazyThreadSafetyMode
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.decorator.DividerItemDecorator
import kz.calsavo.app.core.delegate.viewbinding.viewBinding
import kz.calsavo.app.core.extension.getBalance
import kz.calsavo.app.core.extension.alias
import kz.calsavo.app.core.extension.balance
import kz.calsavo.app.core.extension.iban
import kz.calsavo.app.core.extension.isNull
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.utils.ProductsUtils
import kz.calsavo.app.core.view.BottomSheetFragment
import kz.calsavo.app.core.view.BottomSheetListener
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentInvoiceDetailsBinding
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.entity.PreloadedService
import kz.calsavo.app.entity.ServiceType
import kz.calsavo.app.entity.payment.MsbAdditionalInfoDTO
import kz.calsavo.app.entity.payment.PaymentCard
import kz.calsavo.app.entity.payment.PaymentInvoiceWithDetailsDTO
import kz.calsavo.app.entity.payment.PaymentProduct
import kz.calsavo.app.entity.payment.ServiceWithDetails
import kz.calsavo.app.entity.payment.hasCredit
import kz.calsavo.app.ui.forte_ui_kit.CardData
import kz.calsavo.app.ui.forte_ui_kit.CardType
import kz.calsavo.app.ui.forte_ui_kit.ListAdapter
import kz.calsavo.app.ui.forte_ui_kit.ListData
import kz.calsavo.app.ui.forte_ui_kit.ListType
import kz.calsavo.app.ui.main.payments.PaymentCardAccountSelectorBottomSheetFragment
import kz.calsavo.app.ui.main.payments.makePayment.confirmation.ConfirmPaymentFragment
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.model.PreparePaymentResult
import kz.calsavo.app.ui.main.payments.toService
import kz.calsavo.app.ui.products.viewmodel.ProductsSharedViewModel
import org.koin.androidx.scope.lifecycleScope as koinLifecycleScope
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.androidx.viewmodel.scope.getViewModel

class InvoiceDetailsFragment(
) : BaseFragment(R.layout.fragment_invoice_details), BottomSheetListener,
    PaymentCardAccountSelectorBottomSheetFragment.OnCallback {

    companion object {
        private const val ARG_SERVICE = "arg_additional_info"
        private const val ARG_INVOICE = "arg_invoice"

        /**
         * The keys used here must match the ones read back by the serviceWithDetails and invoice
         * lazy properties.
         */
        fun bundle(service: ServiceWithDetails, invoice: PaymentInvoiceWithDetailsDTO) =
            Bundle().apply {
                putParcelable(ARG_SERVICE, service)
                putParcelable(ARG_INVOICE, invoice)
            }
    }

    private val binding by viewBinding(FragmentInvoiceDetailsBinding::bind)
    /**
     * Created lazily because requireContext() only works once the fragment is attached.
     */
    private val loader by lazy {
        ForteLoaderDialog(requireContext())
    }

    /**
     * Every assignment re-runs validateBalance and toggles btnPay, so setting it to null disables
     * paying. Because the setter touches binding, it may only be assigned while the view exists.
     */
    private var sourceProduct: PaymentProduct? = null
            set(value) {
                field = value
                val isValidAmount = validateBalance()
                binding.btnPay.isEnabled = isValidAmount
            }

    /**
     * Requires that the fragment was created with bundle(); if the argument is missing, the
     * non-null cast fails when the property is first read.
     */
    private val serviceWithDetails: ServiceWithDetails by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(ARG_SERVICE) as ServiceWithDetails
    }

    private val invoice by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(ARG_INVOICE) as PaymentInvoiceWithDetailsDTO
    }

    private val service: PreloadedService
        get() = serviceWithDetails.service

    /**
     * Assumes the service's additionalInfo is an MsbAdditionalInfoDTO; any other type throws
     * ClassCastException on access.
     */
    private val additionalInfo: MsbAdditionalInfoDTO
        get() = serviceWithDetails.additionalInfo as MsbAdditionalInfoDTO

    private val lifecycleScope = koinLifecycleScope
    /**
     * The view model is resolved from the fragment's Koin lifecycle scope, while sharedViewModel
     * is shared with the host activity.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) { lifecycleScope.getViewModel<InvoiceDetailsViewModel>(this) }
    private val sharedViewModel by lazy(LazyThreadSafetyMode.NONE) { getSharedViewModel<ProductsSharedViewModel>() }
    /**
     * The adapter holds this same list, so it is mutated in place and the adapter is then
     * notified.
     */
    private val cardsList: MutableList<ListData> = mutableListOf()
    private val recyclerViewAdapter = ListAdapter(cardsList)

    /**
     * Observers are registered before the listeners that can trigger view model requests.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        setupRecyclerView()
        initViews()
        initListener()
    }

    private fun initViews() {
        // This local shadows the invoice property. The amount, id and purpose shown in the list
        // come from additionalInfo.invoice, while the header text uses the argument invoice
        // through this.invoice.
        val invoice = additionalInfo.invoice
        val balance = Balance(invoice.amount, invoice.currency)


        binding.account.text = this.invoice.comment
        binding.name.text = this.invoice.name
        binding.btnPay.text = getString(R.string.pay_x_money, balance.format())

        cardsList.clear()
        addDataToCardList(getString(R.string.invoice_payment_purpose), invoice.comment)
        addDataToCardList(getString(R.string.invoice_payment_number), invoice.id)
        addDataToCardList(getString(R.string.sum), balance.format())
        // Notifies over the new size, which is three rows after the clear.
        recyclerViewAdapter.notifyItemRangeChanged(0, cardsList.size)

        // Shows a placeholder card asking the user to pick a product until one is set.
        initSourceAccount()
    }

    private fun initSourceAccount() = binding.apply {
        sourceAccount.init(
            CardData(
                CardType.ONE_LINE_RIGHT_SIDE_DEPOSIT,
                imageId = R.drawable.ic_circle_image_card,
                titleLeft = getString(R.string.select_product)
            )
        )
    }

    private fun addDataToCardList(
        title: String, valueText: String?
    ) {
        cardsList.add(
            ListData(
                ListType.ONE_LINE_BOTH_SIDE_DEPOSIT,
                titleLeftColor = R.color.deposit_list_title,
                titleLeft = title,
                titleRight = valueText
            )
        )
    }

    private fun observeViewModel() = viewModel.apply {
        refreshProductsLiveData.observe(viewLifecycleOwner, ::handleProductsLiveData)
        preparePaymentLiveData.observe(viewLifecycleOwner, ::handlePaymentLiveData)
        cancelPaymentLiveData.observe(viewLifecycleOwner, ::handleCancelLiveData)
        // A null default product is ignored, so the placeholder stays.
        defaultPaymentProduct.observe(viewLifecycleOwner) { it?.let(::updateSourceViews) }
    }

    private fun setupRecyclerView() {
        binding.rv.apply {
            adapter = recyclerViewAdapter

            addItemDecoration(
                DividerItemDecorator(
                    requireContext(),
                    R.drawable.divider_data_table,
                    marginStartDp = 16f
                )
            )
        }
    }

    private fun initListener() {
        binding.apply {
            toolbarLayout.setNavigationOnClickListener { handleBackPress() }
            btnPay.setSafeOnClickListener { preparePayment() }
            sourceAccount.setSafeOnClickListener { viewModel.refreshProducts() }
            btnCancel.setSafeOnClickListener {
                viewModel.cancelInvoice(invoice.service.id, invoice.id)
            }
        }
    }

    private fun preparePayment() {
        // The early return for a null product makes the !! below hold.
        if (sourceProduct.isNull()) return

        viewModel.preparePayment(
            service.id,
            invoice.inputs,
            sourceProduct!!,
            invoice.amount,
            additionalInfo
        )
    }

    /**
     * Each handler shows the loader only for Loading and hides it for every other state.
     */
    private fun handleCancelLiveData(resource: Resource<Unit>) {
        loader.showOrHide(resource is Resource.Loading)
        // A successful cancel closes the whole activity, not just this screen.
        when (resource) {
            is Resource.Success -> requireActivity().finish()
            is Resource.Error -> showError(resource.exception)
        }
    }

    /**
     * The refreshed data itself is unused; success only opens the product picker.
     */
    private fun handleProductsLiveData(resource: Resource<Any>) {
        loader.showOrHide(resource is Resource.Loading)
        when (resource) {
            is Resource.Success -> showSourceProducts()
            is Resource.Error -> showError(resource.exception)
        }
    }

    private fun handlePaymentLiveData(
        resource: Resource<PreparePaymentResult>
    ) {
        loader.showOrHide(resource is Resource.Loading)
        when (resource) {
            is Resource.Success -> onPrepareSuccess(resource.data)
            is Resource.Error -> showError(resource.exception)
        }
    }

    private fun onPrepareSuccess(confirmation: PreparePaymentResult) {
        // When serviceCategory is null, nothing happens and no navigation occurs. sourceProduct!!
        // relies on preparePayment having run with a non-null product.
        serviceWithDetails.serviceCategory?.let { category ->

            val bundle = ConfirmPaymentFragment.bundle(
                paymentConfirmation = confirmation,
                serviceType = ServiceType.INVOICE,
                service = service.toService(category, invoice),
                sourceProduct = sourceProduct!!,
                additionalInfo = additionalInfo
            )

            findNavController().navigate(R.id.open_confirm_new_dest, bundle)
        }
    }

    private fun showSourceProducts() {
        // The iban extension is called on the nullable sourceProduct, and the fragment's tag is
        // used as the sheet tag.
        val bundle = BottomSheetFragment.instanceForPayments(tag, sourceProduct.iban)
        bundle.show(childFragmentManager, tag)
        bundle.setBottomSheetListener(this)
    }

    private fun updateSourceViews(product: PaymentProduct) = binding.apply {
        // Assigning through the property runs its setter, which revalidates the balance before the
        // card is redrawn.
        this@InvoiceDetailsFragment.sourceProduct = product
        sourceAccount.init(
            CardData(
                CardType.TWO_LINES_ICON,
                imageUrl = product.logo,
                titleLeft = product.getBalance().format(),
                descriptionLeft = product.alias
            )
        )
    }

    /**
     * A PaymentCard with credit goes to the account selector, and that choice returns via
     * onItemSelected. Every other result is cast to PaymentProduct, which throws if it is not one.
     */
    override fun onResultBottomSheet(product: Any, tag: String?) {
        when (product) {
            is PaymentCard -> {
                if (product.hasCredit) {
                    openAccountSelector(product)
                    return
                }
            }
        }

        updateSourceViews(product as PaymentProduct)
    }

    private fun openAccountSelector(product: PaymentCard) {
        val fragment = PaymentCardAccountSelectorBottomSheetFragment.instance(product)
        fragment.show(childFragmentManager, fragment.tag)
    }

    override fun onItemSelected(product: PaymentCard) {
        updateSourceViews(product)
    }

    /**
     * Navigates to card creation and waits on the shared view model. The first emitted pair's
     * product becomes the source, and then every observer owned by this fragment is removed, so
     * later emissions are ignored.
     */
    override fun addProduct(resultTag: String?) {
        findNavController().navigate(R.id.open_add_card)

        sharedViewModel.savedSourceProduct.observe(this, {
            val product = it.first
            updateSourceViews(product)

            sharedViewModel.savedSourceProduct.removeObservers(this)
        })
    }

    /**
     * Returns false without a product. Otherwise it checks the product against the invoice amount,
     * passing null as the third argument.
     */
    private fun validateBalance() = sourceProduct?.let {
        ProductsUtils.validateBalance(it, additionalInfo.invoice.amount, null)
    } ?: false

    override fun handleBackPress() {
        super.handleBackPress()
        // After the base back handling, the host activity is finished.
        requireActivity().finish()
    }
}
