/*
 * Supplies the navigation targets the subcategory screen can move to, each as an argument-free
 * NavDirections. The first three wrap this screen's own action ids in ActionOnlyNavDirections. The
 * rest hand back the shared actions of MakePaymentNavigationDirections, so the screen reaches
 * payment, service, rename and add-card destinations through the same actions as the make-payment
 * graph.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.category.subcategories

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import kz.calsavo.app.MakePaymentNavigationDirections
import kz.calsavo.app.R

/**
 * The private constructor leaves only the companion factories usable, and they are called without
 * an instance.
 */
class SubcategoryFragmentDirections private constructor() {
  public companion object {
    public fun openServicesActionFromSubcategory(): NavDirections =
        ActionOnlyNavDirections(R.id.open_services_action_from_subcategory)

    public fun openSubcategoriesFromSubcategory(): NavDirections =
        ActionOnlyNavDirections(R.id.open_subcategories_from_subcategory)

    public fun openServiceCategoryFromSubcategory(): NavDirections =
        ActionOnlyNavDirections(R.id.open_service_category_from_subcategory)

    /**
     * From here on nothing is built locally; each call returns whatever the shared make-payment
     * directions return.
     */
    public fun openAmountableService(): NavDirections =
        MakePaymentNavigationDirections.openAmountableService()

    public fun openComplexService(): NavDirections =
        MakePaymentNavigationDirections.openComplexService()

    public fun openPreparePayment(): NavDirections =
        MakePaymentNavigationDirections.openPreparePayment()

    public fun openPrepareComplexPayment(): NavDirections =
        MakePaymentNavigationDirections.openPrepareComplexPayment()

    public fun openServiceViews(): NavDirections =
        MakePaymentNavigationDirections.openServiceViews()

    public fun openLegacyPrepareComplexPayment(): NavDirections =
        MakePaymentNavigationDirections.openLegacyPrepareComplexPayment()

    public fun openRenamePayment(): NavDirections =
        MakePaymentNavigationDirections.openRenamePayment()

    public fun openAddCard(): NavDirections = MakePaymentNavigationDirections.openAddCard()
  }
}
