/*
 * Hosts the payments navigation graph and picks, from the one StartedFrom value in the launching
 * Intent, which screen the graph opens on and what arguments that screen gets. setupNavigation
 * reads the lazily parsed StartedFrom, asks getStartDestination for a destination id and getBundle
 * for its arguments, then installs the graph. The two when blocks must stay in step so each
 * destination receives the bundle its fragment reads. For complex payments, both the destination
 * and the bundle depend on the runtime class of ServiceWithDetails.additionalInfo. StartedFrom is
 * a sealed hierarchy whose subclasses each write their own Parcelable form, and intent() stores it
 * under the shared extras key.
 */
package kz.calsavo.app.ui.main.payments.makePayment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import kotlinx.parcelize.parcelableCreator
import kz.calsavo.app.R
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.platform.BaseKeyboardHeightProviderActivity
import kz.calsavo.app.core.utils.KeyboardHeightProvider
import kz.calsavo.app.entity.Service
import kz.calsavo.app.entity.ServiceAccountBalance
import kz.calsavo.app.entity.ServiceCategory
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
import kz.calsavo.app.entity.payment.MsbAdditionalInfoDTO
import kz.calsavo.app.entity.payment.ParkingAdditionalInfo
import kz.calsavo.app.entity.payment.PaymentInvoiceWithDetailsDTO
import kz.calsavo.app.entity.payment.PaymentTemplateWithDetailsV2DTO
import kz.calsavo.app.entity.payment.PenaltyAdditionalInfo
import kz.calsavo.app.entity.payment.ServiceWithDetails
import kz.calsavo.app.entity.payment.SimpleAdditionalInfo
import kz.calsavo.app.entity.payment.TaxAdditionalInfo
import kz.calsavo.app.entity.payment.UpcomingTaxAdditionalInfo
import kz.calsavo.app.ui.main.payments.toService
import kz.calsavo.app.ui.main.startSingleMainActivityClearTop
import kz.calsavo.app.ui.main.payments.invoice.details.InvoiceDetailsDeepLinkFragment
import kz.calsavo.app.ui.main.payments.invoice.details.InvoiceDetailsFragment
import kz.calsavo.app.ui.main.payments.invoice.rename.RenameInvoiceFragment
import kz.calsavo.app.ui.main.payments.makePayment.service.category.PaymentCategoriesFragment
import kz.calsavo.app.ui.main.payments.makePayment.service.category.service_category.ServiceCategoryFragment
import kz.calsavo.app.ui.main.payments.makePayment.service.category.subcategories.SubcategoryFragment
import kz.calsavo.app.ui.main.payments.makePayment.service.complex.additionalInfo.BaseAdditionalInfoFragment
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.PayServiceFragment
import kz.calsavo.app.ui.main.payments.makePayment.service.services.ServicesFragment
import kz.calsavo.app.ui.main.payments.templates.rename.RenamePaymentTemplateFragment

/**
 * Start it through intent() so the extras carry a StartedFrom; without one the activity opens the
 * main screen and closes instead of showing a payment screen.
 */
