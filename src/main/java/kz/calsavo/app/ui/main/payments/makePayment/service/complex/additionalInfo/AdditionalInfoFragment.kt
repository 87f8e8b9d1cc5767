/*
 * Displays a read-only screen that lists header/value pairs passed in through fragment arguments.
 * Callers build the arguments with bundle(), which wraps the list in a Serializable holder.
 * onCreate unpacks that holder into agreementInfo, and onViewCreated hands the list to
 * AdditionalInfoAdapter with a vertical LinearLayoutManager. Both the toolbar's navigation button
 * and a back press pop this screen off the back stack.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.complex.additionalInfo

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import java.io.Serializable
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.databinding.FragmentDisplayInfoBinding

class AdditionalInfoFragment : BaseFragment(R.layout.fragment_display_info) {

    /* *********************** */
    /* Fields                  */
    /* *********************** */

    private lateinit var agreementInfo: List<Pair<String, String>>

    /* *********************** */
    /* ViewBinding section     */
    /* *********************** */

    private val binding: FragmentDisplayInfoBinding by viewBindingFragmentWithCallbacks(
        { fragment: Fragment -> FragmentDisplayInfoBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )

    /* *********************** */
    /* Overridden section      */
    /* *********************** */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the arguments lack this key, agreementInfo stays uninitialized and the adapter setup
        // in onViewCreated throws, so this screen must be opened with arguments from bundle().
        arguments?.getSerializable(ARG_ADDITIONAL_INFO)?.let {
            this.agreementInfo = (it as AdditionalInfo).item
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding is bound through requireView(), so it can only be used from onViewCreated
        // onward.
        binding.run {
            toolbarLayout.setNavigationOnClickListener { handleBackPress() }

            recyclerView.adapter = AdditionalInfoAdapter(agreementInfo)
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
        }
    }

    override fun handleBackPress() {
        super.handleBackPress()
        findNavController().popBackStack()
    }

    /* *********************** */
    /* Inner part              */
    /* *********************** */

    private data class AdditionalInfo(
        val item: List<Pair<String, String>>
    ) : Serializable

    companion object {
        private const val ARG_ADDITIONAL_INFO = "arg_additional_info"
        fun bundle(
            additionalInfo: List<Pair<String, String>>
        ) = Bundle().apply {
            // Wrapping the list in one data class gives a single Serializable value to store under
            // the key that onCreate reads back.
            putSerializable(ARG_ADDITIONAL_INFO, AdditionalInfo(additionalInfo))
        }
    }
}
