/*
 * Builds the screen for creating or editing a regular (auto) payment from a chosen source product,
 * amount, start date and deadline type. onCreate reads the arguments written by bundle, and
 * onViewCreated fills the views before wiring listeners and the products observer. Source
 * selection goes from a products load in the view model, to a bottom sheet, optionally to an
 * account selector for credit cards, and back through the listener callbacks into sourceProduct.
 * Saving builds a CreateRegularPayment from the fields kept in sync by the text watchers and date
 * picker, stores it in RegularPaymentsStorage, then pops back.
 */
package kz.calsavo.app.ui.main.payments.templates.regularPayments

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.util.Date
import java.util.UUID
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.alias
import kz.calsavo.app.core.extension.getNameAndBalance
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.iban
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.extension.showOrHide
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.matomo.PaymentsAnalytics
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.platform.SingleDatePickerHelper
import kz.calsavo.app.core.storage.PaymentStorage
import kz.calsavo.app.core.utils.DateUtils
import kz.calsavo.app.core.utils.ProductsUtils
import kz.calsavo.app.core.view.BottomSheetFragment
import kz.calsavo.app.core.view.BottomSheetListener
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentAddRegularPaymentBinding
import kz.calsavo.app.entity.payment.DeadlineType
import kz.calsavo.app.entity.payment.PaymentCard
import kz.calsavo.app.entity.payment.PaymentInputValueDTO
import kz.calsavo.app.entity.payment.PaymentProduct
import kz.calsavo.app.entity.payment.PaymentTemplateWithDetailsV2DTO
import kz.calsavo.app.entity.payment.hasCredit
import kz.calsavo.app.ui.main.payments.PaymentCardAccountSelectorBottomSheetFragment
import kz.calsavo.app.ui.main.payments.templates.edit.PaymentTemplateAdapter
import kz.calsavo.app.ui.main.payments.templates.helper.CreateRegularPayment
import kz.calsavo.app.ui.main.transfers.makeTransfer.helper.AmountTextWatcher
import kz.calsavo.app.ui.products.viewmodel.ProductsSharedViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.scope.viewModel

