/*
 * Serves as the base for additional info screens in the complex payment flow. Subclasses read the
 * service, its details, an optional template and an optional product id from arguments built by
 * bundle(), then call openServicePage. That method picks the current or legacy prepare-payment
 * destination by service id. A back press navigates up, or closes the activity when there is
 * nowhere to go.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.complex.additionalInfo

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import kotlin.LazyThreadSafetyMode.NONE
import kz.calsavo.app.R
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.entity.Service
import kz.calsavo.app.entity.ServiceAccountBalance
import kz.calsavo.app.entity.payment.AdditionalInfo
import kz.calsavo.app.entity.payment.PaymentTemplateWithDetailsV2DTO
import kz.calsavo.app.entity.payment.ServiceWithDetails
import kz.calsavo.app.ui.main.payments.makePayment.service.complex.pay.LegacyPayComplexServiceFragment
import kz.calsavo.app.ui.main.payments.makePayment.service.complex.pay.PayComplexServiceFragment

abstract class BaseAdditionalInfoFragment(
    resId: Int
) : BaseFragment(resId) {

    /* *********************** */
    /* Fields                  */
    /* *********************** */

    protected val productId by lazy(NONE) { arguments?.get(ARG_PRODUCT_ID) as String? }

    /**
     * Like the other lazies here, this uses NONE, so it is unsynchronized and caches its first
     * read. The cast is to a non-null type, so a missing argument throws on first access, unlike
     * productId and template, which may be null.
     */
    protected val service by lazy(NONE) { arguments?.get(ARG_SERVICE) as Service }

    protected val serviceWithDetails by lazy(NONE) {
        arguments?.get(ARG_SERVICE_WITH_DETAILS) as ServiceWithDetails
    }

    protected val template by lazy(NONE) {
        arguments?.get(ARG_TEMPLATE) as PaymentTemplateWithDetailsV2DTO?
    }

    /**
     * Computed on every access, but from the cached serviceWithDetails, so it always matches that
     * object's additionalInfo.
     */
    protected val additionalInfo: AdditionalInfo
        get() = serviceWithDetails.additionalInfo

    /* *********************** */
    /* Overridden section      */
    /* *********************** */

    override fun handleBackPress() {
        super.handleBackPress()
        // navigateUp returns false when there is no destination to go up to, and in that case the
        // hosting activity is finished instead.
        if (findNavController().navigateUp().not()) {
            activity?.finish()
        }
    }

    /* *********************** */
    /* Common   section        */
    /* *********************** */

    protected fun openServicePage(totalAmount: Double?) {
        val balance = ServiceAccountBalance(totalAmount)
        // For example, sid "EGOV_PENALTY" opens R.id.open_prepare_complex_payment with
        // PayComplexServiceFragment arguments, while any other sid opens the legacy destination.
        // Both bundles receive identical values.
        when (service.sid) {
            "UPCOMING_TAX", "EGOV_PENALTY" -> {
                val args = PayComplexServiceFragment.bundle(
                    service,
                    balance,
                    additionalInfo,
                    template,
                    productId
                )
                findNavController().navigate(R.id.open_prepare_complex_payment, args)
            }
            else -> {
                val args = LegacyPayComplexServiceFragment.bundle(
                    service,
                    balance,
                    additionalInfo,
                    template,
                    productId
                )
                findNavController().navigate(R.id.open_legacy_prepare_complex_payment, args)
            }
        }
    }

    /* *********************** */
    /* Factory section         */
    /* *********************** */

    companion object {
        private const val ARG_ADDITIONAL_INFO = "arg_additional_info"
        private const val ARG_SERVICE = "arg_service"
        private const val ARG_SERVICE_WITH_DETAILS = "arg_service_with_details"
        private const val ARG_TEMPLATE = "arg_template"
        private const val ARG_PRODUCT_ID = "arg_product_id"
        private const val ARG_BALANCE = "arg_balance"

        /**
         * The keys match those read by the lazy properties. Nullable parameters default to null
         * and are stored as null entries.
         */
        fun bundle(
            service: Service,
            serviceWithDetails: ServiceWithDetails,
            template: PaymentTemplateWithDetailsV2DTO? = null,
            productId: String? = null,
            balance: ServiceAccountBalance? = null
        ) = bundleOf(
            ARG_SERVICE to service,
            ARG_PRODUCT_ID to productId,
            ARG_TEMPLATE to template,
            ARG_SERVICE_WITH_DETAILS to serviceWithDetails,
            ARG_ADDITIONAL_INFO to serviceWithDetails.additionalInfo,
            ARG_BALANCE to balance
        )
    }
}
