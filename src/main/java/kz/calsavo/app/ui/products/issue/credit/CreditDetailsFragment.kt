/*
 * Shows the credit details step of ordering a loan or a credit card. onCreate reads the product
 * type from the fragment arguments. onViewCreated then wires the toolbar back button and the next
 * button, and picks the toolbar title from that type. Back navigation runs the base handler first
 * and then pops the navigation back stack.
 */
package kz.calsavo.app.ui.products.issue.credit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.databinding.FragmentCreditDetailsBinding
import kz.calsavo.app.entity.ProductType

class CreditDetailsFragment : BaseFragment() {

    /**
     * The binding is created from requireView(), so it can only be used once the view exists, from
     * onViewCreated on.
     */
    private val binding: FragmentCreditDetailsBinding by viewBindingFragmentWithCallbacks(
        { fragment: Fragment -> FragmentCreditDetailsBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )

    private var type: ProductType? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // getInt returns 0 when the key is missing, so a bundle without "arg_product_type"
            // selects the first ProductType constant.
            val productTypeIndex = it.getInt("arg_product_type")
            // The type is stored as an ordinal, so the sender must use the same enum order; an
            // index outside values() throws.
            type = ProductType.values()[productTypeIndex]
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_credit_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            super.onViewCreated(view, savedInstanceState)

            toolbarLayout.setNavigationOnClickListener { handleBackPress() }
            next.setSafeOnClickListener { openTermsPage() }
            // A null type (no arguments) or any other constant gives an empty title, and context?.
            // yields null while the fragment is detached.
            toolbarLayout.setTitle(when(type) {
                ProductType.LOAN -> {
                    context?.getString(R.string.order_new_credit)
                }
                ProductType.CREDIT_CARD -> {
                    context?.getString(R.string.order_new_credit_card)
                }
                else -> ""
            })
        }
    }

    private fun openTermsPage() {
    }

    override fun handleBackPress() {
        super.handleBackPress()
        // Each back press removes one destination from the back stack.
        findNavController().popBackStack()
    }
}
