/*
 * Bundles everything MainProductPagerV2.setProduct reads. productData drives the pager state, the
 * product container and the blocked check. The separate product field is used only for the
 * child-card and new-card bonus checks. The view type plus the balance, deposit, credit and
 * card-credit models feed the info layout. The optional bonusModel, the products-button callback
 * and the isChildWithOneCard flag control the remaining controls.
 */
package kz.calsavo.app.ui.main.home.view.pager

import kz.calsavo.app.entity.Product
import kz.calsavo.app.ui.main.home.view.pager.binder.info.CreditModel
import kz.calsavo.app.ui.main.home.view.pager.binder.info.DepositModel
import kz.calsavo.app.ui.main.home.view.pager.binder.info.ProductViewType
import kz.calsavo.app.ui.main.home.view.pager.binder.info.additional.BalanceModel
import kz.calsavo.app.ui.main.home.view.pager.binder.info.additional.BonusModel
import kz.calsavo.app.ui.main.home.view.pager.binder.info.additional.CardCreditModel

class PagerProductModel(
        val productData: ProductData,
        val productType: ProductViewType,
        val product: Product,
        val otherProductsListener: () -> Unit,
        val bonusModel: BonusModel?,
        val balanceModel: BalanceModel,
        val depositModel: DepositModel?,
        val creditModel: CreditModel?,
        val cardCreditModel: CardCreditModel?,
        val isChildWithOneCard: Boolean
)
