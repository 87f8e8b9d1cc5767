/*
 * Screen that lists a complex payment's details and total, taking both from its arguments bundle.
 * Callers build that bundle with bundle(), the lazy properties read it back on first use in
 * onViewCreated, and the adapter receives both values; the toolbar's back button and
 * handleBackPress both pop the navigation back stack.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.complex.details

import android.os.Bundle
import android.view.View

import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.databinding.FragmentPaymentComplexDetailsBinding
import kz.calsavo.app.entity.DictionaryValue
import kz.calsavo.app.entity.ServiceAccountBalance

class ComplexPaymentDetailsFragment : BaseFragment(R.layout.fragment_payment_complex_details) {

    /**
     * Read once, without synchronization; the cast fails if the fragment was created without the
     * arguments from bundle().
     */
    private val details by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(ARG_DETAILS) as List<DictionaryValue> }
    private val totalSum by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(ARG_TOTAL_SUM) as ServiceAccountBalance }
    private val binding by viewBindingFragmentWithCallbacks(
        { FragmentPaymentComplexDetailsBinding.bind(it.requireView()) },
        emptyVbCallback()
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbarLayout.setNavigationOnClickListener { handleBackPress() }
        binding.recyclerView.apply {
            adapter = ComplexPaymentDetailsAdapter(details, totalSum)
            layoutManager = LinearLayoutManager(requireContext())
        }
    }

    /**
     * Runs the base handling first, then leaves this screen by popping it.
     */
    override fun handleBackPress() {
        super.handleBackPress()
        findNavController().popBackStack()
    }

    /**
     * *** *** *** *** *** STATIC FIELDS AND METHODS *** *** *** *** ***
     */
    companion object {
        private const val ARG_DETAILS = "arg_details"
        private const val ARG_TOTAL_SUM = "arg_total_sum"

        /**
         * The list is copied into an ArrayList because putParcelableArrayList accepts only that
         * type; the keys must match those read by the lazy properties above.
         */
        fun bundle(list: List<DictionaryValue>, balance: ServiceAccountBalance): Bundle = Bundle().also {
            it.putParcelableArrayList(ARG_DETAILS, ArrayList<DictionaryValue>().also { all ->
                all.addAll(list)
            })
            it.putParcelable(ARG_TOTAL_SUM, balance)
        }
    }
}
