/*
 * Lets the user rename a payment template received through arguments and open screens for its
 * regular payments. onViewCreated subscribes to four view-model streams, fills the name field and
 * the inputs list from the template, and wires the toolbar, save and add buttons. Each stream
 * carries a Resource: its handler shows the loader only while the state is Loading and acts only
 * on Success. On Success the handlers fill the regular-payment list, open a detail or setup
 * screen, or close the activity after a save. Saving writes the trimmed name into the argument
 * template object itself before handing it to the view model.
 */
package kz.calsavo.app.ui.main.payments.templates.edit

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import kotlin.LazyThreadSafetyMode
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.showOrHide
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentCreatePaymentTemplateBinding
import kz.calsavo.app.entity.payment.PaymentInputValueDTO
import kz.calsavo.app.entity.payment.PaymentTemplateWithDetailsV2DTO
import kz.calsavo.app.entity.payment.RegularPayment
import kz.calsavo.app.ui.main.payments.templates.helper.CreateRegularPayment
import kz.calsavo.app.ui.main.payments.templates.regularPayments.AddRegularPaymentFragment
import kz.calsavo.app.ui.main.payments.templates.regularPayments.RegularPaymentFragment
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel

class EditPaymentTemplateFragment : BaseFragment(R.layout.fragment_create_payment_template) {
    private val binding by viewBindingFragmentWithCallbacks(
        { fragment: Fragment -> FragmentCreatePaymentTemplateBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )
    private val loader by lazy { ForteLoaderDialog(requireContext()) }

    /**
     * Read lazily on first use, on the main thread only, so no lazy locking is used; without an
     * arguments bundle the cast of null fails, so the fragment must be built with bundle().
     */
    private val inputs by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(ARG_INPUTS) as List<PaymentInputValueDTO>
    }
    private val template by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(ARG_TEMPLATE) as PaymentTemplateWithDetailsV2DTO
    }

    private val viewModel: EditPaymentTemplateViewModel by lifecycleScope.viewModel(this)

    /**
     * Assigned in initViews; the LiveData handlers that use it run only once the view lifecycle is
     * started, after onViewCreated.
     */
    private lateinit var regularTransfersAdapter: RegularPaymentsAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        initViews()
        binding.toolbarLayout.setNavigationOnClickListener { handleBackPress() }
        binding.buttonSave.setSafeOnClickListener { editTemplate() }
        // The auto-payment group starts hidden.
        binding.autoPaymentsGroup.showOrHide(show = false)
        binding.layoutAddAutoPayment.setSafeOnClickListener {
            // The name is read from the field at click time, so an edited but unsaved name is
            // passed on to the add screen.
            val name = binding.destinationName.text.toString().trim()
            findNavController().navigate(
                R.id.open_regular_payment_settings,
                AddRegularPaymentFragment.bundle(inputs, template, name = name)
            )
        }
    }

    override fun handleBackPress() {
        super.handleBackPress()
        findNavController().popBackStack()
    }

    private fun observeViewModel() {
        with(viewModel) {
            lvRegularPayments.observe(viewLifecycleOwner, ::handleRegularPayments)
            lvProductPayment.observe(viewLifecycleOwner, ::handleProductPayment)
            lvEditProcess.observe(viewLifecycleOwner, ::handleEditProcess)
            lvErrorHandle.observe(viewLifecycleOwner, ::handleError)
        }
    }

    private fun initViews() {
        binding.destinationName.setText(template.name)
        binding.inputsRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.inputsRecycler.adapter = PaymentTemplateAdapter(template.inputs)
        regularTransfersAdapter = RegularPaymentsAdapter(mutableListOf(), ::onRegularPaymentClicked)
        binding.autoPaymentsRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.autoPaymentsRecycler.adapter = regularTransfersAdapter
    }

    private fun handleRegularPayments(resource: Resource<List<Any>>?) {
        // Every state other than Loading hides the loader, including Error and a null value.
        loader.showOrHide(resource is Resource.Loading)
        if (resource is Resource.Success) {
            regularTransfersAdapter.update(resource.data)
        }
    }

    private fun handleProductPayment(resource: Resource<Any?>?) {
        loader.showOrHide(resource is Resource.Loading)
        if (resource is Resource.Success) {
            // Data of any other type is ignored.
            when (val data = resource.data) {
                is RegularPayment -> {
                    // An existing regular payment opens its details, labelled with the template
                    // name.
                    findNavController().navigate(
                        R.id.open_regular_payment_details,
                        RegularPaymentFragment.bundle(data, template.name)
                    )
                }
                is CreateRegularPayment -> {
                    // A payment still to be set up reopens the settings screen prefilled with it.
                    findNavController().navigate(
                        R.id.open_regular_payment_settings,
                        AddRegularPaymentFragment.bundle(inputs, template, payment = data)
                    )
                }
            }
        }
    }

    private fun handleEditProcess(resource: Resource<Any?>?) {
        loader.showOrHide(resource is Resource.Loading)
        if (resource is Resource.Success) {
            // The result goes to the hosting activity, which is finished rather than popping this
            // fragment.
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        }
    }

    private fun handleError(throwable: Throwable) {
        showError(throwable)
    }

    private fun editTemplate() {
        // This changes the template object held by the lazy field, so later navigation from this
        // screen also carries the new name.
        template.name = binding.destinationName.text.toString().trim()
        viewModel.editTemplate(template)
    }

    private fun onRegularPaymentClicked(payment: Any) {
        // The outcome arrives through lvProductPayment and is routed by handleProductPayment.
        viewModel.getProducts(payment)
    }

    companion object {
        private const val ARG_INPUTS = "arg_inputs"
        private const val ARG_TEMPLATE = "arg_template"

        fun bundle(
            inputs: List<PaymentInputValueDTO>,
            template: PaymentTemplateWithDetailsV2DTO
        ): Bundle = Bundle().apply {
            // The list is copied into an ArrayList because putParcelableArrayList accepts only
            // that type.
            putParcelableArrayList(ARG_INPUTS, ArrayList<PaymentInputValueDTO>().apply { addAll(inputs) })
            putParcelable(ARG_TEMPLATE, template)
        }
    }
}
