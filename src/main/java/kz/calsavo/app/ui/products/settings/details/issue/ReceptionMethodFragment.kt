/*
 * Lets the user choose how a card reaches them, by courier or from an office, and forwards the
 * unchanged arguments to the matching next screen. onCreate reads the order type and product type
 * from the arguments. Each click first logs an analytics event chosen by those two values and then
 * navigates. bundleForIssuedCard writes the same two keys for callers. Back navigates up or, at
 * the bottom of the stack, closes the activity.
 */
package kz.calsavo.app.ui.products.settings.details.issue

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBinding
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.matomo.ProductsAnalytics
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.databinding.FragmentReceptionMethodBinding
import kz.calsavo.app.entity.ProductOrderType
import kz.calsavo.app.entity.ProductType
import org.koin.android.ext.android.inject
import org.koin.core.KoinComponent

@Deprecated("Usage type can be chosen on another screen")
class ReceptionMethodFragment : BaseFragment(), KoinComponent {

    private val binding: FragmentReceptionMethodBinding by viewBinding(FragmentReceptionMethodBinding::bind)
    private val productsAnalytics: ProductsAnalytics by inject()

    private var productType: ProductType? = null
    private var productOrderType: ProductOrderType? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These keys must match those written by bundleForIssuedCard; a missing key leaves the
        // field null, and both click handlers treat a null order type as an issue, not a reissue.
        arguments?.getParcelable<ProductOrderType?>("product_order_type")?.let {
            productOrderType = it
        }
        arguments?.getParcelable<ProductType?>("arg_product_type")?.let { productType = it }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_reception_method, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            toolbarLayout.setNavigationOnClickListener { handleBackPress() }

            layoutDeliveryByCourier.setSafeOnClickListener {
                openDeliveryAddressPage()
            }
            layoutGetFromOffice.setSafeOnClickListener {
                openChooseOfficePage()
            }
        }
    }

    private fun openChooseOfficePage() {
        // Only REISSUE selects the reissue event; NEW, any other type or null logs the issue
        // event, and productType is passed even when null.
        if (productOrderType == ProductOrderType.REISSUE) {
            productsAnalytics.chooseSelfDeliveryForReissue(productType)
        } else {
            productsAnalytics.chooseSelfDeliveryForIssue(productType)
        }
        // The whole argument bundle is passed on, so the next screen receives the same order type
        // and product type keys.
        findNavController().navigate(R.id.open_office_selection_action, arguments)
    }

    private fun openDeliveryAddressPage() {
        if (productOrderType == ProductOrderType.REISSUE) {
            productsAnalytics.chooseDeliveryForReissue(productType)
        } else {
            productsAnalytics.chooseDeliveryForIssue(productType)
        }
        findNavController().navigate(R.id.open_delivery_address_action, arguments)
    }

    override fun handleBackPress() {
        super.handleBackPress()

        // navigateUp returns false when this is the graph's start destination, as when the
        // activity was opened at reception_method_dest, so the activity is closed instead.
        if (!findNavController().navigateUp()) {
            activity?.finish()
        }
    }

    companion object {
        /**
         * Writes into and returns the caller's bundle rather than a copy, always marking the order
         * as NEW; productType may be null.
         */
        fun bundleForIssuedCard(
            bundle: Bundle,
            productType: ProductType?,
        ): Bundle {
            bundle.putParcelable("product_order_type", ProductOrderType.NEW)
            bundle.putParcelable("arg_product_type", productType)
            return bundle
        }
    }
}