class MakePaymentActivity : BaseKeyboardHeightProviderActivity(R.layout.activity_make_payment),
    KeyboardHeightProvider.KeyboardHeightObserver {

    /**
     * Parsed from the launching intent on first access, then cached. NONE skips locking, so this
     * must only be read from the main thread, where onCreate and the helpers below run. The value
     * is null when the extra is missing, which setupNavigation treats as a reason to leave.
     */
    private val startedFrom by lazy(mode = LazyThreadSafetyMode.NONE) {
        intent?.extras?.get(STARTED_FROM) as StartedFrom?
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The graph is built only on a fresh start, so recreating the activity does not rebuild it
        // from the intent and send the user back to the first screen; setGraph navigates to the
        // start destination each time it is called.
        if (savedInstanceState == null) {
            setupNavigation()
        }
    }

    override fun onBackPressed() {
        // The primaryNavigationFragment of the NavHostFragment's child manager is the screen
        // currently shown in the graph. If it is a BaseFragment, it decides what back does.
        // Otherwise default handling pops the stack or closes the activity.
        val currentFragment = supportFragmentManager
            .findFragmentById(R.id.payments_host_fragment)
            ?.childFragmentManager
            ?.primaryNavigationFragment

        if (currentFragment is BaseFragment) {
            currentFragment.handleBackPress()
        } else {
            super.onBackPressed()
        }
    }

    private fun setupNavigation() {
        // The cast assumes the layout holds a NavHostFragment under this id and throws otherwise.
        val navHostFragment = supportFragmentManager
            .findFragmentById(R.id.payments_host_fragment) as NavHostFragment

        val navController = navHostFragment.navController

        // The graph is inflated in code so its start destination can be changed before setGraph
        // attaches it.
        val navGraph = navController.navInflater.inflate(R.navigation.make_payment_navigation)

        if (navGraph != null && startedFrom != null) {
            // Order matters: setGraph navigates to the graph's start destination at once and
            // passes bundle as that destination's arguments. The start destination therefore has
            // to be set first, and the bundle must fit the fragment at that id.
            navGraph.setStartDestination(getStartDestination())
            val bundle = getBundle()
            navHostFragment.navController.setGraph(navGraph, bundle)
        } else {
            // No start argument in the intent: fall back to the main screen
            startSingleMainActivityClearTop()
            // Finishing after starting the main screen keeps this empty host off the back stack,
            // so back does not return to it.
            finish()
        }
    }

    /**
     * Maps the launch reason to a destination id in make_payment_navigation. The !! relies on
     * setupNavigation having checked startedFrom for null first. startedFrom is copied into a
     * local in the when subject because a delegated property cannot be smart-cast, and the
     * branches read subtype fields.
     */
    private fun getStartDestination(): Int {
        return when (val startedFrom = startedFrom!!) {
            is StartedFrom.MainPage,
            is StartedFrom.Product  -> R.id.payments_categories_dest
            is StartedFrom.Category -> R.id.services_dest
            is StartedFrom.Template -> {
                // With details present, the class of their additionalInfo picks the screen;
                // without them the plain prepare screen is used. For example, a template whose
                // details carry KikAdditionalInfo starts at prepare_complex_payment_dest.
                startedFrom.serviceWithDetails?.let { serviceWithDetails ->
                    getStartDestinationForComplexPayments(
                        serviceWithDetails
                    )
                } ?: R.id.prepare_payment_dest
            }
            is StartedFrom.Service  -> {
                // The checks run in order and the first match wins. A service whose sid equals
                // "EGOV_PENALTY" goes to service_views_dest even if it is also amountable.
                // Otherwise, a service that needs a check before prepare goes to
                // complex_service_dest, an amountable one goes to amountable_service_dest, and the
                // rest go to prepare_payment_dest.
                if (startedFrom.service.sid == "EGOV_PENALTY") {
                    R.id.service_views_dest
                } else if (startedFrom.service.isNeedCheckBeforePrepare) {
                    R.id.complex_service_dest
                } else if (startedFrom.service.amountable) {
                    R.id.amountable_service_dest
                } else {
                    R.id.prepare_payment_dest
                }
            }
            is StartedFrom.ForteMobile -> R.id.prepare_payment_dest
            is StartedFrom.RepeatPayment -> {
                // Same rule as Template: details decide the complex screen, otherwise
                // prepare_payment_dest.
                startedFrom.serviceWithDetails?.let { serviceWithDetails ->
                    getStartDestinationForComplexPayments(
                        serviceWithDetails
                    )
                } ?: R.id.prepare_payment_dest
            }
            is StartedFrom.Subcategories -> R.id.subcategoryFragment
            is StartedFrom.ServiceCategoryStart -> R.id.serviceCategoryFragment
            is StartedFrom.EditTemplate -> R.id.rename_template
            is StartedFrom.EditInvoice -> R.id.rename_invoice
            is StartedFrom.ChangeTemplateOrder -> R.id.change_template_order
            is StartedFrom.AllInvoices -> R.id.all_invoices
            is StartedFrom.Invoice -> getStartDestinationForComplexPayments(
                startedFrom.service,
            )
            is StartedFrom.InvoiceFromDeepLink -> R.id.invoice_details_deep_link
        }
    }

    /**
     * Chooses the complex-payment screen from the runtime class of additionalInfo. Several classes
     * share a screen. Tax, upcoming tax, penalty, display and contracts info all go to
     * complex_services_dest. Simple, Kik and parking info go to prepare_complex_payment_dest. Any
     * other class, including a null additionalInfo, reaches the else branch and throws, so a new
     * info class needs a branch here.
     */
    private fun getStartDestinationForComplexPayments(
        serviceWithDetails: ServiceWithDetails,
    ): Int = when (val additionalInfo = serviceWithDetails.additionalInfo) {
        is TaxAdditionalInfo, is UpcomingTaxAdditionalInfo -> R.id.complex_services_dest
        is InvoiceAdditionalInfo -> R.id.invoice_dest
        is InvoiceERCAdditionalInfo -> R.id.invoice_erc_dest
        is InvoiceKTEKAdditionalInfo -> R.id.invoice_ktek_dest
        is PenaltyAdditionalInfo -> R.id.complex_services_dest
        is HighVillAdditionalInfo -> R.id.high_vill_dest
        is DisplayAdditionalInfo -> R.id.complex_services_dest
        is CurrencyExchangeAdditionalInfo -> R.id.currency_exchange_dest
        is SimpleAdditionalInfo -> R.id.prepare_complex_payment_dest
        is KikAdditionalInfo, is ParkingAdditionalInfo -> R.id.prepare_complex_payment_dest
        is ContractsAdditionalInfo -> {
            R.id.complex_services_dest
        }
        is AviabiletTicketsAdditionalInfo -> R.id.aviabiliet_payment_dest
        is AgreementsAdditionalInfo -> R.id.agreement_services_dest
        is MsbAdditionalInfoDTO -> R.id.invoice_details
        else -> {
            // This runs inside onCreate, so an unmapped class ends the launch with an exception
            // rather than opening a default screen.
            throw IllegalStateException("Missing additional info type.")
        }
    }


    /**
     * Builds the arguments for the destination that getStartDestination picked. Both read the same
     * cached startedFrom, so they always handle the same case.
     */
    private fun getBundle(): Bundle {
        // Copied to a local val because a lazy property cannot be smart-cast. The when branches
        // below rely on that cast to read each subtype's fields.
        val startedFrom = startedFrom!!

        return when (startedFrom) {
            is StartedFrom.MainPage -> PaymentCategoriesFragment.bundle(null)
            is StartedFrom.Product -> PaymentCategoriesFragment.bundle(startedFrom.productId)
            is StartedFrom.Category -> ServicesFragment.bundle(startedFrom.category, startedFrom.productId)
            is StartedFrom.Template -> getBundleForTemplate(
                startedFrom.template,
                startedFrom.template.serviceWithDetails.toService(),
                startedFrom.serviceWithDetails,
                startedFrom.serviceAccountBalance
            )
            is StartedFrom.Service -> PayServiceFragment.bundle(startedFrom.service, productId = startedFrom.productId)
            is StartedFrom.ForteMobile -> PayServiceFragment.bundle(startedFrom.service)
            is StartedFrom.RepeatPayment ->
                getBundleForRepeatPayment(
                    startedFrom.serviceWithDetails,
                    startedFrom.service,
                    startedFrom.serviceAccountBalance,
                    startedFrom.productId
                )
            is StartedFrom.Subcategories -> SubcategoryFragment.bundle(startedFrom.category, startedFrom.productId)
            is StartedFrom.ServiceCategoryStart ->
                ServiceCategoryFragment.bundle(startedFrom.category, startedFrom.productId)
            is StartedFrom.EditTemplate -> RenamePaymentTemplateFragment.bundle(startedFrom.template)
            is StartedFrom.EditInvoice -> RenameInvoiceFragment.bundle(startedFrom.invoice)
            is StartedFrom.ChangeTemplateOrder, StartedFrom.AllInvoices -> Bundle()
            is StartedFrom.Invoice -> {
                // Invoice carries a ServiceWithDetails. Its inner service is converted to a plain
                // Service together with the category and the invoice. The !! means an Invoice
                // launch needs a non-null serviceCategory and throws otherwise.
                val service = startedFrom.service
                // Both the converted Service and the details are passed, so getBundleForInvoice
                // takes its complex-payment branch.
                getBundleForInvoice(
                    service.service.toService(
                        service.serviceCategory!!,
                        startedFrom.invoice
                    ),
                    service,
                    startedFrom.invoice
                )
            }
            is StartedFrom.InvoiceFromDeepLink -> InvoiceDetailsDeepLinkFragment.bundle(
                startedFrom.compoundId,
            )
        }
    }

    /**
     * Invoices with details get per-type arguments from getBundleForInvoiceComplexPayment. Without
     * details, the plain pay screen receives only the service.
     */
    private fun getBundleForInvoice(
        service: Service,
        serviceWithDetails: ServiceWithDetails?,
        invoice: PaymentInvoiceWithDetailsDTO,
    ): Bundle =
        if (serviceWithDetails != null) {
            getBundleForInvoiceComplexPayment(serviceWithDetails, service, invoice)
        } else {
            PayServiceFragment.bundle(service = service)
        }

    /**
     * Precedence: details first, then a known balance, then the template alone. A template with no
     * details but a balance opens PayServiceFragment with service, template and balance. Whenever
     * details are present, the balance argument is not read here at all.
     */
    private fun getBundleForTemplate(
        template: PaymentTemplateWithDetailsV2DTO,
        service: Service,
        serviceWithDetails: ServiceWithDetails?,
        balance: ServiceAccountBalance?,
    ): Bundle =
        if (serviceWithDetails != null) {
            getBundleForTemplateComplexPayment(serviceWithDetails, service, template)
        } else if (balance != null) {
            PayServiceFragment.bundle(service = service, template = template, balance = balance)
        } else {
            PayServiceFragment.bundle(service = service, template = template)
        }

    /**
     * Same precedence as for templates, but productId is forwarded on every branch in place of a
     * template.
     */
    private fun getBundleForRepeatPayment(
        serviceWithDetails: ServiceWithDetails?,
        service: Service,
        balance: ServiceAccountBalance?,
        productId: String?,
    ): Bundle =
        if (serviceWithDetails != null) {
            getBundleForComplexPayment(serviceWithDetails, service, productId)
        } else if (balance != null) {
            PayServiceFragment.bundle(service = service, productId = productId, balance = balance)
        } else {
            PayServiceFragment.bundle(service = service, productId = productId)
        }

    /**
     * Kik and Parking carry a known amount, which is handed over as the starting balance. Other
     * types start from the bill's own amount.
     */
    private fun getBundleForInvoiceComplexPayment(
        serviceWithDetails: ServiceWithDetails,
        service: Service,
        invoice: PaymentInvoiceWithDetailsDTO,
    ): Bundle =
        when (serviceWithDetails.additionalInfo) {
            is KikAdditionalInfo -> {
                BaseAdditionalInfoFragment.bundle(
                    service = service,
                    serviceWithDetails = serviceWithDetails,
                    balance = ServiceAccountBalance(
                        (serviceWithDetails.additionalInfo as KikAdditionalInfo).amount
                    )
                )
            }
            is ParkingAdditionalInfo -> {
                // Only the first parking account is read, so an empty accounts list throws here. A
                // null balance on that account gives the bundle a null balance rather than a zero
                // one.
                BaseAdditionalInfoFragment.bundle(
                    service = service,
                    serviceWithDetails = serviceWithDetails,
                    balance = (serviceWithDetails.additionalInfo as ParkingAdditionalInfo)
                        .accounts[0].balance?.let { balance ->
                            ServiceAccountBalance(balance)
                        },
                )
            }
            is MsbAdditionalInfoDTO -> {
                // Msb details open the invoice details screen instead of
                // BaseAdditionalInfoFragment. This matches the invoice_details destination that
                // getStartDestinationForComplexPayments picks for this class. The invoice is
                // passed whole rather than as a balance.
                InvoiceDetailsFragment.bundle(serviceWithDetails, invoice)
            }
            else -> {
                // The bill's amount is what the pay screen pays, as a service balance.
                BaseAdditionalInfoFragment.bundle(
                    service = service,
                    serviceWithDetails = serviceWithDetails,
                    balance = ServiceAccountBalance(invoice.amount),
                )
            }
        }

    /**
     * Kik and parking get the same starting balances as in the invoice variant, and the template
     * is added on every branch. Other classes get no balance at all, unlike invoices, which fall
     * back to the invoice amount.
     */
    private fun getBundleForTemplateComplexPayment(
        serviceWithDetails: ServiceWithDetails,
        service: Service,
        template: PaymentTemplateWithDetailsV2DTO,
    ): Bundle =
        when (serviceWithDetails.additionalInfo) {
            is KikAdditionalInfo -> {
                BaseAdditionalInfoFragment.bundle(
                    service = service,
                    serviceWithDetails = serviceWithDetails,
                    template = template,
                    balance = ServiceAccountBalance(
                        (serviceWithDetails.additionalInfo as KikAdditionalInfo).amount,
                    )
                )
            }
            is ParkingAdditionalInfo -> {
                // As with invoices, only accounts[0] is read, and a null balance there passes
                // through as null.
                BaseAdditionalInfoFragment.bundle(
                    service = service,
                    serviceWithDetails = serviceWithDetails,
                    template = template,
                    balance = (
                            serviceWithDetails.additionalInfo as ParkingAdditionalInfo
                            ).accounts[0].balance?.let { ServiceAccountBalance(it) },
                )
            }
            else -> {
                BaseAdditionalInfoFragment.bundle(
                    service = service,
                    serviceWithDetails = serviceWithDetails,
                    template = template,
                )
            }
        }

    /**
     * Called only from getBundleForRepeatPayment. It mirrors the template variant but forwards
     * productId instead of a template, uses the same first-account parking balance and gives other
     * classes no balance.
     */
    private fun getBundleForComplexPayment(
        serviceWithDetails: ServiceWithDetails,
        service: Service,
        productId: String?,
    ): Bundle =
        when (serviceWithDetails.additionalInfo) {
            is KikAdditionalInfo -> {
                BaseAdditionalInfoFragment.bundle(
                    service = service,
                    serviceWithDetails = serviceWithDetails,
                    productId = productId,
                    balance = ServiceAccountBalance(
                        (serviceWithDetails.additionalInfo as KikAdditionalInfo).amount,
                    )
                )
            }
            is ParkingAdditionalInfo -> {
                BaseAdditionalInfoFragment.bundle(
                    service = service,
                    serviceWithDetails = serviceWithDetails,
                    productId = productId,
                    balance = (serviceWithDetails.additionalInfo as ParkingAdditionalInfo)
                        .accounts[0].balance?.let { ServiceAccountBalance(it) },
                )
            }
            else -> {
                BaseAdditionalInfoFragment.bundle(
                    service = service,
                    serviceWithDetails = serviceWithDetails,
                    productId = productId,
                )
            }
        }

    sealed class StartedFrom : Parcelable {
        /**
         * The only data class here, so only it gets value equality. Its productId round-trips as a
         * nullable string, but getBundle opens the categories with no product for this case.
         */
        data class MainPage(val productId: String?) : StartedFrom() {
            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<MainPage> {
                    override fun createFromParcel(parcel: Parcel): MainPage {
                        return MainPage(parcel.readString())
                    }

                    override fun newArray(size: Int): Array<MainPage?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(productId)
            }
        }

        /**
         * Same wire form as MainPage, a single nullable string, but here getBundle forwards the
         * productId to the categories screen.
         */
        class Product(val productId: String?) : StartedFrom() {
            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Product> {
                    override fun createFromParcel(parcel: Parcel): Product {
                        return Product(parcel.readString())
                    }

                    override fun newArray(size: Int): Array<Product?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(productId)
            }
        }

        class Category(val category: ServiceCategory, val productId: String?) : StartedFrom() {
            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Category> {
                    override fun createFromParcel(parcel: Parcel): Category {
                        // Reads the category through ServiceCategory's own parcel reader first and
                        // the productId after it, mirroring writeToParcel below.
                        return Category(ServiceCategory.createFromParcel(parcel), parcel.readString())
                    }

                    override fun newArray(size: Int): Array<Category?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            override fun describeContents(): Int = 0

            /**
             * The category writes itself first; productId follows as a nullable string.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                category.writeToParcel(parcel, flags)
                parcel.writeString(productId)
            }
        }

        /**
         * Because this class is named Service, an unqualified Service inside StartedFrom means
         * this class. The entity type therefore has to be written fully qualified in every
         * subclass.
         */
        class Service(val service: kz.calsavo.app.entity.Service, val productId: String?) : StartedFrom() {
            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Service> {
                    override fun createFromParcel(parcel: Parcel): Service {
                        return Service(kz.calsavo.app.entity.Service.createFromParcel(parcel), parcel.readString())
                    }

                    override fun newArray(size: Int): Array<Service?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                service.writeToParcel(parcel, flags)
                parcel.writeString(productId)
            }
        }

        /**
         * Carries only the service. It always starts at prepare_payment_dest, whatever the
         * service's sid or flags, and its bundle has no productId.
         */
        class ForteMobile(val service: kz.calsavo.app.entity.Service) : StartedFrom() {
            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<ForteMobile> {
                    override fun createFromParcel(parcel: Parcel): ForteMobile {
                        return ForteMobile(kz.calsavo.app.entity.Service.createFromParcel(parcel))
                    }

                    override fun newArray(size: Int): Array<ForteMobile?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                service.writeToParcel(parcel, flags)
            }
        }

        /**
         * The optional fields default to null, so callers can pass just the service.
         */
        class RepeatPayment(
            val service: kz.calsavo.app.entity.Service,
            val serviceWithDetails: ServiceWithDetails? = null,
            val serviceAccountBalance: ServiceAccountBalance? = null,
            val productId: String? = null,
        ) : StartedFrom() {
            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<RepeatPayment> {
                    override fun createFromParcel(parcel: Parcel): RepeatPayment {
                        return RepeatPayment(
                            kz.calsavo.app.entity.Service.createFromParcel(parcel),
                            if (parcel.readInt() == 0) null else ServiceWithDetails.createFromParcel(parcel),
                            if (parcel.readInt() == 0) null else ServiceAccountBalance.createFromParcel(parcel),
                            parcel.readString()
                        )
                    }

                    override fun newArray(size: Int): Array<RepeatPayment?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                service.writeToParcel(parcel, flags)
                // A 0 or 1 marker comes before each nullable object so the reader can tell absence
                // from presence. The CREATOR skips the object when it reads 0. With no details but
                // a balance, the parcel holds the service, 0, 1, the balance and then productId.
                if (serviceWithDetails == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    serviceWithDetails.writeToParcel(parcel, flags)
                }
                if (serviceAccountBalance == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    serviceAccountBalance.writeToParcel(parcel, flags)
                }

                parcel.writeString(productId)
            }
        }

        /**
         * Unlike RepeatPayment, it carries no productId. getBundle derives the service to pay from
         * the template's own serviceWithDetails, while the optional serviceWithDetails here
         * selects the complex destination and bundle.
         */
        class Template(
            val template: PaymentTemplateWithDetailsV2DTO,
            val serviceWithDetails: ServiceWithDetails? = null,
            val serviceAccountBalance: ServiceAccountBalance? = null,
        ) : StartedFrom() {
            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Template> {
                    override fun createFromParcel(parcel: Parcel): Template {
                        return Template(
                            PaymentTemplateWithDetailsV2DTO.CREATOR.createFromParcel(parcel),
                            if (parcel.readInt() == 0) null else ServiceWithDetails.createFromParcel(parcel),
                            if (parcel.readInt() == 0) null else ServiceAccountBalance.createFromParcel(parcel)
                        )
                    }

                    override fun newArray(size: Int): Array<Template?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                template.writeToParcel(parcel, flags)
                // Uses the same 0/1 presence markers as RepeatPayment, in the order the CREATOR
                // reads them.
                if (serviceWithDetails == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    serviceWithDetails.writeToParcel(parcel, flags)
                }
                if (serviceAccountBalance == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    serviceAccountBalance.writeToParcel(parcel, flags)
                }
            }
        }

        /**
         * Same wire form as Category, category then productId; only the destination and bundle
         * builder differ.
         */
        class Subcategories(val category: ServiceCategory, val productId: String?) : StartedFrom() {
            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Subcategories> {
                    override fun createFromParcel(parcel: Parcel): Subcategories {
                        return Subcategories(ServiceCategory.createFromParcel(parcel), parcel.readString())
                    }

                    override fun newArray(size: Int): Array<Subcategories?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                category.writeToParcel(parcel, flags)
                parcel.writeString(productId)
            }
        }

        /**
         * Again category then productId. The class only chooses serviceCategoryFragment as the
         * start.
         */
        class ServiceCategoryStart(val category: ServiceCategory, val productId: String?) : StartedFrom() {
            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<ServiceCategoryStart> {
                    override fun createFromParcel(parcel: Parcel): ServiceCategoryStart {
                        return ServiceCategoryStart(ServiceCategory.createFromParcel(parcel), parcel.readString())
                    }

                    override fun newArray(size: Int): Array<ServiceCategoryStart?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                category.writeToParcel(parcel, flags)
                parcel.writeString(productId)
            }
        }

        /**
         * Round-trips just the template, which becomes the only argument to the template rename
         * screen.
         */
        class EditTemplate(val template: PaymentTemplateWithDetailsV2DTO) : StartedFrom() {
            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<EditTemplate> {
                    override fun createFromParcel(parcel: Parcel): EditTemplate {
                        return EditTemplate(PaymentTemplateWithDetailsV2DTO.CREATOR.createFromParcel(parcel))
                    }

                    override fun newArray(size: Int): Array<EditTemplate?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                template.writeToParcel(parcel, flags)
            }
        }

        class EditInvoice(val invoice: PaymentInvoiceWithDetailsDTO) : StartedFrom() {
            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<EditInvoice> {
                    override fun createFromParcel(parcel: Parcel): EditInvoice {
                        // parcelableCreator looks up the CREATOR of the reified DTO class at
                        // runtime, so the invoice's own writeToParcel must write what that creator
                        // reads.
                        return EditInvoice(parcelableCreator<PaymentInvoiceWithDetailsDTO>().createFromParcel(parcel))
                    }

                    override fun newArray(size: Int): Array<EditInvoice?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                invoice.writeToParcel(parcel, flags)
            }
        }

        /**
         * A data-free singleton. It still writes one int, which the CREATOR reads and discards so
         * the read position stays in line. Unparcelling returns this same object, so getBundle's
         * equality match and the is-checks still hold.
         */
        object ChangeTemplateOrder : StartedFrom() {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ChangeTemplateOrder> {
                override fun createFromParcel(parcel: Parcel): ChangeTemplateOrder {
                    parcel.readInt()
                    return ChangeTemplateOrder
                }

                override fun newArray(size: Int): Array<ChangeTemplateOrder?> {
                    return arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int  {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }
        }

        /**
         * Same placeholder-int scheme as ChangeTemplateOrder; getBundle gives both an empty
         * Bundle.
         */
        object AllInvoices : StartedFrom() {
            @JvmField
            val CREATOR = object : Parcelable.Creator<AllInvoices> {
                override fun createFromParcel(parcel: Parcel): AllInvoices {
                    parcel.readInt()
                    return AllInvoices
                }

                override fun newArray(size: Int): Array<AllInvoices?> {
                    return arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int  {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }
        }

        /**
         * Both fields are required, unlike in Template and RepeatPayment, so no presence markers
         * are written: the invoice goes first, then the service details.
         */
        class Invoice(
            val invoice: PaymentInvoiceWithDetailsDTO,
            val service: ServiceWithDetails,
        ) : StartedFrom() {

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Invoice> {
                    override fun createFromParcel(parcel: Parcel): Invoice {
                        return Invoice(
                            invoice = parcelableCreator<PaymentInvoiceWithDetailsDTO>().createFromParcel(parcel),
                            service = ServiceWithDetails.createFromParcel(parcel),
                        )
                    }

                    override fun newArray(size: Int): Array<Invoice?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                invoice.writeToParcel(parcel, flags)
                service.writeToParcel(parcel, flags)
            }
        }

        class InvoiceFromDeepLink(val compoundId: String) : StartedFrom() {

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<InvoiceFromDeepLink> {
                    // The !! relies on writeToParcel having written a non-null compoundId; a
                    // parcel with a null string here throws.
                    override fun createFromParcel(parcel: Parcel): InvoiceFromDeepLink =
                        InvoiceFromDeepLink(parcel.readString()!!)

                    override fun newArray(size: Int): Array<InvoiceFromDeepLink?> = arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(compoundId)
            }
        }
    }

    override val useAltyThemes: Boolean = true

    companion object {
        /**
         * The startedFrom property reads this same key, so renaming it affects both the writer and
         * the reader.
         */
        private const val STARTED_FROM = "arg_started_from"

        /**
         * Builds the launch intent by storing the StartedFrom as a Parcelable extra, which is why
         * each subclass implements Parcelable.
         */
        fun intent(context: Context, startedFrom: StartedFrom): Intent {
            return Intent(context, MakePaymentActivity::class.java).apply {
                putExtras(
                    bundleOf(
                        STARTED_FROM to startedFrom
                    )
                )
            }
        }
    }
}
