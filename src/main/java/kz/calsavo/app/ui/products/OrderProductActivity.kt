/*
 * Picks the first screen of the product-ordering navigation graph from the launch extras and hands
 * those extras to it. On first creation, setupStartPage inflates the graph and reads the order
 * type, product type, sign-up flag and delivery type. It maps them to a start destination, builds
 * the start arguments and installs the graph. If the host fragment or graph cannot be found, the
 * activity finishes. The companion builds reissue intents using the same extra keys that are read
 * here.
 */
package kz.calsavo.app.ui.products

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import kz.calsavo.app.R
import kz.calsavo.app.core.platform.BaseActivity
import kz.calsavo.app.entity.ProductOrderType
import kz.calsavo.app.entity.ProductType
import kz.calsavo.app.entity.registry.CardRegistry
import kz.calsavo.app.ui.products.issue.currencies.CurrenciesFragment

class OrderProductActivity : BaseActivity() {

    override val useAltyThemes: Boolean
        get() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_products)
        // After recreation the navigation host restores its own graph and back stack, so the start
        // page is set up only when there is no saved state.
        if (savedInstanceState == null) {
            setupStartPage()
        }
    }

    private fun setupStartPage() {
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.order_products_host_fragment) as NavHostFragment?
        val graph = navHostFragment?.navController?.navInflater?.inflate(R.navigation.products_navigation)

        val orderType = intent?.extras?.get("product_order_type") as? ProductOrderType
        // The product type arrives as an ordinal. Bundle.getInt returns 0 for a missing key, so
        // extras without "arg_product_type" decode to the first ProductType constant. It stays
        // null only when there are no extras at all.
        val productType = intent.takeIf { it.extras != null }?.extras?.let { ProductType.values()[it.getInt("arg_product_type")] }
        val signUp = intent.extras?.getBoolean("arg_order_in_sign_up") ?: false
        // Decoded the same way, so a missing key gives ordinal 0, UNDEFINED.
        val deliveryType =
            intent.takeIf { it.extras != null }?.extras
                ?.let { DeliveryType.values()[it.getInt(ARG_DELIVERY_TYPE)] }


        // A reissue or sign-up flow overrides everything else, and product type is checked before
        // delivery type. For example, CHILD_CARD with TO_HOME starts at delivery_address_dest,
        // while CHILD_CARD with UNDEFINED starts at choose_city_dest.
        val destination = if (orderType == ProductOrderType.REISSUE || signUp) {
            R.id.new_selected_card_dest
        } else when (productType) {
            ProductType.OTHER_BANK_CARD -> R.id.link_card_dest
            ProductType.DEBIT_CARD,
            ProductType.SOLO_CARD -> R.id.choose_city_dest
            else -> when (deliveryType) {
                DeliveryType.TO_HOME -> R.id.delivery_address_dest
                DeliveryType.TO_OFFICE -> R.id.office_selection_dest
                else -> when (productType) {
                    ProductType.CHILD_CARD -> R.id.choose_city_dest
                    ProductType.DEPOSIT -> R.id.open_deposit_dest
                    else -> R.id.currencies_dest
                }
            }
        }

        // When the product type is known, the base arguments come from CurrenciesFragment.bundle.
        // All intent extras are then copied on top, and putAll overwrites matching keys, so raw
        // extras win.
        val args = productType?.let {
            val currency = intent.getStringExtra("issue_currency")
            val productId = intent.getStringExtra("issue_product_id")
            CurrenciesFragment.bundle(productType, currency, productId)
        } ?: Bundle()
        intent?.extras?.let(args::putAll)

        // The start destination must be set before setGraph, because setGraph navigates to it at
        // once.
        if (navHostFragment != null && graph != null) {
            graph.setStartDestination(destination)
            navHostFragment.navController.setGraph(graph, args)
        } else finish()

    }

    companion object {

        /**
         * Callers store a DeliveryType ordinal under this key.
         */
        const val ARG_DELIVERY_TYPE = "arg_delivery_type"
        /**
         * This intent carries REISSUE, so the activity always starts at new_selected_card_dest.
         */
        fun intentToReissueCard(context: Context, cardExternalId: String?, cardRegistry: CardRegistry) =
            Intent(context, OrderProductActivity::class.java).apply {
                putExtras(
                    bundleOf(
                        "arg_card_external_id" to cardExternalId,
                        "product_order_type" to ProductOrderType.REISSUE,
                        "arg_for_card" to true,
                        "issue_product_registry" to cardRegistry
                    )
                )
            }

        /**
         * This intent has no order type, so the start page follows the product type. For example,
         * DEBIT_CARD leads to choose_city_dest and OTHER_BANK_CARD to link_card_dest.
         */
        fun intentToReissueCard(context: Context, cardExternalId: String?, productType: ProductType) =
            Intent(context, OrderProductActivity::class.java).apply {
                putExtras(
                    bundleOf(
                        "arg_card_external_id" to cardExternalId,
                        "arg_for_card" to true,
                        "arg_product_type" to productType.ordinal
                    )
                )
            }
    }
}