class AddRegularPaymentFragment :
    BaseFragment(R.layout.fragment_add_regular_payment),
    SingleDatePickerHelper.SingleDatePickerListener,
    BottomSheetListener, PaymentCardAccountSelectorBottomSheetFragment.OnCallback {

    private val binding by viewBindingFragment<FragmentAddRegularPaymentBinding>()
    private val paymentsAnalytics: PaymentsAnalytics by inject()

    /**
     * Lazy because requireContext only works once the fragment is attached, so the dialog is built
     * on the first loader state.
     */
    private val loader: ForteLoaderDialog by lazy {
        ForteLoaderDialog(requireContext())
    }

    private val datePicker by lazy {
        SingleDatePickerHelper(requireContext(), this)
    }

    private val sharedViewModel: ProductsSharedViewModel by sharedViewModel()
    private val viewModel: AddRegularPaymentViewModel by lifecycleScope.viewModel(this)

    /**
     * Only assigned in onCreate when ARG_INPUTS is present; bundle always writes that key, so it
     * is set when the fragment is created through bundle.
     */
    private lateinit var inputs: List<PaymentInputValueDTO>
    private lateinit var adapter: PaymentTemplateAdapter
    private var template: PaymentTemplateWithDetailsV2DTO? = null
    /**
     * Non-null only when an existing payment is being edited; it decides whether initViews
     * restores its values, whether the close item is visible and which id a save reuses.
     */
    private var payment: CreateRegularPayment? = null
    private var name: String = ""
    private var amount: Int = 0
    private var sourceProduct: PaymentProduct? = null
    private var startDate: Date? = null
    /**
     * Kept in sync with the count field by its watcher; defaults to 1 until the user types or an
     * edited payment restores it.
     */
    private var paymentsCount = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.getString(ARG_TEMPLATE_NAME)?.let {
            name = it
        }

        arguments?.getParcelableArrayList<PaymentInputValueDTO>(ARG_INPUTS)?.let {
            inputs = it
        }

        arguments?.getParcelable<CreateRegularPayment>(ARG_CREATE_REGULAR_PAYMENT)?.let {
            payment = it
        }

        // Runs after the template-name read, so a template's own name overrides any name passed
        // separately.
        arguments?.getParcelable<PaymentTemplateWithDetailsV2DTO>(ARG_TEMPLATE)?.let {
            template = it
            name = it.name
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews must run before initListeners: its setText and radio check calls happen before
        // the watchers and checked listener exist, so it assigns amount and paymentsCount and
        // shows the count layout itself.
        initViews()
        initListeners()
        subscribeToEvents()
    }

    private fun subscribeToEvents() {
        viewModel.getProductsLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Loading -> {
                    showLoader(true)
                }
                is Resource.Error -> {
                    showLoader(false)
                    handleError(it.exception)
                }
                is Resource.Success -> {
                    showLoader(false)
                    // Only a Success opens the source picker; the loaded data is not read here.
                    onProductsLoaded()
                }
            }
        }
    }

    private fun initListeners() {
        binding.toolbar.setNavigationOnClickListener {
            handleBackPress()
        }

        binding.buttonSave.setSafeOnClickListener {
            saveRegularPayment()
        }

        binding.layoutSource.root.setSafeOnClickListener {
            viewModel.getProducts()
        }

        // Each edit recomputes the last payment date; updateLastDate does nothing while no start
        // date is chosen.
        binding.layoutCount.paymentCountET.addTextChangedListener(AmountTextWatcher {
            paymentsCount = it
            updateLastDate()
        })

        binding.dateLayout.setSafeOnClickListener {
            datePicker.showFromToday()
        }

        binding.dateText.setSafeOnClickListener {
            datePicker.showFromToday()
        }

        binding.toolbar.setOnMenuItemClickListener {
            if (it.itemId == R.id.action_close) {
                payment?.let { payment ->
                    deletePayment(payment)
                }
                return@setOnMenuItemClickListener true
            } else {
                false
            }
        }
        // Evaluated once, after onCreate has set payment, so the close action appears only in edit
        // mode.
        binding.toolbar.menu.findItem(R.id.action_close).isVisible = payment != null

        binding.layoutAmount.editTextAmount.addTextChangedListener(
            AmountTextWatcher {
                // Stores the watcher's Int result; saveRegularPayment uses this field, not the raw
                // text, as the amount.
                amount = it
            }
        )

        adapter = PaymentTemplateAdapter(this.inputs)
        binding.inputsRecycler.adapter = adapter
        binding.inputsRecycler.layoutManager = LinearLayoutManager(requireContext())

        binding.radioGroup.setOnCheckedChangeListener { _, checked ->
            binding.layoutCount.root.showOrHide(checked == R.id.afterCount)
            if (checked == R.id.afterCount) {
                updateLastDate()
                binding.dateLayout.hint = getString(R.string.first_auto_payment_date)
            } else {
                binding.dateLayout.hint = getString(R.string.auto_payment_date)
                binding.textLastPaymentDate.hide()
            }
        }
    }

    private fun initViews() {
        binding.destinationName.setText(name)
        // An edited payment takes precedence over a template; with neither, only the name is
        // shown.
        if (payment != null) {
            // The source is looked up by id in PaymentStorage, so if it is not found there
            // sourceProduct stays null and the source views keep their default look.
            sourceProduct = PaymentStorage.getProduct(payment!!.sourceProduct.productId)
            sourceProduct?.let {
                updateSource(it)
            }
            startDate = payment!!.startDate
            binding.dateText.setText(DateUtils.format(startDate, "dd.MM.yyyy"))

            // Only present for after-count payments; restores both the visible count and the field
            // used for date calculation.
            payment!!.deadlineAfterCount?.let {
                binding.layoutCount.root.show()
                paymentsCount = it
                binding.layoutCount.paymentCountET.setText(it.toString())
            }

            when (payment!!.deadlineType) {
                DeadlineType.ONCE -> binding.radioGroup.check(R.id.once)
                DeadlineType.AFTER_COUNT -> binding.radioGroup.check(R.id.afterCount)
                else -> {}
            }

            amount = payment!!.amount
            binding.layoutAmount.editTextAmount.setText(payment!!.amount.toString())
        } else if (template != null) {
            // The template amount is converted with toInt, so any fractional part is dropped from
            // the value that gets saved.
            sourceProduct = PaymentStorage.getProduct(template!!.source.productId)
            sourceProduct?.let { updateSource(it) }
            binding.layoutAmount.editTextAmount.setText(template!!.amount.toString())
            amount = template!!.amount.toInt()
        }
    }

    /**
     * alias defaults to the product's own alias; addProduct passes the alias chosen on the
     * add-card screen instead.
     */
    private fun updateSource(
        source: PaymentProduct,
        alias: String? = source.alias
    ) {
        // Hint and number views are revealed here, since they carry no content until a source is
        // chosen.
        listOf(binding.layoutSource.textSourceHint, binding.layoutSource.textSourceNumber).show()
        binding.layoutSource.textSourceName.setText(source.getNameAndBalance(alias.orEmpty()))
        binding.layoutSource.textSourceName.setTextSize(17f)
        binding.layoutSource.textSourceNumber.setText(
            ProductsUtils.getPaymentProductNumber(source, requireContext())
        )
        Glide.with(requireContext())
            .load(source.logo)
            .timeout(60000)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .into(binding.layoutSource.iconSource)
    }

    private fun saveRegularPayment() {
        // Requires a source, amount text that parses as a number and a start date; for example an
        // empty amount field gives null and shows the fill-all-fields message.
        val filled = sourceProduct != null &&
            binding.layoutAmount.editTextAmount.text.toString().toDoubleOrNull() != null &&
            startDate != null

        if (filled) {
            val type =
                if (binding.radioGroup.checkedRadioButtonId == R.id.once)
                    DeadlineType.ONCE
                else DeadlineType.AFTER_COUNT

            if (type == DeadlineType.ONCE) {
                // Reuses the edited payment's id when there is one, otherwise a new random UUID;
                // currency is always KZT.
                val payment = CreateRegularPayment(
                    payment?.id ?: UUID.randomUUID().toString(),
                    type,
                    startDate!!,
                    sourceProduct!!,
                    amount,
                    "KZT"
                )
                RegularPaymentsStorage.addRegularPayment(payment)
                paymentsAnalytics.addAutoPayment()
                handleBackPress()
            } else {
                val lastPaymentDateFilled =
                    binding.layoutCount.paymentCountET.text.toString().toIntOrNull() != null
                // Computed with the full count passed to DateUtils.addMonth, the same call
                // updateLastDate uses for the on-screen preview.
                val lastPaymentDate = DateUtils.addMonth(startDate!!, paymentsCount)
                if (lastPaymentDateFilled) {
                    val payment = CreateRegularPayment(
                        payment?.id ?: UUID.randomUUID().toString(),
                        type,
                        startDate!!,
                        sourceProduct!!,
                        amount,
                        "KZT",
                        paymentsCount,
                        lastPaymentDate
                    )
                    RegularPaymentsStorage.addRegularPayment(payment)
                    paymentsAnalytics.addAutoPayment()
                    handleBackPress()
                } else {
                    showMessage(getString(R.string.fill_all_fields))
                }
            }
        } else {
            showMessage(getString(R.string.fill_all_fields))
        }
    }

    private fun handleError(it: Throwable) {
        showError(it)
    }

    private fun onProductsLoaded() {
        // Passes the current source's iban along with this fragment's tag; the choice comes back
        // through onResultBottomSheet.
        BottomSheetFragment.instanceForPayments(tag, sourceProduct.iban).let {
            it.show(childFragmentManager, tag)
            it.setBottomSheetListener(this)
        }
    }

    private fun showLoader(show: Boolean) {
        loader.showOrHide(show)
    }

    private fun context() = activity

    /**
     * activity is null once the fragment is detached, in which case no toast is shown.
     */
    private fun showMessage(message: String) {
        context()?.let {
            Toast.makeText(it, message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDatePicked(date: Date) {
        startDate = date
        binding.dateText.setText(DateUtils.format(startDate, "dd.MM.yyyy"))
        // In after-count mode the last-date preview is refreshed from the new start date.
        if (binding.radioGroup.checkedRadioButtonId == R.id.afterCount) {
            updateLastDate()
        } else {
            binding.dateText.setText(DateUtils.format(startDate, "dd.MM.yyyy"))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun deletePayment(payment: CreateRegularPayment) {
        // Publishing UPDATED after deleting lets subscribers of regularPaymentsState know the
        // stored list changed.
        RegularPaymentsStorage.deletePayment(payment.id)
        RegularPaymentsStorage.regularPaymentsState.onNext(RegularPaymentsStorage.STATE.UPDATED)
        handleBackPress()
    }

    private fun updateLastDate() {
        if (startDate != null) {
            // For example a count of 3 calls addMonth(startDate, 3), and the result is shown
            // formatted as dd.MM.yyyy.
            val lastPaymentDate = DateUtils.addMonth(startDate!!, paymentsCount)
            binding.textLastPaymentDate.text =
                getString(R.string.last_payment_date, DateUtils.format(lastPaymentDate, "dd.MM.yyyy"))
            binding.textLastPaymentDate.showOrHide(startDate != null)
        }
    }

    override fun onResultBottomSheet(product: Any, tag: String?) {
        // Credit cards need an account chosen first, which arrives in onItemSelected; anything
        // else must be a PaymentProduct, since the cast throws for any other type.
        if (product is PaymentCard && product.hasCredit) {
            openAccountSelector(product)
        } else {
            sourceProduct = product as PaymentProduct
            updateSource(product)
        }
    }

    private fun openAccountSelector(product: PaymentCard) {
        PaymentCardAccountSelectorBottomSheetFragment.instance(product).let {
            it.show(childFragmentManager, it.tag)
        }
    }

    override fun onItemSelected(product: PaymentCard) {
        sourceProduct = product
        updateSource(sourceProduct!!)
    }

    override fun addProduct(resultTag: String?) {
        // Navigation happens before the observer is registered; the observer is bound to the
        // fragment's lifecycle rather than the view's.
        findNavController().navigate(R.id.open_add_card)
        // Takes the first product saved on the add-card screen, then stops listening
        val observer = Observer<Pair<PaymentProduct, String>> {
            sourceProduct = it.first
            updateSource(it.first, it.second)
            // Removes every observer this fragment owns on savedSourceProduct, not only this one.
            sharedViewModel.savedSourceProduct.removeObservers(this)
        }
        sharedViewModel.savedSourceProduct.observe(this, observer)
    }

    override fun handleBackPress() {
        super.handleBackPress()
        // The base handling runs first, then this fragment is popped from the navigation stack.
        findNavController().popBackStack()
    }

    companion object {
        private const val ARG_INPUTS: String = "arg_inputs"
        private const val ARG_TEMPLATE_NAME: String = "template_name"
        private const val ARG_CREATE_REGULAR_PAYMENT: String = "arg_regular_payment"
        private const val ARG_TEMPLATE: String = "arg_template"
        fun bundle(
            inputs: List<PaymentInputValueDTO>,
            template: PaymentTemplateWithDetailsV2DTO? = null,
            payment: CreateRegularPayment? = null,
            name: String? = null
        ): Bundle {
            return Bundle().apply {
                // putParcelableArrayList needs an ArrayList, so the list is copied into one.
                putParcelableArrayList(ARG_INPUTS, ArrayList<PaymentInputValueDTO>().apply {
                    addAll(inputs)
                })
                putString(ARG_TEMPLATE_NAME, name)
                // Null payment, template or name are stored as null, and the matching let blocks
                // in onCreate then skip them.
                putParcelable(ARG_CREATE_REGULAR_PAYMENT, payment)
                putParcelable(ARG_TEMPLATE, template)
            }
        }
    }
}
