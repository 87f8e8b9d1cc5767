/*
 * Groups upcoming payments under one titled total; amount is passed in, and items defaults to
 * empty.
 */
package kz.calsavo.app.ui.products.productList.view

import kz.calsavo.app.core.utils.TextResource
import kz.calsavo.app.entity.Balance

class UpcomingPaymentTotalCategory(
    val title: TextResource,
    val amount: Balance,
    val items: List<UpcomingPayment> = arrayListOf(),
)
